package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The body that ReferenceInvoker 18 to 20 launch on the Home view model's scope: [variant] picks the action on
 * channel [label] (TimedCallContinuation).
 */
class StatusUpdater(
    private val viewModel: HomeViewModel,
    private val label: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val variant: Byte,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        update(variant)
        return Unit
    }

    suspend fun update(variant: Byte) {
        when (variant) {
            // Variants 0 to 2 go through the database retry; any other byte goes through
            // readPreference.
            0.toByte(), 1.toByte(), 2.toByte() -> {
                CommonUtils2.runWithDatabaseRetry(TimedCallContinuation(viewModel, label, null, variant))
            }
            else -> {
                viewModel.readPreference(TimedCallContinuation(viewModel, label, null, variant))
            }
        }
    }
}
