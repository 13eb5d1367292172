/*
 * Continuation that carries PageLoader4.load's paging state across suspension. Its fields keep
 * offsets, counters and the page iterator between resumes, and invokeSuspend records the outcome
 * and calls load again.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class PagedContinuation extends Continuation3 {
    public long offset;
    public ArrayList pageItems;
    public Iterator iterator;
    public Object result;
    public int label;
    public int count;
    public int end;
    public int start;
    public int page;
    public int pageCount;
    public int position;
    public final PageLoader4 loader;

    public PagedContinuation(PageLoader4 loader, ResultSink completion) {
        super(completion);
        this.loader = loader;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        // Sets the sign bit of label and keeps its lower bits unchanged.
        this.label |= Integer.MIN_VALUE;
        // Passes this continuation back, so load reads the stored result, label and fields rather
        // than starting over.
        return this.loader.load(0, this);
    }
}
