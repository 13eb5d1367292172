/*
 * Continuation frame for repository.loadBytes: invokeSuspend records the resumed value in result,
 * sets the sign bit of resultState without clearing its other bits, and calls loadBytes again with
 * this frame.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendContinuation2 extends Continuation3 {
    public Object result;
    public int resultState;
    public final GuideScheduleRepository repository;

    public SuspendContinuation2(GuideScheduleRepository guideScheduleRepository, Continuation completion) {
        super(completion);
        this.repository = guideScheduleRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultState |= Integer.MIN_VALUE;
        return this.repository.loadBytes(this);
    }
}
