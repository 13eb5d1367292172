package unnamed;

public final class CharRangeIterator extends BaseCharIterator {
    public final int last;
    public boolean hasNext;
    public int next;

    public CharRangeIterator(char start, char end) {
        this.last = end;
        boolean nonEmpty = start <= end;
        this.hasNext = nonEmpty;
        this.next = !nonEmpty ? end : start;
    }

    @Override
    public final char nextChar() {
        int value = this.next;
        if (value != this.last) {
            this.next = value + 1;
        } else {
            if (!this.hasNext) {
                IterationErrors.noSuchElement();
                return '\u0000';
            }
            this.hasNext = false;
        }
        return (char) value;
    }

    @Override
    public final boolean hasNext() {
        return this.hasNext;
    }
}
