package unnamed;

import androidx.lifecycle.LifecycleOwner;

public final class ActiveStateListener implements StartObserver {
    public final ActiveStateHolder owner;

    public ActiveStateListener(ActiveStateHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onStart(LifecycleOwner delegatingHolder) {
        // The flow is true from onStart until onStop, and the first argument is always null here.
        StateValue stateValue = owner.flow;
        Boolean valueOf = Boolean.valueOf(true);
        stateValue.set(null, valueOf);
    }

    @Override
    public final void onStop(LifecycleOwner delegatingHolder) {
        StateValue stateValue = owner.flow;
        Boolean valueOf = Boolean.valueOf(false);
        stateValue.set(null, valueOf);
    }
}
