/*
 * Suspension state for DatabaseMaintenance.findLatestSourceId, keeping a row and a source id
 * across suspensions together with the resumed result and call flags.
 */
package unnamed;

public final class ResumableStep extends Continuation3 {
    /**
     * row and sourceId are not set here; they are left null until the resumed call fills them.
     */
    public LinkedRow row;
    public Long sourceId;
    public Object result;
    public int suspendCallMask;
    public final DatabaseMaintenance maintenance;

    public ResumableStep(DatabaseMaintenance maintenance, ResultSink completion) {
        super(completion);
        this.maintenance = maintenance;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // mark as a resumed call
        this.suspendCallMask |= Integer.MIN_VALUE;
        // Resuming simply calls findLatestSourceId again with this object, so that method reads
        // its saved state from the fields above.
        return this.maintenance.findLatestSourceId(this);
    }
}
