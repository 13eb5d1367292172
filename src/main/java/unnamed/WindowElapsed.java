/*
 * A WindowEvent that carries one long id; equality, hashing and the string form depend only on
 * that id.
 */
package unnamed;

public final class WindowElapsed implements WindowEvent {

    public final long id;

    public WindowElapsed(long l) {
        this.id = l;
    }

    public final long getId() {
        return this.id;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof WindowElapsed)) return false;
        WindowElapsed windowElapsed = (WindowElapsed) obj;
        return this.id == windowElapsed.id;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode XORs the upper and lower 32 bits of the id into one int.
        return Long.hashCode(this.id);
    }

    @Override
    public final String toString() {
        return "WindowElapsed(id=" + this.id + ')';
    }
}
