/*
 * Variant 0 syncs the model; any other value refreshes its content repository.
 */
package unnamed

internal suspend fun VodBrowseModel.runService(variant: Int) {
    when (variant) {
        0 -> sync()
        else -> contentRepository.refresh()
    }
}
