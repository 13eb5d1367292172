package unnamed

import android.view.View
import app.norverio.R
import kotlinx.coroutines.flow.first

internal suspend fun disposeWhenDetached(composition: ViewRecomposer, view: View) {
    try {
        // This suspends until the state reports shutdown; the finally block also runs if this
        // coroutine is cancelled first.
        composition.state.first { it.isShutDown }
    } finally {
        // Only clear the tag if the view still points at this composition.
        if (view.findCompositionFor() === composition) {
            view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
        }
    }
}

private suspend fun PlayerHost.watchNetwork(holder: Holder2) {
    networkMonitor.source().collect {
        restartPlayback(it, holder)
    }
}
