/*
 * An immutable, serializable holder for three values of any type, null included, with value-based
 * equality and hashing and a tuple-style string form.
 */
package unnamed;

import java.io.Serializable;

public final class Triple2 implements Serializable {

    public final Object first;
    public final Object second;
    public final Object third;

    public Triple2(Object a, Object b, Object c) {
        this.first = a;
        this.second = b;
        this.third = c;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Triple2)) return false;
        Triple2 other = (Triple2) obj;
        // Fields are compared in order with null-tolerant equality, and the method returns at the
        // first mismatch.
        if (!ObjectsUtil.equal(this.first, other.first)) return false;
        if (!ObjectsUtil.equal(this.second, other.second)) return false;
        if (!ObjectsUtil.equal(this.third, other.third)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int x = this.first == null ? 0 : this.first.hashCode();

        // Null counts as 0; e.g. hashes 1, 2, 3 give 1*31+2 = 33, then 33*31+3 = 1026.
        int y = (x * 31) + (this.second == null ? 0 : this.second.hashCode());

        return (y * 31) + (this.third == null ? 0 : this.third.hashCode());
    }

    @Override
    public final String toString() {
        // Prints as (a, b, c) using each value's string form, with null printed as null.
        return "(" + this.first + ", " + this.second + ", " + this.third + ')';
    }
}
