package unnamed

import androidx.sqlite.SQLiteConnection

// The pieces the phone's catalogue gateway (LiveAccessResolver) and its favourite toggle (FavouriteToggleCoroutine)
// read, under the names they call them by; their own files were lost.

/** The active source as the catalogue gateway checks it (LiveAccessResolver.cache): its id and its fingerprint. */
class ProbeResultSupplier(private val sources: SyncRepository) {
    suspend fun lookup(): Long? = sources.activeSourceId() as Long?

    suspend fun fetchBytes(): ByteArray? = sources.getProfileKey()
}

/** A favourite toggle or a hide refused while an import runs. */
object FavouriteBusy

/** A favourite toggle or a hide of a key the active source doesn't have (or holds as adult). */
class FavouriteInvalid

/** A favourite toggle or a hide that took effect. */
object FavouriteDone

/** The country [countryCode] of source [sourceId], or null when the source has none by that code. */
suspend fun CatalogSource.lookup(sourceId: Long, countryCode: String): String? =
    Coroutines.performSuspending(db, true, false, { connection: Any? ->
        (connection as SQLiteConnection).prepare("SELECT code FROM country WHERE source_id = ? AND code = ?").use { statement ->
            statement.bindLong(1, sourceId)
            statement.bindText(2, countryCode)
            if (statement.step()) statement.getText(0) else null
        }
    }) as String?

/** Whether channel [channelKey] of source [sourceId] is an adult one (its own flag or its category's); null when there's none. */
suspend fun CatalogSource.lookup(channelKey: String, sourceId: Long): Boolean? =
    getByKeys(listOf(channelKey), sourceId).firstOrNull()?.isAdult

/** Whether the source ([sourceFp]) has the user category [id] of [section] in country [countryCode]. */
suspend fun CategoryDao.enable(section: String, sourceFp: ByteArray, countryCode: String, id: Long): Boolean =
    getCategories(section, sourceFp).any { it.id == id && it.countryCode == countryCode }

/**
 * Hides the active source's channel, category ("<country>:<name>", as the state's hidden list names it) or country
 * [key] (a hidden row, as the personal gateway's unhide removes it). Adult channels and categories, and keys the
 * source doesn't have, are refused; nothing is changed while an import runs.
 */
suspend fun LiveAccessResolver.hideEntry(kind: FilterKind, key: String): Any {
    if (dispatcher()) {
        mapper("action=hide outcome=busy")
        return FavouriteBusy
    }
    val sourceId = cache.lookup()
    val fp = cache.fetchBytes()
    val known = sourceId != null && fp != null && when (kind) {
        FilterKind.CHANNEL -> sourceStore.lookup(key, sourceId) == false
        FilterKind.CATEGORY -> isLiveChannelAllowed(sourceId, key)
        FilterKind.COUNTRY -> sourceStore.lookup(sourceId, key) != null
    }
    if (!known) {
        mapper("action=hide kind=${kind.key} outcome=invalid")
        return FavouriteInvalid()
    }
    Coroutines.performSuspending(database, false, true, { connection: Any? ->
        RoomEntityInserter(19.toByte()).insert(connection as SQLiteConnection, HiddenEntity(kind.key, key, fp!!))
    })
    mapper("action=hide kind=${kind.key} outcome=done")
    return FavouriteDone
}
