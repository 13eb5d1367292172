/*
 * Finds the newest stored episode position for one source fingerprint by pooling two lookups. The
 * first is an exact playPositionDao.find for each distinct season key. The second is raw SQL that
 * matches any series key with the given season and episode number. It returns the row with the
 * largest updatedAt, or null if sourceFp is null or nothing matches.
 */
package unnamed

import app.norverio.core.data.db.NorverioDatabase

/**
 * An episode's stored position: under any of its keys ([seasonKeys]), or as episode [limit] of season
 * [seasonNumber] of any of the series' keys ([sourceIds]); the most recently updated one.
 */
class PlaybackPositionLoader(
    private val repository: NorverioDatabase,
    private val sourceFp: ByteArray?,
    private val sourceIds: List<String>,
    private val seasonKeys: List<String>,
    private val seasonNumber: Int,
    private val limit: Int,
) {
    suspend fun load(): PlayPositionEntity? {
        val sourceFp = sourceFp ?: return null
        val distinctSourceIds = sourceIds.distinct()
        // Converting to a set removes duplicate keys, so each key is looked up once.
        val targetSanitizeKeys = seasonKeys.toSet()
        val results = ArrayList<PlayPositionEntity>()
        for (sanitizeKey in targetSanitizeKeys) {
            val queries = repository.playPositionDao
            val exact = queries.find(sourceFp, "episode", sanitizeKey)
            if (exact != null) {
                results.add(exact)
            }
        }
        // With no series keys, the SQL step would have an empty IN list, so only the exact matches
        // are used.
        if (distinctSourceIds.isEmpty()) {
            return results.maxByOrNull { it.updatedAt }
        }
        // Each chunk of at most 500 keys gets its own statement. For example, 1,200 keys run three
        // queries with 500, 500 and 200 key placeholders, each plus three more.
        distinctSourceIds.chunked(500).forEach { chunk ->
            val builder = StringBuilder()
            builder.append("SELECT * FROM play_position WHERE source_fp = ? AND kind = 'episode' AND series_key IN (")
            builder.append(chunk.joinToString(",") { "?" }).append(") AND season = ").append("?").append(" AND number = ")
            val query = builder.append("?").append(" ORDER BY updated_at DESC").toString()
            @Suppress("UNCHECKED_CAST")
            results.addAll(
                DatabaseCalls.execute(repository, true, false, { connection: Database2 ->
                    connection.prepare(query).use {
                        it.bindBlob(1, sourceFp)
                        // Placeholders start at 1: the fingerprint is 1 and the keys fill 2
                        // through chunk.size + 1. With 3 keys, season is bound at 5 and limit, the
                        // episode number, at 6.
                        chunk.forEachIndexed { i, key -> it.bindText(2 + i, key) }
                        it.bindLong(2 + chunk.size, seasonNumber.toLong())
                        it.bindLong(3 + chunk.size, limit.toLong())
                        val rows = ArrayList<PlayPositionEntity>()
                        while (it.step()) {
                            // Columns are read by position 0 to 9, which relies on the column
                            // order of play_position because the query selects *. Nullable columns
                            // are checked with isNull before they are read.
                            rows.add(PlayPositionEntity(it.getBlob(0), it.getText(1), it.getText(2), if (it.isNull(3)) null else it.getText(3),
                                if (it.isNull(4)) null else it.getLong(4).toInt(), if (it.isNull(5)) null else it.getLong(5).toInt(),
                                it.getLong(6), if (it.isNull(7)) null else it.getLong(7), it.getLong(8) != 0L, it.getLong(9)))
                        }
                        rows
                    }
                }) as List<PlayPositionEntity>
            )
        }
        return results.maxByOrNull { it.updatedAt }
    }
}
