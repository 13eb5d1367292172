package unnamed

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
        // A nonzero variant returns a count, which is 0 when no id is found.
        if (variant.toInt() != 0) {
            val o = repo.lookupCountId()
            if (o != null) {
                val vh = db.counterDao()
                index = (DbCalls.runQuery(vh.db, true, false, CountQuery(o, 17)) as Number).toInt()
            }
            return index
        }
        // Variant 0 returns null without an id; otherwise the result must be a ByteArray.
        val o = repo.lookupBlobId() ?: return null
        val wr = db.blobDao()
        return DbCalls.runQuery(wr.db, true, false, BlobQuery(o, 8)) as ByteArray
    }
}
