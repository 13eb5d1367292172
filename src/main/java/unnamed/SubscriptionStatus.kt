package unnamed

/** A playlist's expiry heads-up: due in some days, today, or now. */
sealed interface SubscriptionStatus

/** The playlist ends in [count] days. */
data class PlaylistHeadsCount(val count: Int) : SubscriptionStatus

/** The playlist ends today. */
data object PlaylistHeadsToday : SubscriptionStatus

/** The playlist has ended; no banner is shown for it. */
data object PlaylistHeadsNow : SubscriptionStatus
