/*
 * The calls every wallet list item takes from its presenter: turning it active or inactive, and
 * showing or hiding a cover.
 */
package app.contract;

/**
 * An item of the wallet list as its presenter sees it: it can be shown inactive or under a cover.
 */
public interface WalletItemContract {
    void setActive(boolean active);

    /**
     * Shows or hides the cover over the item, with its button text and info text (either may be
     * null).
     */
    void showCover(boolean visible, String text, String info);
}
