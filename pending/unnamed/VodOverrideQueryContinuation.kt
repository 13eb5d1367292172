/*
 * Loads the override rows for one source and one kind by running a hand-built SQL query and
 * loading the local override DAO's rows. It then passes both lists to the store's mergeOverrides.
 * The query keeps vod_override rows whose key matches a film or series version of the source in
 * the listed countries, or whose tab key names a user category of that section in the given
 * country.
 */
package unnamed

import kotlin.coroutines.Continuation

internal class VodOverrideQueryContinuation(
    private val sourceId: Long,
    completion: Continuation<Any?>?,
    private val store: MediaStore,
    private val kind: String,
    private val sourceKey: String,
    private val payload: ByteArray
) : SuspendLambda2(1, completion), Invokable<Continuation<Any?>, Any?> {

    override fun create(completion: Continuation<*>): Continuation<*> =
        VodOverrideQueryContinuation(sourceId, completion as Continuation<Any?>, store, kind, sourceKey, payload)

    override suspend operator fun invoke(completion: Continuation<Any?>): Any? =
        (create(completion) as VodOverrideQueryContinuation).invokeSuspend()

    private suspend fun invokeSuspend(): Any? {
        // An empty payload, a kind outside vodKinds or a blank sourceKey returns a boxed 0 without
        // touching the database.
        if (payload.isEmpty() || kind !in Constants2.vodKinds || StringUtils.isBlank(sourceKey)) {
            return Integer(0)
        }

        // The country list for the IN clause is built from sourceKey alone, and sourceKey is also
        // bound for the user category's country.
        val prefixes = ListUtils.of(sourceKey)
        // Any other kind that passed the check above gets the series query.
        val remoteRows: List<Any?> = if (kind == "film") {
            val dao = store.database.vodOverrideDao()
            val builder = StringBuilder()
            builder.append(
                "SELECT * FROM vod_override WHERE source_fp = ? AND kind = 'film' AND (" +
                    "EXISTS (SELECT 1 FROM film f WHERE f.source_id = ? AND f.is_adult IN (0, 1) " +
                    "AND f.version_key = vod_override.`key` AND f.country_code IN ("
            )
            // The text between the country list and the user-category clause is passed here; the
            // count returned goes to PreparedQueryBlock with the prefixes for binding.
            val count = HashUtils.appendPlaceholders(
                prefixes,
                builder,
                ")) OR EXISTS (SELECT 1 FROM user_category uc WHERE uc.source_fp = ",
                "?",
                " AND uc.section = 'film' AND uc.country_code = "
            )
            val sql = StringHelpers.appendAndBuild(builder, "?", " AND vod_override.tab_key = '~user:' || uc.id))")
            // Apart from the SQL, the two branches' blocks differ only in the last argument, 10
            // here and 9 for series.
            Coroutines.runQuery(
                dao.db,
                true,
                false,
                PreparedQueryBlock(sql, payload, sourceId, prefixes, count, sourceKey, 10)
            ) as List<Any?>
        } else {
            val dao = store.database.vodOverrideDao()
            val builder = StringBuilder()
            builder.append(
                "SELECT * FROM vod_override WHERE source_fp = ? AND kind = 'series' AND (" +
                    "EXISTS (SELECT 1 FROM series s WHERE s.source_id = ? AND s.is_adult IN (0, 1) " +
                    "AND s.version_key = vod_override.`key` AND s.country_code IN ("
            )
            val count = HashUtils.appendPlaceholders(
                prefixes,
                builder,
                ")) OR EXISTS (SELECT 1 FROM user_category uc WHERE uc.source_fp = ",
                "?",
                " AND uc.section = 'series' AND uc.country_code = "
            )
            val sql = StringHelpers.appendAndBuild(builder, "?", " AND vod_override.tab_key = '~user:' || uc.id))")
            Coroutines.runQuery(
                dao.db,
                true,
                false,
                PreparedQueryBlock(sql, payload, sourceId, prefixes, count, sourceKey, 9)
            ) as List<Any?>
        }

        // Local rows use the same payload, kind and sourceKey, and are merged with the query's
        // rows for this sourceId.
        val localRows = store.database.localOverrideDao().load(payload, kind, sourceKey) as List<Any?>
        return store.mergeOverrides(sourceId, kind, localRows, remoteRows, payload)
    }
}
