/*
 * Keeps fill settings in a Preferences DataStore whose file comes from DeviceInfoProvider; a
 * corrupt file is replaced by empty preferences. Reads fall back to empty preferences on an
 * IOException. refresh runs fetchRemoteSettings on the work context while holding the mutex, and
 * submit caches a RefusalLadder by id before storing it on the work context. readRemoteState turns
 * stored preferences into a RemoteState.
 */
package unnamed

import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import android.content.Context
import java.io.File
import java.io.IOException
import java.time.Clock
import java.util.concurrent.ConcurrentHashMap

class FillRepository(context: Context, ky: DatabaseHandle, val clock: Clock, val workContext: CoroutineContextHolder, endpointOf: () -> FillEndpoint) {
    @Volatile
    var lastSync: Long? = null
    val source: DataStore<Preferences>
    val provider: HttpClientProvider
    val endpoint: () -> FillEndpoint
    val version: Int
    val defaultConfig: FillConfig
    val lazyValue: LazyHolder<ClientInstance>
    val mutex: Mutex
    val cache: ConcurrentHashMap<Long, RefusalLadder>

    init {
        // The corruption handler gives empty preferences instead of failing, so a damaged file
        // starts over empty.
        val y = PreferenceDataStoreFactory.create(ReplaceFileCorruptionHandler { emptyPreferences() }) { DeviceInfoProvider(context, 8).invoke() as File }
        val nq = HttpClientProvider(ky, 0)
        val lb1 = endpointOf
        val r = FillConfig.DEFAULT
        source = y
        provider = nq
        endpoint = lb1
        version = 1030000
        defaultConfig = r
        @Suppress("UNCHECKED_CAST")
        val yv1 = TaggedSupplier(this, 9.toByte()) as () -> ClientInstance
        lazyValue = LazyHolder(yv1)
        mutex = Mutex()
        cache = ConcurrentHashMap()
    }

    /** The stored fill settings; a failed read gives empty ones. */
    suspend fun awaitState(): Preferences {
        val iy = source.data
        // Only an IOException becomes empty preferences, and any other error is rethrown; first
        // takes just the current snapshot.
        return iy.catch { if (it is IOException) emit(emptyPreferences()) else throw it }.first()
    }

    // Runs the refresh task on the work context while holding the mutex.
    suspend fun refresh() {
        // Concurrent refresh calls run one after another: a second call waits for the lock and is
        // not skipped.
        mutex.withLock {
            withContext(workContext) { fetchRemoteSettings() }
        }
    }

    suspend fun submit(l: Long, ti: RefusalLadder) {
        // The cache is updated before storing, so it holds the ladder while the store runs or if
        // it fails; a later submit for the same id replaces it.
        cache[l] = ti
        withContext(workContext) { storeRefusalLadder(l, ti) }
    }

    companion object {
        @JvmStatic
        fun readRemoteState(e: Preferences): RemoteState {
            val rj = RemoteInfo(
                e.get(RemoteKeys.enabledKey()) as Boolean?,
                e.get(RemoteKeys.startKey()) as Long?,
                e.get(RemoteKeys.endKey()) as Long?,
                e.get(RemoteKeys.intervalKey()) as Long?,
                e.get(RemoteKeys.countKey()) as Int?,
                e.get(RemoteKeys.limitKey()) as Int?
            )
            // A RemoteInfo with every field null is reported as null.
            val rj1 = if (rj == RemoteInfo()) null else rj
            // The update time is read separately, so a RemoteState can carry a time while its info
            // is null.
            return RemoteState(rj1, e.get(RemoteKeys.updatedAtKey()) as Long?)
        }
    }
}
