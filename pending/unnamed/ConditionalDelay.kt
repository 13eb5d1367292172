/*
 * Returns fallback when disabled, else the value read from the counter provider.guard() returns.
 */
package unnamed

class ConditionalDelay(
    private val provider: CounterSource,
    private val fallback: Int
) {
    suspend operator fun invoke(enabled: Boolean): Int {
        if (!enabled)
            return fallback
        val counter = provider.guard()
        return counter.readValue()
    }
}
