/*
 * Continuation for Repository2.load; each resumption stores the result and re-enters load with
 * this object in place of the other arguments.
 */
package unnamed;

public final class StateMachineContinuation2 extends Continuation3 {
    public final Repository2 machine;
    public Object result;
    public int resultState;

    public StateMachineContinuation2(Repository2 method, Continuation3 completion) {
        super(completion);
        this.machine = method;
    }

    @Override
    public final Object invokeSuspend(Object actions) {
        this.result = actions;
        // Sets the top bit as a resume marker and leaves the lower bits unchanged.
        this.resultState = (this.resultState | -2147483648);
        return this.machine.load(null, null, null, null, null, this);
    }
}
