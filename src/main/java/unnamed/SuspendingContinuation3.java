/*
 * Holds the suspended state for the repository's retryUntilReady.
 */
package unnamed;

public final class SuspendingContinuation3 extends Continuation3 {
    public FilmQueryRepository savedRepository;
    public short savedCount;
    public Object result;
    public int label;
    public final FilmQueryRepository repository;

    public SuspendingContinuation3(FilmQueryRepository filmQueryRepository, Continuation3 continuation3) {
        super(continuation3);
        this.repository = filmQueryRepository;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this as a resumption, so retryUntilReady continues from the
        // saved label and state instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.repository.retryUntilReady(null, 0, this);
    }
}
