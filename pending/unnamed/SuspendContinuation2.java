package unnamed;

public final class SuspendContinuation2 extends if1 {
    public Object result;
    public int resultState;
    public final GuideScheduleRepository repository;

    public SuspendContinuation2(GuideScheduleRepository guideScheduleRepository, hf1 completion) {
        super(completion);
        this.repository = guideScheduleRepository;
    }

    /**
     * Stores the resumed value and sets the sign bit of resultState before re-entering loadBytes
     * with this same frame.
     */
    @Override
    public final Object o(Object obj) {
        this.result = obj;
        this.resultState |= Integer.MIN_VALUE;
        return this.repository.loadBytes(this);
    }
}
