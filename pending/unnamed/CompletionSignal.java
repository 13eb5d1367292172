/*
 * A cancellable completion handle attached to a parent Job, whose isDone() answer is fixed once at
 * construction by walking the chain of parent links. complete() and completeExceptionally() both
 * go through tryComplete: the first passes UnitValue.INSTANCE, and the second wraps the throwable
 * in HandledException.
 */
package unnamed;

import kotlinx.coroutines.Job;
import sun.misc.Unsafe;

public class CompletionSignal extends Cancellable {
    public final boolean isTerminal;

    public CompletionSignal(Job parent) {
        super(true);
        initParent(parent);
        Unsafe unsafe = UnsafeAccess.UNSAFE;
        long offset = Cancellable.parentHandleOffset;
        // The parent link that initParent installed is read through Unsafe at parentHandleOffset;
        // anything other than a ParentLinkNode, null included, makes isTerminal false.
        ParentLink link = (ParentLink) unsafe.getObjectVolatile(this, offset);
        JobListener node = link instanceof ParentLinkNode ? (ParentLinkNode) link : null;
        if (node == null) {
            isTerminal = false;
            return;
        }
        // Walk up the parent chain; true only if an ancestor reports isDone() before the chain ends
        for (Cancellable job = node.owner(); !job.isDone(); job = node.owner()) {
            ParentLink parentLink = (ParentLink) UnsafeAccess.UNSAFE.getObjectVolatile(job, offset);
            node = parentLink instanceof ParentLinkNode ? (ParentLinkNode) parentLink : null;
            if (node == null) {
                isTerminal = false;
                return;
            }
        }
        isTerminal = true;
    }

    public final boolean completeExceptionally(Throwable throwable) {
        return tryComplete(new HandledException(throwable, false));
    }

    @Override
    public final boolean isDone() {
        return this.isTerminal;
    }

    @Override
    public final boolean isCancellable() {
        return true;
    }

    public final void complete() {
        tryComplete(UnitValue.INSTANCE);
    }
}
