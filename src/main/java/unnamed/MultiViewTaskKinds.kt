package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Coroutine bodies picked by [kind] (a merged class; its file was lost). Kind 5 is the search's channel lookup, as
 * SearchViewModel's DataLoader starts it: the channels that match [second] (the search's list, [Listener3]) at
 * [time], ranked over the country snapshot [third] by [first]'s content repository. Kinds 0-3 are MultiViewModel's
 * jobs: 0 follows the engine's published tiles, 2 hides the sound's name bar, 3 lets the retried tiles go; kind 1
 * (launched after the view stops) has its body in no file and does nothing here.
 */
class MultiViewTask(
    private val kind: Int,
    private val time: Long,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
) : suspend (CoroutineScope) -> Any? {
    /** MultiViewModel's job of [kind] (0-3). */
    constructor(model: MultiViewModel, kind: Byte) : this(kind.toInt(), 0L, null, model, null, null)

    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        // The screen follows the engine: each state it publishes is published again as this view's.
        0 -> (first as MultiViewModel).let { model ->
            (model.config as MultiViewController).state.collect { model.publishState(model.currentState()) }
        }
        1 -> Unit
        2 -> (first as MultiViewModel).let { model ->
            delay(NAME_BAR_MS)
            model.soundActive = false
            model.publishState(model.currentState())
        }
        3 -> (first as MultiViewModel).let { model ->
            delay(NAME_BAR_MS)
            model.retryIndices.clear()
            model.publishState(model.currentState())
        }
        5 -> (first as SearchViewModel).contentRepository
            .fetchPlayableItem((second as Listener3).entryUrl(), time, third as SearchCountrySnapshot)
        else -> throw IllegalArgumentException("MultiViewTask kind $kind has no body here")
    }
}

/** How long the sound tile's name bar shows after the sound moves (as a tile's name, PollingTask2 kind 2). */
private const val NAME_BAR_MS = 3000L
