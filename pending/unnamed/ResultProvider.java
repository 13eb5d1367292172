package unnamed;

/**
 * A job handle that can hand its result to a given sink.
 */
public interface ResultProvider extends JobHandle {

    public abstract Object provide(ResultSink sink);




}
