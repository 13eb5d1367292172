/*
 * Reads channel rows by key and the active source's fingerprint. getByKeys adds one "?" per key to
 * the IN list, so three keys give "IN (?,?,?)", bound after the source id. The inner join keeps
 * only channels whose category row belongs to the same source. The three catch-up columns all come
 * from the channel's first stream by rank, then id, that has a catch-up mode and more than zero
 * days; with no such stream, days and has-source fall to 0. A row is adult when either the channel
 * or its category is.
 */
package unnamed

import app.norverio.core.data.db.NorverioDatabase

/**
 * The channel rows of [keys] in source [sourceId] (DatabaseQuery2 mode 0: the source id binds the
 * first placeholder, the keys the rest), in the database's order.
 */
@Suppress("UNCHECKED_CAST")
suspend fun CatalogSource.getByKeys(keys: List<String>, sourceId: Long): List<RawChannel> =
    Coroutines.performSuspending(db, true, false, DatabaseQuery2(
        "SELECT ch.`key` AS `key`, ch.country_code AS country_code, ch.category_id AS category_id, cat.canonical AS category_canonical, cat.name AS category_name, ch.name AS name, ch.provider_order AS provider_order, ch.event_title AS event_title, ch.event_start_utc AS event_start_utc, ch.event_status AS event_status, CASE WHEN ch.is_adult != 0 OR cat.is_adult != 0 THEN 1 ELSE 0 END AS is_adult, (SELECT s.catchup_mode FROM stream s WHERE s.source_id = ch.source_id AND s.channel_key = ch.`key` AND s.catchup_mode IS NOT NULL AND s.catchup_days > 0 ORDER BY s.`rank`, s.id LIMIT 1) AS catchup_mode, COALESCE((SELECT s.catchup_days FROM stream s WHERE s.source_id = ch.source_id AND s.channel_key = ch.`key` AND s.catchup_mode IS NOT NULL AND s.catchup_days > 0 ORDER BY s.`rank`, s.id LIMIT 1), 0) AS catchup_days, COALESCE((SELECT s.catchup_source_enc IS NOT NULL FROM stream s WHERE s.source_id = ch.source_id AND s.channel_key = ch.`key` AND s.catchup_mode IS NOT NULL AND s.catchup_days > 0 ORDER BY s.`rank`, s.id LIMIT 1), 0) AS catchup_has_source FROM channel ch JOIN category cat ON cat.id = ch.category_id AND cat.source_id = ch.source_id WHERE ch.source_id = ? AND ch.`key` IN (" +
            keys.joinToString(",") { "?" } + ")",
        sourceId,
        keys,
        0,
    )) as List<RawChannel>

/** The active source's fingerprint (source.fp; SyncRepository.getItemBytes), or null without one. */
suspend fun SyncRepository.getLatestId(): ByteArray? {
    // Without an active source, null comes back before the database is read.
    val sourceId = activeSourceId() as Long? ?: return null
    // The DAO result is cast with as ByteArray?, so a null from the lookup comes back as null
    // instead of failing the cast.
    return (database as NorverioDatabase).sourceDao.loadById(sourceId) as ByteArray?
}
