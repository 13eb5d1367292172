/*
 * Builds a live query of channel names for the tiles of a selection and hands its emissions to the
 * collector. The selection's keys are cut to the layout's tile count and deduplicated. With fewer
 * than two distinct keys, or no selection, a one-value flow is emitted instead. Otherwise the SQL
 * is assembled from fixed fragments around a placeholder list for the keys. The observed query is
 * then wrapped in TileNameFlow together with the repository, source, position and selection.
 */
package unnamed

// With at least two distinct selected keys, emits the channel names of the source, skipping adult
// and hidden channels, categories and countries; otherwise emits a single null.
suspend fun collectChannels(
    collector: ValueCollector,
    value: Any?,
    repository: AddressQuery,
    source: SourceKey,
    position: Int,
) {
    val selection = value as TileSelection?
    val keys = selection?.keys
    var list = if (selection != null && keys != null) {
        // Only the first tileCount keys count, and duplicates collapse: keys [a, a, b] with
        // tileCount 3 give two keys, so the query path is taken.
        CollectionUtils.toList(CollectionUtils.toSet(CollectionUtils.take(keys, selection.layout.tileCount)))
    } else {
        null
    }
    // A null selection or null keys become an empty list, which fails the size check below and
    // falls to the single-value flow.
    if (list == null) list = emptyList()

    val flow = if (selection != null && list.size >= 2) {
        val dao = repository.database.channelDao()
        val fingerprint = source.fingerprint
        val sourceId = source.id
        val builder = StringBuilder()
        builder.append("SELECT ch.`key` AS `key`, ch.name AS name FROM channel ch JOIN category cat ON cat.id = ch.category_id AND cat.source_id = ch.source_id WHERE ch.source_id = ? AND ch.`key` IN (")
        // The key placeholders and the fixed filter fragments are written into the builder here;
        // the returned count goes to ChannelNameQuery along with the same key list.
        val count = QueryText.appendKeys(
            list,
            builder,
            ") AND ch.is_adult = 0 AND cat.is_adult = 0 AND (cat.canonical IS NULL OR cat.canonical != 'adult') AND NOT (EXISTS (SELECT 1 FROM hidden h WHERE h.source_fp = ",
            "?",
            " AND h.kind = 'channel' AND h.`key` = ch.`key`)) AND NOT (EXISTS (SELECT 1 FROM hidden h WHERE h.source_fp = ",
        )
        val sql = QueryTail.finish(
            builder,
            "?",
            " AND h.kind = 'category' AND h.`key` = ch.country_code || ':' || (CASE WHEN cat.canonical IS NULL AND substr(cat.name, 1, 6) != '~user:' THEN 'Other' ELSE cat.name END))) AND NOT (EXISTS (SELECT 1 FROM hidden h WHERE h.source_fp = ",
            "?",
            " AND h.kind = 'country' AND h.`key` = ch.country_code))",
        )
        // The three table names match the tables the SQL reads, so the observation is tied to
        // changes in channel, category and hidden.
        val query = QueryFlows.observe(
            dao.db,
            false,
            arrayOf("channel", "category", "hidden"),
            ChannelNameQuery(sql, sourceId, list, count, fingerprint),
        )
        TileNameFlow(query, repository, source, position, selection)
    } else {
        SingleValueFlow(null, 3.toByte())
    }

    FlowUtils.emitAll(collector, flow)
}
