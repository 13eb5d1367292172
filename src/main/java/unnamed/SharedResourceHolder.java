package unnamed;

public final class SharedResourceHolder {
    public final DatabaseHandle database;
    /** The genre fill's HTTP client (TaggedSupplier 18: no redirects, 10 s connect, 15 s read, 30 s per call). */
    public final LazyHolder client;

    public static final CategoryFilter defaultThreadFactory = new CategoryFilter(3);
    public static final SeriesInfoLimits defaultScheduler = new SeriesInfoLimits(2);
    public static final CategoryFilter defaultExecutor = new CategoryFilter(3);

    public SharedResourceHolder(DatabaseHandle database2) {
        // A null database is rejected here with a NullPointerException.
        database2.getClass();
        database = database2;
        this.client = new LazyHolder(new TaggedSupplier(this, (byte) 18));
    }
}
