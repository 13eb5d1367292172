package unnamed

// Sends the key and block to the player host; each variant maps to its own request kind.
class TrialRequest(
    private val client: PlayerHost,
    private val kind: Byte
) {
    private lateinit var key: String
    private lateinit var continuation: Invokable

    suspend fun run(): Any? {
        // Kinds 0, 1 and 2 map to 2, 3 and 6; any other value, negatives included, maps to 7.
        val requestKind = when (kind.toInt()) {
            0 -> 2
            1 -> 3
            2 -> 6
            else -> 7
        }.toByte()
        val request = PrefetchHolder(kind = requestKind, target = null, job = continuation)
        return client.submit(key, request)
    }

    suspend operator fun invoke(key: String, block: Invokable): Any? =
        TrialRequest(client, kind).also {
            it.key = key
            it.continuation = block
        }.run()
}
