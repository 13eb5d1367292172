package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The in-process flag of the VOD import's hand-off: [active] is true while the app's process is
 * started (in the foreground, ProcessLifecycleOwner's lifecycle in the app), so the import may run
 * in the process; it turns false when the process stops. Built on the main thread.
 */
class ProcessDepsHolder(lifecycle: Lifecycle) {
    private val state = MutableStateFlow(lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED))

    val active: StateFlow<Boolean> = state.asStateFlow()

    init {
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            state.value = event.targetState.isAtLeast(Lifecycle.State.STARTED)
        })
    }
}
