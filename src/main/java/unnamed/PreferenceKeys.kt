package unnamed

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey

/**
 * The settings store's keys that the edit blocks and readers name (served DataStore keys). A key
 * written under one name and read under another is one field: a second name hands on to it.
 */
object PreferenceKeys {
    /** The active source's id (ApiClient.setActiveSourceId writes it, readActiveSourceId reads it). */
    @JvmField
    val ACTIVE_SOURCE_ID: Preferences.Key<Long> = longPreferencesKey("active_source_id")

    /** The source id ApiClient.savePreviousSourceId stores. */
    @JvmField
    val lengthKey: Preferences.Key<Long> = longPreferencesKey("length_key")

    /** The PIN blob's two halves and the adult-content mode, as ApiClient reads them (PrefValues). */
    @JvmField
    val LOCK_CODE: Preferences.Key<ByteArray> = PrefValues.BLOB_CONTENT

    @JvmField
    val LOCK_SALT: Preferences.Key<ByteArray> = PrefValues.BLOB_HEADER

    @JvmField
    val LOCK_MODE: Preferences.Key<String> = PrefValues.MODE

    /**
     * The encoded PIN lockout (wrong count and wait end): PinGate reads it; a new PIN and clearing
     * the PIN remove it.
     */
    @JvmField
    val LOCK_FAILURES: Preferences.Key<String> = stringPreferencesKey("lock_failures")

    /** The level SuspendedCall stores; ApiClient.readCount reads it. */
    @JvmField
    val COUNT: Preferences.Key<Int> = PrefValues.COUNT

    /** Set once the source rows stored before the catalogue key carry it (DatabaseMaintenance.ensureStoreReady). */
    @JvmField
    val CATALOGUE_KEY_READY: Preferences.Key<Boolean> = booleanPreferencesKey("catalogue_key_ready")

    @JvmField
    val SETUP_COMPLETE: Preferences.Key<Boolean> = booleanPreferencesKey("setup_complete")

    @JvmField
    val TERMS_ACCEPTED: Preferences.Key<Boolean> = booleanPreferencesKey("terms_accepted")

    @JvmField
    val WARM_CACHE_ENABLED: Preferences.Key<Boolean> = booleanPreferencesKey("warm_cache_enabled")

    @JvmField
    val SELECTED_SOURCE: Preferences.Key<String> = stringPreferencesKey("selected_source")

    @JvmField
    val SELECTED_PROFILE: Preferences.Key<String> = stringPreferencesKey("selected_profile")

    @JvmField
    val LAST_ITEM_ID: Preferences.Key<String> = stringPreferencesKey("last_item_id")

    @JvmField
    val LAST_ITEM_POSITION: Preferences.Key<Long> = longPreferencesKey("last_item_position")

    @JvmField
    val LAST_ITEM_DURATION: Preferences.Key<Long> = longPreferencesKey("last_item_duration")

    /** The last value ApiClient.rememberRecentValue took, and the comma-joined recent list. */
    @JvmField
    val LATEST_RECENT_VALUE: Preferences.Key<String> = stringPreferencesKey("latest_recent_value")

    @JvmField
    val RECENT_VALUES: Preferences.Key<String> = stringPreferencesKey("recent_values")

    /** Marks stored as "sourceId:key". */
    @JvmField
    val MARKED_SOURCE_KEYS: Preferences.Key<Set<String>> = stringSetPreferencesKey("marked_source_keys")

    @JvmField
    val SOURCE_KEY_OVERRIDES: Preferences.Key<Set<String>> = stringSetPreferencesKey("source_key_overrides")

    @JvmField
    val SCOPED_LAYOUT: Preferences.Key<String> = stringPreferencesKey("scoped_layout")

    @JvmField
    val SCOPED_SORT: Preferences.Key<String> = stringPreferencesKey("scoped_sort")

    @JvmField
    val PREFERRED_QUALITY: Preferences.Key<String> = stringPreferencesKey("preferred_quality")

    @JvmField
    val PREFERRED_THEME: Preferences.Key<String> = stringPreferencesKey("preferred_theme")

    /** The channel id last played; ContinuationAction's kind 6 maps it through renamed ids. */
    @JvmField
    val lastChannel: Preferences.Key<String> = stringPreferencesKey("last_channel")

    /** The access check's outcome as name:timestamp[:bootCount:elapsedMs]. */
    @JvmField
    val streamKey: Preferences.Key<String> = stringPreferencesKey("stream_key")

    /** TimeRangeEntry's parts: its stamp, head and tail, and tag. */
    @JvmField
    val startTime: Preferences.Key<Long> = longPreferencesKey("start_time")

    @JvmField
    val channelKey: Preferences.Key<String> = stringPreferencesKey("channel_key")

    @JvmField
    val extraKey: Preferences.Key<String> = stringPreferencesKey("extra_key")

    @JvmField
    val activeSource: Preferences.Key<String> = stringPreferencesKey("active_source")

    @JvmField
    val activeLabel: Preferences.Key<String> = stringPreferencesKey("active_label")

    /**
     * The page cache's encoded page states (the warm VOD snapshots by source id): PageCache2 reads
     * and writes them, ObfuscatedTaskRunner rewrites them.
     */
    @JvmField
    val PAGE_STATES: Preferences.Key<String> = stringPreferencesKey("page_states")

    /** The ids whose VOD carry is still pending (SyncRequestWorker). */
    @JvmField
    val vodCarryPendingKey: Preferences.Key<Set<String>> = stringSetPreferencesKey("vod_carry_pending_key")

    @JvmField
    val scheduleVersion: Preferences.Key<Long> = longPreferencesKey("schedule_version")

    /** Offsets stored as "id:time" joined by commas. */
    @JvmField
    val scheduleTimes: Preferences.Key<String> = stringPreferencesKey("schedule_times")

    /** The sync bookkeeping that DispatchingContinuation's last kind resets together. */
    @JvmField
    val LAST_SYNC_TIME: Preferences.Key<Long> = longPreferencesKey("last_sync_time")

    @JvmField
    val SYNC_CURSOR: Preferences.Key<String> = stringPreferencesKey("sync_cursor")

    @JvmField
    val SYNC_VERSION: Preferences.Key<Long> = longPreferencesKey("sync_version")

    @JvmField
    val SYNC_TAG: Preferences.Key<String> = stringPreferencesKey("sync_tag")

    /**
     * What ApiClient's preference flows read that no other key holds (SuspendRouter's collectors):
     * favourite and hidden channel ids, the recent channels and searches (comma-joined, newest
     * first), the watch position, the guide offset in minutes and the player setting.
     */
    @JvmField
    val FAVORITES: Preferences.Key<Set<String>> = stringSetPreferencesKey("favorites")

    @JvmField
    val HIDDEN_CHANNELS: Preferences.Key<Set<String>> = stringSetPreferencesKey("hidden_channels")
    val LAST_SELECTION_KIND: Preferences.Key<String> = stringPreferencesKey("last_selection_kind")
    val LAST_SELECTION_KEY: Preferences.Key<String> = stringPreferencesKey("last_selection_key")
    val LAST_SELECTION_LABEL: Preferences.Key<String> = stringPreferencesKey("last_selection_label")
    val LAST_SELECTION_EXTRA: Preferences.Key<String> = stringPreferencesKey("last_selection_extra")

    @JvmField
    val RECENT_CHANNELS: Preferences.Key<String> = stringPreferencesKey("recent_channels")

    @JvmField
    val RECENT_SEARCHES: Preferences.Key<String> = stringPreferencesKey("recent_searches")

    @JvmField
    val WATCH_PROGRESS: Preferences.Key<Long> = longPreferencesKey("watch_progress")

    @JvmField
    val EPG_OFFSET: Preferences.Key<Int> = intPreferencesKey("epg_offset")

    /** How the provider's listing times are read (EpgCorrection.encode). */
    @JvmField
    val EPG_CORRECTION: Preferences.Key<String> = stringPreferencesKey("epg_correction")

    @JvmField
    val PLAYER_SETTINGS: Preferences.Key<String> = stringPreferencesKey("player_settings")

    /** A source's entry items (ApiClient.sourceEntryItems), comma-joined. */
    @JvmStatic
    fun sourceEntryItemsKey(sourceId: Long): Preferences.Key<String> = stringPreferencesKey("source_entry_items_$sourceId")
}
