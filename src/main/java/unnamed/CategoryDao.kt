package unnamed

import androidx.room.RoomDatabase

/** The category DAO (NorverioDatabase's categoryDao): its queries run on [db]. */
class CategoryDao(@JvmField val db: RoomDatabase) {
    /** The user categories of one section for this source, oldest first. */
    @Suppress("UNCHECKED_CAST")
    suspend fun getCategories(section: String, sourceFp: ByteArray): List<CacheEntry2> =
        Coroutines.performSuspending(db, true, false, ChannelQueryExecutor(sourceFp, section, 9.toByte())) as List<CacheEntry2>

    /** The source's category [name] in the country (or section) [countryCode], or null. */
    suspend fun find(sourceId: Long, countryCode: String, name: String): CategoryRow? =
        Coroutines.performSuspending(db, true, false, DbQueryTask(sourceId, countryCode, name, 0.toByte())) as CategoryRow?
}
