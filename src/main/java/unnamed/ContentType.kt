package unnamed

/**
 * The app's content sections: live TV, films and series (the home rail's sections, and the kind a
 * film or series load, search, stage file or player error is for). Ktor's media types keep their
 * own name (io.ktor.http.ContentType, imported where used).
 */
enum class ContentType {
    LIVE_TV,
    FILM,
    SERIES;

    companion object {
        /** Films, under the name the film progress and film search callers use. */
        @JvmField
        val MOVIES: ContentType = FILM
    }
}
