/*
 * Sends sync requests to the owners of a key and runs key tasks off the caller's context.
 * dispatchToKeyOwners collects episode ids whose stored key bytes equal the given key, looking
 * both in the key DAO and in the repository's current key, and sends one SyncRequest per id. The
 * remaining methods run tasks through withContext on the injected dispatcher combined with a
 * background element. launchKeyTask and launchSecondaryKeyTask differ only in the KeyTask variant
 * number, 0 or 1.
 */
package unnamed

import app.norverio.core.data.db.NorverioDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class SignatureMatcher(
    val dispatcher: WorkDispatcher,
    val apiClient: ApiClient?,
    val syncRepository: SyncRepository,
    val database: NorverioDatabase,
) {
    // Sends the request once per stored entry whose key matches, or once without an id when none match.
    suspend fun dispatchToKeyOwners(key: ByteArray, target: SyncTarget) {
        // Without an API client, no lookup or send happens.
        val client = apiClient ?: return
        // Because this is a set, an id found both in the DAO and as the current key is sent only
        // once.
        val matched = buildSet {
            val allKeys = database.getKeyDao().findAll()
            for (entry in allKeys) {
                val episodeId = entry.episodeId
                if (episodeId != null) {
                    val storedKey = entry.key
                    // contentEquals compares byte contents, whereas == on arrays would compare
                    // references, so equal keys held in different arrays still match.
                    if (storedKey != null && storedKey.contentEquals(key)) {
                        add(episodeId)
                    }
                }
            }
            val current = syncRepository.getCurrentKey()
            if (current != null) {
                val episodeId = current.episodeId
                if (episodeId != null) {
                    val storedKey = current.key
                    if (storedKey != null && storedKey.contentEquals(key)) {
                        add(episodeId)
                    }
                }
            }
        }
        if (matched.isEmpty()) {
            client.api.send(null, SyncRequest(target, 0))
            return
        }
        for (episodeId in matched) {
            client.api.send(episodeId, SyncRequest(target, 0))
        }
    }

    suspend fun launchKeyTask(name: String) {
        runOnDispatcher(KeyTask(this, name, null, 0))
    }

    suspend fun launchSecondaryKeyTask(name: String) {
        runOnDispatcher(KeyTask(this, name, null, 1))
    }

    suspend fun runOnDispatcher(block: suspend CoroutineScope.() -> Unit) {
        withContext(combineContext(dispatcher, ContextElements.background), IoTask(21, null, this, block))
    }

    suspend fun transferKey(key: ByteArray, target: SyncTarget, callback: ItemCallback) {
        withContext(combineContext(dispatcher, ContextElements.background), KeyTransferTask(this, key, target, callback, null, 16))
    }
}
