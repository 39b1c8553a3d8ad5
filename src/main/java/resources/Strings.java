/*
 * Labels for cash, card and wallet payouts, plus a label formatter.
 */
package resources;

/**
 * The payout list's texts.
 */
public interface Strings {
    String cashLabel();

    String cardLabel();

    String walletLabel();

    String formatLabel(String label);
}
