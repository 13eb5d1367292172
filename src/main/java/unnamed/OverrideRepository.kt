package unnamed

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import app.norverio.core.data.db.NorverioDatabase
import java.time.Clock
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers

/**
 * The live catalogue's category moves of the active source (ChannelSyncContinuation kind 4, the phone's "/tidy/move";
 * its file was lost and is written from that body): a moved category ("subject") of a country shows in another
 * ("target") of the same country, kept as a user_move row of the "live" section. [writer] is the user_move DAO, whose
 * upsert adapter writes the row. It is also the live section's repository that LiveSourceFetch reads (named
 * ChannelRepository2 there), on [dispatcher].
 */
class OverrideRepository(
    @JvmField val database: NorverioDatabase,
    private val tidy: SyncPair,
    @JvmField val clock: Clock,
) {
    @JvmField val writer: DbQueryRunner = database.userMoveDao
    @JvmField val dispatcher = Dispatchers.IO

    /** The active source's id and fingerprint, or null without one. */
    suspend fun currentSource(): Pair<Long, ByteArray>? = tidy.activeTarget()?.let { it.sourceId to it.sourceFp }

    /** Whether [target] is another category of [country]: one of the source's, or a user category made there. */
    suspend fun isValidTarget(fingerprint: ByteArray, country: String, subject: String, target: String): Boolean =
        Coroutines.performSuspending(database, true, false, { connection: Any? ->
            targetKnown(connection as SQLiteConnection, fingerprint, country, subject, target)
        }) as Boolean

    companion object {
        /**
         * The categories that a move takes, by the label a source gives them, with the canonical key the row keeps
         * (subject_canonical, the lower-case form the catalogue's canonical lookups use). Adult is not among them: the
         * adult category stays behind the parental lock.
         */
        @JvmField
        val SUBJECT_TYPES: Map<String, SubjectType> = AgeRating.values()
            .filter { it != AgeRating.ADULT }
            .associate { it.label to SubjectType(it.name.lowercase()) }

        /**
         * Makes [move] on the channels of source [sourceId]: the target category is found or made
         * (CountryResolver.getOrCreateCategory), the subject's channels go into it, keeping their own group in
         * auto_category ("Other" takes the uncategorised ones; UpdateChannelCategoryQuery), and emptied categories and
         * countries go (CountryResolver.commit).
         */
        suspend fun applyMove(database: RoomDatabase, sourceId: Long, fingerprint: ByteArray, move: UserMoveEntity) {
            val resolver = CountryResolver(database)
            val category = Categories.resolveCategory(move.city, move.region, move.address)
            val categoryId = resolver.getOrCreateCategory(sourceId, move.countryCode, move.city, category, reorder = true, playlist = fingerprint)
            val otherFlag = if (move.address == "other") 1 else 0
            Coroutines.performSuspending(database, false, true,
                UpdateChannelCategoryQuery(move.region, categoryId, sourceId, move.countryCode, otherFlag, fingerprint))
            resolver.commit(sourceId)
        }

        /**
         * Undoes [move] on the channels of source [sourceId]: those it took into its target (their own group, kept in
         * auto_category, is its subject) go back to the subject's category, found or made again, unless a channel
         * move of their own holds them; emptied categories and countries go.
         */
        suspend fun sendBack(database: RoomDatabase, sourceId: Long, fingerprint: ByteArray, move: UserMoveEntity) {
            val resolver = CountryResolver(database)
            val categoryId = resolver.getOrCreateCategory(sourceId, move.countryCode, move.region, move.address, reorder = true, playlist = fingerprint)
            Coroutines.performSuspending(database, false, true, { connection: Any? ->
                (connection as SQLiteConnection).prepare(
                    "UPDATE channel SET category_id = ?, auto_category = NULL WHERE source_id = ? AND country_code = ? AND auto_category = ? " +
                        "AND category_id IN (SELECT id FROM category WHERE source_id = ? AND country_code = ? AND name = ?) " +
                        "AND NOT EXISTS (SELECT 1 FROM channel_override co WHERE co.source_fp = ? AND co.channel_key = channel.`key`)"
                ).use { statement ->
                    statement.bindLong(1, categoryId)
                    statement.bindLong(2, sourceId)
                    statement.bindText(3, move.countryCode)
                    statement.bindText(4, move.region)
                    statement.bindLong(5, sourceId)
                    statement.bindText(6, move.countryCode)
                    statement.bindText(7, move.city)
                    statement.bindBlob(8, fingerprint)
                    statement.step()
                }
            })
            resolver.commit(sourceId)
        }

        @JvmStatic
        fun targetKnown(connection: SQLiteConnection, fingerprint: ByteArray, country: String, subject: String, target: String): Boolean {
            if (target == subject) return false
            val userCategory = CategoryKeys.parseUserCategoryId(target)
            val sql = if (userCategory != null) {
                "SELECT 1 FROM user_category WHERE source_fp = ? AND section = 'live' AND country_code = ? AND id = ?"
            } else {
                "SELECT 1 FROM category c JOIN source s ON s.id = c.source_id WHERE s.fp = ? AND c.country_code = ? AND c.name = ?"
            }
            return connection.prepare(sql).use { statement ->
                statement.bindBlob(1, fingerprint)
                statement.bindText(2, country)
                if (userCategory != null) statement.bindLong(3, userCategory) else statement.bindText(3, target)
                statement.step()
            }
        }
    }
}

/** A category a move takes: [key] is its canonical key. */
class SubjectType(@JvmField val key: String)

/** A move refused for no active source, or for the cap on a source's moves. */
enum class AddOverrideResult { NO_SOURCE, LIMIT_REACHED }

/** A move stored: [id] is its user_move row. */
class OverrideAdded(@JvmField val id: Int)

/** A move refused for the body's [field]. */
class InvalidOverrideField(@JvmField val field: String)

/**
 * The move's write, in one transaction: the target is checked again (a user category may have gone since), then the
 * user_move row of [subject] in [country] is written (or replaced) through [writer]'s upsert adapter, and the move is
 * made on the channels of source [sourceId] (OverrideRepository.applyMove). Gives the row's rowid, or -1 when the target
 * is no longer there.
 */
class OverrideWriteTransaction(
    private val fingerprint: ByteArray,
    private val country: String,
    private val subject: String,
    private val target: String,
    private val typeKey: String,
    private val writer: DbQueryRunner,
    @JvmField val sourceId: Long,
    private val now: Long,
    completion: Continuation<*>?,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val id = Coroutines.performSuspending(writer.database, false, true, { connection: Any? -> write(connection as SQLiteConnection) }) as Int
        if (id == -1) return -1
        OverrideRepository.applyMove(writer.database, sourceId, fingerprint, UserMoveEntity(fingerprint, "live", country, subject, target, typeKey, now))
        return id
    }

    private fun write(sql: SQLiteConnection): Int {
        if (!OverrideRepository.targetKnown(sql, fingerprint, country, subject, target)) return -1
        writer.codec.upsert(sql, UserMoveEntity(fingerprint, "live", country, subject, target, typeKey, now))
        return sql.prepare("SELECT rowid FROM user_move WHERE source_fp = ? AND section = 'live' AND country_code = ? AND subject_key = ?").use { statement ->
            statement.bindBlob(1, fingerprint)
            statement.bindText(2, country)
            statement.bindText(3, subject)
            statement.step()
            statement.getLong(0).toInt()
        }
    }
}
