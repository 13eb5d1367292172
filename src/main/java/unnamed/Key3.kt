package unnamed

/** A staged playlist replace: the new source [stagedId] that took the place of source [replacedId]. */
data class Key3(val stagedId: Long, val replacedId: Long)
