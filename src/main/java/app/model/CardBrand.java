/*
 * Each brand keeps the name that is shown for it.
 */
package app.model;

/**
 * The brand of a payment card, with the name shown for it.
 */
public enum CardBrand {
    VISA("Visa"),
    MASTERCARD("MasterCard"),
    AMERICAN_EXPRESS("American Express"),
    DISCOVER("Discover"),
    JCB("JCB"),
    DINERS_CLUB("Diners Club");

    /**
     * The name shown to the driver, for example "American Express" for AMERICAN_EXPRESS.
     */
    public final String title;

    CardBrand(String title) {
        this.title = title;
    }
}
