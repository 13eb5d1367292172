/*
 * Reschedules stored work. Between workDatabase.c() and a finally call to n(), it runs three
 * queries on the loader's database and stamps the current time on the first and third results.
 * After that block, it passes the combined first and third results to schedulers whose isEnabled
 * is true, and the second result to the rest.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.work.impl.WorkDatabase;

import java.util.List;

abstract public class SchedulerUtils {

    public static final String TAG = Logger2.create("Schedulers");

    /**
     * One clock reading is shared by every id in the call; an empty list reads no clock.
     */
    public static void recordScheduleTime(Loader loader, PageLoader3 pageLoader, List listenablePeriods) {
        if (listenablePeriods.size() > 0) {
            long currentTimeMillis = System.currentTimeMillis();
            for (LoadRequest loadRequest : (List<LoadRequest>) listenablePeriods) {
                loader.recordTime(currentTimeMillis, loadRequest.id);
            }
        }
    }

    public static void rescheduleEligibleWork(SchedulerConfig config, WorkDatabase workDatabase, List list) {
        // A null or empty scheduler list returns before the database is touched.
        if (list == null || list.isEmpty()) {
            return;
        }

        Loader loader = workDatabase.y();
        workDatabase.c();

        List allEligibleWorkSpecsForScheduling;
        List runningWork;
        try {
            RoomDatabase database = loader.db;
            RoomDatabase database2 = loader.db;

            List eligibleWorkForScheduling = (List) Coroutines.executeQuery(database, true, false, new SelectQuery((byte) 19));

            SchedulerUtils.recordScheduleTime(loader, config.pageLoader, eligibleWorkForScheduling);

            allEligibleWorkSpecsForScheduling = (List) Coroutines.executeQuery(database2, true, false, new SelectQuery((byte) 21));
            runningWork = (List) Coroutines.executeQuery(database2, true, false, new SelectQuery((byte) 23));

            SchedulerUtils.recordScheduleTime(loader, config.pageLoader, runningWork);

            // The group notified with true receives both the third query's entries and the first
            // query's entries.
            runningWork.addAll(eligibleWorkForScheduling);

            // r() is reached only after all queries and stamps succeed, while n() runs in finally
            // even when one throws.
            workDatabase.r();
        } finally {
            workDatabase.n();
        }

        SchedulerUtils.notifyWorkers(runningWork, list, true);
        SchedulerUtils.notifyWorkers(allEligibleWorkSpecsForScheduling, list, false);
    }

    /**
     * The work list is copied to an array once and the same array goes to each scheduler whose
     * isEnabled equals replaceSchedulers; an empty work list notifies none.
     */
    public static void notifyWorkers(List workSpecs, List schedulers, boolean replaceSchedulers) {
        if (!workSpecs.isEmpty()) {
            LoadRequest[] workSpecArray = (LoadRequest[]) workSpecs.toArray(new LoadRequest[workSpecs.size()]);
            for (WorkListener scheduler : (List<WorkListener>) schedulers) {
                if (scheduler.isEnabled() == replaceSchedulers) {
                    scheduler.onChanged(workSpecArray);
                }
            }
        }
    }
}
