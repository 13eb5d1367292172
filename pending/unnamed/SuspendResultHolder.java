/*
 * Continuation for FilmQuerySource.loadRemoteMap that stores the resumed result, sets the top bit
 * of label and calls loadRemoteMap again with itself.
 */
package unnamed;

public final class SuspendResultHolder extends Continuation3 {

    public Object result;
    public int label;
    public final FilmQuerySource owner;

    public SuspendResultHolder(FilmQuerySource owner, Continuation3 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(
            Object result) {
        this.result = result;
        this.label |= 1 << 31;
        return this.owner.loadRemoteMap(this);
    }
}
