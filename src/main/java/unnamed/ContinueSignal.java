/*
 * Stateless singleton CategoryKind2 whose label is "continue". Any two ContinueSignal objects are
 * equal and share one fixed hash code.
 */
package unnamed;

public final class ContinueSignal implements CategoryKind2 {
    public static final ContinueSignal INSTANCE = new ContinueSignal();

    @Override
    public final String label() {
        return "continue";
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ContinueSignal)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 2090145667;
    }

    @Override
    public final String toString() {
        // toString is capitalized, unlike label.
        return "Continue";
    }
}
