/*
 * Read-only list over enum constants that expects each constant at the index equal to its ordinal,
 * as in an enum's values array. contains, indexOf and lastIndexOf look only at the slot for the
 * element's ordinal instead of scanning, and they match by identity.
 */
package unnamed;

import java.io.Serializable;
import java.util.RandomAccess;

public final class EnumArrayList extends AbstractRunList implements EnumValueList, RandomAccess, Serializable {
    public final Enum[] entries;

    public EnumArrayList(Enum[] entries) {
        super(0);
        this.entries = entries;
    }

    @Override
    public final int getSize() {
        return this.entries.length;
    }

    @Override
    public final boolean contains(Object obj) {
        boolean contains;
        if (obj instanceof Enum) {
            Enum element = (Enum) obj;
            // getOrNull gives null for an ordinal past the array, so a constant of another enum is
            // not found. One whose ordinal lands on a different constant fails the identity check.
            contains = ArrayHelpers.getOrNull(element.ordinal(), this.entries) == element;
        } else {
            contains = false;
        }
        return contains;
    }

    @Override
    public final Object get(int index) {
        int length = this.entries.length;
        if (0 <= index && index < length) {
            return this.entries[index];
        }

        // Out-of-range indices, negatives included, go to Preconditions3.failIndex with the index
        // and size.
        Preconditions3.failIndex(StringHelpers.concatIntsAndStrings(index, length, "index: ", ", size: "));
        return null;
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof Enum)) {
            return -1;
        } else {
            Enum element = (Enum) obj;
            int ordinal = element.ordinal();
            if (ArrayHelpers.getOrNull(ordinal, this.entries) == element) {
                return ordinal;
            }
            return -1;
        }
    }

    /**
     * Same answer as indexOf, since a constant can sit only at its ordinal slot.
     */
    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof Enum)) {
            return -1;
        } else {
            Enum element = (Enum) obj;
            int ordinal = element.ordinal();
            if (ArrayHelpers.getOrNull(ordinal, this.entries) == element) {
                return ordinal;
            }
            return -1;
        }
    }
}
