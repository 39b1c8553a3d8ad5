/*
 * Pairs a request kind with an untyped payload. The kind alone decides what the payload must hold.
 */
package domain;

/**
 * A request about the driver's account data that the server keeps: the order channels, the app
 * settings, the cards and the balance; the payload is what goes with it (null asks for the data).
 */
public class AccountRequest {
    /** The number of balance entries or history rows a page holds. */
    public static final int PAGE = 20;

    /**
     * CHANNELS: the channels, or saves the ones given; SETTINGS: the app settings, or applies a
     * SettingsEvent; DIRECTION: keeps the chosen layout direction; ADD_CARD: keeps a card's data;
     * DELETE_CARD: removes the card with the id; BALANCE: the page of entries from an index.
     */
    public enum Kind { CHANNELS, SETTINGS, DIRECTION, ADD_CARD, DELETE_CARD, BALANCE }

    /**
     * The kind decides how the server reads the payload.
     */
    public final Kind kind;
    public final Object payload;

    public AccountRequest(Kind kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }
}
