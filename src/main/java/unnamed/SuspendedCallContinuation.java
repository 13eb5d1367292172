/*
 * Continuation bound to one GuideScheduleRepository that also carries source, name and sink
 * fields. invokeSuspend saves the resumed value, sets the top bit of labelBits and calls
 * owner.replaceEntry with null arguments and itself as the continuation.
 */
package unnamed;

public final class SuspendedCallContinuation extends Continuation3 {
    public final GuideScheduleRepository owner;
    public BlobData source;
    public String name;
    public ByteDataHolder sink;
    public Object result;
    public int labelBits;

    public SuspendedCallContinuation(GuideScheduleRepository guideScheduleRepository, Continuation3 continuation) {
        super(continuation);
        this.owner = guideScheduleRepository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.replaceEntry(null, null, null, this);
    }
}
