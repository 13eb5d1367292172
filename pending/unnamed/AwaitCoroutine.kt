/*
 * Runs one client call for the owning controller: variant 0 syncs, and any other byte refreshes.
 */
package unnamed

class AwaitCoroutine(
    private val owner: ZapController,
    private val variant: Byte
) {
    suspend fun invoke(): Any? {
        return when (variant) {
            0.toByte() -> this.owner.client.sync()

            else -> this.owner.client.refresh()
        }
    }
}
