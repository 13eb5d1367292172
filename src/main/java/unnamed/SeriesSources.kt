package unnamed

/** How a series page picks its source series rows and builds the page from what is stored ([SeriesLoader]). */
object SeriesSources {
    /**
     * The rows the source's last refresh ([updatedAt]) wrote; a row left from before it counts only when no row
     * is newer. Without a refresh time every row counts.
     */
    fun selectSources(updatedAt: Long?, related: List<Series>): List<Series> {
        if (updatedAt == null) return related
        return related.filter { it.updatedAt >= updatedAt }.ifEmpty { related }
    }

    /** The provider's order, then the key. */
    fun orderSources(sources: List<Series>): List<Series> =
        sources.sortedWith(compareBy<Series> { it.providerOrder }.thenBy { it.key })

    /** A series whose rows carry no Xtream series id came from an M3U playlist. */
    fun playlistTypeOf(sources: List<Series>): PlaylistType =
        if (sources.any { it.xtreamSeriesId != null }) PlaylistType.XTREAM else PlaylistType.M3U_PLAYLIST

    /**
     * The page from the stored episodes of each of [merged]: one entry per season and number, the first
     * source's (in [merged]'s order) with every source's copy as its candidates and its play position stored
     * under the source's fingerprint [fp]; the seasons in order (0 holds the specials), each with how many of its
     * episodes were played; the age of the first source's cached info.
     */
    suspend fun buildDetail(seriesDao: PageCache, positionDao: PlayPositionDao, sourceId: Long, fp: ByteArray,
        related: List<Series>, merged: List<Series>, cached: Map<String, SeriesTabSpec>, type: PlaylistType,
        updatedAt: Long?): SeriesPage {
        val copies = LinkedHashMap<Pair<Int, Int>, ArrayList<EpisodeWithRowId>>()
        for (source in merged) {
            for (episode in seriesDao.episodes(sourceId, source.key)) {
                copies.getOrPut(episode.season to episode.number) { ArrayList() }.add(episode)
            }
        }
        val episodes = copies.entries.sortedWith(compareBy({ it.key.first }, { it.key.second })).map { (_, candidates) ->
            val first = candidates.first()
            val position = positionDao.find(fp, "episode", first.key)
            SeriesEpisodeItem(first.rowId, first.seriesKey, first.key, first.season, first.number, first.title, null,
                first.still, position?.positionMs, position?.durationMs, position?.finished ?: false, position?.updatedAt,
                ArrayList(candidates))
        }
        val seasons = episodes.groupBy { it.season }.map { (number, items) ->
            GroupInfo(number, items, items.count { it.resumeTime != null || it.watched })
        }
        val age = merged.firstNotNullOfOrNull { cached[it.key]?.age }
        return SeriesPage(merged.firstOrNull() ?: related.first(), merged, seasons, episodes, age, type, updatedAt)
    }
}

/** Episode titles as the series page shows them. */
object EpisodeTitles {
    /**
     * [title] without a leading copy of the series' [seriesName] and the separators after it ("Name - S01E02"
     * gives "S01E02"); null when nothing is left.
     */
    fun format(title: String, seriesName: String): String? {
        var text = title.trim()
        val name = seriesName.trim()
        if (name.isNotEmpty() && text.length > name.length && text.startsWith(name, ignoreCase = true)) {
            text = text.substring(name.length).trimStart(' ', '-', ':', '|', '.', '–').trim()
        }
        return text.ifEmpty { null }
    }
}
