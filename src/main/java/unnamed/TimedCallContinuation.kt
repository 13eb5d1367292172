package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.withContext

/** The Home view model's action [variant] on [channel], as StatusUpdater runs it (runTimedCall). */
class TimedCallContinuation(
    private val viewModel: HomeViewModel,
    private val channel: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val variant: Byte,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        viewModel.runTimedCall(channel, variant.toInt())
        return Unit
    }
}

/** Runs [block] on the view model's IO dispatcher, as StatusUpdater's variants past 2 take their action. */
suspend fun HomeViewModel.readPreference(block: suspend () -> Any?): Any? = withContext(ioDispatcher) { block() }

/**
 * Variants 0 to 3 pick one action on channel; any other value, negative included, clears it.
 * 0 pins it to the favourites at the clock's time, 1 hides it, 2 takes it off the favourites (the user's repository);
 * 3 takes it off the hidden keys and any other value deletes its hidden row.
 */
internal suspend fun HomeViewModel.runTimedCall(channel: String, variant: Int) {
    when (variant) {
        0 -> {
            val timestamp = clock.millis()
            repository.pin(channel, timestamp)
        }

        1 -> repository.hideEntry("channel", channel)
        2 -> repository.remove(channel)
        3 -> repository.unhide(channel)
        else -> repository.unhideEntry("channel", channel)
    }
}
