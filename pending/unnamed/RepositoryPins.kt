package unnamed

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

// Repository.kt's members that need names no file has (FavouritePinEntity, ApiClient.refresh):
// their lines kept here until those exist.
class RepositoryPins(
    private val scope: kotlinx.coroutines.CoroutineDispatcher,
    private val apiClient: ApiClient,
    private val database: app.norverio.core.data.db.NorverioDatabase
) {
    suspend fun save(channelId: String, value: String) {
        // NonCancellable lets the insert finish even if the caller is cancelled midway.
        withContext(scope + NonCancellable) {
            database.getFavouritePinDao().insert(FavouritePinEntity(channelId, value))
        }
    }

    suspend fun refresh() {
        apiClient.refresh()
    }
}
