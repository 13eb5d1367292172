package unnamed

import java.security.SecureRandom
import java.time.Clock
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex

/**
 * Holds the pairing under way between the TV and a phone: its record ([LiveChannel]: session id as
 * title, code as subtitle, cookie token, issue time, adoption flag and attempt count), what the
 * Welcome screen shows of it, and the lock and mutex its readers and writers take.
 */
class PairingStore(
    val random: SecureRandom,
    val clock: Clock,
) {
    val lock = Any()
    val mutex = Mutex()

    /** The session id and code on show, or null with no pairing under way. */
    val state = MutableStateFlow<LiveChannelInfo?>(null)

    /** Told, with the adoption flag, when the current pairing session ends. */
    var listener: ((Boolean) -> Unit)? = null

    var active: LiveChannel? = null

    /** The pairing under way, if any. Callers hold [lock]. */
    fun current(): LiveChannel? = active

    /** Keeps [record] as the pairing under way and shows its session and code. Callers hold [lock]. */
    fun save(record: LiveChannel) {
        record.lastUpdated = clock.millis()
        active = record
        state.value = record.toInfo()
    }

    /**
     * Starts a new pairing in place of the one under way: a fresh session id and code, which the
     * Welcome screen shows (on its start and for its "new code" button).
     */
    fun newPairing(): LiveChannelInfo = synchronized(lock) {
        val record = LiveChannel(clock.millis(), generateToken(random), newPairingCode(random, null))
        save(record)
        record.toInfo()
    }

    /**
     * The session of the pairing whose id is [sessionId], when [cookie] is the one issued for it and still
     * valid (an hour from its issue, as the cookie's Max-Age says); null otherwise.
     */
    fun findSession(sessionId: String, cookie: String?): PairingSessionHandle? = synchronized(lock) {
        val record = current() ?: return@synchronized null
        val issued = record.errorMessage ?: return@synchronized null
        val issuedAt = record.position ?: return@synchronized null
        if (cookie == null || !tokensMatch(sessionId, record.title) || !tokensMatch(cookie, issued)) {
            return@synchronized null
        }
        if (clock.millis() - issuedAt >= COOKIE_LIFETIME_MS) return@synchronized null
        PairingSessionHandle(this, record.title)
    }

    /**
     * Counts a failed attempt against [sessionId]'s pairing and returns how many tries are left
     * (the code check allows [MAX_ATTEMPTS] misses); 0 when that session is no longer current or
     * has none left.
     */
    fun registerFailure(sessionId: String): Int = synchronized(lock) {
        val record = active
        if (record == null || record.title != sessionId) return@synchronized 0
        record.retryCount += 1
        save(record)
        (MAX_ATTEMPTS - record.retryCount).coerceAtLeast(0)
    }

    private companion object {
        const val MAX_ATTEMPTS = 50
        const val COOKIE_LIFETIME_MS = 3600000L
    }
}
