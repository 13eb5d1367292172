package unnamed

/** The running work a settled VOD move makes stale; [VodMoveHandler] stops it after each move. */
fun interface RunningProcessEvictor {
    suspend fun evict()
}
