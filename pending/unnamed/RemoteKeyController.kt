/*
 * Keeps at most one PendingSession open on an event channel. Key events on the main pass launch
 * SessionRetryContinuation work; ensurePending emits a new session only when none is open, and
 * releasePending or cancelPending emit a CancelSignal for it and then clear it.
 */
package unnamed

class RemoteKeyController : Modifier2(), KeyEventListener {

    /**
     * Must be assigned before any emit path runs; cancelPending reads it only while a session is
     * open.
     */
    lateinit var collector: EventChannel
    var pendingSession: PendingSession? = null

    override fun release() {
        cancelPending()
    }

    override fun onReset() {
        cancelPending()
    }

    suspend fun ensurePending() {
        if (pendingSession == null) {
            val s = PendingSession()
            collector.emit(s)
            // Assigned only after emit returns, so an emit that throws leaves no session recorded.
            pendingSession = s
        }
    }

    suspend fun releasePending() {
        val s = pendingSession ?: return
        collector.emit(CancelSignal(s))
        pendingSession = null
    }

    /**
     * Uses non-suspending tryEmit because release and onReset are plain functions and cannot
     * suspend.
     */
    fun cancelPending() {
        val s = pendingSession ?: return
        collector.tryEmit(CancelSignal(s))
        pendingSession = null
    }

    override fun prepare(event: KeyEvent2, pass: KeyAction, size: Long) {
        if (pass != KeyAction.Main) return
        when (event.type.toInt()) {
            4 -> {
                CoroutineUtils.launch(coroutineScope(), null, null, SessionRetryContinuation(this, null, 0), 3)
                return
            }
            5 -> {
                CoroutineUtils.launch(coroutineScope(), null, null, SessionRetryContinuation(this, null, 1), 3)
                return
            }
            else -> return
        }
    }
}
