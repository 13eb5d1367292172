package unnamed

/**
 * How firmly a film or series row holds its own tab (the `own_weak` column): STRONG rows keep it,
 * a positive level lets a genre found later move the row (OTHER and COLLECTIONS are rows whose own
 * tab is "other" / "collections"), and SPORT_LIST rows never take a genre. The import groups its
 * counts by this order (ordinal 2 = "other", 3 = "collections").
 */
enum class WeakLevel(@JvmField val code: Int) {
    STRONG(0),
    WEAK(1),
    OTHER(2),
    COLLECTIONS(3),
    SPORT_LIST(-1);

    companion object {
        /** The level stored as [code]; a code no level has is an error in the row. */
        @JvmStatic
        fun of(code: Int): WeakLevel = entries.firstOrNull { it.code == code }
            ?: throw IllegalArgumentException("own_weak $code")
    }
}
