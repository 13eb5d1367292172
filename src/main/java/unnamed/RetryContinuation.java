/*
 * Holds the resume state for a suspending MoveRepository.updateMove call, keeping the resumed
 * result and label and re-entering that call with itself.
 */
package unnamed;

public final class RetryContinuation extends Continuation3 {
    public Object result;
    public int label;
    public final MoveRepository repository;

    public RetryContinuation(MoveRepository moveRepository, Continuation3 continuation3) {
        super(continuation3);
        this.repository = moveRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The other arguments are null or 0L, so this continuation alone carries state into the
        // re-entered call.
        return this.repository.updateMove(null, 0L, null, null, this);
    }
}
