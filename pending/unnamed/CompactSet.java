/*
 * add, contains and iterator work out the shape of elements from count alone, so the two must
 * always change together. add raises count only after an element was really stored and returns
 * false otherwise, and clear resets both.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

// Stores one element directly, two to four elements in an array and more in a LinkedHashSet.
public final class CompactSet extends u3 {
    public Object elements;
    public int count = 0;
    public static final int DEFAULT_SIZE = 0;

    @Override
    public final boolean add(Object obj) {
        // The first element is stored as it is, null included, and there is nothing to compare it
        // with.
        if (c() == 0) {
            this.elements = obj;
        } else {
            if (c() == 1) {
                if (Intrinsics.areEqual(this.elements, obj)) {
                    return false;
                }
                this.elements = new Object[]{this.elements, obj};
            } else {
                int size = c();
                Object obj2 = this.elements;
                if (size < 5) {
                    obj2.getClass();
                    Object[] objArr = (Object[]) obj2;
                    if (wv.e0(obj, objArr)) {
                        return false;
                    }
                    // A fifth element moves the four array entries into a LinkedHashSet and then
                    // adds the new one there, so count becomes 5 and later calls take the set
                    // branch.
                    if (c() == 4) {
                        LinkedHashSet linkedHashSetOf = mh8.p(Arrays.copyOf(objArr, objArr.length));
                        linkedHashSetOf.add(obj);
                        obj2 = linkedHashSetOf;
                    } else {
                        // With two or three elements the array is copied one slot longer and the
                        // new element fills the last slot.
                        Object[] grown = Arrays.copyOf(objArr, c() + 1);
                        grown[grown.length - 1] = obj;
                        obj2 = grown;
                    }
                    this.elements = obj2;
                } else {
                    obj2.getClass();
                    // From five elements on, the set itself rejects duplicates, and count grows
                    // only when its add returns true.
                    if (!EffectsAndCollections.asMutableSet(obj2).add(obj)) {
                        return false;
                    }
                }
            }
        }
        this.count = c() + 1;
        return true;
    }

    @Override
    public final void clear() {
        this.elements = null;
        this.count = 0;
    }

    @Override
    public final boolean contains(Object obj) {
        if (c() == 0) {
            return false;
        }
        if (c() == 1) {
            return Intrinsics.areEqual(this.elements, obj);
        }
        int size = c();
        Object obj2 = this.elements;
        if (size < 5) {
            obj2.getClass();
            return wv.e0(obj, (Object[]) obj2);
        }
        obj2.getClass();
        return ((Set) obj2).contains(obj);
    }

    @Override
    public final Iterator iterator() {
        // Reads count directly rather than through c(); two to four elements are handed to jm6 as
        // the array.
        int i = this.count;
        if (i == 0) {
            return Collections.EMPTY_SET.iterator();
        }
        Object obj2 = this.elements;
        if (i == 1) {
            return new SingletonIterator(obj2, (byte) 1);
        }
        if (i < 5) {
            obj2.getClass();
            return new jm6((Object[]) obj2);
        }
        obj2.getClass();
        return EffectsAndCollections.asMutableSet(obj2).iterator();
    }

    @Override
    public final int c() {
        return this.count;
    }
}
