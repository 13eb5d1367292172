package unnamed;

public final class SuspendStep2 extends Continuation3 {
    public int cursor;
    public Object parsePayload;
    public final ApiClient owner;

    public SuspendStep2(ApiClient owner, Continuation3 completion) {
        super(completion);
		this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed result is kept, then clearHistory is called again with this frame to continue.
        this.parsePayload = obj;
        // marks the call as resumed
        this.cursor |= Integer.MIN_VALUE;
        return this.owner.clearHistory(this);

    }
}
