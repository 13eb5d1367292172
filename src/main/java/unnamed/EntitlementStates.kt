package unnamed

import java.time.Instant
import java.time.LocalDate

/** The subscription manager's state before billing and the stored state have been read. */
object Initializing : Entitlement {
    override fun isUnlocked() = false
    override fun isEntitled() = false
}

/** Not paid, and this TV has no trial registered with the trial server yet. */
object TrialUnregistered : Entitlement {
    override fun isUnlocked() = false
    override fun isEntitled() = false
}

/** Not paid and no trial may run: the trial server refused, or the TV has no usable device id. */
object EntitlementLocked : Entitlement {
    override fun isUnlocked() = false
    override fun isEntitled() = false
}

/** The trial is running with [daysLeft] of its 7 days left. */
data class ActiveEntitlement(@JvmField val daysLeft: Int) : Entitlement {
    override fun isUnlocked() = true
    override fun isEntitled() = false
}

/** The trial's last days: [daysLeft] left. */
data class ExpiringEntitlement(@JvmField val daysLeft: Int) : Entitlement {
    override fun isUnlocked() = true
    override fun isEntitled() = false
}

/** The trial has ended and nothing is bought. */
object ExpiredEntitlement : Entitlement {
    override fun isUnlocked() = false
    override fun isEntitled() = false
}

/** A lifetime purchase. */
object LifetimeEntitlement : Entitlement {
    override fun isUnlocked() = true
    override fun isEntitled() = true
}

/**
 * A yearly subscription that billing confirmed at [purchasedAt]; [settled] once more than a day has
 * passed since then.
 */
data class SubscriptionEntitlement(@JvmField val purchasedAt: Long, @JvmField val settled: Boolean) : Entitlement {
    override fun isUnlocked() = true
    override fun isEntitled() = true
}

/** The entitlement the stored state gives, and whether the last-seen mark should move to now. */
data class EntitlementResult(@JvmField val entitlement: Entitlement, @JvmField val persistLastSeen: Boolean)

/** The trial indicator's resting state: no trial registration is under way. */
object TrialStatusIdle : TrialStatus()

/** Where the app was installed from; the entitlement rule takes it as given. */
enum class InstallSource { SIDELOAD }

/** What the billing service reports about this account's purchases. */
sealed interface PurchaseQuery

/** Purchases were found; [periods] are the plans they buy. */
data class PurchasesLoaded(val periods: Set<SubscriptionPeriod>) : PurchaseQuery {
    fun hasLifetime() = SubscriptionPeriod.LIFETIME in periods
    fun hasYearly() = SubscriptionPeriod.YEARLY in periods
}

/** The billing service answered: nothing is bought. */
object NoPurchases : PurchaseQuery

/** The billing service could not be asked; [reason] says why. */
data class PurchaseQueryFailed(val reason: String) : PurchaseQuery

/** The outcome of registering this TV's trial with the trial server. */
sealed interface RegistrationResult

/** The server signed a trial that started on [startDate]; it answered at [issuedAt]. */
data class RegistrationGranted(val startDate: LocalDate, val issuedAt: Instant) : RegistrationResult

/** The server (or the verifier) refused the trial: a definite answer. */
object RegistrationDenied : RegistrationResult

/** The request failed ([reason]); it may be tried again. */
data class RegistrationFailed(val reason: String) : RegistrationResult

/** No request was made ([reason]). */
data class RegistrationSkipped(val reason: String) : RegistrationResult
