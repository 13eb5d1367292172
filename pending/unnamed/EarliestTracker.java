/*
 * Forwards lifecycle events to the ObserverList. During dispatch, earliest is the lower of its old
 * value and the event's target state; afterwards it is the target state.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public final class EarliestTracker {
    public ObserverList next;
    public Lifecycle.State earliest;

    public final void observe(LifecycleOwner delegatingHolder, Lifecycle.Event lifecycleEvent) {
        Lifecycle.State lifecycleStateTargetState = lifecycleEvent.targetState();
        if (lifecycleStateTargetState.compareTo(this.earliest) < 0) {
            this.earliest = lifecycleStateTargetState;
        }
        this.next.dispatch(delegatingHolder, lifecycleEvent);
        this.earliest = lifecycleStateTargetState;
    }
}
