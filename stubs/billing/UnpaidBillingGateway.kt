package unnamed

import java.util.concurrent.CopyOnWriteArrayList

/**
 * STAND-IN for the billing service (Google Play Billing, which is not served here). It answers that
 * this account has bought nothing, always: the purchase gate stays shut. Only test code may answer
 * otherwise, with its own [BillingGateway].
 */
class UnpaidBillingGateway : BillingGateway {
    override val listeners: MutableList<() -> Unit> = CopyOnWriteArrayList()

    override suspend fun fetchPurchaseState(): PurchaseQuery = NoPurchases
}
