/*
 * Task that hands a fixed event to the listener the source holds through a WeakReference; once
 * that listener has been collected the event is silently dropped, and run always returns
 * Actions.COMPLETED.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.lang.ref.WeakReference;

public final class WeakListenerRunnable implements Task {
    public final StateHolder source;
    public final Event listener;

    public WeakListenerRunnable(StateHolder temporaryListener, Event instantListener, Tracker countDownLatch) {
        this.source = temporaryListener;
        this.listener = instantListener;
    }

    @Override
    public final ListenableFuture run() {
        ListenerHolder listenerHolder = (ListenerHolder) ((WeakReference) this.source.reference).get();
        if (listenerHolder != null) {
            listenerHolder.onEvent(this.listener);
        }

        return Actions.COMPLETED;
    }
}
