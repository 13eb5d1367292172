/*
 * Executor and dispatcher that hands every task to the shared dispatcher u, a view of sn9.t. close
 * always throws.
 */
package unnamed;

import java.util.concurrent.Executor;
import kotlinx.coroutines.CoroutineDispatcher;

public final class tu1 extends tj2 implements Executor {
    public static final tu1 t = new tu1();
    public static final CoroutineDispatcher u;

    static {
        sn9 t1 = sn9.t;
        int a = t69.a;
        // The parallelism passed to s is computed by xo7.m from the system property name shown,
        // from the larger of 64 and t69.a, and from 12.
        u = t1.s(xo7.m(64 >= a ? 64 : a, 12, "kotlinx.coroutines.io.parallelism"));
    }

    @Override
    public final void close() {
        throw new IllegalStateException("Cannot be invoked on Dispatchers.IO");
    }

    @Override
    public final void execute(Runnable runnable) {
        m(hc2.r, runnable);
    }

    @Override
    public final void m(ug1 ug, Runnable runnable) {
        u.m(ug, runnable);
    }

    @Override
    public final void n(ug1 ug, Runnable runnable) {
        u.n(ug, runnable);
    }

    @Override
    public final CoroutineDispatcher s(int i) {
        // Unlike m and n, this derives the new dispatcher from sn9.t and not from u.
        return sn9.t.s(i);
    }

    @Override
    public final String toString() {
        return "Dispatchers.IO";
    }

    @Override
    public final Executor y() {
        return this;
    }
}
