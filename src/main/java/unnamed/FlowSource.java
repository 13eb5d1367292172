package unnamed;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * A state flow the screens collect as state (now-playing, programmes in the window, the search index
 * placeholder). It hands on to the served {@link MutableStateFlow}; kind tells which of the merged flows
 * built it.
 */
public final class FlowSource implements MutableStateFlow {
    public final byte kind;
    private final MutableStateFlow state;

    public FlowSource(Object initial, byte kind) {
        this.kind = kind;
        this.state = StateFlowKt.MutableStateFlow(initial);
    }

    @Override
    public Object getValue() {
        return state.getValue();
    }

    @Override
    public void setValue(Object value) {
        state.setValue(value);
    }

    @Override
    public boolean compareAndSet(Object expect, Object update) {
        return state.compareAndSet(expect, update);
    }

    @Override
    public StateFlow getSubscriptionCount() {
        return state.getSubscriptionCount();
    }

    @Override
    public void resetReplayCache() {
        state.resetReplayCache();
    }

    @Override
    public boolean tryEmit(Object value) {
        return state.tryEmit(value);
    }

    @Override
    public List getReplayCache() {
        return state.getReplayCache();
    }

    /** Sets the value; FlowSourceContinuation is its frame. A state flow's emit never suspends. */
    @Override
    public Object emit(Object value, Continuation continuation) {
        return state.emit(value, continuation);
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        return state.collect(collector, continuation);
    }

    /** collect under the name SuspendFlowContinuation re-enters: never returns while collecting. */
    public Object collectInto(FlowCollector collector, Continuation continuation) {
        return state.collect(collector, continuation);
    }
}
