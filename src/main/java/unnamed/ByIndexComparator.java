/*
 * Orders DataPoint objects by the position of their key in the list keyFunction. Kinds 0 and 1
 * sort in ascending list order, and kind 2 and any other value sort in descending order.
 */
package unnamed;

import java.util.Comparator;
import java.util.List;

public final class ByIndexComparator implements Comparator {
    public final byte kind;
    public final List keyFunction;

    public ByIndexComparator(List keyFunction, byte kind) {
        this.kind = kind;
        this.keyFunction = keyFunction;
    }

    @Override
    public final int compare(Object first, Object second) {
        byte kind = this.kind;
        List map = this.keyFunction;
        switch (kind) {
            case 0:
                // indexOf gives -1 for keys not in the list, so in ascending order they come
                // first. With list [b, a] the keys a, b and z map to 1, 0 and -1, giving the order
                // z, b, a.
                return Integer.valueOf(map.indexOf(((DataPoint) first).key))
                        .compareTo(Integer.valueOf(map.indexOf(((DataPoint) second).key)));
            case 1:
                return Integer.valueOf(map.indexOf(((DataPoint) first).key))
                        .compareTo(Integer.valueOf(map.indexOf(((DataPoint) second).key)));
            case 2:
                // The arguments are swapped, which reverses the order. With the same list the
                // result is a, b, z.
                return Integer.valueOf(map.indexOf(((DataPoint) second).key))
                        .compareTo(Integer.valueOf(map.indexOf(((DataPoint) first).key)));
            default:
                return Integer.valueOf(map.indexOf(((DataPoint) second).key))
                        .compareTo(Integer.valueOf(map.indexOf(((DataPoint) first).key)));
        }
    }
}
