package unnamed;

public final class SuspendingLookup extends Continuation3 {

    public long timestamp;

    public int bits;

    public String key;

    public Object result;

    public final ApiClient owner;

    public SuspendingLookup(ApiClient sourceRepository, Continuation3 completion) {
        super(completion);
        this.owner = sourceRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Keeps the resumed value, sets the sign bit, and re-enters isSourceKeyMarked with this
        // continuation.
        this.bits |= Integer.MIN_VALUE;
        return this.owner.isSourceKeyMarked(0L, null, this);
    }
}
