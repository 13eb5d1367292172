/*
 * Wraps a list so two values compare equal, hash and print by the list's contents, in order,
 * rather than by identity.
 */
package unnamed;

import java.util.ArrayList;

public final class ArrayValue extends Value {
    public final ArrayList values;

    /**
     * Keeps the given list itself, so later changes to it change the results of equals and
     * hashCode.
     */
    public ArrayValue(ArrayList arrayList) {
        this.values = arrayList;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ArrayValue)) {
            return false;
        }
        return this.values.equals(((ArrayValue) obj).values);
    }

    public final int hashCode() {
        return this.values.hashCode();
    }

    public final String toString() {
        return "ArrayValue(" + this.values + ')';
    }
}
