/*
 * A keyed element that holds a mutable flag and a mutable item list and is compared by value; all
 * instances report the same class-based descriptor.
 */
package unnamed;

import java.util.ArrayList;

public final class FlaggedItemList implements KeyedElement {
    public static final ClassKey KEY_DESCRIPTOR = new ClassKey(ReflectionHolder.factory.kotlinClass(FlaggedItemList.class));
    public boolean flag;
    public final ArrayList items = new ArrayList<>();

    @Override
    public final ClassKey getDescriptor() {
        return KEY_DESCRIPTOR;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            Class otherClass = obj != null ? obj.getClass() : null;
            // Classes must match exactly; a null argument yields a null class, and so false.
            if (FlaggedItemList.class.equals(otherClass)) {
                FlaggedItemList other = (FlaggedItemList) obj;
                if (this.flag == other.flag && this.items.equals(other.items)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the flag's hash plus the list's hash; both fields are mutable, so
        // changing them after insertion into a hashed collection breaks lookup.
        int flagHash = Boolean.hashCode(this.flag) * 31;
        return this.items.hashCode() + flagHash;
    }
}
