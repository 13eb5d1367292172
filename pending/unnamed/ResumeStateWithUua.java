/*
 * Resumption state for openDevice on the held PlayerHost.
 */
package unnamed;

public final class ResumeStateWithUua extends Continuation3 {
    public Object result;
    public int label;
    public final PlayerHost source;

    public ResumeStateWithUua(PlayerHost uuaTunerImpl, Continuation3 continuation) {
        super(continuation);
        this.source = uuaTunerImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // It records the resumed value, sets the sign bit of label, and re-enters openDevice with
        // itself.
        this.label |= Integer.MIN_VALUE;
        return this.source.openDevice(null, null, 0L, 0L, 0L, false, this);
    }
}
