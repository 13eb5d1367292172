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
     * The page from the stored episodes of each of [merged] (in its order; a season and number a source before
     * already gave is skipped), the age of the first source's cached info, and each episode's play position
     * stored under the source's fingerprint [fp].
     */
    suspend fun buildDetail(seriesDao: PageCache, positionDao: PlayPositionDao, sourceId: Long, fp: ByteArray,
        related: List<Series>, merged: List<Series>, cached: Map<String, SeriesTabSpec>, type: PlaylistType,
        updatedAt: Long?): SeriesPage {
        val seen = HashSet<Pair<Int, Int>>()
        val episodes = ArrayList<EpisodeWithRowId>()
        for (source in merged) {
            for (episode in seriesDao.episodes(sourceId, source.key)) {
                if (seen.add(episode.season to episode.number)) episodes.add(episode)
            }
        }
        episodes.sortWith(compareBy<EpisodeWithRowId> { it.season }.thenBy { it.number })
        val positions = HashMap<String, PlayPositionEntity>()
        for (episode in episodes) {
            positionDao.find(fp, "episode", episode.key)?.let { positions[episode.key] = it }
        }
        val age = merged.firstNotNullOfOrNull { cached[it.key]?.age }
        return SeriesPage(merged.firstOrNull() ?: related.first(), merged, episodes, episodes.map { it.season }.distinct(),
            age, positions, type, updatedAt)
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
