/*
 * A value type around one flag: equals, hashCode and toString all derive from fromInUse, so two
 * instances are equal exactly when their flags match.
 */
package unnamed;

public final class Demoted {

    public final boolean fromInUse;

    public Demoted(boolean fromInUse) {
        this.fromInUse = fromInUse;
    }

    public final boolean getFromInUse() {
        return this.fromInUse;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (other instanceof Demoted) {
                Demoted it = (Demoted)other;
                if (this.fromInUse == it.fromInUse) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.fromInUse);
    }

    @Override
    public final String toString() {
        // Prints as Demoted(fromInUse=true) or Demoted(fromInUse=false).
        return "Demoted(fromInUse=" + this.fromInUse + ')';
    }
}
