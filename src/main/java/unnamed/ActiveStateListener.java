/*
 * Mirrors a lifecycle's started state into the owner's MutableStateFlow by writing true in onStart
 * and false in onStop. Other lifecycle callbacks keep their defaults, and the LifecycleOwner
 * argument is never read.
 */
package unnamed;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ActiveStateListener implements DefaultLifecycleObserver {
    /**
     * Only its flow field is used, and both callbacks write to it.
     */
    public final ProcessDepsHolder owner;

    public ActiveStateListener(ProcessDepsHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onStart(LifecycleOwner delegatingHolder) {
        // The flow is true from onStart until onStop.
        MutableStateFlow stateValue = owner.flow;
        Boolean valueOf = Boolean.valueOf(true);
        stateValue.setValue(valueOf);
    }

    @Override
    public final void onStop(LifecycleOwner delegatingHolder) {
        MutableStateFlow stateValue = owner.flow;
        Boolean valueOf = Boolean.valueOf(false);
        stateValue.setValue(valueOf);
    }
}
