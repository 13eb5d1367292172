/*
 * Continuation frame for manager.resetScope: invokeSuspend stores the resumed value in result,
 * sets the top bit of resultState while keeping its low bits, and calls resetScope again with this
 * frame.
 */
package unnamed;

public final class DelegatingContinuation3 extends Continuation3 {
    public ScopeKind frame;
    public Object result;
    public int resultState;
    public final PersonalSessionManager manager;

    public DelegatingContinuation3(PersonalSessionManager personalSessionManager, Continuation3 continuation) {
        super(continuation);
        this.manager = personalSessionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultState |= Integer.MIN_VALUE;
        return this.manager.resetScope(null, this);
    }
}
