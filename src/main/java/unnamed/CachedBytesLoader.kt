/*
 * Reads the repository's current id and, when it has one, runs a query task through
 * Coroutines.performSuspending. A nonzero variant returns the result as an Int, or 0 without an
 * id. Variant zero returns a ByteArray, or null without an id.
 */
package unnamed

import androidx.room.RoomDatabase
import app.norverio.core.data.db.NorverioDatabase

class CachedBytesLoader(
    private val source: SyncRepository,
    private val database: NorverioDatabase,
    private val variant: Byte,
) {
    suspend operator fun invoke(): Any? {
        val db = database
        val repo = source
        var index = 0
        if (variant.toInt() != 0) {
            val o = repo.currentId()
            if (o != null) {
                val vh: RoomDatabase = db
                index = (Coroutines.performSuspending(vh, true, false, SourceQueryTask(o, 17.toByte())) as Number).toInt()
            }
            return index
        }
        val o = repo.currentId() ?: return null
        val wr: RoomDatabase = db
        return Coroutines.performSuspending(wr, true, false, SourceQueryTask2(o, 8.toByte())) as ByteArray
    }
}
