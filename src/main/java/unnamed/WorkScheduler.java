/*
 * Passes the app's scheduling calls straight to WorkManager. Each method hands its arguments
 * unchanged to one WorkManager call and returns that call's Operation, so several differently
 * named methods do the same work.
 */
package unnamed;

import android.content.Context;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Operation;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

/**
 * The served WorkManager under the member names the app's schedulers call: each call hands on to
 * the WorkManager of the given context.
 */
public final class WorkScheduler {
    public final WorkManager workManager;

    public WorkScheduler(WorkManager workManager) {
        this.workManager = workManager;
    }

    /**
     * Makes a new wrapper on every call and caches none here.
     */
    public static WorkScheduler getInstance(Context context) {
        return new WorkScheduler(WorkManager.getInstance(context));
    }

    public Operation enqueueUniquePeriodic(String name, ExistingPeriodicWorkPolicy policy, PeriodicWorkRequest request) {
        return workManager.enqueueUniquePeriodicWork(name, policy, request);
    }

    /**
     * Java picks this overload when the request is a PeriodicWorkRequest, and it makes the same
     * enqueueUniquePeriodicWork call as enqueueUniquePeriodic.
     */
    public Operation enqueueUnique(String name, ExistingPeriodicWorkPolicy policy, PeriodicWorkRequest request) {
        return workManager.enqueueUniquePeriodicWork(name, policy, request);
    }

    public Operation enqueueUniqueOneTime(String name, ExistingWorkPolicy policy, OneTimeWorkRequest request) {
        return workManager.enqueueUniqueWork(name, policy, request);
    }

    /**
     * Java picks this overload for a OneTimeWorkRequest. It, enqueueUniqueOneTime and
     * enqueueUniqueWork all make the same enqueueUniqueWork call.
     */
    public Operation enqueueUnique(String name, ExistingWorkPolicy policy, OneTimeWorkRequest request) {
        return workManager.enqueueUniqueWork(name, policy, request);
    }

    public Operation enqueueUniqueWork(String name, ExistingWorkPolicy policy, OneTimeWorkRequest request) {
        return workManager.enqueueUniqueWork(name, policy, request);
    }

    /** Cancels the unique work of that name. */
    public Operation cancelUnique(String name) {
        return workManager.cancelUniqueWork(name);
    }

    /** Cancels the unique work of that name. */
    public Operation cancel(String name) {
        return workManager.cancelUniqueWork(name);
    }
}
