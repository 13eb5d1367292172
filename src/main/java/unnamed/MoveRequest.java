package unnamed;

/**
 * A category picked in a channel's move menu: its id, its shown label, and whether the channel is in
 * it now.
 */
public final class MoveRequest {
    public final String id;
    public final String label;
    public final boolean current;

    public MoveRequest(String id, String label, boolean current) {
        id.getClass();
        label.getClass();
        this.id = id;
        this.label = label;
        this.current = current;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MoveRequest)) {
            return false;
        }
        MoveRequest that = (MoveRequest) other;
        return this.id.equals(that.id) && this.label.equals(that.label) && this.current == that.current;
    }

    @Override
    public final int hashCode() {
        return (31 * this.id.hashCode() + this.label.hashCode()) * 31 + Boolean.hashCode(this.current);
    }

    @Override
    public final String toString() {
        return "MoveRequest(id=" + this.id + ", label=" + this.label + ", current=" + this.current + ")";
    }
}
