package unnamed;

/**
 * Registers a subscriber with an event source through an adapter (the Marker4Listener half that
 * the renamer merged into Preconditions2; its event source is an unidentified Media3 listener
 * registry).
 */
public final class ListenerAttacher implements Marker4Listener {
    @Override
    public final void attachListener(Object target, EventSubscriber subscriber) {
        ((EventSource) target).register(new SubscriberAdapter(subscriber));
    }
}
