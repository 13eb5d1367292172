package unnamed

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The in-process flag of the VOD import's hand-off: [active] is true while the app's process is
 * started (in the foreground, ProcessLifecycleOwner's lifecycle in the app), so the import may run
 * in the process; it turns false when the process stops. [ActiveStateListener] sets [flow] on the lifecycle's
 * start and stop.
 */
class ProcessDepsHolder(lifecycle: Lifecycle) {
    @JvmField
    val flow = MutableStateFlow(lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED))

    val active: StateFlow<Boolean> = flow.asStateFlow()

    init {
        val observe = Runnable { lifecycle.addObserver(ActiveStateListener(this)) }
        // The lifecycle takes observers on the main thread only; a new observer is brought up to the current state.
        if (Looper.myLooper() == Looper.getMainLooper()) observe.run() else Handler(Looper.getMainLooper()).post(observe)
    }
}
