package unnamed

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Keeps the port the phone server last bound to, so that a restart tries it first and the phone's
 * address stays the same.
 */
class PortStore(private val dataStore: DataStore<Preferences>) {

    /** The saved values, read as flows. */
    val preferences: Saved = Saved(dataStore.data.map { it[LAST_PORT] })

    suspend fun saveLastPort(port: Int) {
        dataStore.edit { it[LAST_PORT] = port }
    }

    class Saved(val lastPort: Flow<Int?>)

    companion object {
        val LAST_PORT: Preferences.Key<Int> = intPreferencesKey("local_server_last_port")
    }
}
