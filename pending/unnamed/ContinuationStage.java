/*
 * Keeps StageProcessor.process's working values across suspension in scope, map, payload,
 * priority, task and worker. Each resumption re-enters process with this continuation.
 */
package unnamed;

public final class ContinuationStage extends Continuation3 {
    public Object result;
    public int resumeState;
    public final StageProcessor owner;
    public ScopeRef scope;
    public ValueMap map;
    public Object payload;
    public int priority;
    public TaskRef task;
    public WorkerRef worker;

    public ContinuationStage(StageProcessor stageProcessor, Continuation3 continuation3) {
        super(continuation3);
        this.owner = stageProcessor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit signals to process that it is resuming from these saved fields.
        this.resumeState |= Integer.MIN_VALUE;
        return this.owner.process(null, null, null, null, null, this);
    }
}
