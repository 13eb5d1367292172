package unnamed

import app.norverio.core.data.db.NorverioDatabase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Loads a stored blob in two steps on [dispatcher]; returns null when the first
 * lookup yields nothing.
 */
class BlobLoader(
    val database: NorverioDatabase,
    val preferences: SyncRepository,
    val dispatcher: CoroutineDispatcher,
) {

    suspend fun loadBlob(saved: String, column: String): ByteArray? {
        // When no blob key is stored, the DAO is never queried and the result is null.
        val key = withContext(dispatcher) { preferences.blobKey() } ?: return null
        return withContext(dispatcher) {
            database.blobDao.load(
                key,
                saved,
                column,
            )
        }
    }

}
