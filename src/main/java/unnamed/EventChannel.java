/*
 * Interaction source backed by a shared flow with no replay and a buffer of 16 that drops the
 * oldest event when full, so emitting never suspends waiting for slow collectors. emit and tryEmit
 * both feed that flow, and getInteractions exposes it. With replay at zero, events sent while no
 * one collects are not kept.
 */
package unnamed;

import androidx.compose.foundation.interaction.Interaction;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class EventChannel implements MutableInteractionSource {
    public final MutableSharedFlow events = SharedFlowKt.MutableSharedFlow(0, 16, BufferOverflow.DROP_OLDEST);

    @Override
    public final Object emit(Interaction event, Continuation completion) {
        Object emitted = this.events.emit(event, completion);
        // A suspension marker is returned unchanged, and a completed emit yields Unit.
        return emitted == CoroutineSingletons.COROUTINE_SUSPENDED ? emitted : UnitValue.INSTANCE;
    }

    @Override
    public final boolean tryEmit(Interaction event) {
        return this.events.tryEmit(event);
    }

    @Override
    public final Flow<Interaction> getInteractions() {
        return this.events;
    }

}
