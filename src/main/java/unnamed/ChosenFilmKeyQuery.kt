/*
 * Pages through film keys, one chosen per card, for a single source. The query groups film rows by
 * card_key among the given country codes and drops adult rows. When filterByTab is set, it also
 * drops rows hidden for the source fingerprint, either by version key or by tab key. The SQL is
 * built on each call and passed with its arguments to executeAndMapRows, whose rows come back as
 * the list of keys.
 */
package unnamed

internal class ChosenFilmKeyQuery(
    private val filterByTab: Boolean,
    private val repository: VodRepository,
    private val sourceId: Long,
    private val tabKey: String?,
    private val countryCodes: List<String>,
    private val sourceFingerprint: ByteArray,
) {
    /**
     * offsetLimit and batchLimit are passed to the row block along with the SQL, which ends in
     * LIMIT ? OFFSET ?.
     */
    suspend operator fun invoke(offsetLimit: Int, batchLimit: Int): List<String> {
        val d = repository.database
        val dbCodes = countryCodes
        if (filterByTab) {
            val dao = d.vodEnrichDao
            val codeCount = dbCodes.size
            val sql =
                buildString {
                    // chosen_key pads the provider order, with negatives clamped to 0, to 20
                    // digits, appends ':' and the key, takes the group minimum and cuts from
                    // character 22, which leaves only the key. Example: order 3 and key abc give
                    // 00000000000000000003:abc, and cutting from character 22 leaves abc. The
                    // padding makes text order follow numeric order, so the lowest order wins and
                    // ties go to the smaller key.
                    BuilderUtils.appendFinish(
                        append(
                            "SELECT substr(" +
                                "MIN(printf('%020d', " +
                                "CASE WHEN f.provider_order < 0 THEN 0 ELSE f.provider_order END" +
                                ") || ':' || f.`key`), 22) " +
                                "AS chosen_key " +
                                "FROM film f WHERE f.source_id = ? " +
                                "AND f.country_code IN (",
                        ),
                        codeCount,
                    )
                    // Rows are also excluded when vod_hidden has a 'film' entry for their
                    // version_key, or a 'film_tab' entry whose key is the bound tab value joined
                    // to the row's tab_key with ':'.
                    append(
                        ") " +
                            "AND NOT f.is_adult " +
                            "AND f.tab_key <> 'adult' " +
                            "AND NOT EXISTS (" +
                            "SELECT 1 FROM vod_hidden h WHERE h.source_fp = ",
                    )
                    append("?")
                    append(
                        " AND h.kind = 'film' AND h.`key` = f.version_key" +
                            ") " +
                            "AND NOT EXISTS (" +
                            "SELECT 1 FROM vod_hidden h WHERE h.source_fp = ",
                    )
                    append("?")
                    append(
                        " AND h.kind = 'film_tab' " +
                            "AND h.`key` = (",
                    )
                    append("?")
                    append(" || ':' || f.tab_key)")
                    // Groups are ordered by their lowest unclamped provider order, and groups with
                    // equal order fall back to chosen_key order.
                    append(
                        ") " +
                            "GROUP BY f.card_key " +
                            "ORDER BY MIN(f.provider_order) ASC, chosen_key ASC " +
                            "LIMIT ",
                    )
                    append("?")
                    append(" OFFSET ")
                    append("?")
                }
            return executeAndMapRows(
                dao.database,
                true,
                false,
                FetchSeriesBlock(
                    sql,
                    sourceId,
                    dbCodes,
                    codeCount,
                    sourceFingerprint,
                    tabKey,
                    offsetLimit,
                    batchLimit,
                    2,
                ),
            )
        } else {
            // Without tab filtering, only the source, country and adult conditions apply, and
            // neither the fingerprint nor the tab key is passed to the row block.
            val dao = d.vodEnrichDao
            val codeCount = dbCodes.size
            val sql = buildString {
                BuilderUtils.appendFinish(
                    append(
                        "SELECT substr(" +
                            "MIN(printf('%020d', " +
                            "CASE WHEN f.provider_order < 0 THEN 0 ELSE f.provider_order END" +
                            ") || ':' || f.`key`), 22) " +
                            "AS chosen_key " +
                            "FROM film f WHERE f.source_id = ? " +
                            "AND f.country_code IN (",
                    ),
                    codeCount,
                )
                append(
                    ") AND NOT f.is_adult " +
                        "AND f.tab_key <> 'adult' " +
                        "GROUP BY f.card_key " +
                        "ORDER BY MIN(f.provider_order) ASC, chosen_key ASC LIMIT ",
                )
                append("?")
                append(" OFFSET ")
                append("?")
            }
            return executeAndMapRows(
                dao.database,
                true,
                false,
                ChosenFilmPageBlock(
                    sql,
                    sourceId,
                    dbCodes,
                    codeCount,
                    offsetLimit,
                    batchLimit,
                    0,
                ),
            )
        }
    }
}
