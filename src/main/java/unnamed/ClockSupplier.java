package unnamed;

/**
 * The clock ExecutionTracker reads when none is given: {@link System#nanoTime()}, since the import
 * timings it sums are nanoseconds (the timing log divides them by 1,000,000 for milliseconds).
 */
public final class ClockSupplier implements Supplier2<Long> {
    public static final ClockSupplier INSTANCE = new ClockSupplier();

    private ClockSupplier() {
    }

    @Override
    public Long invoke() {
        return System.nanoTime();
    }
}
