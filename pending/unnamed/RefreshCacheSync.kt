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
     * Deletes the range identified by the channel, name, title and all six keys in one call.
     */
    suspend fun run() {
        DaoHolder.deleteRange(repository, channelId, name, title, keyA, keyB, keyC, keyD, keyE, keyF)
    }
}
