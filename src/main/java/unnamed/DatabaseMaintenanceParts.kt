package unnamed

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.work.Operation
import androidx.work.WorkManager
import app.norverio.core.data.db.NorverioDatabase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

// The pieces DatabaseMaintenance (the data resets of the personal mode and the startup maintenance) works through,
// under the names its lines use.

/**
 * The settings store's side of the sources (DatabaseMaintenance's `store`): the active source id, the entries
 * the store keeps for one source, and the one-time move of source rows from before the catalogue key.
 * Other files use the name SourceRepository for other members (SourceSwitcher, VodImportTask...): those are
 * not written here.
 */
class SourceRepository(private val settings: ApiClient, private val database: NorverioDatabase) {

    /** The stored active source id; an IOException from the store reaches the caller. */
    suspend fun activeSourceId(): Long? = settings.readActiveSourceId()

    suspend fun setActiveSourceId(sourceId: Long?) = settings.setActiveSourceId(sourceId)

    /** Whether the source rows were brought onto the catalogue key ([markReady]); a failed read throws. */
    suspend fun isReady(): Boolean = settings.dataStore.data.first()[PreferenceKeys.CATALOGUE_KEY_READY] == true

    suspend fun markReady() {
        settings.dataStore.edit { prefs -> prefs[PreferenceKeys.CATALOGUE_KEY_READY] = true }
    }

    /**
     * Source rows stored before the catalogue key existed get the key the other rows carry (the lowest id's
     * first, as a new row takes it). False while there are such rows and no key to give them.
     */
    suspend fun migrateLegacyKey(): Boolean {
        val sources = database.sourceDao
        val key = sources.queryBytes() as ByteArray? ?: return sources.fetchRows() == null
        DatabaseCalls.execute(database, false, true, SourceScopedDao(key, 18))
        return true
    }

    /** Every entry of the settings store. */
    suspend fun clearAll() {
        edit(DispatchingContinuation(8))
        settings.cacheActiveSourceId(null)
    }

    /** The sync bookkeeping (last sync time, cursor, version, tag), so the next import starts afresh. */
    suspend fun clearSourceData() = edit(DispatchingContinuation(9))

    /** After the database was emptied: the sync bookkeeping and the active source id, whose row is gone. */
    suspend fun reset() {
        clearSourceData()
        setActiveSourceId(null)
    }

    /** Stores the last selection's kind and key; a null kind or key forgets the selection. */
    suspend fun updateSelection(kind: String?, key: String?) {
        settings.dataStore.edit { prefs ->
            prefs.remove(PreferenceKeys.LAST_SELECTION_LABEL)
            prefs.remove(PreferenceKeys.LAST_SELECTION_EXTRA)
            if (kind == null || key == null) {
                prefs.remove(PreferenceKeys.LAST_SELECTION_KIND)
                prefs.remove(PreferenceKeys.LAST_SELECTION_KEY)
            } else {
                prefs[PreferenceKeys.LAST_SELECTION_KIND] = kind
                prefs[PreferenceKeys.LAST_SELECTION_KEY] = key
            }
        }
    }

    /** The source's own settings: its entry items and its marks ("id:key"). */
    suspend fun clearSourceSettings(sourceId: Long) {
        settings.dataStore.edit { prefs ->
            prefs.remove(PreferenceKeys.sourceEntryItemsKey(sourceId))
            removeSourceEntries(prefs, PreferenceKeys.MARKED_SOURCE_KEYS, sourceId)
        }
    }

    /** The source's key overrides ("id:key=replacement"). */
    suspend fun clearSourceCredentials(sourceId: Long) {
        settings.dataStore.edit { prefs -> removeSourceEntries(prefs, PreferenceKeys.SOURCE_KEY_OVERRIDES, sourceId) }
    }

    /** What the store remembers of the source's use: its warm page snapshot, and the source as the previous one. */
    suspend fun clearSourceHistory(sourceId: Long) {
        settings.removeSourcePages(sourceId)
        settings.dataStore.edit { prefs ->
            if (prefs[PreferenceKeys.lengthKey] == sourceId) prefs.remove(PreferenceKeys.lengthKey)
        }
    }

    private fun removeSourceEntries(
        prefs: MutablePreferences,
        key: Preferences.Key<Set<String>>,
        sourceId: Long,
    ) {
        val entries = prefs[key] ?: return
        val prefix = "$sourceId:"
        prefs[key] = entries.filterNot { it.startsWith(prefix) }.toSet()
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun edit(block: DispatchingContinuation) {
        settings.dataStore.edit(SuspendLambda2.withSinkCompletion(block) as suspend (MutablePreferences) -> Unit)
    }
}

/**
 * The install's catalogue key as the source opener caches it for the session ([CatalogueKeyProvider]):
 * [entry] holds a copy of the sealed key ([Entry.value]) with the codec opened from it. A data reset drops it
 * and zeroes the copy.
 */
class KeyCache {
    @Volatile
    @JvmField
    var entry: Entry? = null

    class Entry(@JvmField val value: ByteArray, @JvmField val codec: SealedValueCodec) {
        operator fun component1(): ByteArray = value

        operator fun component2(): SealedValueCodec = codec
    }
}

/** The active source id read strictly (DatabaseMaintenance's lookups): an IOException from the store reaches the caller. */
suspend fun SyncRepository.currentSourceId(): Long? = activeSourceIdStrict() as Long?

/**
 * Tells that the user's data changed (DatabaseMaintenance after a reset, the category moves): [changes]
 * counts the notices, for whatever shows that data to collect.
 */
class ChangeNotifier {
    private val counter = MutableStateFlow(0L)

    val changes: StateFlow<Long> get() = counter

    fun notifyChanged() {
        counter.update { it + 1 }
    }
}

/** DatabaseMaintenance's `settings.cancelAll()`: every queued and running job of the app's WorkManager. */
fun WorkManager.cancelAll(): Operation = cancelAllWork()

/** Runs each of [tasks] (steps, or suspend functions of no argument) in turn on [dispatcher]. */
@Suppress("UNCHECKED_CAST")
internal suspend fun runPendingTasks(tasks: Set<*>, dispatcher: CoroutineDispatcher) {
    withContext(dispatcher) {
        for (task in tasks) {
            if (task is AsyncStep) task.execute() else (task as suspend () -> Any?).invoke()
        }
    }
}

/** The cleanup hooks a full reset runs after the pending tasks, the same way. */
internal suspend fun runCleanupTasks(tasks: Set<*>, dispatcher: CoroutineDispatcher) = runPendingTasks(tasks, dispatcher)

/** Every source row; the rows of all source-keyed tables go with them (ON DELETE CASCADE). */
suspend fun DaoHolder.clearAll(): Int =
    DatabaseCalls.execute(context, false, true, { connection: Any? ->
        val statement = (connection as Database2).prepare("DELETE FROM source")
        try {
            statement.moveToNext()
        } finally {
            statement.close()
        }
        ChangeCounter.changedRows(connection)
    }) as Int

/**
 * The imported catalogue of every source (countries, categories, channels, streams, guide, films, series),
 * the source rows and what the user keeps per source staying.
 */
suspend fun DaoHolder.clearContent() {
    DatabaseCalls.execute(context, false, true, { connection: Any? ->
        for (table in CATALOGUE_TABLES) {
            val statement = (connection as Database2).prepare("DELETE FROM $table")
            try {
                statement.moveToNext()
            } finally {
                statement.close()
            }
        }
        Unit
    })
}

/** The tables an import fills, children first (CleanupDispatcher's per-table deletes). */
private val CATALOGUE_TABLES = listOf(
    "programme", "stream", "channel", "category", "country", "episode", "series_detail", "series", "film_detail",
    "film", "vod_category",
)

/** Deletes source [sourceId]'s row (its source-keyed rows go by cascade); the number of rows deleted. */
suspend fun DaoHolder.deleteSource(sourceId: Long): Int =
    (DatabaseCalls.execute(context, false, true, SourceQueryTask(sourceId, 28.toByte())) as Number).toInt()

/** Whether a source row [sourceId] exists. */
suspend fun DaoHolder.exists(sourceId: Long): Boolean = fetchById(sourceId) as Boolean

/** The lowest source id, or null without sources. */
suspend fun DaoHolder.firstSourceId(): Long? = fetchRows() as Long?

/** Deletes source [sourceId]'s programmes that ended before [cutoff]; the number deleted. */
suspend fun ProgrammeRepository.deleteOlderThan(sourceId: Long, cutoff: Long): Int =
    (DatabaseCalls.execute(database, false, true, DbQueryTask2(2.toByte(), sourceId, cutoff)) as Number).toInt()
