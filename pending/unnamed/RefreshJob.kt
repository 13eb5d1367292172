/*
 * Starts a refresh only when started is false, forced is false and the source counts as inactive.
 * It then sets started and hands every setting to RefreshRunner.
 */
package unnamed

class RefreshJob(
    private val forced: Boolean,
    private val source: SourceHandle?,
    private val started: ObservableState,
    private val activeState: ObservableState,
    private val page: Int,
    private val config: AdjustmentController,
    private val request: RefreshRequest,
    private val threshold: Float,
    private val onSuccess: Deferred2,
    private val onFailure: Deferred2,
    private val progress: ObservableState,
    private val errorState: ObservableState
) {

    suspend fun refresh() {
        // A forced job never runs from here; only an unforced job whose started flag is false goes
        // on.
        if (!(started.value as Boolean) && !forced) {
            // Without a source handle the active flag comes from the state
            val inactive = if (source != null) !source.isActive() else !(activeState.value as Boolean)
            if (inactive) {
                // Setting the flag before the runner suspends makes any later call see true and
                // skip.
                started.value = true
                RefreshRunner.run(page, config, request, threshold, onSuccess, onFailure, progress, errorState)
            }
        }
    }
}
