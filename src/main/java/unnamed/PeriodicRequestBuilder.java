package unnamed;

import androidx.work.ListenableWorker;
import androidx.work.PeriodicWorkRequest;
import java.time.Duration;

/** WorkManager's periodic request builder (see {@link WorkRequestBuilder}). */
public final class PeriodicRequestBuilder extends WorkRequestBuilder {
    public PeriodicRequestBuilder(Class<? extends ListenableWorker> workerClass, Duration interval) {
        super(new PeriodicWorkRequest.Builder(workerClass, interval));
    }

    /** The caller sets the interval on {@code spec} (setPeriodic); until then it is WorkManager's minimum. */
    public PeriodicRequestBuilder(Class<? extends ListenableWorker> workerClass) {
        this(workerClass, Duration.ofMillis(PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS));
    }

    @Override
    public PeriodicRequestBuilder setInitialDelay(long delayMillis) {
        super.setInitialDelay(delayMillis);
        return this;
    }

    @Override
    public PeriodicWorkRequest build() {
        return (PeriodicWorkRequest) builder.build();
    }
}
