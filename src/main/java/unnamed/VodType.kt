package unnamed

/**
 * What a hidden VOD entry (vod_hidden.kind) is: a film, a series, or a whole film or series tab (its key is
 * "section:tab").
 */
enum class VodType(@JvmField val key: String) {
    FILM("film"),
    SERIES("series"),
    FILM_TAB("film_tab"),
    SERIES_TAB("series_tab");

    companion object {
        @JvmStatic
        fun fromKey(key: String): VodType? = entries.firstOrNull { it.key == key }
    }
}
