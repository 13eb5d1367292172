package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class EventChannel {
    /**
     * A full buffer drops its oldest event, so tryEmit succeeds and emit does not wait on
     * overflow.
     */
    public final EffectChannel events = Coroutines.createSharedFlow(16, 1, BufferOverflow.DROP_OLDEST);

    public final Object emit(Event event, ResultSink completion) {
        Object emitted = this.events.emit(event, completion);
        return emitted == CoroutineSingletons.COROUTINE_SUSPENDED ? emitted : UnitValue.INSTANCE;
    }

    public final boolean tryEmit(Event event) {
        return this.events.tryEmit(event);
    }

}
