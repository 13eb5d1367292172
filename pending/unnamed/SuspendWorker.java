/*
 * Continuation frame for VodRepository.getFilmPage, keeping that call's locals across a
 * suspension, such as the category, page lists, cache and bytes.
 */
package unnamed;

import java.util.List;

public final class SuspendWorker extends Continuation3 {

    public String label;
    public long timestamp;
    public boolean enabled;
    public CategoryTag client;
    public List entries;
    public List pages;
    public PageCache cache;
    public int flags;
    public byte[] bytes;
    public String title;
    public Object result;
    public final /* synthetic */ VodRepository owner;

    public SuspendWorker(VodRepository owner, Continuation3 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Here flags, not the String field named label, carries the sign bit that marks a
        // resumption before getFilmPage is re-entered with placeholder arguments.
        this.flags |= Integer.MIN_VALUE;
        return this.owner.getFilmPage(null, null, null, 0, null, null, null, false, null, this);
    }
}
