package unnamed;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.Operation;

import app.norverio.update.UpdateCheckWorker;

import java.time.Clock;

import kotlin.time.DurationUnit;

/**
 * Schedules the self-update's background checks (UpdatePresenter's controller, the check worker's
 * scheduler): the daily periodic check, the check on each start and the due check a throttled
 * check asks for, all on a connected network, and only while the update policy allows checks.
 */
public final class UpdateScheduler {
    /** The periodic check's interval: a day (a Kotlin Duration). */
    public static final long CHECK_INTERVAL = DurationMath.toTimeSpan(24, DurationUnit.HOURS);

    public final Context context;
    /** Runs at the start of each scheduling, before the policy is read. */
    public final Runnable setup;
    public final InstallerChecker policy;
    public final Clock clock;
    /** Whether the last scheduling found checks allowed; null until it has run. */
    public Boolean scheduled;

    public UpdateScheduler(Context context, Runnable setup, InstallerChecker policy, Clock clock) {
        this.context = context;
        this.setup = setup;
        this.policy = policy;
        this.clock = clock;
    }

    /** Every update check needs a network. */
    public static Constraints constraints() {
        return new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
    }

    /**
     * The check on start ("sideload-update-on-start"): a stale-only check, kept when one is already
     * waiting so repeated starts queue one.
     */
    public static Operation scheduleOnStart(WorkScheduler jobs) {
        OneTimeRequestBuilder builder = new OneTimeRequestBuilder(UpdateCheckWorker.class);
        builder.spec.constraints = constraints();
        return jobs.enqueueUnique("sideload-update-on-start", ExistingWorkPolicy.KEEP, builder.build());
    }
}
