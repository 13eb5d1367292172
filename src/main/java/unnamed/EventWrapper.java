package unnamed;

/**
 * One posted update event: {@code id} is fresh per post, so the same kind posted twice is still a new value to the
 * UI that collects it.
 */
public final class EventWrapper {
    public final long id;
    public final UpdateEvent kind;

    public EventWrapper(long id, UpdateEvent kind) {
        this.id = id;
        this.kind = kind;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof EventWrapper && id == ((EventWrapper) other).id && kind == ((EventWrapper) other).kind;
    }

    @Override
    public int hashCode() {
        return 31 * Long.hashCode(id) + (kind == null ? 0 : kind.hashCode());
    }
}
