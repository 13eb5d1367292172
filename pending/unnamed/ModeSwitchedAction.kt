/*
 * Runs a transaction on the database with a StartPolicyCoroutine; mode 0 and every other mode swap
 * the debounce and commit flags and pass different final codes.
 */
package unnamed

internal class ModeSwitchedAction(
    private val webtoon: Database,
    private val debounce: Boolean,
    private val commit: Boolean,
    private val onSwitched: (Any?) -> Any?,
    private val mode: Int,
) {
    suspend operator fun invoke(): Any? {
        return when (mode) {
            0 -> {
                // True when either direction is blocked, so mode 0 debounces only at an edge.
                val scroll = !webtoon.canMoveForward() || !webtoon.canMoveBackward()
                webtoon.transact(commit, StartPolicyCoroutine(debounce && scroll, commit, webtoon, null, onSwitched, 0))
            }
            else -> {
                webtoon.transact(debounce, StartPolicyCoroutine(commit, debounce, webtoon, null, onSwitched, 1))
            }
        }
    }
}
