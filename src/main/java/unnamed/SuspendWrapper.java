package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendWrapper extends Continuation3 {
    public Object result;
    public int label;
    public final ApiClient owner;

    public SuspendWrapper(ApiClient owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    // Stores the resumed result, flags the resume and re-enters the suspended call.
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Integer.MIN_VALUE sets only the top bit of label and leaves the lower bits intact.
        this.label |= Integer.MIN_VALUE;
        return this.owner.saveIndexedValue(0, null, this);
    }
}
