/*
 * Boolean supplier over two counters, which it reads fresh on each invoke.
 */
package unnamed;

/**
 * Reports whether the primary counter has reached the threshold while the
 * secondary counter is positive.
 */
public final class ThresholdCheck implements Supplier2 {

    public final byte kind;
    public final int threshold;

    public final Counter primary;

    public final Counter secondary;

    public ThresholdCheck(int i1, Counter counter, Counter counter2, byte b) {
        this.kind = b;
        this.threshold = i1;
        this.primary = counter;
        this.secondary = counter2;
    }

    @Override
    public final Object invoke() {
        // Both kind values compute the same test. With threshold 3, primary 3 and secondary 0 it
        // gives false, and secondary 1 makes it true. With primary 2 it gives false whatever
        // secondary holds.
        switch (this.kind) {
            case 0:
                return Boolean.valueOf(
                        this.primary.getValue() >= this.threshold && this.secondary.getValue() > 0);
            default:
                return Boolean.valueOf(
                        this.primary.getValue() >= this.threshold && this.secondary.getValue() > 0);
        }
    }
}
