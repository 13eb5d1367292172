/*
 * A Comparator whose kind byte picks how the captured target compares two objects. Kind 0 orders
 * by an extracted integer key, largest first. All other kinds return the int value of a
 * two-argument function called on the pair.
 */
package unnamed;

import java.util.Comparator;

public final class ComparatorAdapter implements Comparator {
    public final byte kind;
    public final Object target;

    public ComparatorAdapter(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        byte b = this.kind;
        Object obj3 = this.target;
        switch (b) {
            case 0:
                // Subtracting the first key from the second reverses the order. Example: keys 3
                // and 5 give 5 - 3 = 2 > 0, so 3 sorts after 5.
                return ((KeyExtractor) obj3).keyOf(obj2) - ((KeyExtractor) obj3).keyOf(obj);
            case 1:
                return ((Number) ((SuspendFunction2) obj3).invoke(obj, obj2)).intValue();
            default:
                return ((Number) ((SuspendFunction2) obj3).invoke(obj, obj2)).intValue();
        }
    }
}
