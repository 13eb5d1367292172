package unnamed

/**
 * What the settings store last learned of the active source id: nothing yet, or an id (null when
 * the store holds none).
 */
sealed class ActiveSourceState

object ActiveSourceUnknown : ActiveSourceState()

data class ActiveSourceKnown(val sourceId: Long?) : ActiveSourceState()
