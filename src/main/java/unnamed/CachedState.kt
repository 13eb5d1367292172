package unnamed

/**
 * The stored billing state the subscription manager evaluates: the [period] bought, when it was
 * bought ([purchasedAt]), the last time the app was seen entitled ([periodEnd]), the trial anchor
 * the trial server returned ([trialAnchorAt]), when the plan was last verified ([verifiedAt]) and
 * whether an earlier version had unlocked the app ([legacyUnlocked]). Times are epoch millis.
 */
data class CachedState(
    @JvmField val period: SubscriptionPeriod = SubscriptionPeriod.NONE,
    @JvmField val purchasedAt: Long? = null,
    @JvmField val periodEnd: Long? = null,
    @JvmField val trialAnchorAt: Long? = null,
    @JvmField val verifiedAt: Long? = null,
    @JvmField val legacyUnlocked: Boolean = false,
)
