/*
 * A suspend lambda that closes the track panel when the panel shows a kind of track that is not
 * available. invoke builds a fresh copy bound to the given continuation and runs its body at once,
 * returning Unit. The body does nothing unless enabled is true.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

public final class TrackSelectionGuard extends SuspendLambda2 implements SuspendFunction2 {
    public final boolean enabled;
    public final boolean hasAudio;
    public final boolean hasSubtitles;
    public final boolean hasStream;
    public final Supplier2 onClose;
    public final MutableState panelState;

    public TrackSelectionGuard(boolean z, boolean z2, boolean z3, boolean z4, Supplier2 supplier2, MutableState valueHolder, Continuation continuation) {
        super(2, continuation);
        this.enabled = z;
        this.hasAudio = z2;
        this.hasSubtitles = z3;
        this.hasStream = z4;
        this.onClose = supplier2;
        this.panelState = valueHolder;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        // Copies every captured value into the new instance, so each run starts from the same
        // inputs.
        return new TrackSelectionGuard(this.enabled, this.hasAudio, this.hasSubtitles, this.hasStream, this.onClose, this.panelState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scopeOwner = (CoroutineScope) obj;
        TrackSelectionGuard guard = (TrackSelectionGuard) create((Continuation) obj2, scopeOwner);
        Unit unit = Unit.INSTANCE;
        guard.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed result passed in is rethrown here before any state is touched.
        ResultChecks.throwOnFailure(obj);
        if (this.enabled) {
            MutableState valueHolder = this.panelState;
            // Example: the panel shows AUDIO while hasAudio is false, so the panel resets to NONE
            // and onClose runs. A panel that matches an available kind, or NONE itself, is left
            // alone.
            if ((((TrackPanel) valueHolder.getValue()) == TrackPanel.AUDIO && !this.hasAudio) || ((((TrackPanel) valueHolder.getValue()) == TrackPanel.SUBTITLES && !this.hasSubtitles) || (((TrackPanel) valueHolder.getValue()) == TrackPanel.STREAM && !this.hasStream))) {
                valueHolder.setValue(TrackPanel.NONE);
                this.onClose.get();
            }
        }
        return UnitValue.INSTANCE;
    }
}
