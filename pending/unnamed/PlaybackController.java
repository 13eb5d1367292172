/*
 * Finishes a playback run once: onFinished proceeds only while the dispatcher is active,
 * optionally signals its deferred, then passes the result to the callback's current handler.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

public final class PlaybackController {
    public final Dispatcher3 dispatcher;
    public final CallbackHolder callback;
    public final MutableState state;

    public PlaybackController(Dispatcher3 dispatcher3, CallbackHolder callbackHolder) {
        this.dispatcher = dispatcher3;
        this.callback = callbackHolder;
        this.state = StateFactory.create(Boolean.FALSE);
    }

    public final void onFinished(FinishResult finishResult, boolean z) {
        Dispatcher3 dispatcher3 = this.dispatcher;
        if (!dispatcher3.isActive()) {
            return;
        }
        // Clearing the active flag first makes any later or re-entrant onFinished call return
        // early, so the callback runs at most once per activation.
        dispatcher3.setActive(false);
        if (z) {
            // Failures while signalling are ignored.
            try {
                Deferred2 deferred2 = dispatcher3.deferred;
                deferred2.signal(7);
            } catch (Throwable unused) {
            }
        }
        ((Invokable) this.callback.current()).bind(finishResult);
    }
}
