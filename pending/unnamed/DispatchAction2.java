/*
 * Two-argument callback that takes a LookupResult and a Supplier2, enqueues a new ImportScope on
 * the session's primary VodImportRepository, and returns whether the lookup was non-null. The
 * constructor stores kind first in the field list but takes it as the last argument, and kind
 * selects the branch below.
 */
package unnamed;

import java.util.List;

public final class DispatchAction2 implements SuspendFunction2 {
    public final byte kind;
    public final Session3 session;
    public final long id;
    public final List items;
    public final Object target;

    public DispatchAction2(Session3 session3, long j, List list, Object obj, byte b) {
        this.kind = b;
        this.session = session3;
        this.id = j;
        this.items = list;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Kind 0 casts the target to FilmQueryRepository and builds a scope of kind 1. Any other
        // kind casts it to SeriesDao and builds kind 0. A target of the wrong type for the chosen
        // kind throws ClassCastException.
        switch (this.kind) {
            case 0:
                Session3 session3 = this.session;
                long j = this.id;
                List list = this.items;
                Object obj3 = this.target;
                LookupResult lookupResult = (LookupResult) obj;
                Supplier2 supplier2 = (Supplier2) obj2;
                ((VodImportRepository) session3.primary).enqueue(new ImportScope(session3, j, lookupResult, supplier2, list, (FilmQueryRepository) obj3, (byte) 1));
                // The scope is enqueued before this check, so a null lookup is still queued and
                // only the returned flag is false.
                return Boolean.valueOf(lookupResult != null);
            default:
                Session3 session32 = this.session;
                long j2 = this.id;
                List list2 = this.items;
                Object obj4 = this.target;
                LookupResult lookupResult2 = (LookupResult) obj;
                Supplier2 supplier22 = (Supplier2) obj2;
                ((VodImportRepository) session32.primary).enqueue(new ImportScope(session32, j2, lookupResult2, supplier22, list2, (SeriesDao) obj4, (byte) 0));
                return Boolean.valueOf(lookupResult2 != null);
        }
    }
}
