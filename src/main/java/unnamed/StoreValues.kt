package unnamed

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences

/** The values a preferences store holds: the served DataStore's [Preferences]. */
typealias StoreValues = Preferences

/** No stored values, what a store read that failed falls back to. */
fun emptyStoreValues(): StoreValues = emptyPreferences()
