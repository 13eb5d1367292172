/*
 * A list iterator over an array range whose bounds and cursor come from the base class. next reads
 * the slot at the cursor and then advances; previous steps back first and then reads, so
 * alternating calls return the same element.
 */
package unnamed;

public final class ArrayIterator extends BaseListIterator {
    public final Object[] array;

    public ArrayIterator(Object[] objArr, int i, int i2) {
        super(i, i2);
        this.array = objArr;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            Preconditions.throwNoSuchElement();
            return null;
        }
        Object[] objArr = this.array;
        int i = this.index;
        this.index = i + 1;
        return objArr[i];
    }

    @Override
    public final Object previous() {
        if (!hasPrevious()) {
            Preconditions.throwNoSuchElement();
            return null;
        }
        Object[] objArr = this.array;
        int i = this.index - 1;
        this.index = i;
        return objArr[i];
    }
}
