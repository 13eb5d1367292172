/*
 * Awaits owner.handler: modes 0 and 1 return its result, and other modes return whether that
 * result has a non-null source.
 */
package unnamed

class MonitorCollector(
    val owner: ContentAvailability,
    val mode: Byte
) {
    suspend operator fun invoke(): Any? {
        return when (mode.toInt()) {
            0, 1 -> owner.handler.await()
            else -> owner.handler.await()?.source != null
        }
    }
}
