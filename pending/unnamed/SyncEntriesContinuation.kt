/*
 * Persists one batch through the channel DAO in four writes: channels whose keys are not in seen,
 * streams without known ids, the entry records with their stream ids filled in, and every entry's
 * related rows. New stream ids are stored into streamIds before the records read them. seen and
 * counter change only after all four writes return.
 */
package unnamed

/**
 * Writes the batch's new channels, new streams, updated entry records and related rows.
 */
suspend fun syncEntries(
    entries: List<RemoteEntry>,
    ks: FetchConfig,
    records: ArrayList<EntryRecord>,
    seen: HashSet<String>,
    counter: ValueHolder3,
    timestamp: Long,
    byKey: LinkedHashMap<String, ChannelInfo>,
    streamIds: HashMap<StreamInfo, Long>,
    names: HashMap<StreamInfo, String>,
    policy: SealedValueCodec,
) {
    val dao = ks.f as ChannelDao

    val k0 = entries.map { it.channelKey }
    // Duplicates within the batch and keys recorded in seen are dropped.
    val k1 = k0.distinct().filter { !seen.contains(it) }
    if (k1.isNotEmpty()) {
        // getValue throws if a new key has no entry in byKey.
        val boxed = k1.map { key -> SharedKt.channelRecord(timestamp, byKey.getValue(key)) }
        DbQueries.runQuery(dao.db, false, true, ChannelWrite(dao, boxed, 2))
    }

    val d0 = entries.map { it.stream }
    val d1 = d0.distinct().filter { !streamIds.containsKey(it) }
    if (d1.isNotEmpty()) {
        val d2 =
            d1.map { tag ->
                val name = names.getValue(tag)
                StreamRow(null, timestamp, tag.name, tag.kind?.code, name, tag.position, tag.enabled)
            }
        val d3: List<Long> = DbQueries.runQuery(dao.db, false, true, ChannelWrite(dao, d2, 5))
        // The insert ids pair up with the new streams by position.
        d1.zip(d3).forEach { (tag, id) -> streamIds[tag] = id }
    }

    val d4 =
        records.mapIndexed { i, record ->
            record.copy(streamId = streamIds.getValue(entries[i].stream))
        }
    DbQueries.runQuery(dao.db, false, true, ChannelWrite(dao, d4, 1))

    val d5 = ArrayList<Any?>()
    for (en in entries) {
        d5.addAll(SharedKt.relatedRows(timestamp, en, policy))
    }

    DbQueries.runQuery(dao.db, false, true, ChannelWrite(dao, d5, 4))

    seen.addAll(k1)
    // The counter grows by the related rows written: three entries with two rows each add 6.
    counter.count += d5.size
}
