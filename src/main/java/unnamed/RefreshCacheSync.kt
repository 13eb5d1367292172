package unnamed

class RefreshCacheSync(
    private val repository: DaoHolder,
    private val channelId: Long,
    private val name: String,
    private val title: String,
    private val keyA: ByteArray,
    private val keyB: ByteArray,
    private val keyC: ByteArray,
    private val keyD: ByteArray,
    private val keyE: ByteArray,
    private val keyF: ByteArray,
) {
    /**
     * Writes the source row (id, name, type and its six keys): updated in place, or inserted when absent.
     */
    suspend fun run() {
        DaoHolder.upsert(repository, channelId, name, title, keyA, keyB, keyC, keyD, keyE, keyF)
    }
}
