package unnamed

import kotlin.coroutines.Continuation

/** VodPlaybackPresenter's store of a pick (kind 8): the item [key]'s audio and subtitle [pick] goes to the presenter's pick store, stamped now. */
class BackgroundSyncCoroutine(
    private val presenter: VodPlaybackPresenter,
    private val key: String,
    private val pick: TrackPick,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Byte,
) : suspend () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke() {
        (presenter.resolveItem as suspend (String, TrackPick, Long) -> Any?).invoke(key, pick, presenter.clock.millis())
    }
}
