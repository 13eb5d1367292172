/*
 * A suspending three-argument lambda that takes limit, offset and a continuation and returns one
 * page of film keys from the database. invoke copies every captured field into a fresh instance
 * with the page bounds and runs it. invokeSuspend then branches on variant (0 reads an ItemCount
 * sort, 1 a FilmQueryParams) and on filterHidden to pick either a DAO call or a hand-built SQL
 * query. label records which query is awaited, so a resume returns that query's result as the
 * page.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import app.norverio.core.data.db.NorverioDatabase

class FilmPageQuery(
    val filterHidden: Boolean,
    val repository: VodRepository,
    val sourceId: Long,
    val sourceKey: String,
    val countryCodes: List<String>,
    val sourceFingerprint: ByteArray,
    val tabKeys: List<String>,
    val filter: Any?,
    continuation: Continuation<*>?,
    val variant: Byte,
) : SuspendLambda2(3, continuation), (Any?, Any?, Any?) -> Any? {
    /**
     * 0 before any query; 1 while chooseBestKeyForCard or the vod_hidden-aware query runs; 2 while
     * a plain SQL query runs.
     */
    var label: Byte = 0
    var limit: Int = 0
    var offset: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        val variant = this.variant
        val repository = this.repository
        val filterHidden = this.filterHidden
        val suspended = COROUTINE_SUSPENDED
        val filter = this.filter
        when (variant.toInt()) {
            0 -> {
                val sort = filter as ItemCount
                val limit = this.limit
                val offset = this.offset
                val label = this.label.toInt()
                val page: Any?
                if (label == 0) {
                    ResultChecks.throwOnFailure(result)
                    val database: NorverioDatabase = repository.database
                    if (filterHidden) {
                        val dao = database.vodEnrichDao
                        val sortByRating = sort.sortByRating()
                        this.limit = limit
                        this.offset = offset
                        this.label = 1
                        // Variant 0 with filterHidden delegates to this DAO method, which, unlike
                        // the SQL branch below, receives sourceKey and sourceFingerprint.
                        val keys = suspend { dao.chooseBestKeyForCard(
                            sourceId, sourceKey, countryCodes, sourceFingerprint, tabKeys,
                            sortByRating, limit, offset,
                        ) }.startCoroutineUninterceptedOrReturn(this as Continuation<Any?>)
                        if (keys === suspended) {
                            return suspended
                        }
                        // A direct result is returned as the page; a suspended one comes back
                        // through the label-1 branch.
                        return keys as List<*>
                    }
                    val dao = database.vodEnrichDao
                    val sortByRating = sort.sortByRating()
                    this.limit = limit
                    this.offset = offset
                    this.label = 2
                    // For each card_key group, chosen_key is the key of the film with the lowest
                    // provider_order. The order, clamped at 0, is zero-padded to 20 digits and
                    // joined to the key with ':'; the group's text MIN is taken, and substr from
                    // 22 drops the 21-character prefix. Example: orders 3 and 12 give prefixes
                    // ending 03 and 12, so 3 wins, whereas unpadded text would rank 12 before 3.
                    val builder = startQuery(
                        dao,
                        "SELECT substr(MIN(printf('%020d', CASE WHEN f.provider_order < 0 THEN 0 ELSE f.provider_order END) || ':' || f.`key`), 22) AS chosen_key FROM film f WHERE f.source_id = ? AND f.country_code IN (",
                    )
                    val countryCodes = this.countryCodes
                    // Variant 0 keeps only films whose tab_key is in tabKeys and drops films
                    // flagged is_adult. The returned counts go to the query object along with the
                    // lists.
                    val countryCount = appendPlaceholdersThen(
                        countryCodes, builder, ") AND NOT f.is_adult AND f.tab_key IN (",
                    )
                    val tabKeys = this.tabKeys
                    // Each CASE WHEN ? takes a bound flag, and a false flag turns its term into 0
                    // so it drops out. In ascending order, groups whose best rating is 0 come
                    // after rated ones, then higher best rating comes first, then latest added_at.
                    // Lowest provider_order and chosen_key break the remaining ties.
                    val tabCount = appendPlaceholdersWith(
                        tabKeys, builder, ") GROUP BY f.card_key ORDER BY CASE WHEN ", "?",
                        " THEN MAX(COALESCE(f.rating_x10, 0)) = 0 ELSE 0 END ASC, CASE WHEN ",
                    )
                    appendAll(
                        builder, "?", " THEN -MAX(COALESCE(f.rating_x10, 0)) ELSE 0 END ASC, CASE WHEN ", "?",
                        " THEN -MAX(COALESCE(f.added_at, 0)) ELSE 0 END ASC, MIN(f.provider_order) ASC, chosen_key ASC LIMIT ",
                    )
                    val sql = appendAndBuild(builder, "?", " OFFSET ", "?")
                    page = Coroutines.performSuspending(
                        this, dao.database, true, false,
                        FilmKeyQuery(sql, sourceId, countryCodes, countryCount, tabKeys, tabCount, sortByRating, limit, offset, 2),
                    )
                    if (page === suspended) {
                        return suspended
                    }
                } else {
                    if (label == 1) {
                        ResultChecks.throwOnFailure(result)
                        // A resumed label-1 call returns the awaited result directly, skipping the
                        // shared return below.
                        return result as List<*>
                    }
                    if (label != 2) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                    page = result
                }
                return page as List<*>
            }
            else -> {
                // Variant 1 reads the sort from FilmQueryParams and treats tabKeys as an exclusion
                // list. Films with tab_key adult or any tab in tabKeys are left out, the opposite
                // of variant 0.
                val params = filter as FilmQueryParams
                val limit = this.limit
                val offset = this.offset
                val label = this.label.toInt()
                val page: Any?
                if (label == 0) {
                    ResultChecks.throwOnFailure(result)
                    val database: NorverioDatabase = repository.database
                    val tabKeys = this.tabKeys
                    val countryCodes = this.countryCodes
                    if (filterHidden) {
                        val dao = database.vodEnrichDao
                        val sortByRating = params.sort.sortByRating()
                        this.limit = limit
                        this.offset = offset
                        this.label = 1
                        val builder = startQuery(
                            dao,
                            "SELECT substr(MIN(printf('%020d', CASE WHEN f.provider_order < 0 THEN 0 ELSE f.provider_order END) || ':' || f.`key`), 22) AS chosen_key FROM film f WHERE f.source_id = ? AND f.country_code IN (",
                        )
                        val countryCount = appendPlaceholdersThen(
                            countryCodes, builder,
                            ") AND NOT f.is_adult AND f.tab_key <> 'adult' AND f.tab_key NOT IN (",
                        )
                        // With filterHidden, a film is also dropped when vod_hidden holds a film
                        // row for its version_key under the bound source_fp. It is dropped too for
                        // a film_tab row whose key is a bound value joined to the tab key with
                        // ':', e.g. value p and tab series match key p:series.
                        val tabCount = appendPlaceholdersWith(
                            tabKeys, builder,
                            ") AND NOT EXISTS (SELECT 1 FROM vod_hidden h WHERE h.source_fp = ", "?",
                            " AND h.kind = 'film' AND h.`key` = f.version_key) AND NOT EXISTS (SELECT 1 FROM vod_hidden h WHERE h.source_fp = ",
                        )
                        appendAll(
                            builder, "?", " AND h.kind = 'film_tab' AND h.`key` = (", "?",
                            " || ':' || f.tab_key)) GROUP BY f.card_key ORDER BY CASE WHEN ",
                        )
                        appendAll(
                            builder, "?", " THEN MAX(COALESCE(f.rating_x10, 0)) = 0 ELSE 0 END ASC, CASE WHEN ",
                            "?", " THEN -MAX(COALESCE(f.rating_x10, 0)) ELSE 0 END ASC, CASE WHEN ",
                        )
                        appendAll(
                            builder, "?",
                            " THEN -MAX(COALESCE(f.added_at, 0)) ELSE 0 END ASC, MIN(f.provider_order) ASC, chosen_key ASC LIMIT ",
                            "?", " OFFSET ",
                        )
                        // Here the final OFFSET placeholder is appended directly; the ordering
                        // terms are the same as in the plain query.
                        val sql = builder.append("?").toString()
                        // HiddenFilmKeyQuery receives sourceFingerprint and sourceKey in addition
                        // to the arguments the plain query gets.
                        val keys = Coroutines.performSuspending(
                            this, dao.database, true, false,
                            HiddenFilmKeyQuery(
                                sql, sourceId, countryCodes, countryCount, tabKeys, tabCount,
                                sourceFingerprint, sourceKey, sortByRating, limit, offset, 3,
                            ),
                        )
                        if (keys === suspended) {
                            return suspended
                        }
                        return keys as List<*>
                    }
                    // Without filterHidden, variant 1 uses the same ordering as variant 0, with
                    // the exclusion-style tab filter and no vod_hidden checks.
                    val dao = database.vodEnrichDao
                    val sortByRating = params.sort.sortByRating()
                    this.limit = limit
                    this.offset = offset
                    this.label = 2
                    val builder = startQuery(
                        dao,
                        "SELECT substr(MIN(printf('%020d', CASE WHEN f.provider_order < 0 THEN 0 ELSE f.provider_order END) || ':' || f.`key`), 22) AS chosen_key FROM film f WHERE f.source_id = ? AND f.country_code IN (",
                    )
                    val countryCount = appendPlaceholdersThen(
                        countryCodes, builder,
                        ") AND NOT f.is_adult AND f.tab_key <> 'adult' AND f.tab_key NOT IN (",
                    )
                    val tabCount = appendPlaceholdersWith(
                        tabKeys, builder, ") GROUP BY f.card_key ORDER BY CASE WHEN ", "?",
                        " THEN MAX(COALESCE(f.rating_x10, 0)) = 0 ELSE 0 END ASC, CASE WHEN ",
                    )
                    appendAll(
                        builder, "?", " THEN -MAX(COALESCE(f.rating_x10, 0)) ELSE 0 END ASC, CASE WHEN ", "?",
                        " THEN -MAX(COALESCE(f.added_at, 0)) ELSE 0 END ASC, MIN(f.provider_order) ASC, chosen_key ASC LIMIT ",
                    )
                    val sql = appendAndBuild(builder, "?", " OFFSET ", "?")
                    page = Coroutines.performSuspending(
                        this, dao.database, true, false,
                        FilmKeyQuery(sql, sourceId, countryCodes, countryCount, tabKeys, tabCount, sortByRating, limit, offset, 1),
                    )
                    if (page === suspended) {
                        return suspended
                    }
                } else {
                    if (label == 1) {
                        ResultChecks.throwOnFailure(result)
                        return result as List<*>
                    }
                    if (label != 2) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                    page = result
                }
                return page as List<*>
            }
        }
    }

    /**
     * invoke leaves this instance untouched and copies the captured fields into a new
     * FilmPageQuery. It casts filter to the type the variant needs, so a filter of the wrong type
     * fails here with a ClassCastException.
     */
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        val variant = this.variant
        val unit = UnitValue.INSTANCE
        val filter = this.filter
        when (variant.toInt()) {
            0 -> {
                // limit and offset may arrive as any Number and are truncated to Int.
                val limit = (first as Number).toInt()
                val offset = (second as Number).toInt()
                val continuation = third as Continuation<*>?
                val sort = filter as ItemCount
                val query = FilmPageQuery(
                    filterHidden, repository, sourceId, sourceKey, countryCodes,
                    sourceFingerprint, tabKeys, sort, continuation, 0,
                )
                query.limit = limit
                query.offset = offset
                return query.invokeSuspend(unit)
            }
            else -> {
                val limit = (first as Number).toInt()
                val offset = (second as Number).toInt()
                val continuation = third as Continuation<*>?
                val params = filter as FilmQueryParams
                val query = FilmPageQuery(
                    filterHidden, repository, sourceId, sourceKey, countryCodes,
                    sourceFingerprint, tabKeys, params, continuation, 1,
                )
                query.limit = limit
                query.offset = offset
                return query.invokeSuspend(unit)
            }
        }
    }
}
