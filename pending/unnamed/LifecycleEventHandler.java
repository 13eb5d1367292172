/*
 * Routes a lifecycle callback to one of two kinds of target, chosen by the kind byte given at
 * construction. Kind 0 copies event.a() onto an n26 host and, when host.c is set, onto each of its
 * e26 entries before calling i() on each entry. Every other kind switches a flag on a gh5 holder
 * on at start and off at stop.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import java.util.ArrayList;

public final class LifecycleEventHandler implements s35 {

    public final Object target;

    /**
     * Only 0 has its own branch; every other value goes to the gh5 branch.
     */
    public final byte kind;

    public LifecycleEventHandler(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void c(u35 owner, l35 event) {
        byte kind = this.kind;
        Object target = this.target;
        // kind selects which kind of target receives the lifecycle event
        switch (kind) {
            case 0:
                {
                    n26 host = (n26) target;
                    host.r = event.a();
                    // host.r is updated on every event, but the entries are updated only when
                    // host.c is non-null.
                    if (host.c != null) {
                        // The loop runs over a copy of host.f, so changes to host.f during the
                        // loop cannot disturb it.
                        for (e26 entry : (ArrayList<e26>) CollectionsKt.toMutableList(host.f)) {
                            entry.getClass();
                            entry.u = event.a();
                            entry.i();
                        }
                    }
                    return;
                }
            default:
                {
                    gh5 holder = (gh5) target;
                    // Events other than ON_START and ON_STOP leave the flag unchanged.
                    if (event == l35.ON_START) {
                        holder.c = true;
                    } else if (event == l35.ON_STOP) {
                        holder.c = false;
                    }
                    return;
                }
        }
    }
}
