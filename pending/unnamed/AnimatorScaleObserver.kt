/*
 * Streams the global animator duration scale to a flow collector, and separately reloads model
 * state. AnimatorScaleObserver registers the callback, emits one freshly read scale for each
 * element received from the channel, and unregisters when the loop ends. StateRefreshTask loads
 * state on the model's dispatcher, passes it to state.l, then runs a ModelTask on that same
 * dispatcher.
 */
package unnamed

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.Settings
import java.time.Clock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class AnimatorScaleObserver(
    private val resolver: ContentResolver,
    private val uri: Uri,
    private val callback: WatchContentObserver,
    private val scope: Channel<*>,
    private val context: Context,
): suspend FlowCollector<Float>.() -> Unit {
    override suspend fun invoke(collector: FlowCollector<Float>) {
        resolver.registerContentObserver(uri, false, callback)
        try {
            // Re-read the scale each time the observer reports a change
            for (change in scope) {
                // Falls back to 1.0f when the setting is absent.
                val scale = Settings.Global.getFloat(
                    context.contentResolver,
                    Settings.Global.ANIMATOR_DURATION_SCALE,
                    1.0f
                )
                collector.emit(scale)
            }
        } finally {
            // Runs whether the channel closes, the collector throws or the coroutine is cancelled.
            resolver.unregisterContentObserver(callback)
        }
    }
}

class StateRefreshTask(
    private val source: DataSource,
    private val first: Setting,
    private val second: Setting,
    private val third: Setting,
    private val model: StateModel,
    private val clock: Clock,
): suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val state = model.state
        val loaded = withContext(
            model.dispatcher,
            LoadStateTask(source, null, first, second, third, model, clock)
        )
        state.l(loaded)
        withContext(model.dispatcher, ModelTask(model, null, 14.toByte()))
    }
}
