package unnamed;

import androidx.work.WorkRequest;
import androidx.work.impl.model.WorkSpec;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * WorkManager's request builder under the member names the app's schedulers use: {@code spec} is
 * the served builder's WorkSpec, whose fields the schedulers set, and build() hands on to it.
 */
public abstract class WorkRequestBuilder {
    public final WorkRequest.Builder<?, ?> builder;
    public final WorkSpec spec;
    public final Set<String> tags;

    protected WorkRequestBuilder(WorkRequest.Builder<?, ?> builder) {
        this.builder = builder;
        this.spec = builder.getWorkSpec$work_runtime_release();
        this.tags = builder.getTags$work_runtime_release();
    }

    /** Delays the first run by the given milliseconds. */
    public WorkRequestBuilder setInitialDelay(long delayMillis) {
        builder.setInitialDelay(delayMillis, TimeUnit.MILLISECONDS);
        return this;
    }

    public WorkRequest build() {
        return builder.build();
    }
}
