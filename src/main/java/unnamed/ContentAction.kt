package unnamed

/** The VOD item actions the TV menu and the phone request. */
object ContentAction {
    /** A move into another tab. */
    object Move {
        /**
         * The tab a move request names, or null when the request names none: the key has to
         * resolve to a tab whose own key it is ("provider:" keys resolve to "other" and so name
         * none).
         */
        fun parse(request: String): KeyProvider? =
            CategoryLookup.fromString(request)?.takeIf { it.key == request }
    }
}
