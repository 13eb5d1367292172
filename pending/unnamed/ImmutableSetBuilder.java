/*
 * Collects non-null elements into the inherited array and builds a set sized to suit them.
 */
package unnamed;

import java.util.Objects;

public final class ImmutableSetBuilder extends ArrayBuilder {
    public ImmutableSetBuilder(int expectedSize) {
        super(expectedSize);
    }

    @Override
    public final GrowableBuilder add(Object element) {
        addElement(element);
        return this;
    }

    public final void addElement(Object element) {
        // A null element throws here, before anything is appended.
        Objects.requireNonNull(element);
        appendUnchecked(element);
    }

    public final AbstractRangeView build() {
        int size = this.size;
        if (size == 0) {
            return EmptyImmutableSet.EMPTY;
        }
        Object[] objArr = this.elements;
        if (size == 1) {
            Object singleton = objArr[0];
            // Works as a null check on the single element.
            singleton.getClass();
            return new SingletonSet(singleton);
        }

        // For two or more elements, the size is reset from the constructed set. copyOnBuild is
        // then set because the set was built from the builder's own array.
        AbstractRangeView construct = AbstractRangeView.construct(size, objArr);
        this.size = construct.size();
        this.copyOnBuild = true;
        return construct;
    }
}
