/*
 * Awaits one of two pending results: queue when io is zero, otherwise store.
 */
package unnamed

suspend fun DualFetchCoroutine(comics: CallDispatcher, io: Byte): Any? {
    return when (io) {
        0.toByte() -> (comics.queue as PendingResult).await()
        else -> (comics.store as PendingResult).await()
    }
}
