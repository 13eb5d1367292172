package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/** A flow's collector (kotlinx's FlowCollector) whose emit its callers name invoke. */
public interface SuspendInvoker extends FlowCollector {

    /**
     * Takes a message and the ResultSink the outcome is reported to.
     */
    Object invoke(Object message, ResultSink result);

    @Override
    default Object emit(Object value, Continuation completion) {
        return invoke(value, SuspendLambda2.sinkOf(completion));
    }
}
