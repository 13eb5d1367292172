/*
 * Suspendable action that records track picks for a playlist source: mode 0 does the work
 * directly, and any other mode hands a mode-0 copy of itself to the owner's runner.
 */
package unnamed

class TrackPicksSuspendLambda(
    private val owner: TrackPickController,
    private val source: PlaylistSource,
    private val pickType: PickScope,
    private val autoPlay: Boolean,
    private val mode: Byte,
) : suspend () -> Unit {
    override suspend fun invoke() {
        when (mode.toInt()) {
            0 -> {
                val picker = owner.picker
                val id = source.id
                // Each pick scope maps to its matching request, and a custom scope carries its
                // value across.
                val request = when (pickType) {
                    PickScopeDefault -> PickRequestDefault
                    PickScopeAlternate -> PickRequestAlternate
                    is PickScopeCustom -> PickRequestCustom(pickType.value)
                }
                val store = picker.store as PickStore
                // The limit is read from the provider on each run, then narrowed to a Long.
                val limit = ((picker.limit as ValueProvider).get() as Number).toLong()
                store.record(id, request, autoPlay, limit)
            }
            // Runs the mode-0 work as a named operation.
            else -> owner.runner.run(
                "Track picks",
                TrackPicksSuspendLambda(owner, source, pickType, autoPlay, 0),
            )
        }
    }
}
