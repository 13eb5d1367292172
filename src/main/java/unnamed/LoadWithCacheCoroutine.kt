/*
 * On invoke, applies a move for the repository's kind using the stored url, key, tag and label
 * with the flag true, and stores the result in the holder.
 */
package unnamed

class LoadWithCacheCoroutine(
    private val holder: Holder2,
    private val handler: VodMoveHandler,
    private val repository: VodBrowseModel,
    private val url: String,
    private val key: String,
    private val tag: String,
    private val label: String?,
) {
    suspend operator fun invoke() {
        holder.value =
            handler.applyMove(repository.kind, url, key, tag, label, true)
    }
}
