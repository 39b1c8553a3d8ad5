/*
 * A payment card as the server sends it: a fixed id plus a mutable record of details, with the
 * card number masked for display.
 */
package app.cards;

import app.model.CardBrand;
import app.model.CardStatus;

/**
 * A payment card of the driver's account, as the server describes it.
 */
public class Card {
    public final String id;
    public final Data data;

    public Card(String id, Data data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    /** The number as shown to the user: only its last four digits. */
    public String getMaskedNumber() {
        // Only lastFour is shown; for example, lastFour "4242" gives "**** **** **** 4242". A null
        // data throws here, and a null lastFour prints as "null".
        return "**** **** **** " + data.lastFour;
    }

    /** The card's details. */
    public static class Data {
        public CardBrand brand;
        public long createdAt;
        public String lastFour;
        public String expiryMonth;
        public String expiryYear;
        public CardStatus status;
        /** The name of the card's holder. */
        public String holder;
    }
}
