package unnamed;

/**
 * What every guide file of one load shares (SyncPlanner's fileCache): first the batch sink, second the
 * parser's limits (the default size), third the placeholder-title test (NameSetFilter's no-data titles),
 * whose programmes are counted but not stored.
 */
public final class GuideFileContext {
    public final Object first;
    public final Object second;
    public final Object third;

    public GuideFileContext(CacheWriter sink) {
        this.first = sink;
        this.second = new XmltvLimits(0L, 2);
        this.third = (Invokable) title -> NameSetFilter.isKnown((String) title);
    }
}
