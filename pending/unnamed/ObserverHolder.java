/*
 * Builds a dispatcher over a selection state of the given source, registers itself as a handler on
 * it, and keeps the dispatcher. Queue changes are received with no action taken.
 */
package unnamed;

public final class ObserverHolder extends QueueListener {
    public final CallDispatcher observer;

    public ObserverHolder(ObserverSource observerSource) {
        CallDispatcher callDispatcher = new CallDispatcher(new SelectionState(observerSource));
        callDispatcher.enqueueHandler(this);
        this.observer = callDispatcher;
    }

    @Override
    public final void onQueueChanged(boolean z) {
    }
}
