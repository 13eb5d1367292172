package unnamed;

/** A mutable float box shared between a block and the code it hands the box to; compared by value. */
public final class FloatHolder implements Comparable<FloatHolder> {
    public float value;

    public FloatHolder() {}

    public FloatHolder(float value) {
        this.value = value;
    }

    @Override
    public int compareTo(FloatHolder other) {
        return Float.compare(this.value, other.value);
    }
}
