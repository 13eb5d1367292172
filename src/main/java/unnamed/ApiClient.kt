/*
 * Exposes typed reads and writes over one preferences DataStore, plus a page cache that shares the
 * same store for per-source data. Reads are flows mapped from dataStore.data or from the cache's
 * scoped data, and one-shot reads take the first emitted snapshot. Writes pass a transform to
 * dataStore.edit, or go through the cache once the source id and key pass their guards. The active
 * source id is shared state: setActiveSourceId and readActiveSourceId record it in
 * activeSourceState. activeSourceIdOrLastKnown and cachedPageForActiveSource then consult that
 * state.
 */
package unnamed

import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import java.io.IOException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

// Typed key/value access over the app's preferences DataStore, plus the per-source page cache.
class ApiClient(val dataStore: DataStore<Preferences>) {

    private fun logReadIo() {}

    val pageCache = PageCache2(dataStore, ::logReadIo)

    // Source-scoped preferences read through the page cache.
    val scopedPreferences = pageCache.scope.data.catch { error ->
        PreferenceReadFallback.emptyAfterReset(this, error, pageCache)
    }
    /**
     * The integer handed to SuspendRouter selects which value is derived from the scoped
     * preferences. The same number can appear in routers over different sources, such as 7 here
     * and in activeSourceIdFlow.
     */
    val scopedSnapshot = SuspendRouter(scopedPreferences, 8)
    /**
     * DataStore emits a new snapshot on every edit, so distinctUntilChanged keeps unrelated writes
     * from re-emitting an equal value to collectors.
     */
    val favoritesFlow = SuspendRouter(scopedPreferences, 9).distinctUntilChanged()
    val hiddenChannelsFlow = SuspendRouter(scopedPreferences, 10).distinctUntilChanged()
    val layoutView = SuspendRouter(scopedPreferences, 11)
    val sortView = SuspendRouter(scopedPreferences, 12)
    val recentChannelsFlow = SuspendRouter(scopedPreferences, 0).distinctUntilChanged()
    val recentSearchesFlow = SuspendRouter(scopedPreferences, 1).distinctUntilChanged()
    val watchProgressFlow = SuspendRouter(scopedPreferences, 2).distinctUntilChanged()
    val lastSyncFlow = SuspendRouter(scopedPreferences, 3).distinctUntilChanged()

    // Last active source id seen in the store; used as fallback when a read fails.
    @Volatile
    var activeSourceState: ActiveSourceState = ActiveSourceUnknown

    /**
     * Reads the unscoped store. Upstream read errors are handed, together with this client, to
     * lastKnownSourceId instead of going straight to collectors.
     */
    val activeSourceIdFlow = ActiveSourceMapping(dataStore.data, this, 7).catch { error ->
        PreferenceReadFallback.lastKnownSourceId(this, error, this@ApiClient)
    }.distinctUntilChanged()
    val epgOffsetFlow = SuspendRouter(scopedPreferences, 4).distinctUntilChanged()
    val playerSettingsFlow = SuspendRouter(scopedPreferences, 5).distinctUntilChanged()
    val parentalLockFlow = SuspendRouter(scopedPreferences, 6).distinctUntilChanged()
    val languageFlow = SuspendRouter(scopedPreferences, 7).distinctUntilChanged()

    // The active source, the latest recent value and the active label, as saveStringTriple writes them.
    val dataTable = dataStore.data.map { prefs ->
        DataTable(prefs[PreferenceKeys.activeSource], prefs[PreferenceKeys.LATEST_RECENT_VALUE], prefs[PreferenceKeys.activeLabel])
    }
    /**
     * RECENT_VALUES holds the comma-joined list that rememberRecentValue writes.
     */
    val entries = dataStore.data.map { prefs -> PrefValues.splitList(prefs[PreferenceKeys.RECENT_VALUES]) }
    /**
     * Comparing with true makes an absent key read as disabled.
     */
    val enabled = dataStore.data.map { prefs -> prefs[PrefValues.TOGGLE] == true }
    val updates = dataStore.data.map { prefs -> prefs[PrefValues.LAST_UPDATE] }
    // Null until a selection with a kind and a key is stored.
    val lastSelection = dataStore.data.map { prefs ->
        val kindName = prefs[PreferenceKeys.LAST_SELECTION_KIND]
        val key = prefs[PreferenceKeys.LAST_SELECTION_KEY]
        // Only kind and key are required; label and extra may be null in the result.
        if (kindName == null || key == null) null
        else StoredSelection(kindName, key, prefs[PreferenceKeys.LAST_SELECTION_LABEL], prefs[PreferenceKeys.LAST_SELECTION_EXTRA])
    }

    suspend fun saveAll(values: Map<*, *>) {
        // An empty map skips the edit entirely, so no write happens and no new snapshot is
        // emitted.
        if (!values.isEmpty()) {
            dataStore.edit(SuspendLambda2.withSinkCompletion(PreferenceWrite(values, null, 6)) as suspend (MutablePreferences) -> Unit)
        }
    }

    suspend fun savePageRows(
        sourceId: Long,
        key: String,
        scope: MediaKind,
        rows: List<PageRow>,
        includeRows: Boolean,
        anchorId: Long?,
    ) {
        // With includeRows false the row list becomes empty, so the checks below pass trivially
        // and the writer receives no rows.
        val rowsToSave = if (includeRows) rows else emptyList()
        if (sourceId <= 0L) return
        // At most 18 rows are accepted. A 19-row list returns without saving and without any
        // signal to the caller.
        if (!PageKeyRules.isValidKey(key) || rowsToSave.size > 18) return
        // Every row needs a positive position and a valid, unique key.
        val seen = HashSet<String>(rowsToSave.size)
        // The first bad row aborts the whole save. With two rows keyed "a", seen.add returns false
        // on the second one and nothing is written.
        for (row in rowsToSave) {
            if (row.position <= 0 || !PageKeyRules.isValidRowKey(row.key, scope) || !seen.add(row.key)) {
                return
            }
        }
        pageCache.fetchPage(sourceId, key, anchorId, RowsPageWriter(scope, key, includeRows, rowsToSave))
    }

    suspend fun setActiveSourceId(sourceId: Long?) {
        // The store is written first and the in-memory state second, so if edit throws,
        // activeSourceState keeps its old value.
        dataStore.edit(SuspendLambda2.withSinkCompletion(PreferenceWriterCoroutine(sourceId, null, 0)) as suspend (MutablePreferences) -> Unit)
        cacheActiveSourceId(sourceId)
    }

    suspend fun saveStoreMode(mode: SettingKey): Any? {
        // The transform assigns its outcome to result inside the edit. If it never assigns, the
        // method returns null, the ObjectRef default.
        val result = Ref.ObjectRef<Any?>()
        dataStore.edit(CapturingPreferenceWrite(4, null, mode, result))
        return result.element
    }

    suspend fun saveLastQuery(value: String) {
        dataStore.edit(StringPreferenceWrite(value, null, 2))
    }

    suspend fun saveIndexedValue(index: Int, value: String) {
        dataStore.edit(IndexedStringWrite(index, value, null))
    }

    suspend fun saveViewSettings(settings: AccessStatus) {
        dataStore.edit(SuspendLambda2.withSinkCompletion(PreferenceWrite(settings, null, 7)) as suspend (MutablePreferences) -> Unit)
    }

    suspend fun saveEncryptedBlob(blob: StoredPin) {
        dataStore.edit(SuspendLambda2.withSinkCompletion(PreferenceWrite(blob, null, 8)) as suspend (MutablePreferences) -> Unit)
    }

    suspend fun replaceEncryptedBlob(blob: StoredPin): Any? {
        val result = Ref.ObjectRef<Any?>()
        dataStore.edit(CapturingPreferenceWrite(5, null, blob, result))
        return result.element
    }

    suspend fun saveSortOrder(value: String) {
        dataStore.edit(StringPreferenceWrite(value, null, 5))
    }

    suspend fun saveLanguage(value: String) {
        dataStore.edit(StringPreferenceWrite(value, null, 6))
    }

    suspend fun saveToggle(enabled: Boolean) {
        dataStore.edit(FlagWrite(enabled, null))
    }

    suspend fun savePreviousSourceId(sourceId: Long?) {
        dataStore.edit(SuspendLambda2.withSinkCompletion(PreferenceWriterCoroutine(sourceId, null, 1)) as suspend (MutablePreferences) -> Unit)
    }

    suspend fun saveLayoutSettings(settings: TimeRangeEntry) {
        dataStore.edit(SuspendLambda2.withSinkCompletion(PreferenceWrite(settings, null, 9)) as suspend (MutablePreferences) -> Unit)
    }

    suspend fun resetPageScope(sourceId: Long?, scope: MediaKind) {
        // Unlike the other page operations, a null or non-positive sourceId is passed through to
        // the cache unguarded.
        pageCache.refreshKey(sourceId, PageScopeReset(scope))
    }

    suspend fun savePageKey(sourceId: Long, key: String, scope: MediaKind, include: Boolean, anchorId: Long?) {
        if (sourceId <= 0L) return
        if (!PageKeyRules.isValidKey(key)) return
        pageCache.fetchPage(sourceId, key, anchorId, KeyPageWriter(scope, key, include))
    }

    /**
     * A missing overrides set is treated as empty, so resolution still runs with no overrides.
     */
    suspend fun resolveSourceKey(sourceId: Long, key: String) =
        SourceKeyRules.resolve(
            sourceId,
            key,
            scopedPreferences.first()[PreferenceKeys.SOURCE_KEY_OVERRIDES] ?: emptySet(),
        )

    suspend fun readScopedLayout() = scopedPreferences.first()[PreferenceKeys.SCOPED_LAYOUT]

    suspend fun isSourceKeyMarked(sourceId: Long, key: String): Boolean {
        val prefs = scopedPreferences.first()
        // Marks are stored as "sourceId:key" strings; source 42 with key "news" is looked up as
        // "42:news".
        return (prefs[PreferenceKeys.MARKED_SOURCE_KEYS] ?: emptySet()).contains("$sourceId:$key")
    }

    // Cached page of a source, only while that source is the active one.
    fun cachedPageForActiveSource(sourceId: Long): WarmVodSnapshot? {
        if (sourceId <= 0L) return null
        // A missing cache or no entry for the source yields null before the active-source check
        // runs.
        val page = pageCache.cache?.get(sourceId) ?: return null
        val state = activeSourceState
        // If source 5 is cached but activeSourceState is Known(3) or Unknown, the method returns
        // null. The cached page is returned only while the source is the recorded active one.
        if (state is ActiveSourceKnown && state.sourceId == sourceId) {
            return page
        }
        return null
    }

    suspend fun addRecentValue(value: String) {
        dataStore.edit(CapturingPreferenceWrite(3, null, this, value))
    }

    suspend fun clearRecents() {
        dataStore.edit(SuspendLambda2.withSinkCompletion(DispatchingContinuation(1)) as suspend (MutablePreferences) -> Unit)
    }

    suspend fun clearFavorites() {
        dataStore.edit(SuspendLambda2.withSinkCompletion(DispatchingContinuation(2)) as suspend (MutablePreferences) -> Unit)
    }

    suspend fun saveLastUpdate(value: Long) {
        dataStore.edit(LongPreferenceWrite(value, null, 0))
    }

    suspend fun clearHistory() {
        dataStore.edit(SuspendLambda2.withSinkCompletion(DispatchingContinuation(3)) as suspend (MutablePreferences) -> Unit)
    }

    suspend fun isSetupComplete(): Boolean =
        dataStore.data.first()[PreferenceKeys.SETUP_COMPLETE] == true

    suspend fun saveSelectedCategory(value: String) {
        dataStore.edit(StringPreferenceWrite(value, null, 0))
    }

    suspend fun clearHiddenItems() {
        dataStore.edit(SuspendLambda2.withSinkCompletion(DispatchingContinuation(4)) as suspend (MutablePreferences) -> Unit)
    }

    suspend fun sourceEntryItems(sourceId: Long): Set<Any?> {
        // The source's own key is read from the scoped preferences. A missing key gives a null
        // list and, below, an empty set.
        val entry: List<String>? = scopedPreferences.map { prefs ->
            prefs[PreferenceKeys.sourceEntryItemsKey(sourceId)]?.let { PrefValues.splitList(it) }
        }.distinctUntilChanged().first()
        return entry?.toSet() ?: emptySet()
    }

    suspend fun activeSourceIdOrLastKnown(): Long? {
        // Only IOException falls back to the remembered value; any other exception reaches the
        // caller.
        return try {
            readActiveSourceId()
        } catch (e: IOException) {
            // Log.w can throw RuntimeException where Android's logging stubs are unimplemented,
            // such as plain JVM tests. Swallowing it keeps the fallback path working.
            try {
                Log.w("NorverioPreferences", "Active source preference read failed; keeping last known value")
            } catch (e: RuntimeException) {
            }
            // Known may hold null after a store read or write of "no source", so null is returned
            // both for that and for Unknown.
            when (val state = activeSourceState) {
                is ActiveSourceKnown -> state.sourceId
                ActiveSourceUnknown -> null
            }
        }
    }

    suspend fun readActiveSourceId(): Long? {
        val sourceId = dataStore.data.first()[PreferenceKeys.ACTIVE_SOURCE_ID]
        // Each successful read refreshes activeSourceState, which the IOException fallback and the
        // cached-page check depend on.
        cacheActiveSourceId(sourceId)
        return sourceId
    }

    suspend fun readSnapshot() = PrefValues.readSnapshot(dataStore.data.first())

    suspend fun readCount(): Int = PrefValues.readCount(dataStore.data.first())

    suspend fun readPreferredQuality() = dataStore.data.first()[PreferenceKeys.PREFERRED_QUALITY]

    /** How the provider's listing times are read (EpgCorrection.encode), or null when not decided. */
    suspend fun epgCorrection(): String? = dataStore.data.first()[PreferenceKeys.EPG_CORRECTION]

    /** Stores how the provider's listing times are read; null forgets it. */
    suspend fun setEpgCorrection(correction: String?) {
        // Null removes the key rather than storing an empty value, so epgCorrection reads null
        // again afterwards.
        dataStore.edit { prefs ->
            if (correction == null) prefs.remove(PreferenceKeys.EPG_CORRECTION) else prefs[PreferenceKeys.EPG_CORRECTION] = correction
        }
    }

    suspend fun readPreferredPlayer() = dataStore.data.first()[PreferenceKeys.LOCK_FAILURES]

    /** Stores the encoded PIN lockout (PinGate); null removes it. */
    suspend fun removeAlias(value: String?) {
        // Same null-removes rule, applied to the key that readPreferredPlayer reads.
        dataStore.edit { prefs ->
            if (value == null) prefs.remove(PreferenceKeys.LOCK_FAILURES) else prefs[PreferenceKeys.LOCK_FAILURES] = value
        }
    }

    suspend fun readEncryptedBlob(): Pair<StoredPin?, SettingKey?> {
        val prefs = dataStore.data.first()
        val content = prefs[PrefValues.BLOB_CONTENT]
        val header = prefs[PrefValues.BLOB_HEADER]
        // A blob is built only when both content and header are present. The mode is parsed on its
        // own, so it can be non-null while the blob is null.
        val blob = if (content != null && header != null) StoredPin(content, header) else null
        val mode = SettingKey.fromName(prefs[PrefValues.MODE])
        return Pair(blob, mode)
    }

    suspend fun readPreferredTheme() = dataStore.data.first()[PreferenceKeys.PREFERRED_THEME]

    suspend fun isWarmCacheEnabled(): Boolean =
        dataStore.data.first()[PreferenceKeys.WARM_CACHE_ENABLED] == true

    suspend fun readScopedSort() = scopedPreferences.first()[PreferenceKeys.SCOPED_SORT]

    fun cacheActiveSourceId(sourceId: Long?) {
        // The state always becomes Known, even for null, which separates "stored as none" from
        // "never read".
        activeSourceState = ActiveSourceKnown(sourceId)
    }

    suspend fun saveStringTriple(first: String, second: String, third: String) {
        dataStore.edit(SuspendLambda2.withSinkCompletion(TripleStringWrite(first, second, this, third, null)) as suspend (MutablePreferences) -> Unit)
    }

    suspend fun saveSelectedGroup(value: String) {
        dataStore.edit(StringPreferenceWrite(value, null, 1))
    }

    suspend fun clearEncryptedBlob() {
        dataStore.edit(SuspendLambda2.withSinkCompletion(DispatchingContinuation(5)) as suspend (MutablePreferences) -> Unit)
    }

    suspend fun removeSourcePages(sourceId: Long) {
        // Non-positive ids return before the cache is touched.
        if (sourceId <= 0L) return
        pageCache.refreshCache(null, SourcePageRemoval(sourceId, pageCache))
    }

    suspend fun clearOverrides() {
        dataStore.edit(SuspendLambda2.withSinkCompletion(DispatchingContinuation(6)) as suspend (MutablePreferences) -> Unit)
    }

    companion object {
        // The hidden channel keys that hide/unhide edit.
        val HIDDEN_KEYS = PreferenceKeys.HIDDEN_CHANNELS

        // Stores the value as the latest one and moves it to the front of the recent list (max 8).
        @JvmStatic
        fun rememberRecentValue(prefs: MutablePreferences, value: String) {
            // Example: with recents "a,b,c" and value "b", the head is [b] and the rest is [a,c],
            // so "b,a,c" is stored. Any duplicate of the value is removed, and the list is capped
            // at 8 entries.
            prefs[PreferenceKeys.LATEST_RECENT_VALUE] = value
            val head = listOf(value)
            val rest = PrefValues.splitList(prefs[PreferenceKeys.RECENT_VALUES]).filter { it != value }
            val recent = (head + rest).take(8)
            prefs[PreferenceKeys.RECENT_VALUES] = recent.joinToString(",")
        }
    }
}
