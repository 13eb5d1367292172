package unnamed;

/**
 * Continuation that re-enters {@link OfflineImporter#loadSnapshot} when resumed.
 */
public final class ResumeState extends Continuation3 {
    /** Result value passed to continueWith. */
    public Object result;
    /** Label flags; the sign bit is set on each resume. */
    public int stateFlags;
    /** Long state kept across suspension. */
    public long savedCounter;
    /** Long state kept across suspension. */
    public long savedLong;
    /** Boxed long state kept across suspension. */
    public Long savedBoxedLong;

    /** Instance whose suspending method this continuation resumes. */
    public final OfflineImporter owner;

    /**
     * chain is the caller's continuation, handed to the base class.
     */
    public ResumeState(OfflineImporter owner, Continuation3 chain) {
        super(chain);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The result is stored before re-entering, and the sign bit marks this call as a resume.
        // loadSnapshot receives this same object.
        this.stateFlags |= Integer.MIN_VALUE;
        return this.owner.loadSnapshot(this);
    }

}
