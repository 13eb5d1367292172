/*
 * Inserts the record as a WatchRecordEntity. Any id other than 0 instead runs the same insert
 * inside repository.runLocked, through a new instance with id 0.
 */
package unnamed

class RecordUploader (
    private val repository: Repository,
    private val record: WatchRecord,
    private val id: Byte,
) {
    suspend operator fun invoke(){
        if(id == 0.toByte())
            repository.storage.recordDao.insert(
                WatchRecordEntity(record.time, record.key, record.type.value, record.isActive),
            )
        else repository.runLocked(RecordUploader(repository, record, 0)::invoke)
    }
}
