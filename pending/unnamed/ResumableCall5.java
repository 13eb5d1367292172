/*
 * Continuation state for a suspending PagedItemList.updateDateRange call: invokeSuspend stores the
 * resumed result, sets the sign bit of label, and calls updateDateRange again with null arguments
 * and itself.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class ResumableCall5 extends Continuation3 {

    public Iterator iterator;
    public List items;
    public int index;
    public Object result;
    public int label;
    public final PagedItemList owner;

    public ResumableCall5(PagedItemList pagedItemList, Continuation3 continuation3) {
        super(continuation3);
        this.owner = pagedItemList;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.updateDateRange(null, null, this);
    }

}
