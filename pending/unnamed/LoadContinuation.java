/*
 * Coroutine continuation for PhoneSourceManager.selectSource that keeps the buffer lock, input,
 * position and chosen source across a suspension, then re-enters selectSource with itself when
 * resumed.
 */
package unnamed;

import kotlinx.coroutines.sync.Mutex;

public final class LoadContinuation extends Continuation3 {
    public Mutex buffer;
    public Object input;
    public long position;
    public int resumeState;
    public StoredSource source;
    public final PhoneSourceManager owner;
    public LoadContinuation(PhoneSourceManager phoneSourceManager, Continuation3 completion) {
        super(completion);
        this.owner = phoneSourceManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.input = result;
        // Setting the sign bit marks the call as a resumption, so selectSource can continue from
        // the saved fields. The 0L argument is only a placeholder.
        this.resumeState |= Integer.MIN_VALUE;
        return this.owner.selectSource(0L, this);
    }
}
