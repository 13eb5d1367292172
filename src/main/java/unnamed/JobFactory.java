package unnamed;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

/** Makes jobs: Kotlin's {@code Job()}. */
public final class JobFactory {
    private JobFactory() {
    }

    /** A new active job without a parent; it completes only through complete or cancel. */
    public static CompletableJob newJob() {
        return JobKt.Job((Job) null);
    }
}
