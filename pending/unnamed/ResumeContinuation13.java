/*
 * Continuation that saves the resumed result, sets the sign bit of state, and re-enters
 * owner.invoke with itself, passing null as the first argument.
 */
package unnamed;

public final class ResumeContinuation13 extends Continuation3
{
    public int state;
    public SuspendInvoker savedFrame;
    public Object result;
    public final BufferedFlow owner;

    public ResumeContinuation13(BufferedFlow owner, ResultSink resultSink)
    {
        super(resultSink);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result)
    {
        this.result = result;
        state |= 0x80000000;
        return owner.invoke(null, this);
    }
}
