package unnamed;

/** The wall clock as a supplier of epoch milliseconds. */
public enum SystemClocks implements Supplier2<Long> {
    SYSTEM;

    @Override
    public Long invoke() {
        return System.currentTimeMillis();
    }
}
