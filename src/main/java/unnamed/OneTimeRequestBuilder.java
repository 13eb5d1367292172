/*
 * Wraps WorkManager's one-time request builder so that setters return this subtype for chaining
 * and build yields a typed OneTimeWorkRequest.
 */
package unnamed;

import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;

/** WorkManager's one-time request builder (see {@link WorkRequestBuilder}). */
public final class OneTimeRequestBuilder extends WorkRequestBuilder {
    public OneTimeRequestBuilder(Class<? extends ListenableWorker> workerClass) {
        super(new OneTimeWorkRequest.Builder(workerClass));
    }

    @Override
    public OneTimeRequestBuilder setInitialDelay(long delayMillis) {
        super.setInitialDelay(delayMillis);
        // Returning this keeps chained calls on the one-time type.
        return this;
    }

    @Override
    public OneTimeWorkRequest build() {
        return (OneTimeWorkRequest) builder.build();
    }
}
