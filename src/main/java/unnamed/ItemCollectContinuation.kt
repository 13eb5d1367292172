/*
 * Kind 0 emits Unit to the collector; any other kind emits null.
 */
package unnamed

internal suspend fun itemCollectContinuation(collector: ValueCollector, kind: Byte) {
    when (kind.toInt()) {
        0 -> collector.emit(Unit)
        else -> collector.emit(null)
    }
}
