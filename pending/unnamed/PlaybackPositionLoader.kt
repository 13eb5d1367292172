package unnamed

class PlaybackPositionLoader(
    private val repository: ChannelStore,
    private val sourceIds: List<String>,
    private val seasonKeys: List<String>,
    private val seasonNumber: Int,
    private val limit: Int,
) {
    suspend fun load(): PlaybackPosition? {
        // Without a source fingerprint nothing can be matched, so the result is null rather than
        // an empty resolve.
        val sourceFp = repository.fingerprints.read() ?: return null
        val distinctSourceIds = sourceIds.distinct()
        val targetSanitizeKeys = seasonKeys.toSet()
        val results = ArrayList<PlayPositionEntity>()
        // Season keys are deduplicated first, so each exact lookup runs once per key.
        for (sanitizeKey in targetSanitizeKeys) {
            val queries = repository.database.playPositionDao()
            val exact = queries.find(sourceFp, "episode", sanitizeKey)
            if (exact != null) {
                results.add(exact)
            }
        }
        // With no source ids, only the exact matches feed the resolver.
        if (distinctSourceIds.isEmpty()) {
            return PlaybackPositionResolver.resolve(results, targetSanitizeKeys, seasonNumber, limit, targetSanitizeKeys + EpisodeKeys.extraKey, true)
        }
        // Chunks keep the bound IN list at most 500 ids. For example, 1200 ids run three queries
        // of 500, 500 and 200.
        distinctSourceIds.chunked(500).forEach { chunk ->
            val queries = repository.database.playPositionDao()
            val builder = StringBuilder()
            builder.append("SELECT * FROM play_position WHERE source_fp = ? AND kind = 'episode' AND series_key IN (")
            val inputSize = QueryPlaceholders.appendAll(chunk, builder, ") AND season = ", "?", " AND number = ")
            val query = QueryText.finish(builder, "?", " ORDER BY updated_at DESC")
            results.addAll(
                Coroutines.perform(
                    queries.db,
                    true,
                    false,
                    PlayPositionQuery(query, sourceFp, chunk, inputSize, seasonNumber, limit),
                )
            )
        }
        return PlaybackPositionResolver.resolve(results, targetSanitizeKeys, seasonNumber, limit, targetSanitizeKeys + EpisodeKeys.extraKey, true)
    }
}
