/*
 * Coroutine frame for GuideScheduleRepository.fetchRecord. On resume it saves the value, sets the
 * top bit of label and calls fetchRecord again with 0 and this frame.
 */
package unnamed;

public final class ThrottleContinuation extends Continuation3 {
    public final GuideScheduleRepository owner;
    public int label;
    public Object result;

    public ThrottleContinuation(GuideScheduleRepository guideScheduleRepository, Continuation3 completion) {
        super(completion);
        this.owner = guideScheduleRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.owner.fetchRecord(0L, this);
    }
}
