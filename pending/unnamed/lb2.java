/*
 * Completion callback for a load started elsewhere: a failure is forwarded to the holder's owner,
 * while a success stores the loaded value, builds a cp from it, and hands every item queued on the
 * owner to a posted nb2.
 */
package unnamed;

import android.os.Build;

import java.util.ArrayList;
import java.util.concurrent.locks.ReadWriteLock;

public final class lb2 extends pb2 {
    public final mb2 b;

    public lb2(mb2 b) {
        this.b = b;
    }

    @Override
    public final void E(Throwable throwable) {
        this.b.a.f(throwable);
    }

    @Override
    public final void F(rz8 loaded) {
        mb2 holder = this.b;
        holder.c = loaded;
        qb2 owner = holder.a;
        // Uses vb2.a() on API 34 and above and c80.N() below it.
        holder.b = new cp(holder.c, owner.g, owner.i, Build.VERSION.SDK_INT >= 34 ? vb2.a() : c80.N());
        qb2 owner2 = holder.a;
        ArrayList arrayList = new ArrayList();
        ((ReadWriteLock) owner2.a).writeLock().lock();
        try {
            // The state change and the draining of b happen together under the write lock, so a
            // reader holding the read lock sees both or neither.
            owner2.c = 1;
            arrayList.addAll(owner2.b);
            owner2.b.clear();
        } finally {
            ((ReadWriteLock) owner2.a).writeLock().unlock();
        }
        // The post happens after unlock and uses the copied list, so the lock is never held while
        // posting.
        owner2.d.post(new nb2(arrayList, owner2.c, null));
    }
}
