/*
 * Suspend lambda that counts films per list key for one source and set of country codes. It builds
 * a SQL query joining films to their film categories, runs it through the database and folds the
 * rows into a map from list key to ItemCount. withHidden picks a variant that also drops films and
 * tabs recorded in vod_hidden for the source fingerprint. label records which of the two queries
 * is pending, so a resume only has to cast that query's result.
 */
package unnamed

import app.norverio.core.data.db.NorverioDatabase
import java.util.LinkedHashMap
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class FilmListCountsLambda(
    val withHidden: Boolean,
    val repository: VodRepository,
    val sourceId: Long,
    val sourceFp: String,
    val countryCodes: List<String>,
    val keyBytes: ByteArray,
    completion: CompletionContinuation?,
) : SuspendLambda2(1, completion), Invokable {

    var label: Byte = 0

    override fun create(completion: ContinuationFrame?): ContinuationFrame {
        val list = countryCodes
        val bs = keyBytes
        // A fresh frame copies every captured argument, so each run starts at label 0.
        return FilmListCountsLambda(withHidden, repository, sourceId, sourceFp, list, bs, completion as CompletionContinuation?)
    }

    override fun invoke(p1: Any?): Any? {
        return (create(p1 as ContinuationFrame?) as FilmListCountsLambda).invokeSuspend(Unit)
    }
    override fun invokeSuspend(result: Any?): Any? {
        val rows: List<*> = when (label) {
            0.toByte() -> {
                ResultChecks.throwOnFailure(result)
                val a: NorverioDatabase = repository.database
                val list = countryCodes
                val coroutineSuspended = COROUTINE_SUSPENDED
                if (withHidden) {
                    val p = VodRepository.EMPTY_FINGERPRINT
                    val dao = a.vodEnrichDao
                    label = 1
                    // The inner query groups by list key and card, with r set to 1 when any film
                    // of the card has a positive rating; the outer query counts cards and sums r.
                    // For example, a list with card X (two films, one rated) and an unrated card Y
                    // gives count 2, rated 1.
                    val builder = StringHelpers.newBuilderFrom(dao, "SELECT g.list_key, COUNT(*) AS count, SUM(g.r) AS rated FROM (SELECT c.list_key AS list_key, MAX(COALESCE(f.rating_x10, 0) > 0) AS r FROM film f CROSS JOIN vod_category c ON c.source_id = f.source_id AND c.kind = 'film' AND c.provider_id = f.category_id WHERE f.source_id = ? AND f.country_code IN (")
                    // Country codes are bound twice, once for films and once for categories, so
                    // placeholders for the list are appended twice.
                    val c = SqlInListAppender.appendInList(list, builder, ") AND NOT f.is_adult AND f.tab_key <> 'adult' AND f.category_id IS NOT NULL AND c.country_code IN (")
                    androidx.room.util.appendPlaceholders(builder, list.size)
                    // The extra clauses hide a film when vod_hidden holds its version key, or when
                    // it holds the bound value joined to the film's tab_key by ':', both under the
                    // bound source fingerprint.
                    val s = StringHelpers.appendAndBuild(builder.append(") AND c.is_adult = 0 AND c.quality_only = 0 AND c.list_key IS NOT NULL AND NOT EXISTS (SELECT 1 FROM vod_hidden h WHERE h.source_fp = ").append("?").append(" AND h.kind = 'film' AND h.`key` = f.version_key) AND NOT EXISTS (SELECT 1 FROM vod_hidden h WHERE h.source_fp = "), "?", " AND h.kind = 'film_tab' AND h.`key` = (", "?", " || ':' || f.tab_key)) GROUP BY c.list_key, f.card_key) g GROUP BY g.list_key")
                    val o = Coroutines.performQuery(this, dao.database, true, false, SqlQueryTask(s, sourceId, list, c, keyBytes, sourceFp, 17.toByte()))
                    if (o == coroutineSuspended) return coroutineSuspended
                    o as List<*>
                } else {
                    val p = VodRepository.EMPTY_FINGERPRINT
                    val dao = a.vodEnrichDao
                    label = 2
                    val builder = StringHelpers.newBuilderFrom(dao, "SELECT g.list_key, COUNT(*) AS count, SUM(g.r) AS rated FROM (SELECT c.list_key AS list_key, MAX(COALESCE(f.rating_x10, 0) > 0) AS r FROM film f CROSS JOIN vod_category c ON c.source_id = f.source_id AND c.kind = 'film' AND c.provider_id = f.category_id WHERE f.source_id = ? AND f.country_code IN (")
                    val c = SqlInListAppender.appendInList(list, builder, ") AND NOT f.is_adult AND f.tab_key <> 'adult' AND f.category_id IS NOT NULL AND c.country_code IN (")
                    val s = StringHelpers.appendInListAndBuild(list, builder, ") AND c.is_adult = 0 AND c.quality_only = 0 AND c.list_key IS NOT NULL GROUP BY c.list_key, f.card_key) g GROUP BY g.list_key")
                    val other = Coroutines.performQuery(this, dao.database, true, false, ItemsRequest(s, sourceId, list, c, 1.toByte()))
                    if (other === coroutineSuspended) return coroutineSuspended

                    other as List<*>
                }
            }
            1.toByte() -> {
                ResultChecks.throwOnFailure(result)
                result as List<*>
            }
            2.toByte() -> {
                ResultChecks.throwOnFailure(result)
                result as List<*>
            }
            else -> {
                Preconditions3.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        val y = ComposeHelpers.mapCapacity(CollectionUtils.collectionSizeOrDefault(rows, 10))
        val i = if (y < 16) 16 else y
        val map = LinkedHashMap<Any?, Any?>(i)
        for (row: ListCount in rows as Iterable<ListCount>) {
            // The outer GROUP BY yields one row per list key; each row maps to its count and rated
            // total, in row order.
            map[row.listKey] = ItemCount(row.count, row.rated)
        }
        return map
    }

}
