package unnamed

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import app.norverio.NorveRioApplication
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.math.pow

/**
 * NorveRioApplication's startup steps, each a suspend function of no argument that the start runs
 * on its IO scope (CoroutineBlock, ContinuationStepHelper): 0 checkMatchVersion, 1
 * vodUpgradeCatchUp, 2 migrateTrackPicks, 3 pruneNonActiveProgrammes (then the active source's ended ones), 4
 * foldWatchEvents, 5 recoverPendingReplace. Each works through the application's injected startup dependencies;
 * step 3's purge and vacuum through the graph's DatabaseMaintenance.
 */
class StartupStep(private val app: NorveRioApplication, completion: ResultSink?, private val kind: Byte) : Invokable {

    /** Runs the step with [continuation] as its caller (a suspend function's calling convention). */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(continuation: Any?): Any? =
        (suspend { run() }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)

    suspend fun run() {
        when (kind.toInt()) {
            // A guide matched under another matcher version is loaded again.
            0 -> (startupDependency(app.secondStartupDependency, "guideScheduler") as GuideLoadScheduler).awaitAndReschedule()
            // An Xtream source that has films or series but never ran the VOD import (an install
            // upgraded from a version without it) gets the import handed to its worker.
            1 -> (startupDependency(app.seventhStartupDependency, "vodImportCoordinator") as VodImportCoordinator).resumePending(0L)
            2 -> migrateTrackPicks()
            3 -> {
                pruneNonActiveProgrammes()
                purgeEndedProgrammes()
                // The pages the prune freed go back to the file when the source is still the active one five seconds on.
                maintenance().runVacuum()
            }
            4 -> foldWatchEvents((startupDependency(app.eleventhStartupDependency, "playMemoryDao") as FavouriteStore).database, System.currentTimeMillis())
            // A playlist replace staged before the process ended is settled.
            else -> (startupDependency(app.eighthStartupDependency, "removalHandler") as RemovalHandler).recoverPendingReplace()
        }
    }

    private suspend fun activeSourceId(): Long? {
        val repository = startupDependency(app.sixthStartupDependency, "syncRepository") as SyncRepository
        return repository.activeSourceId() as Long?
    }

    /**
     * VOD track picks saved while the source's fingerprint was not yet known sit under the empty
     * placeholder fingerprint; DaoHolder.purge moves every per-channel table off it but not
     * vod_track_pick. They are moved onto the active source's fingerprint.
     */
    private suspend fun migrateTrackPicks() {
        val sourceId = activeSourceId() ?: return
        val database = (startupDependency(app.ninthStartupDependency, "vodTrackPickDao") as GenreDao).db
        val fingerprint = DatabaseCalls.execute(database, true, false, SourceQueryTask2(sourceId, 4.toByte())) as ByteArray? ?: return
        DatabaseCalls.execute(database, false, true, { connection: Any? ->
            (connection as SQLiteConnection).prepare("UPDATE OR IGNORE vod_track_pick SET source_fp = ? WHERE source_fp = ?").use { statement ->
                statement.bindBlob(1, fingerprint)
                statement.bindBlob(2, ByteConstants.PLACEHOLDER)
                statement.step()
            }
        })
    }

    /** Deletes the guide rows of every source but the active one, a batch at a time. */
    private suspend fun pruneNonActiveProgrammes() {
        val sourceId = activeSourceId() ?: return
        ProgrammePruner((startupDependency(app.tenthStartupDependency, "epgDao") as ProgrammeRepository).database).evict(sourceId)
    }

    /** Deletes the active source's programmes that ended over two hours ago, through the graph's data maintenance. */
    private suspend fun purgeEndedProgrammes() {
        maintenance().purgeOldEntries(System.currentTimeMillis(), null)
    }

    private fun maintenance() = (app.provide() as AppGraphImpl).databaseMaintenance.get() as DatabaseMaintenance

    companion object {
        /** Watch events older than this are folded into channel_stat; the score's half-life. */
        const val FOLD_AFTER_MS = 14 * 86_400_000L

        /**
         * Folds the watch events older than [FOLD_AFTER_MS] into each channel's channel_stat row and
         * deletes them, in one transaction. A channel's score decays with a half-life of 14 days
         * measured back from its latest watch (the rule FavouriteSync merges scores by): the stored
         * score counts from its last_watched, each event's minutes from its start.
         */
        @JvmStatic
        suspend fun foldWatchEvents(database: RoomDatabase, now: Long) {
            val cutoff = now - FOLD_AFTER_MS
            DatabaseCalls.execute(database, false, true, { connection: Any? ->
                @Suppress("UNCHECKED_CAST")
                val events = SourceQueryTask2(cutoff, 17.toByte()).invoke(connection) as List<WatchEventEntity>
                val writer = UserStateTx(connection as SQLiteConnection).channel_stats_repo()
                for (group in events.groupBy { Pair(it.data.toList(), it.channelKey) }.values) {
                    val first = group[0]
                    val stored = ChannelQueryExecutor(first.data, first.channelKey, 3.toByte()).invoke(connection) as ChannelScore?
                    writer.save(foldScore(stored, group, first.data, first.channelKey))
                }
                VodDatabaseQuery(cutoff, 16.toByte()).invoke(connection)
            })
        }

        private fun foldScore(stored: ChannelScore?, events: List<WatchEventEntity>, fingerprint: ByteArray, channelKey: String): ChannelScore {
            val latest = maxOf(events.maxOf { it.startedAt }, stored?.lastWatched ?: Long.MIN_VALUE)
            fun decayed(value: Double, at: Long?): Double {
                val age = if (at == null) 0L else latest - at
                return if (age <= 0L) value else value * 0.5.pow(age / 8.64E7 / 14.0)
            }
            var score = if (stored == null) 0.0 else decayed(stored.score, stored.lastWatched)
            for (event in events) {
                score += decayed(event.minutes, event.startedAt)
            }
            return ChannelScore(channelKey, score, latest, fingerprint)
        }
    }
}

/** The injected startup dependency [source] of the application; [name] names it when it was never injected. */
internal fun startupDependency(source: Source?, name: String): Any {
    if (source == null) {
        ObjectsUtil.throwUninitialized(name)
    }
    return source!!.get()
}
