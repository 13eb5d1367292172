package unnamed;

import android.util.Log;
import kotlin.coroutines.CoroutineContext;

/**
 * Collector with two variants: kind 0 launches the update install intents and reports launch failures to the
 * update manager, kind 1 forwards each value to another collector inside a given context.
 */
public final class UpdateInstallLauncher implements ValueCollector {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Kind 0 stores the unknown-sources launcher in first, the installer launcher in second and
     * the presenter in third, and emit casts by that layout.
     */
    public UpdateInstallLauncher(UpDrawerPanelExtension unknownSourcesLauncher, UpdatePresenter presenter, UpDrawerPanelExtension installerLauncher) {
        kind = 0;
        this.first = unknownSourcesLauncher;
        this.third = presenter;
        this.second = installerLauncher;
    }

    public UpdateInstallLauncher(ValueCollector downstream, CoroutineContext context) {
        kind = 1;
        this.first = context;
        // Thread state is captured once, when the collector is built, and reused for every emitted
        // value.
        second = ContextSupport.threadState(context);
        third = new CollectorBlock(downstream, null, (byte) 18);
    }

    @Override
    public final Object emit(Object value, ResultSink continuation) {
        byte kind = this.kind;
        Object unit = UnitValue.INSTANCE;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0: {
                InstallStep step = (InstallStep) value;
                UpdateManager manager = ((UpdatePresenter) third).state;
                if (step instanceof UnknownSourcesStep) {
                    try {
                        ((UpDrawerPanelExtension) first).launch(((UnknownSourcesStep) step).intent);
                    } catch (Exception e) {
                        Log.w("TvApp/Update", "unknown-sources-launch failed: ".concat(e.getClass().getSimpleName()));
                        // A failed unknown-sources launch resets the install, while a failed
                        // installer launch reports result 1. Only the exception class name is
                        // logged.
                        manager.resetInstall();
                    }
                } else if (step instanceof InstallerIntent) {
                    try {
                        ((UpDrawerPanelExtension) second).launch(((InstallerIntent) step).intent);
                    } catch (Exception e) {
                        Log.w("TvApp/Update", "installer-launch failed: ".concat(e.getClass().getSimpleName()));
                        manager.onInstallResult(1);
                    }
                } else {
                    // Any step other than the two known kinds goes to the exhaustive-match
                    // failure.
                    ExhaustiveWhen.fail();
                    unit = null;
                }
                return unit;
            }
            default: {
                Object result = Dispatching.runInContext((CoroutineContext) first, value, second, (CollectorBlock) third, continuation);
                // The suspension marker is passed through so the caller suspends; any other result
                // becomes unit.
                return result == SuspendState.COROUTINE_SUSPENDED ? result : unit;
            }
        }
    }
}
