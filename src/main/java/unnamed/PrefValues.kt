package unnamed

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.byteArrayPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * The settings store's keys that ApiClient's own edit blocks write, and the small readers over a
 * preferences snapshot that ApiClient hands on to.
 */
object PrefValues {
    /** The stored PIN blob: its content (the PIN key) and header (the PIN hash). */
    @JvmField
    val BLOB_CONTENT: Preferences.Key<ByteArray> = byteArrayPreferencesKey("blob_content")

    @JvmField
    val BLOB_HEADER: Preferences.Key<ByteArray> = byteArrayPreferencesKey("blob_header")

    /** The adult-content mode, by its [SettingKey.wireName]. */
    @JvmField
    val MODE: Preferences.Key<String> = stringPreferencesKey("mode")

    @JvmField
    val COUNT: Preferences.Key<Int> = intPreferencesKey("count")

    @JvmField
    val SELECTED_CATEGORY: Preferences.Key<String> = stringPreferencesKey("selected_category")

    @JvmField
    val SELECTED_GROUP: Preferences.Key<String> = stringPreferencesKey("selected_group")

    @JvmField
    val LAST_QUERY: Preferences.Key<String> = stringPreferencesKey("last_query")

    @JvmField
    val SORT_ORDER: Preferences.Key<String> = stringPreferencesKey("sort_order")

    @JvmField
    val LANGUAGE: Preferences.Key<String> = stringPreferencesKey("language")

    @JvmField
    val LAST_UPDATE: Preferences.Key<Long> = longPreferencesKey("last_update")

    @JvmField
    val TOGGLE: Preferences.Key<Boolean> = booleanPreferencesKey("toggle")

    /** The key of the string stored at [index] (saveIndexedValue). */
    @JvmStatic
    fun indexedValueKey(index: Int): Preferences.Key<String> = stringPreferencesKey("indexed_value_$index")

    /** Every stored entry, key to value, as read at once. */
    @JvmStatic
    fun readSnapshot(prefs: Preferences): Map<Preferences.Key<*>, Any> = prefs.asMap()

    /** The stored count; none stored reads as 0. */
    @JvmStatic
    fun readCount(prefs: Preferences): Int = prefs[COUNT] ?: 0

    /** A comma-joined list as written by ApiClient.rememberRecentValue; null or empty gives no entries. */
    @JvmStatic
    fun splitList(value: String?): List<String> =
        if (value.isNullOrEmpty()) emptyList() else value.split(',').filter { it.isNotEmpty() }
}
