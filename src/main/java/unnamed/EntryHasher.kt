package unnamed

/** The hashes the VOD import diffs by: a row's provider fields, so an unchanged entry keeps its row. */
object EntryHasher {
    /**
     * The hash of a series entry as the panel gives it, under the [title] it resolved to, its category's
     * [rule] and the import's row layout [hashOptions]: a change in any of them rewrites the row.
     */
    @JvmStatic
    fun hash(entry: RawSeries, rule: CategoryRule, title: String, hashOptions: Int, options: ProviderOptions?): Long =
        hash64(hashOptions, entry.seriesId, entry.name, entry.categoryId, entry.coverUrl, entry.plot, entry.year,
            entry.rating, entry.backdropUrl, entry.director, entry.cast, entry.updatedAt, entry.genre, title, rule.hidden,
            rule.mode)

    /** The hash of a film as the panel gives it, as [hash] of a series entry. */
    @JvmStatic
    fun hash(film: RawFilm, rule: CategoryRule, title: String, hashOptions: Int, options: ProviderOptions?): Long =
        hash64(hashOptions, film.streamId, film.name, film.categoryId, film.posterUrl, film.url, film.rating, film.seconds,
            film.containerExtension, film.watched, film.year, film.genre, film.tmdbId, title, rule.hidden, rule.mode)

    /** A 64-bit FNV-1a hash of the values' text forms, each ended by a separator. */
    @JvmStatic
    fun hash64(vararg values: Any?): Long {
        var hash = -0x340d631b7bdddcdbL
        for (value in values) {
            for (c in (value?.toString() ?: "\u0000") + "\u0001") {
                hash = (hash xor c.code.toLong()) * 0x100000001b3L
            }
        }
        return hash
    }
}
