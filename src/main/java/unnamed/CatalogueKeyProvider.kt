/*
 * Builds request parameters from catalogue sources by running each credential field through a
 * retrying probe. It also rebuilds sources and display summaries from stored records by decrypting
 * their fields through cipher. Every probe and key action goes through executeWithRetry, which
 * runs the action once without recovery and, on a SourceException, runs it again with recovery,
 * calling the catalogue callback first when the reason is MISSING_ALIAS. getCatalogueKey keeps the
 * last key in the shared keyCache under a copy of its input bytes, so a repeat call with equal
 * bytes skips the action. Random input bytes and raw key bytes are wiped once they have been used.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import java.security.SecureRandom
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class CatalogueKeyProvider(
    @JvmField val cipher: ProviderHolder,
    private val sourceStore: CoroutineDispatcher,
    private val catalogue: suspend () -> Unit,
    /** The session's cached catalogue key, shared with what drops it on a data reset (SyncRepository.keyCache). */
    @JvmField val keyCache: KeyCache = KeyCache(),
) {

    private val random = SecureRandom()

    /**
     * Wraps one field in a SwitchedFunction and runs it through executeWithRetry; the cast means
     * the action must return a ByteArray.
     */
    private suspend fun runProbe(reuse: Boolean, value: String, kind: CredentialKey): ByteArray {
        return executeWithRetry(SwitchedFunction(reuse, this, value, kind)) as ByteArray
    }

    suspend fun resolveSources(source: LabeledText, reuse: Boolean): RequestParams {
        // A null or blank subtitle counts as absent, so no user-agent probe runs and userAgent
        // stays null.
        val subtitle = source.getSubtitle().takeUnless { it.isNullOrBlank() }
        val userAgent = subtitle?.let { runProbe(reuse, it, CredentialKey.USER_AGENT) }

        return when (source) {
            is PlaylistSource -> {
                val playlist = runProbe(reuse, source.url, CredentialKey.PLAYLIST_URL)
                val epg = source.epgUrl?.let { runProbe(reuse, it, CredentialKey.EPG_URL) }
                // The first argument names the source type; an m3u request fills only the playlist
                // and epg slots, and the server and credential slots stay null.
                RequestParams("m3u", null, null, null, playlist, epg, userAgent)
            }

            is FailureValue -> {
                val username = runProbe(reuse, source.username, CredentialKey.USERNAME)
                val password = runProbe(reuse, source.password, CredentialKey.PASSWORD)
                val epg = source.epgUrl?.let { runProbe(reuse, it, CredentialKey.EPG_URL) }
                // The server is passed as given rather than probed, and the playlist slot stays
                // null.
                RequestParams("xtream", source.server, username, password, null, epg, userAgent)
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    /** Starts the key sequence again after a lost key: what the alias holds is removed, so the next source draws a new key. */
    suspend fun startSequence() = catalogue()

    /** The continuation frames' entry for [startSequence]: its result, or the suspension marker. */
    @Suppress("UNCHECKED_CAST")
    @JvmName("startSequenceFrom")
    fun startSequence(continuation: Continuation<*>): Any? =
        (suspend { startSequence() }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)

    suspend fun deriveSessionKey(): ByteArray {
        // A fresh 32-byte random buffer is handed to the action in mode 1, and the finally block
        // wipes it whether the action returns or throws.
        val u = ByteArray(32)
        random.nextBytes(u)
        try {
            return executeWithRetry(SettingWriteAction(this, u, 1)) as ByteArray
        } finally {
            ArrayUtil.wipe(u)
        }
    }

    suspend fun getCatalogueKey(u: ByteArray): SealedValueCodec {
        // Equal byte contents, not the same array, return the cached codec without running the
        // action.
        keyCache.entry?.let { (r, s) ->
            if (r.contentEquals(u)) return s
        }
        val v = executeWithRetry(SettingWriteAction(this, u, 0)) as ByteArray
        try {
            // A result that is not exactly 32 bytes is rejected with a RecoveryException that
            // carries no reason.
            if (v.size != 32) {
                throw RecoveryException(SourceException("Not a catalogue key"), null)
            }
            val cn = SealedValueCodec(v)
            // The cache keeps its own copy of u, so later changes to the caller's array do not
            // change the cache key.
            val bs1 = u.copyOf(u.size)
            keyCache.entry = KeyCache.Entry(bs1, cn)
            // The raw bytes are zeroed once the codec has been built; on any failure the catch
            // block wipes them instead and rethrows.
            v.fill(0)
            return cn
        } catch (t: Throwable) {
            ArrayUtil.wipe(v)
            throw t
        }
    }

    @Throws(SourceException::class)
    fun toSource(yr: SourceRecord, reuse: Boolean): LabeledText {
        val g = yr.epgUrlEnc
        val o = yr.userAgentEnc
        // The user agent is decrypted first for every type, and reuse is passed to each
        // decryptString call.
        val s1 = o?.let { cipher.decryptString(it, CredentialKey.USER_AGENT, reuse) }

        if (yr.type == "m3u") {
            val f = yr.playlistUrlEnc ?: throw SourceException("Missing encrypted value")
            val s2 = cipher.decryptString(f, CredentialKey.PLAYLIST_URL, reuse)
            val s3 = g?.let { cipher.decryptString(it, CredentialKey.EPG_URL, reuse) }
            return PlaylistSource(s2, s3, s1)
        } else if (yr.type == "xtream") {
            // A missing server, or any missing required encrypted field, throws SourceException
            // before the next field is decrypted.
            val c1 = yr.server ?: throw SourceException("Xtream source without a server")
            val d = yr.usernameEnc ?: throw SourceException("Missing encrypted value")
            val s2 = cipher.decryptString(d, CredentialKey.USERNAME, reuse)
            val e = yr.passwordEnc ?: throw SourceException("Missing encrypted value")
            val s3 = cipher.decryptString(e, CredentialKey.PASSWORD, reuse)
            val s4 = g?.let { cipher.decryptString(it, CredentialKey.EPG_URL, reuse) }
            return FailureValue(c1, s2, s3, s4, s1)
        } else {
            throw SourceException("Unknown source type")
        }
    }

    fun toSummary(yr: SourceRecord, reuse: Boolean): PlaylistEntry {
        val isXtream = yr.type == "xtream"
        // Xtream shows its normalized server, an unknown type shows an empty string, and m3u
        // decrypts its playlist URL with reuse set to false.
        val s = when {
            isXtream ->
                yr.server?.let { UrlSanitizer.normalizeUrl(it) }
                    ?: ""

            yr.type != "m3u" -> ""

            else ->
                // A playlist URL that cannot be decrypted is shown as empty.
                yr.playlistUrlEnc?.let {
                    try {
                        UrlSanitizer
                            .normalizeUrl(cipher.decryptString(it, CredentialKey.PLAYLIST_URL, false))
                    } catch (e: SourceException) {
                        ""
                    }
                }
                    ?: ""
        }
        // Whether a user agent exists comes from the encrypted field being present, with no
        // decryption; any nonzero liveComplete counts as true; an expiry is reported only for
        // xtream.
        return PlaylistEntry(
            yr.id ?: 1L, yr.type,
            s, reuse,
            yr.maxConnections, yr.userAgentEnc != null,
            yr.allowedFormats, yr.liveComplete != 0,
            yr.lastRefreshAt, if (isXtream) yr.expiresAt else null
        )
    }

    /**
     * Runs [u] without recovery first, then with recovery; a second failure is
     * rethrown as [RecoveryException].
     */
    suspend fun executeWithRetry(u: (Boolean) -> Any?): Any? {
        try {
            return u(false)
        } catch (e: SourceException) {
            val first = e
            // Only MISSING_ALIAS triggers the catalogue callback before the second attempt; other
            // reasons go straight to the retry.
            if (first.reason == KeyFailureReason.MISSING_ALIAS) {
                catalogue()
            }
            try {
                return u(true)
            } catch (e: SourceException) {
                var reason: KeyFailureReason? = null
                // The same recoverable reason on both attempts is reported with the failure
                if (first.reason.isRecoverable() && e.reason == first.reason) {
                    reason = e.reason
                }
                throw RecoveryException(e, reason)
            }
        }
    }
}
