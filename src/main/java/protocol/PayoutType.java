/*
 * Ordinals follow declaration order; reordering changes what the payout list's numbers mean.
 */
package protocol;

/**
 * How the driver is paid out. The payout list names them by ordinal.
 */
public enum PayoutType {
    CASH,
    BANK_ACCOUNT,
    CARD,
    WALLET,
    PARTNER_WALLET
}
