package unnamed;

/**
 * Mode in which a transaction is begun.
 */
public enum TransactionMode {
    /**
     * Ordinals follow declaration order: DEFERRED 0, IMMEDIATE 1, EXCLUSIVE 2.
     */
    DEFERRED,
    IMMEDIATE,
    EXCLUSIVE
}
