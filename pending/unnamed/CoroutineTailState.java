/*
 * Resumes SupportedLanguages.resolveLocale after a suspension: invokeSuspend stores the resumed
 * value, sets label's sign bit and re-enters resolveLocale with this object.
 */
package unnamed;

public final class CoroutineTailState extends Continuation3 {
    public int label;
    public Object result;

    public CoroutineTailState(ResultSink resultSink) {
        super(resultSink);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SupportedLanguages.resolveLocale(null, this);
    }
}
