package unnamed

/**
 * The billing service the subscription manager asks about purchases. [listeners] run when the
 * service reports that purchases changed.
 */
interface BillingGateway {
    val listeners: MutableList<() -> Unit>

    /** The account's purchases as the billing service reports them now. */
    suspend fun fetchPurchaseState(): PurchaseQuery
}
