/*
 * Flow collector whose behavior is chosen by kind at construction. Kind 0 takes InstallAction
 * values and launches the matching intent through one of two ActivityResultLaunchers, turning
 * launch exceptions into calls on the presenter's UpdateManager. Kind 1 forwards each value to a
 * downstream collector by running it in a fixed context through withContextUndispatched.
 */
package unnamed;

import android.util.Log;
import androidx.activity.result.ActivityResultLauncher;
import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.internal.ChannelFlowKt;
import kotlinx.coroutines.internal.ThreadContextKt;

/**
 * Collector with two variants: kind 0 launches the update install intents and reports launch failures to the
 * update manager, kind 1 forwards each value to another collector inside a given context.
 */
public final class UpdateInstallLauncher implements FlowCollector {
    public final byte kind;
    public final Object first;
    public final Object second;
    /**
     * first, second and third hold different things per kind: launcher, launcher and presenter for
     * kind 0; context, thread-context elements and forwarding function for kind 1.
     */
    public final Object third;

    public UpdateInstallLauncher(ActivityResultLauncher unknownSourcesLauncher, UpdatePresenter presenter, ActivityResultLauncher installerLauncher) {
        kind = 0;
        this.first = unknownSourcesLauncher;
        this.third = presenter;
        // The installer launcher, the third argument, goes into second, while the presenter goes
        // into third.
        this.second = installerLauncher;
    }

    public UpdateInstallLauncher(FlowCollector downstream, CoroutineContext context) {
        kind = 1;
        this.first = context;
        // Thread-context elements are computed once from context and reused on every emit.
        second = ThreadContextKt.threadContextElements(context);
        third = (Function2) (value, continuation) -> downstream.emit(value, (Continuation) continuation);
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        byte kind = this.kind;
        Object unit = UnitValue.INSTANCE;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0: {
                InstallAction step = (InstallAction) value;
                UpdateManager manager = ((UpdatePresenter) third).state;
                if (step instanceof UnknownSourcesStep) {
                    try {
                        ((ActivityResultLauncher) first).launch(((UnknownSourcesStep) step).intent);
                    } catch (Exception e) {
                        // Any Exception from launch is caught here: only its class name is logged,
                        // then the manager's install state is reset.
                        Log.w("TvApp/Update", "unknown-sources-launch failed: ".concat(e.getClass().getSimpleName()));
                        manager.resetInstall();
                    }
                } else if (step instanceof InstallerIntent) {
                    try {
                        ((ActivityResultLauncher) second).launch(((InstallerIntent) step).intent);
                    } catch (Exception e) {
                        Log.w("TvApp/Update", "installer-launch failed: ".concat(e.getClass().getSimpleName()));
                        // An installer launch failure is reported to the manager as install result
                        // 1.
                        manager.onInstallResult(1);
                    }
                } else {
                    // Any other InstallAction subtype, or a null value, ends in
                    // NoWhenBranchMatchedException, which propagates to the caller.
                    throw new NoWhenBranchMatchedException();
                }
                return unit;
            }
            default: {
                Object result = ChannelFlowKt.withContextUndispatched((CoroutineContext) first, value, second, (Function2) third, continuation);
                // COROUTINE_SUSPENDED is passed through so the caller suspends; any other result
                // is replaced by unit.
                return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : unit;
            }
        }
    }
}
