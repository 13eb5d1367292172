/*
 * Orders two objects by applying keyFunction to each and comparing the two results with the
 * wrapped comparator. equals, hashCode and toString are all built from those same two fields, and
 * toString renders them as comparator.onResultOf(keyFunction).
 */
package unnamed;

import java.io.Serializable;

// Processes results of applying the given Function key to the elements to be compared using the given Comparator.
public final class ResultComparator extends ComparatorBase implements Serializable {
    public final KeyFunction keyFunction;
    public final ComparatorBase comparator;

    public ResultComparator(KeyFunction keyFunction, ComparatorBase comparator) {
        super(0);
        this.keyFunction = keyFunction;
        this.comparator = comparator;
    }

    /**
     * Nothing is cached, so keyFunction runs twice on every comparison, once per side.
     */
    @Override public final int compare(Object left, Object right) {
        return comparator.compare(keyFunction.apply(left), keyFunction.apply(right));
    }

    @Override public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof ResultComparator) {
            ResultComparator that = (ResultComparator) object;
            return this.keyFunction.equals(that.keyFunction) && this.comparator.equals(that.comparator);
        }
        return false;
    }

    @Override public final int hashCode() {
        return MediaUtil.hashAll(keyFunction, comparator);
    }

    @Override public final String toString() {
        return (comparator + ".onResultOf(" + keyFunction) + ")";
    }
}
