package unnamed

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first

/**
 * The subscription manager's billing store: a [CachedState] kept in a preferences DataStore. Every
 * write returns the state as stored after it; a failed read or write throws the DataStore's
 * IOException, which the callers handle.
 */
class SubscriptionFetcher(private val dataStore: DataStore<Preferences>) {

    suspend fun read(): CachedState = toState(dataStore.data.first())

    /** Records [now] as the last time the app was seen entitled. */
    suspend fun persistLastSeen(now: Long): CachedState = write { it[PERIOD_END] = now }

    /** Stores the plan the purchase query gave; a null time removes the stored one. */
    suspend fun updatePlan(period: SubscriptionPeriod, purchasedAt: Long?, verifiedAt: Long?): CachedState = write {
        it[PERIOD] = period.code
        if (purchasedAt != null) it[PURCHASED_AT] = purchasedAt else it.remove(PURCHASED_AT)
        if (verifiedAt != null) it[VERIFIED_AT] = verifiedAt else it.remove(VERIFIED_AT)
    }

    /** Pulls the last-seen mark back to [end]. */
    suspend fun clampPeriodEnd(end: Long): CachedState = write { it[PERIOD_END] = end }

    /**
     * Stores the trial anchor the trial server signed. The server's [issuedAt] also counts as a
     * time the app was seen, so the last-seen mark never stays behind it.
     */
    suspend fun writeTrialAnchor(anchor: Long, issuedAt: Long): CachedState = write {
        it[TRIAL_ANCHOR_AT] = anchor
        val seen = it[PERIOD_END]
        if (seen == null || seen < issuedAt) it[PERIOD_END] = issuedAt
    }

    /**
     * The latest time this store has seen, which a licence's expiry is also held against, so that
     * setting the clock back does not revive an expired licence. Null when nothing is stored.
     */
    suspend fun expiryMillis(): Long? = read().periodEnd

    /** The continuation frames' entry for [persistLastSeen]. */
    suspend fun fetch(now: Long): CachedState = persistLastSeen(now)

    /** The continuation frames' entry for [writeTrialAnchor]. */
    suspend fun fetchInRange(anchor: Long, issuedAt: Long): CachedState = writeTrialAnchor(anchor, issuedAt)

    /** The continuation frames' entry for [updatePlan]; a null period stores none. */
    suspend fun fetchByType(period: SubscriptionPeriod?, purchasedAt: Long?, verifiedAt: Long?): CachedState =
        updatePlan(period ?: SubscriptionPeriod.NONE, purchasedAt, verifiedAt)

    private suspend fun write(change: (MutablePreferences) -> Unit): CachedState =
        toState(dataStore.edit { change(it) })

    private fun toState(prefs: Preferences): CachedState = CachedState(
        period = SubscriptionPeriod.entries.firstOrNull { it.code == prefs[PERIOD] } ?: SubscriptionPeriod.NONE,
        purchasedAt = prefs[PURCHASED_AT],
        periodEnd = prefs[PERIOD_END],
        trialAnchorAt = prefs[TRIAL_ANCHOR_AT],
        verifiedAt = prefs[VERIFIED_AT],
        legacyUnlocked = prefs[LEGACY_UNLOCKED] ?: false,
    )

    private companion object {
        val PERIOD = stringPreferencesKey("period")
        val PURCHASED_AT = longPreferencesKey("purchased_at")
        val PERIOD_END = longPreferencesKey("period_end")
        val TRIAL_ANCHOR_AT = longPreferencesKey("trial_anchor_at")
        val VERIFIED_AT = longPreferencesKey("verified_at")
        val LEGACY_UNLOCKED = booleanPreferencesKey("legacy_unlocked")
    }
}
