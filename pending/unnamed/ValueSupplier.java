/*
 * Computes a number from a Gauge in one of two ways, fixed by the constructor that built the
 * instance: the one taking only a Gauge gives kind 1, and the one also taking a Preconditions
 * value gives kind 0.
 */
package unnamed;

public final class ValueSupplier implements Supplier2 {
    public final byte kind;
    public final Gauge gauge;

    public ValueSupplier(Gauge gauge) {
        kind = 1;
        this.gauge = gauge;
    }

    public ValueSupplier(Preconditions marker, Gauge gauge) {
        kind = 0;
        this.gauge = gauge;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        Gauge gauge = this.gauge;
        switch (kind) {
            case 0:
                {
                    DensityValue density = ObjectsUtil.requireNode(gauge).density;
                    gauge.counter.value();
                    // Kind 0 returns a third of capacity through CursorUtils.toDp, so a capacity
                    // of 90 gives toDp(30.0).
                    return CursorUtils.toDp(0.33333334F * gauge.capacity.value());
                }
            default:
                {
                    IntCell counter = gauge.counter;
                    Float result;
                    // Kind 1 gives null until counter exceeds capacity; capacity 5, counter 7 and
                    // baseOffset 10 give 17.0.
                    if (counter.value() <= gauge.capacity.value()) {
                        result = null;
                    } else {
                        ((LabelValue) gauge.labelState.getValue()).getClass();
                        int count = counter.value();
                        result = (float) (gauge.baseOffset() + count);
                    }
                    return result;
                }
        }
    }
}
