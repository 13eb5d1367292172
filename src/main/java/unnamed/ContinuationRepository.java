package unnamed;

public final class ContinuationRepository extends Continuation3 {
    public Object result;
    public int resumeState;
    public final ApiClient owner;

    public ContinuationRepository(ApiClient sourceRepository, Continuation3 continuation3) {
        super(continuation3);
        this.owner = sourceRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption, so readEncryptedBlob() continues from this continuation's saved
        // state.
        this.resumeState |= Integer.MIN_VALUE;
        return this.owner.readEncryptedBlob(this);
    }
}
