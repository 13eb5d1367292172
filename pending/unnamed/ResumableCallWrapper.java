/*
 * Resume state for SearchViewModel.search: it stores the resumed result in tag, sets the sign bit
 * of resultFlags and calls search again with itself.
 */
package unnamed;

public final class ResumableCallWrapper extends Continuation3 {

    public final SearchViewModel owner;
    public int resultFlags;
    public Object tag;

    public ResumableCallWrapper(SearchViewModel owner, Continuation3 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.tag = result;
        this.resultFlags |= Integer.MIN_VALUE;
        return this.owner.search(null, this);
    }
}
