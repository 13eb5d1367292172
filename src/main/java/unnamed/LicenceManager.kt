/*
 * Keeps the current licence status in a StateFlow. The status is recomputed by decoding the
 * checker's loaded state against the bundled public keys, the revoked ids, the stored expiry and
 * the TV's canonical code. Every evaluation, store and submit runs under one Mutex, so they never
 * interleave. Listeners are called only after a successful store, once the lock is released. On an
 * IOException, evaluate keeps the last status, evaluateOrThrow rethrows, and storeLicence logs and
 * keeps the state.
 */
package unnamed

import android.util.Log
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.IOException
import java.time.Clock
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Holds the licence state for this TV and serialises licence reads and writes.
 */
class LicenceManager(
    internal val remote: LicenceChecker,
    store: SubscriptionFetcher,
    canonical: DeviceCodeGenerator,
    private val clock: Clock,
) {

    /**
     * Read again on every evaluation, so a changed stored expiry takes effect on the next decode.
     */
    private val storedExpiry: suspend () -> Long? = { store.expiryMillis() }

    /**
     * Queried on each use; a null code makes every verified payload decode to Absent and submit
     * return WrongTv.
     */
    internal val tvSource: () -> String? = canonical::currentCanonical

    private val entries: List<PublicKeyEntry> = PUBLIC_KEYS_B64 + EXTRA_PUBLIC_KEYS

    private val revokedIds: Set<String> = REVOKED_IDS

    private val mutex = Mutex()
    /**
     * Copy-on-write, so listeners can be added while forEach is iterating them.
     */
    private val listeners = CopyOnWriteArrayList<() -> Unit>()

    fun addListener(listener: () -> Unit) {
        listeners += listener
    }

    /**
     * Starts as Absent until the first successful evaluation or store.
     */
    private val state = MutableStateFlow<LicenceStatus>(LicenceStatus.Absent)
    val licenceState: StateFlow<LicenceStatus> = state.asStateFlow()

    /**
     * If either read throws IOException, only the exception class name is logged and the previous
     * status is returned with the state untouched. A RuntimeException from Log.w is swallowed, so
     * logging cannot turn a read failure into a crash.
     */
    suspend fun evaluate(): LicenceStatus = mutex.withLock {
        val response: LicenceState
        val expiryMillis: Long?
        try {
            response = remote.loadState()
            expiryMillis = storedExpiry()
        } catch (e: IOException) {
            try {
                Log.w("NorveRio/Licence", "licence evaluate read failed: ${e.javaClass.simpleName}")
            } catch (ignored: RuntimeException) {
            }
            return@withLock state.value
        }
        decode(response, clock.millis(), expiryMillis, tvSource()).also { state.value = it }
    }

    /**
     * Same reads and decode as evaluate, but after logging an IOException it is rethrown and the
     * state is left as it was.
     */
    @Throws(IOException::class)
    suspend fun evaluateOrThrow(): LicenceStatus = mutex.withLock {
        val response: LicenceState
        val expiryMillis: Long?
        try {
            response = remote.loadState()
            expiryMillis = storedExpiry()
        } catch (e: IOException) {
            try {
                Log.w("NorveRio/Licence", "licence evaluate read failed: ${e.javaClass.simpleName}")
            } catch (ignored: RuntimeException) {
            }
            throw e
        }
        val status = decode(response, clock.millis(), expiryMillis, tvSource())
        state.value = status
        status
    }

    /**
     * Maps a fetched [response], the stored [expiryMillis] and the TV's [tvCanonical] to a
     * [LicenceStatus]. Payloads that fail verification or belong to another TV map to
     * [LicenceStatus.Absent].
     */
    fun decode(
        response: LicenceState,
        now: Long,
        expiryMillis: Long?,
        tvCanonical: String?,
    ): LicenceStatus {
        val payload = response.payload
        if (payload == null) {
            // With no payload, an explicitly empty response means the licence was cleared; any
            // other payload-less response is Absent.
            return if (response.empty) LicenceStatus.Cleared else LicenceStatus.Absent
        }
        val result = SideloadLicenceVerifier.INSTANCE.verify(payload, entries)
        val verified = result as? ValidDecodeResult
        if (verified != null) {
            val claims = verified.claims
            // A verified payload whose token does not match this TV, or any payload when the TV
            // code is null, falls through to Absent.
            if (tvCanonical != null && claims.token == tvCanonical) {
                val extraRevoked = response.extraRevoked
                val revoked = claims.holder in (revokedIds + extraRevoked + response.extraRevokedKeys)
                // Revocation is tested before expiry, so a licence that is both revoked and
                // expired reports Revoked.
                return when {
                    revoked -> LicenceStatus.Revoked(claims)
                    LicenceExpiry.isExpired(claims, now, expiryMillis) -> LicenceStatus.Expired(claims)
                    else -> LicenceStatus.Active(claims)
                }
            }
        }
        return LicenceStatus.Absent
    }

    suspend fun storeLicence(name: String, action: suspend () -> Unit) {
        var stored = false
        // The action and the re-read share the lock, so no other evaluation sees the half-applied
        // change. An IOException from either skips the state update and the listener calls.
        mutex.withLock {
            try {
                action()
                val response = remote.loadState()
                val expiryMillis = storedExpiry()
                state.value = decode(response, clock.millis(), expiryMillis, tvSource())
                stored = true
            } catch (e: IOException) {
                try {
                    Log.w("NorveRio/Licence", "licence store $name failed: ${e.javaClass.simpleName}")
                } catch (ignored: RuntimeException) {
                }
            }
        }
        // Listeners run after the lock is released; kotlinx Mutex is not reentrant, so a listener
        // that calls evaluate would otherwise deadlock.
        if (stored) listeners.forEach { it() }
    }

    /**
     * Checks run in order: signature, TV match, revocation, expiry, then comparison with the
     * current licence. An IOException from loadState or storedExpiry is not caught here and leaves
     * submit.
     */
    suspend fun submit(payload: String): LicenceOutcome {
        var stored = false
        val outcome = mutex.withLock {
            val result = SideloadLicenceVerifier.INSTANCE.verify(payload, entries)
            if (result !is ValidDecodeResult) {
                return@withLock LicenceOutcome.Invalid.also { logOutcome(it) }
            }
            val tvCanonical = tvSource()
            if (tvCanonical == null || result.claims.token != tvCanonical) {
                return@withLock LicenceOutcome.WrongTv.also { logOutcome(it) }
            }
            val response = remote.loadState()
            if (result.claims.holder in (revokedIds + response.extraRevoked + response.extraRevokedKeys)) {
                return@withLock LicenceOutcome.Revoked.also { logOutcome(it) }
            }
            val now = clock.millis()
            val expiryMillis = storedExpiry()
            if (LicenceExpiry.isExpired(result.claims, now, expiryMillis)) {
                return@withLock LicenceOutcome.Expired.also { logOutcome(it) }
            }
            val current = decode(response, now, expiryMillis, tvCanonical)
            val existing = (current as? LicenceStatus.Active)?.claims
            val candidate = result.claims
            // An active non-lifetime licence is only replaced by a lifetime one or one with a later expiry date
            val replace = existing == null || (
                existing.planDetails != LicencePlan.LIFETIME
                    && (
                    candidate.planDetails == LicencePlan.LIFETIME
                        || (
                        candidate.expiry?.let { newExpiry ->
                            existing.expiry?.let { newExpiry.isAfter(it) } ?: true
                        } ?: false
                        )
                    )
                )
            if (replace) {
                // The new status is set directly from the verified claims rather than re-read
                // after storing.
                remote.storeLicence(result.tag)
                state.value = LicenceStatus.Active(result.claims)
                stored = true
                LicenceOutcome.Stored.also { logOutcome(it) }
            } else {
                // The state is still refreshed to the decoded current status, which may differ
                // from the previous value.
                state.value = current
                LicenceOutcome.KeptExisting.also { logOutcome(it) }
            }
        }
        if (stored) listeners.forEach { it() }
        return outcome
    }

    /**
     * The update manifest's revoked licence ids (UpdateChecker's receiver): they replace the stored
     * manifest set, and the licence is decoded again against them, so a revoked licence leaves
     * force at once.
     */
    suspend fun updateRevoked(ids: Set<String>) {
        // Runs through storeLicence, so listeners fire only when applying the ids and re-reading
        // succeed.
        storeLicence("revoked", CollectionProcessor(this, ids, 1)::run)
    }

    /** The revocation feed's ids (RevocationSync's receiver), stored and applied the same way. */
    suspend fun updateFeedRevoked(ids: Set<String>) {
        storeLicence("feed-revoked", CollectionProcessor(this, ids, 0)::run)
    }

    /**
     * Uses the same RuntimeException guard as the other log calls.
     */
    fun logOutcome(outcome: LicenceOutcome) {
        try {
            Log.i("NorveRio/Licence", "submit outcome=$outcome")
        } catch (ignored: RuntimeException) {
        }
    }
}
