/*
 * Holds one non-null string, labelled host in toString, as a value: equality and hash code depend
 * on that string alone.
 */
package unnamed;

public final class ManagedSource {
    public final String a;

    public ManagedSource(final String str) {
        // Throws NullPointerException for a null argument, so hashCode never dereferences null.
        str.getClass();
        this.a = str;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ManagedSource)) {
            return false;
        }
        final ManagedSource other = (ManagedSource) o;

        final boolean sameHost = ObjectsUtil.areEqual(this.a, other.a);
        if (!sameHost) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return this.a.hashCode();
    }

    @Override
    public final String toString() {
        return StringHelpers.concat("ManagedSource(host=", this.a, ")");
    }
}
