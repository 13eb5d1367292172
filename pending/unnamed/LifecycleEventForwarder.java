/*
 * Routes each Lifecycle.Event to the matching StartObserver callback. It then passes the same
 * owner and event to an optional next listener, which forms a chain.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleEventForwarder implements LifecycleEventListener {
    public final StartObserver observer;
    public final LifecycleEventListener next;

    public LifecycleEventForwarder(StartObserver defaultLifecycleObserver, LifecycleEventListener lifecycleEventObserver) {
        this.observer = defaultLifecycleObserver;
        this.next = lifecycleEventObserver;
    }

    @Override
    public final void onEvent(LifecycleOwner owner, Lifecycle.Event event) {
        // Ordinals follow the Lifecycle.Event declaration order: ON_CREATE at 0 through ON_DESTROY
        // at 5, and ON_ANY at 6.
        int ordinal = event.ordinal();
        StartObserver observer = this.observer;
        switch (ordinal) {
            case 0:
                observer.onCreate(owner);
                break;
            case 1:
                observer.onStart(owner);
                break;
            case 2:
                observer.onResume(owner);
                break;
            case 3:
                observer.onPause(owner);
                break;
            case 4:
                observer.onStop(owner);
                break;
            case 5:
                observer.onDestroy(owner);
                break;
            case 6:
                // ON_ANY is rejected and the method returns early, so the next listener never sees
                // it.
                Preconditions3.illegalArgument("ON_ANY must not been send by anybody");
                return;
            default:
                Preconditions.unreachable();
                return;
        }
        // The next listener runs only after the observer callback; a null next ends the chain.
        LifecycleEventListener lifecycleEventObserver = this.next;
        if (lifecycleEventObserver != null) {
            lifecycleEventObserver.onEvent(owner, event);
        }
    }
}
