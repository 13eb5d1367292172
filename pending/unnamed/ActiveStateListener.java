package unnamed;

public final class ActiveStateListener implements StartObserver {
    public final ActiveStateHolder owner;

    public ActiveStateListener(ActiveStateHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onStart(DelegatingHolder delegatingHolder) {
        // The flow is true from onStart until onStop, and the first argument is always null here.
        StateValue stateValue = owner.flow;
        Boolean valueOf = Boolean.valueOf(true);
        stateValue.set(null, valueOf);
    }

    @Override
    public final void onStop(DelegatingHolder delegatingHolder) {
        StateValue stateValue = owner.flow;
        Boolean valueOf = Boolean.valueOf(false);
        stateValue.set(null, valueOf);
    }
}
