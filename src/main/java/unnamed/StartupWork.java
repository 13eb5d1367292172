package unnamed;

import kotlin.time.DurationUnit;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.NetworkRequestCompat;

import app.norverio.NorveRioApplication;
import app.norverio.epg.load.GuideCheckWorker;
import app.norverio.ingest.importer.RefreshWorker;

import java.time.Duration;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The start's work scheduling, run once from NorveRioApplication.onCreate before checkMatchVersion:
 * queues the daily and on-start catalogue refresh, the guide load and hourly guide check, starts
 * the flavour extension and queues the genre fill.
 */
public final class StartupWork implements Supplier2 {
    public final Object target;

    public StartupWork(Object target) {
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object result = null;
        Object target = this.target;
        {
                // Each injected provider used here must already be set. A null one throws through
                // throwUninitialized, so the following throw null is never reached.
                NorveRioApplication application = (NorveRioApplication) target;
                // The application's numbered startup dependencies 1-4 are these four lazies, in the order read here.
                Source refreshScheduler = application.firstStartupDependency;
                if (refreshScheduler == null) {
                    ObjectsUtil.throwUninitialized("refreshScheduler");
                    throw null;
                }
                WorkScheduler workScheduler = WorkScheduler.getInstance(((RefreshScheduler) refreshScheduler.get()).context);
                LinkedHashSet triggers = new LinkedHashSet<>();
                NetworkType networkKind = NetworkType.CONNECTED;
                NetworkRequestCompat networkSpec = new NetworkRequestCompat(null);
                Set triggerSet = ListUtils.toSet(triggers);
                // Shared refresh constraints: a connected network and nothing else, with -1 in
                // both delay fields and an empty trigger set.
                Constraints constraints = new Constraints(networkSpec, networkKind, false, false, false, false, -1L, -1L, triggerSet);
                ExistingPeriodicWorkPolicy periodicPolicy = ExistingPeriodicWorkPolicy.KEEP;
                long interval = RefreshScheduler.INTERVAL;
                DurationUnit seconds = DurationUnit.SECONDS;
                Duration duration = Duration.ofSeconds(DurationMath.inWholeUnits(interval, seconds), DurationMath.nanosPart(interval));
                WorkRequestBuilder dailyRequest = new PeriodicRequestBuilder(RefreshWorker.class, duration);
                // The first daily run is delayed by one full interval, the same length as the
                // period.
                Duration initialDelay = Duration.ofSeconds(DurationMath.inWholeUnits(interval, seconds), DurationMath.nanosPart(interval));
                dailyRequest.spec.initialDelay = initialDelay.toMillis();
                // The initial delay must stay below Long.MAX_VALUE minus the current time in
                // milliseconds, so adding it to the clock cannot overflow. Otherwise nothing is
                // scheduled and throwIllegalArgument is called.
                long remaining = Long.MAX_VALUE - System.currentTimeMillis();
                WorkSpec dailySpec = dailyRequest.spec;
                if (remaining > dailySpec.initialDelay) {
                    dailySpec.constraints = constraints;
                    workScheduler.enqueueUniquePeriodic("catalogue-refresh-daily", periodicPolicy, (PeriodicWorkRequest) dailyRequest.build());
                    ExistingWorkPolicy oneTimePolicy = ExistingWorkPolicy.KEEP;
                    WorkRequestBuilder startRequest = new OneTimeRequestBuilder(RefreshWorker.class);
                    Pair3[] pairs = new Pair3[1];
                    // Unlike the daily run, the on-start run is flagged only_if_stale = true.
                    pairs[0] = new Pair3("only_if_stale", Boolean.TRUE);
                    DataBuilder dataBuilder = new DataBuilder((byte) 0);
                    Pair3 pair = pairs[0];
                    String key = (String) pair.first;
                    dataBuilder.put(pair.second, key);
                    Data inputData = dataBuilder.build();
                    startRequest.spec.input = inputData;
                    startRequest.spec.constraints = constraints;
                    workScheduler.enqueueUniqueOneTime("catalogue-refresh-on-start", oneTimePolicy, (OneTimeWorkRequest) startRequest.build());
                    Source guideSchedulerProvider = application.secondStartupDependency;
                    if (guideSchedulerProvider == null) {
                        ObjectsUtil.throwUninitialized("guideScheduler");
                        throw null;
                    }
                    GuideLoadScheduler guideScheduler = (GuideLoadScheduler) guideSchedulerProvider.get();
                    guideScheduler.enqueueGuideLoad(oneTimePolicy, true, false);
                    WorkScheduler guideWork = WorkScheduler.getInstance(guideScheduler.getAppContext());
                    WorkRequestBuilder checkRequest = new PeriodicRequestBuilder(GuideCheckWorker.class);
                    // The guide check repeats every 3600000 ms, one hour, under the guide
                    // scheduler's own constraints rather than the refresh ones.
                    checkRequest.spec.setPeriodic(3600000L);
                    Constraints guideConstraints = GuideLoadScheduler.Companion.defaultConstraints();
                    checkRequest.spec.constraints = guideConstraints;
                    guideWork.enqueueUniquePeriodic("guide-check", periodicPolicy, (PeriodicWorkRequest) checkRequest.build());
                    Source flavorExtension = application.thirdStartupDependency;
                    if (flavorExtension == null) {
                        ObjectsUtil.throwUninitialized("flavorExtension");
                        throw null;
                    }
                    ((FlavorExtension) flavorExtension.get()).start();
                    Source genreFillWorkProvider = application.fourthStartupDependency;
                    if (genreFillWorkProvider == null) {
                        ObjectsUtil.throwUninitialized("genreFillWork");
                        throw null;
                    }
                    GenreFillScheduler genreFillWork = (GenreFillScheduler) genreFillWorkProvider.get();
                    // Genre fill is enqueued with zero delay, only after all refresh and guide
                    // work has been queued.
                    genreFillWork.scheduleGenreFill(0L, oneTimePolicy);
                    result = UnitValue.INSTANCE;
                } else {
                    Preconditions2.throwIllegalArgument("The given initial delay is too large and will cause an overflow!");
                }
                return result;
        }
    }
}
