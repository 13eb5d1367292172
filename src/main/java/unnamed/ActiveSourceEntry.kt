package unnamed

import app.norverio.core.data.db.NorverioDatabase

/** The active source as the film snapshot reads it: its id and fingerprint (source.fp, null when it has none). */
class ActiveSourceEntry(val id: Long, val key: ByteArray?)

/** The active source's id and fingerprint, or null without an active source. */
suspend fun SyncRepository.refresh(): ActiveSourceEntry? {
    val sourceId = activeSourceId() as Long? ?: return null
    return ActiveSourceEntry(sourceId, (database as NorverioDatabase).sourceDao.loadById(sourceId) as ByteArray?)
}
