package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.Job;
import java.util.List;

public final class FlowSourceAdapter implements dx8, Codec3, SuspendFunction3b {
    private final Job job;
    public final PageSource2 source;

    public FlowSourceAdapter(PageSource2 pageSource2, Job jobHandle) {
        this.source = pageSource2;
        this.job = jobHandle;
    }

    @Override
    public final List snapshot() {
        return ((MutableStateFlow) this.source).snapshot();
    }

    @Override
    public final Object collect(SuspendInvoker suspendInvoker, ResultSink resultSink) {
        ((MutableStateFlow) this.source).collect(suspendInvoker, resultSink);
        // Always reports suspension, whatever collect returned.
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }

    @Override
    public final Codec3 withBuffer(CoroutineContext context3, int capacity, BufferPolicy bufferPolicy) {
        // This object is returned unchanged only for DROP_OLDEST with a capacity of 0, 1 or -2.
        // Every other combination gets a buffered wrapper.
        if ((capacity < 0 || capacity >= 2) && capacity != -2 || bufferPolicy != BufferPolicy.DROP_OLDEST) {
            return Coroutines.buffered(this, context3, capacity, bufferPolicy);
        }
        return this;
    }

    @Override
    public final Object getValue() {
        return ((MutableStateFlow) this.source).getValue();
    }
}
