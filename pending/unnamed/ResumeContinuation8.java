/*
 * Carries state across suspensions of StateMachine.process. invokeSuspend records the resumed
 * result, sets the sign bit of flags, and calls process again with null, 0 and this continuation.
 */
package unnamed;

public final class ResumeContinuation8 extends Continuation3 {
    public final StateMachine machine;

    public Object result;

    public byte tag;

    public int flags;

    public OwnerRef owner;

    public String name;

    public String[] names;

    public int index;

    public ResumeContinuation8(StateMachine stateMachine, Continuation3 continuation) {
        super(continuation);
        machine = stateMachine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        flags |= Integer.MIN_VALUE;
        return machine.process(null, 0, this);
    }
}
