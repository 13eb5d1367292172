/*
 * Singleton tag whose label is "continue" and whose string form is "Continue". Every
 * ContinueAction compares equal to every other, and hashCode returns one fixed constant, which
 * matches that equality.
 */
package unnamed;

public final class ContinueAction implements CategoryTag {
    public static final ContinueAction INSTANCE = new ContinueAction();

    @Override
    public final String getLabel() {
        return "continue";
    }

    @Override
    public final String toString() {
        return "Continue";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContinueAction)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -803374704;
    }
}
