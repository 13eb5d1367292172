/*
 * Pairs an EventSink owner with an atomic reference that starts out holding null.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ReferenceSlot {
    public final EventSink owner;
    public final AtomicReference value;

    public ReferenceSlot(EventSink eventSink) {
        this.owner = eventSink;
        this.value = new AtomicReference<>(null);
    }
}
