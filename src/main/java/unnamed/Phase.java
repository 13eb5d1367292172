/*
 * Immutable named value whose toString shows the name as Phase('name').
 */
package unnamed;

public final class Phase {
    public final String name;

    public Phase(String str) {
        this.name = str;
    }

    @Override
    public final String toString() {
        return "Phase('" + this.name + "')";
    }
}
