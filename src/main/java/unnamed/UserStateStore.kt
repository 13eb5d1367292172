/*
 * Wraps one RoomDatabase for the per-channel user tables. UserStateDb sends reads, single
 * statements and write transactions through DatabaseCalls.execute: reads pass (true, false) and
 * writes pass (false, true). Read rows are mapped to a row class by column name in readRow. A
 * write transaction gets a UserStateTx, whose writers work on that transaction's connection, so
 * they belong inside the block given to write and not after it. Positional arguments for query and
 * exec are bound by bindAll.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/**
 * The per-channel user tables (favourite_pin, favourite_block, hidden, channel_stat,
 * channel_override, live_track_pick, watch_event) of one database, as [FavouriteSync] and
 * [CategorySync] read and rewrite them.
 */
class UserStateStore(database: RoomDatabase) {
    /**
     * Made once per store, so every call to db() gives the same UserStateDb.
     */
    private val db = UserStateDb(database)

    fun db(): UserStateDb = db
}

/** Queries whose rows are read as the table's row class, statements, and write transactions. */
class UserStateDb(@PublishedApi internal val database: RoomDatabase) {
    /**
     * Passes the reified T as a Class so readRow can choose a reader. T must be a class that
     * readRow knows, or the query throws IllegalArgumentException.
     */
    suspend inline fun <reified T> query(sql: String, args: List<Any>): List<T> = query(T::class.java, sql, args)

    @Suppress("UNCHECKED_CAST")
    suspend fun <T> query(type: Class<T>, sql: String, args: List<Any>): List<T> =
        DatabaseCalls.execute(database, true, false, { connection: Any? ->
            (connection as SQLiteConnection).prepare(sql).use { statement ->
                bindAll(statement, args)
                // Rows are stepped until step() returns false, so an empty result gives an empty
                // list. type.cast checks each row against the requested class.
                val rows = ArrayList<T>()
                while (statement.step()) rows.add(type.cast(readRow(type, statement)))
                rows
            }
        }) as List<T>

    /**
     * Runs one statement with bound arguments on the write path and reads no rows, so it suits
     * INSERT, UPDATE or DELETE without a result.
     */
    suspend fun exec(sql: String, args: List<Any>) {
        DatabaseCalls.execute(database, false, true, { connection: Any? ->
            (connection as SQLiteConnection).prepare(sql).use { statement ->
                bindAll(statement, args)
                statement.step()
            }
        })
    }

    /** Runs [block] in one write transaction and gives its result. */
    @Suppress("UNCHECKED_CAST")
    suspend fun <R> write(block: (UserStateTx) -> R): R =
        DatabaseCalls.execute(database, false, true, { connection: Any? ->
            block(UserStateTx(connection as SQLiteConnection))
        }) as R

    /**
     * Looks up columns by name, so the SELECT's column order does not matter, except for String,
     * which reads column 0. A missing column fails the require with "no column name". Only
     * last_watched, orig_canonical, audio_tag and subtitle_tag are read as nullable. Any other
     * null column goes to a non-null getter.
     */
    private fun readRow(type: Class<*>, row: SQLiteStatement): Any {
        val names = row.getColumnNames()
        fun column(name: String): Int = names.indexOf(name).also { require(it >= 0) { "no column $name" } }
        fun textOrNull(name: String): String? = column(name).let { if (row.isNull(it)) null else row.getText(it) }
        return when (type) {
            String::class.java -> row.getText(0)
            PinnedChannel::class.java -> PinnedChannel(
                row.getLong(column("pinned_at")), row.getText(column("channel_key")), row.getBlob(column("source_fp")))
            ChannelScore::class.java -> ChannelScore(
                row.getText(column("channel_key")), row.getDouble(column("score")),
                column("last_watched").let { if (row.isNull(it)) null else row.getLong(it) },
                row.getBlob(column("source_fp")))
            CategoryMove::class.java -> CategoryMove(
                row.getText(column("channel_key")), row.getText(column("country_code")),
                row.getText(column("category_name")), row.getLong(column("moved_at")),
                row.getText(column("orig_country_code")), row.getText(column("orig_category_name")),
                textOrNull("orig_canonical"), row.getBlob(column("source_fp")))
            // audio_channels is read as a long and narrowed with toInt, so values outside the Int
            // range wrap.
            AudioTrackRow::class.java -> AudioTrackRow(
                row.getBlob(column("source_fp")), row.getText(column("channel_key")), textOrNull("audio_tag"),
                row.getLong(column("audio_channels")).toInt(), textOrNull("subtitle_tag"), row.getLong(column("updated_at")))
            WatchEventEntity::class.java -> WatchEventEntity(
                row.getLong(column("id")), row.getText(column("channel_key")), row.getLong(column("started_at")),
                row.getDouble(column("minutes")), row.getBlob(column("source_fp")))
            else -> throw IllegalArgumentException("no row reader for ${type.name}")
        }
    }
}

/** One write transaction's writers, one per user table. */
class UserStateTx(private val connection: SQLiteConnection) {
    /**
     * Each call builds a new Writer, and with it a new RoomEntityInserter of the given kind. The
     * kind picks that inserter's statement.
     */
    fun channel_pin(): Writer = Writer(17)

    fun fav_block_repo(): Writer = Writer(18)

    fun hidden_repo(): Writer = Writer(19)

    fun channel_overrides_repo(): Writer = Writer(15)

    fun live_track_pick_repo(): Writer = Writer(21)

    /**
     * channel_stat gets a delete-then-insert writer instead of a plain Writer. See StatWriter.
     */
    fun channel_stats_repo(): StatWriter = StatWriter()

    fun watch_event_repo(): WatchEventWriter = WatchEventWriter()

    /** Inserts rows through [RoomEntityInserter]'s statement of [kind]. */
    inner class Writer(kind: Int) {
        private val inserter = RoomEntityInserter(kind.toByte())

        fun save(row: Any) = inserter.insert(connection, row)

        // block and hide are typed entry points to save. They bind nothing different.
        fun block(row: FavouriteBlock) = save(row)

        fun hide(row: HiddenEntity) = save(row)
    }

    /** channel_stat's insert is a plain INSERT, so a row the key already has is replaced first. */
    inner class StatWriter {
        fun save(row: ChannelScore) {
            // The delete matches the same source_fp and channel_key pair that the insert writes.
            // Running it first leaves at most one row for that key after the insert.
            connection.prepare("DELETE FROM channel_stat WHERE source_fp = ? AND channel_key = ?").use { statement ->
                statement.bindBlob(1, row.sourceFp)
                statement.bindText(2, row.channelKey)
                statement.step()
            }
            // A new kind-20 inserter is made on each save, on the same connection as the delete.
            RoomEntityInserter(20.toByte()).insert(connection, row)
        }
    }

    /** Writes watch events over the rows of the same id; gives each row's id. */
    inner class WatchEventWriter {
        /**
         * Each row gets its own prepared statement. A null id binds NULL, so SQLite picks a new
         * rowid. A given id replaces the row that already has it.
         */
        fun insertMany(rows: List<WatchEventEntity>): List<Long> = rows.map { row ->
            connection.prepare(
                "INSERT OR REPLACE INTO `watch_event` (`id`,`channel_key`,`started_at`,`minutes`,`source_fp`) VALUES (?,?,?,?,?)",
            ).use { statement ->
                val id = row.id
                if (id == null) statement.bindNull(1) else statement.bindLong(1, id)
                statement.bindText(2, row.channelKey)
                statement.bindLong(3, row.startedAt)
                statement.bindDouble(4, row.minutes)
                statement.bindBlob(5, row.data)
                statement.step()
            }
            // last_insert_rowid() is read on the same connection right after that row's insert, so
            // it gives the id just written. Reading it after the whole batch would only return the
            // last row's id.
            connection.prepare("SELECT last_insert_rowid()").use { statement ->
                statement.step()
                statement.getLong(0)
            }
        }
    }
}

/**
 * Binds arguments by 1-based position. For example, ["de", 5L] binds text "de" at 1 and long 5 at
 * 2. Any Number goes through toLong, so 2.7 binds 2. Booleans and nulls are rejected with
 * IllegalArgumentException.
 */
private fun bindAll(statement: SQLiteStatement, args: List<Any>) {
    args.forEachIndexed { i, arg ->
        when (arg) {
            is ByteArray -> statement.bindBlob(i + 1, arg)
            is String -> statement.bindText(i + 1, arg)
            is Number -> statement.bindLong(i + 1, arg.toLong())
            else -> throw IllegalArgumentException("can't bind ${arg.javaClass.name}")
        }
    }
}

/** What one CategorySync run moved: hide entries relocated onto a survivor and ones merged into its own. */
data class CategorySyncResult(val relocated: Int, val merged: Int)
