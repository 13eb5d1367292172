package unnamed

import androidx.room.RoomDatabase

/** The play-position DAO (NorverioDatabase's playPositionDao): its queries run on [db]. */
class PlayPositionDao(@JvmField val db: RoomDatabase) {
    @JvmField val playPositionAdapter = VodStateInsertAdapter(2)

    /** The stored position of one item of [kind] under [key] for this source, or null. */
    suspend fun find(sourceFp: ByteArray, kind: String, key: String): PlayPositionEntity? =
        Coroutines.performSuspending(db, true, false, StoreQueryFunction(sourceFp, kind, key, 10.toByte())) as PlayPositionEntity?

    /** The most recently updated film position stored under any of [keys], or null. */
    suspend fun latestFilm(sourceFp: ByteArray, keys: List<String>): PlayPositionEntity? =
        keys.mapNotNull { find(sourceFp, "film", it) }.maxByOrNull { it.updatedAt }

    /** Stores [position], replacing the row of the same source, kind and key. */
    suspend fun upsert(position: PlayPositionEntity) {
        Coroutines.perform(db, false, true, ObfuscatedTaskRunner(this, position, 12.toByte()))
    }
}
