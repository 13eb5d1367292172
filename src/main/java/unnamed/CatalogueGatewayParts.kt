package unnamed

import androidx.sqlite.SQLiteConnection
import kotlin.coroutines.CoroutineContext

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

/** A channel move refused while an import runs. */
object MoveBusy

/** How a channel move took effect; [label] is its outcome's name in the log and the phone's answer. */
enum class MoveOutcome(val label: String) {
    MOVED("moved"),
    RESTORED("restored"),
    UNCHANGED("unchanged"),
}

/** A channel move that took effect. */
class MoveApplied(val outcome: MoveOutcome)

/** A refused request, naming the [field] that was wrong. */
class ResultError(val field: String)

/** The live catalogue's countries. */
class CatalogueCountries(val countries: List<CatalogueCountry>)

/**
 * A category of one country of the live catalogue: [id] is its name, as channels are moved into it; its built-in
 * [group] (by its canonical key), its [position], how many channels it holds, whether the phone hid it. The category
 * table keeps no [logo].
 */
class CategoryRecord(
    val id: String,
    val name: String,
    val group: AgeRating?,
    val position: Int,
    val count: Int,
    val logo: String?,
    val hidden: Boolean,
)

/** A category as the phone lists it ([CategoryRecord] with its built-in group's name in the phone's language). */
class LabelledCategory(val id: String, val name: String, val position: Int, val count: Int, val logo: String?, val hidden: Boolean)

/**
 * The active source's live catalogue as the phone's catalogue pages list it, for the checks of a channel move: its
 * countries with channels that aren't adult, and each country's categories that aren't adult.
 */
class LiveCatalogue(private val resolver: LiveAccessResolver) {
    val workContext: CoroutineContext get() = resolver.httpClient

    @Suppress("UNCHECKED_CAST")
    suspend fun loadCountries(): CatalogueCountries {
        val sourceId = resolver.cache.lookup() ?: return CatalogueCountries(emptyList())
        val fp = resolver.cache.fetchBytes() ?: ByteArray(0)
        val rows = Coroutines.performSuspending(resolver.database, true, false, DatabaseQueryTask(fp, sourceId, 3.toByte())) as List<CountryRow>
        return CatalogueCountries(rows.map { CatalogueCountry(it.channelCount, it.code, it.name, it.hidden, it.isRegion) })
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun loadCategories(countryCode: String): List<CategoryRecord> {
        val sourceId = resolver.cache.lookup() ?: return emptyList()
        val fp = resolver.cache.fetchBytes() ?: ByteArray(0)
        return Coroutines.performSuspending(resolver.database, true, false, { connection: Any? ->
            (connection as SQLiteConnection).prepare(
                "SELECT c.name, c.canonical, c.sort_order, (SELECT COUNT(*) FROM channel ch WHERE ch.source_id = c.source_id AND ch.category_id = c.id AND ch.is_adult = 0), " +
                    "EXISTS (SELECT 1 FROM hidden h WHERE h.source_fp = ? AND h.kind = 'category' AND h.`key` = c.country_code || ':' || c.name) " +
                    "FROM category c WHERE c.source_id = ? AND c.country_code = ? AND c.is_adult = 0 AND (c.canonical IS NULL OR c.canonical != 'adult') ORDER BY c.sort_order, c.name"
            ).use { statement ->
                statement.bindBlob(1, fp)
                statement.bindLong(2, sourceId)
                statement.bindText(3, countryCode)
                val records = ArrayList<CategoryRecord>()
                while (statement.step()) {
                    val name = statement.getText(0)
                    val group = if (statement.isNull(1)) null else AgeRating.parse(statement.getText(1).uppercase(java.util.Locale.ROOT))
                    records.add(CategoryRecord(name, name, group, statement.getLong(2).toInt(), statement.getLong(3).toInt(), null, statement.getLong(4) != 0L))
                }
                records
            }
        }) as List<CategoryRecord>
    }
}

/** The catalogue gateway's live catalogue (LiveAccessResolver.catalog). */
val LiveAccessResolver.catalog: LiveCatalogue get() = LiveCatalogue(this)

/** Where a channel move is carried out: the move store of the database's live moves (CountryResolver.setOverride). */
class LiveMoves(private val resolver: LiveAccessResolver) {
    val workContext: CoroutineContext get() = resolver.httpClient

    /** Moves [channelKey] of the active source into category [categoryName] of [countryCode]: how it went. */
    suspend fun moveChannel(channelKey: String, countryCode: String, categoryName: String, movedAt: Long): MoveResult {
        val sourceId = resolver.cache.lookup() ?: return MoveResult.REFUSED
        val fp = resolver.cache.fetchBytes() ?: return MoveResult.REFUSED
        return moveResultOf(resolver.database.liveTrackPickDao.setOverride(channelKey, countryCode, categoryName, movedAt, fp, sourceId))
    }
}

/** The move store's status (CountryResolver.setOverride: 1 moved, 2 back in its own place, 3 nothing to do) as a result. */
fun moveResultOf(status: Int): MoveResult = when (status) {
    1 -> MoveResult.MOVED
    2 -> MoveResult.RESTORED_TO_ORIGINAL
    3 -> MoveResult.NO_OP
    else -> MoveResult.REFUSED
}

/** The catalogue gateway's move store (LiveAccessResolver.repository). */
val LiveAccessResolver.repository: LiveMoves get() = LiveMoves(this)

/** The stored move of [channelKey] in the source [sourceFp], or null when it sits in its own place. */
suspend fun CacheLookup.findChannel(sourceFp: ByteArray, channelKey: String): CategoryMove? =
    Coroutines.performSuspending(database, true, false, ChannelQueryExecutor(sourceFp, channelKey, 1)) as CategoryMove?
