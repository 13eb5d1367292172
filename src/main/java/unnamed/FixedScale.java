/*
 * LongCombiner that ignores both inputs and returns one constant; every instance equals every
 * other, and hashCode agrees with that.
 */
package unnamed;

public final class FixedScale implements LongCombiner {

    public FixedScale() {
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof FixedScale;
    }

    @Override
    public final long combine(long initial, long dragAmount) {
        // two 1.0f scale factors packed into one long
        return 4575657222473777152L;
    }

    @Override
    public final int hashCode() {
        // Same value for all instances, matching equals.
        return Float.floatToIntBits(1.0f);
    }

    @Override
    public final String toString() {
        return "FixedScale(value=1.0)";
    }
}
