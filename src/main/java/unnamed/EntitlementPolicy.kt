package unnamed

/**
 * The entitlement rule over the billing store's [CachedState] (the rule ProgramUtils' computeSchedule,
 * badgeForAge and latestValidTimestamp hold in the first commit, on that file's field names: anchor =
 * [CachedState.purchasedAt], trialStart = [CachedState.periodEnd] (the last-seen mark), activeEnd =
 * [CachedState.trialAnchorAt]). Times before [CUTOFF] (2026-01-01T00:00:00Z) are not trusted as evidence.
 */
object EntitlementPolicy {
    const val CUTOFF = 1767225600000L
    private const val DAY = 86400000L

    /** The latest stored time at or after the cutoff, or null. */
    @JvmStatic
    fun lastCheckAt(state: CachedState): Long? =
        listOfNotNull(state.periodEnd, state.trialAnchorAt, state.purchasedAt).filter { it >= CUTOFF }.maxOrNull()

    @JvmStatic
    fun evaluate(now: Long, state: CachedState, source: InstallSource): EntitlementResult {
        val anchor = state.purchasedAt
        val lastSeen = state.periodEnd
        val trialAnchor = state.trialAnchorAt
        if (now < CUTOFF) {
            val lastKnown = listOfNotNull(trialAnchor, lastSeen, anchor).maxOrNull()
            when (state.period) {
                SubscriptionPeriod.LIFETIME -> return EntitlementResult(LifetimeEntitlement, false)
                SubscriptionPeriod.YEARLY -> {
                    val inSpan = lastKnown == null || (anchor != null &&
                        (anchor < CUTOFF || (lastKnown - anchor).let { it in 0L until 2592000001L }))
                    if (inSpan) return EntitlementResult(SubscriptionEntitlement(anchor ?: 0L, true), false)
                }
                SubscriptionPeriod.NONE -> {}
            }
            if (trialAnchor != null) {
                return EntitlementResult(badgeForAge(lastKnown ?: trialAnchor, trialAnchor), false)
            }
            return EntitlementResult(ActiveEntitlement(7), false)
        }
        val latest = lastCheckAt(state)
        val reference: Long
        val persistLastSeen: Boolean
        // Past 3650 days the latest time is stale: it becomes the reference and nothing is persisted.
        if (latest != null && now - latest > 315360000000L) {
            reference = latest
            persistLastSeen = false
        } else {
            val seen = listOfNotNull(lastSeen, trialAnchor).filter { it >= CUTOFF }.maxOrNull() ?: latest
            // A time ahead of now pushes the reference forward, so a clock set back gains nothing.
            reference = if (seen != null) maxOf(now, seen) else now
            persistLastSeen = latest != null &&
                (lastSeen == null || (now - lastSeen >= DAY && now - latest >= DAY)) &&
                (now - latest).let { it in 0L until 7776000001L }
        }
        when (state.period) {
            SubscriptionPeriod.LIFETIME -> return EntitlementResult(LifetimeEntitlement, persistLastSeen)
            SubscriptionPeriod.YEARLY -> if (anchor != null) {
                val span = reference - anchor
                if (span in 0L until 2592000001L) {
                    return EntitlementResult(SubscriptionEntitlement(anchor, span > DAY), persistLastSeen)
                }
            }
            SubscriptionPeriod.NONE -> {}
        }
        if (trialAnchor != null) {
            return EntitlementResult(badgeForAge(reference, trialAnchor), persistLastSeen)
        }
        return EntitlementResult(ActiveEntitlement(7), false)
    }

    /** Whole days since [startMs] (none before it): under 5 Active(7 - days), under 7 Expiring, then Expired. */
    @JvmStatic
    fun badgeForAge(nowMs: Long, startMs: Long): Entitlement {
        val days = (maxOf(0L, nowMs - startMs) / DAY).toInt()
        return when {
            days < 5 -> ActiveEntitlement(7 - days)
            days < 7 -> ExpiringEntitlement(7 - days)
            else -> ExpiredEntitlement
        }
    }
}
