package unnamed;

import kotlinx.coroutines.Job;

/**
 * A job handle that can hand its result to a given sink.
 */
public interface ResultProvider extends Job {

    public abstract Object provide(ResultSink sink);




}
