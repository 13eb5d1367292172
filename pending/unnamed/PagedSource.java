/*
 * Pages a VOD listing through its repository. Count, limit and title are fixed at construction,
 * and each page load runs as a task on the repository's dispatcher, suspending the caller through
 * the supplied continuation.
 */
package unnamed;

public final class PagedSource implements Result2 {
    public final String label;
    public final String name;
    public final String title;
    public final VodRepository repository;
    public final long id;
    public final byte[] data;
    public final boolean enabled;
    public final SourceDescriptor descriptor;
    public final int count;
    public final int limit;
    public final TaggedValue marker;

    public PagedSource(VodRepository vodRepository, long j, byte[] bArr, boolean z, SourceDescriptor sourceDescriptor, String str, String str2, int i, String str3, int i2) {
        // data, descriptor and name must be non-null or construction throws NullPointerException;
        // repository, label and title are not checked.
        bArr.getClass();
        sourceDescriptor.getClass();
        str2.getClass();
        this.repository = vodRepository;
        this.id = j;
        this.data = bArr;
        this.enabled = z;
        this.descriptor = sourceDescriptor;
        this.label = str;
        this.name = str2;
        this.count = i;
        this.title = str3;
        this.limit = i2;
        this.marker = new TaggedValue((byte) 28);
    }

    @Override
    public final int getCount() {
        return this.count;
    }

    @Override
    public final int getLimit() {
        return this.limit;
    }

    @Override
    public final Object loadPageRange(int i, int i2, Continuation3 continuation3) {
        VodRepository vodRepository = this.repository;
        // The task receives the second argument before the first, so its parameter order is the
        // reverse of this method's. loadPreviousPage makes the same swap for its own task.
        return CoroutineUtils.runOn(vodRepository.dispatcher, new PageRangeTask(i2, i, this, vodRepository, (Continuation3) null, (byte) 2), continuation3);
    }

    @Override
    public final Object loadPreviousPage(int i, int i2, Continuation3 continuation3) {
        VodRepository vodRepository = this.repository;
        return CoroutineUtils.runOn(vodRepository.dispatcher, new PreviousPageTask(i2, i, this, vodRepository, (Continuation3) null, (byte) 1), continuation3);
    }

    @Override
    public final String getTitle() {
        return this.title;
    }
}
