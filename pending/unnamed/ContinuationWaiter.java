/*
 * Links a waiter to a shared ContinuationList. getContext borrows the context of the highest other
 * non-null slot, and unwrap walks the slots downward one per call. resume sends a failure to fail
 * and otherwise calls finish(false).
 */
package unnamed;

import kotlin.Result;
import kotlin.coroutines.CoroutineContext;

public final class ContinuationWaiter
        implements ResultSink, Nestable {
    public final ContinuationList list;
    public int index;

    public ContinuationWaiter(ContinuationList list) {
        this.list = list;
        // Integer.MIN_VALUE marks that unwrap has not started, so its first call begins at
        // list.count.
        this.index = Integer.MIN_VALUE;
    }

    @Override
    public CoroutineContext getContext() {
        ContinuationList arr = list;
        for (int i = arr.count; i >= 0; --i) {
            ResultSink e = arr.items[i];
            if (e != this && e != null) {
                return e.getContext();
            }
        }
        Preconditions3.fail("Not started");
        return null;
    }

    @Override
    public Nestable unwrap() {
        ResultSink element = NoopHandle.kind;
        int i = index;
        ContinuationList arr = list;
        if (i == Integer.MIN_VALUE) {
            i = arr.count;
            index = i;
        }
        // Below zero the walk ends: the cursor resets to MIN_VALUE and null is returned, so the
        // next call starts again from the top. A null slot leaves the cursor unchanged and yields
        // NoopHandle.kind if that is a Nestable.
        if (i < 0) {
            index = Integer.MIN_VALUE;
            element = null;
        } else {
            try {
                ResultSink e = arr.items[i];
                if (e != null) {
                    element = e;
                    index = i - 1;
                }
            } catch (Throwable ignored) {
            }
        }
        return element instanceof Nestable ? (Nestable) element : null;
    }

    @Override
    public void resume(Object result) {
        Throwable t = ResultChecks.exceptionOrNull(result);
        ContinuationList arr = list;
        if (t != null) {
            arr.fail(new Result.Failure(t));
        } else {
            arr.finish(false);
        }
    }
}
