package unnamed

import android.util.Log
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/** VodPlaybackPresenter's follower of one setting: each value of [source] goes to [onValue]; a failure is logged as [name]'s. */
class SettingCollector(
    private val source: Flow<*>,
    private val onValue: Invokable,
    private val name: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            source.collect { onValue.invoke(it) }
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w("NorveRio/Vod", "$name setting failed", e)
        }
    }
}
