/*
 * Runs KeyLookupCoroutine through runInDatabase on the series DAO's database, passing the current
 * key entry's episode id, flag and key bytes.
 */
package unnamed

import app.norverio.core.data.db.NorverioDatabase

class KeyLookupCoroutine2(val daoHolder: DaoHolder, val flag: Boolean) {
    suspend operator fun invoke(): Any? {
        // Returns false, not null, when either the entry or its episode id is missing.
        val keyEntry = (daoHolder.syncRepository as SyncRepository).getCurrentKey() ?: return false
        val episodeId = keyEntry.episodeId ?: return false
        val db = daoHolder.database as NorverioDatabase
        val seriesDao = db.getSeriesDao()
        // Entries without a stored key use the shared empty key
        val keyBytes = keyEntry.key ?: KeyManager.EMPTY_KEY
        return runInDatabase(seriesDao.database, true, false, KeyLookupCoroutine(episodeId, flag, keyBytes, 1))
    }
}
