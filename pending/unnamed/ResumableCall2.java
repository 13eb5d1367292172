/*
 * Continuation for a suspended PageBatcher.fetch call that stores the resumed result, marks it in
 * resultFlags and re-enters fetch with itself.
 */
package unnamed;

import java.io.Serializable;

public final class ResumableCall2 extends Continuation3 {
    public final PageBatcher owner;
    public Object result;
    public FetchContext context;
    public int resultFlags;
    public Job3 frame, parentFrame;
    public Serializable tag;

    public ResumableCall2(PageBatcher container, Continuation3 completion) {
        super(completion);
        owner = container;
    }

    @Override
    public final Object invokeSuspend(Object result)
    {
        this.result = result;
        // Sets the top bit on each resume and leaves the lower bits unchanged.
        resultFlags |= 0x80000000;
        return owner.fetch(null, this);
    }
}
