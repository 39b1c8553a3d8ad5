package formatting;

/**
 * Shows a payout account by its last four characters.
 */
public class PayoutFormatter {
    public String format(String account) {
        // Null or a value of up to four characters passes through unchanged. A longer one keeps
        // its last four characters after the two escaped characters.
        return account == null || account.length() <= 4 ? account : "\u2022\u2022" + account.substring(account.length() - 4);
    }
}
