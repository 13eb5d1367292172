/*
 * Acts for one pairing session in a shared PairingStore. Each check or change takes store.lock and
 * acts only while the store's current entry has a title equal to sessionId. It ends the session,
 * issues random tokens tied to a challenge, records matching proofs, reports the time left and
 * runs verification under the store's mutex.
 */
package unnamed

import java.util.Base64

class PairingSessionHandle(
    val store: PairingStore,
    val sessionId: String,
) {
    val isActive: Boolean
        get() = synchronized(store.lock) {
            val m = store.current()
            m?.title == sessionId
        }

    val isAuthorized: Boolean
        get() = synchronized(store.lock) {
            val m = store.current()
            m != null && m.title == sessionId && m.paused
        }

    fun finish() {
        val paused = synchronized(store.lock) {
            val st = store.current()
            if (st == null || st.title != sessionId) return
            store.active = null
            store.state.value = null
            st.paused
        }
        // The listener runs outside the lock with the paused value read before the entry was
        // cleared; it is skipped when the session is not current.
        store.listener?.invoke(paused)
    }

    fun markVerified(proof: String) = synchronized(store.lock) {
        val st = store.current() ?: return@synchronized
        if (st.title != sessionId) return@synchronized
        // A proof counts only if createToken issued it and extras still holds it.
        if (proof in st.extras) st.tags += proof
    }

    fun createToken(altchaChallenge: String): String? = synchronized(store.lock) {
        val st = store.current() ?: return@synchronized null
        if (st.title != sessionId) return@synchronized null
        val rawToken = ByteArray(16)
        store.random.nextBytes(rawToken)
        // 16 random bytes encode to a 22-character URL-safe string with no padding.
        val token = Base64.getUrlEncoder().withoutPadding().encodeToString(rawToken)
        // Drop the oldest token once 256 are stored.
        if (st.extras.size >= 256) {
            val it = st.extras.entries.iterator()
            if (it.hasNext()) {
                st.tags -= it.next().key
                it.remove()
            }
        }
        st.extras[token] = altchaChallenge
        token
    }

    fun remainingSeconds(): Int? = synchronized(store.lock) {
        val st = store.current()
        if (st == null || st.title != sessionId) return@synchronized null
        val expiresAt = st.position ?: return@synchronized null
        // The deadline is position plus one hour; with 90 s left, deltaMs is 90,000 and the result
        // is 90, and past the deadline it clamps to 0.
        val deltaMs = (expiresAt + 3600000L) - store.clock.millis()
        ((if (deltaMs < 0) 0 else deltaMs) / 1000L).toInt()
    }

    /** Runs [verify] under the store's mutex while this session is still the current one. */
    suspend fun runGuarded(verify: suspend () -> Boolean): PairingFlowOutcome {
        val mutex = store.mutex
        mutex.lock()
        try {
            if (!isActive) return PairingFlowOutcome.Retry
            val proofOk = verify()
            // Checked again because verify may suspend, and the session may have been finished in
            // the meantime.
            if (!isActive) {
                return PairingFlowOutcome.Retry
            }
            if (!proofOk) {
                val count = store.registerFailure(sessionId)
                // A zero failure count is reported as Retry, not Failure.
                return if (count != 0) PairingFlowOutcome.Failure(count) else PairingFlowOutcome.Retry
            }
            return PairingFlowOutcome.Success
        } finally {
            mutex.unlock(null)
        }
    }

    override fun toString(): String = "PairingSession([redacted])"
}
