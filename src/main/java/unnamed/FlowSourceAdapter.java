/*
 * Read-only StateFlow view over a MutableStateFlow: value, replay cache and collection all go to
 * source. fuse keeps this adapter for a narrow set of buffer settings and otherwise hands it to
 * SharedFlowKt.fuseSharedFlow. The Job passed in is stored but not read by the methods here.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.Job;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.internal.FusibleFlow;
import kotlinx.coroutines.flow.CancellableFlow;

public final class FlowSourceAdapter implements StateFlow, CancellableFlow, FusibleFlow {
    private final Job job;
    public final MutableStateFlow source;

    public FlowSourceAdapter(MutableStateFlow pageSource2, Job jobHandle) {
        this.source = pageSource2;
        this.job = jobHandle;
    }

    @Override
    public final List getReplayCache() {
        return this.source.getReplayCache();
    }

    @Override
    public final Object collect(FlowCollector suspendInvoker, Continuation resultSink) {
        this.source.collect(suspendInvoker, resultSink);
        // Whatever source.collect returns is dropped; callers always receive COROUTINE_SUSPENDED.
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }

    @Override
    public final Flow fuse(CoroutineContext context3, int capacity, BufferOverflow bufferPolicy) {
        // The && binds before the ||, so this returns itself only when the policy is DROP_OLDEST
        // and the capacity is 0, 1 or -2. Example: capacity 1 with DROP_OLDEST returns this;
        // capacity 64 with DROP_OLDEST fuses into a shared flow.
        if ((capacity < 0 || capacity >= 2) && capacity != -2 || bufferPolicy != BufferOverflow.DROP_OLDEST) {
            return SharedFlowKt.fuseSharedFlow(this, context3, capacity, bufferPolicy);
        }
        return this;
    }

    @Override
    public final Object getValue() {
        return this.source.getValue();
    }
}
