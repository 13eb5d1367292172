package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The zap controller's error report (ZapController.errorReporter): the failure the watching screen
 * reports for the playing stream, or null; CatchupController.pauseLive clears it.
 */
public final class FailureReport {
    public final MutableStateFlow current = StateFlowKt.MutableStateFlow(null);

    public final void report(Object failure) {
        this.current.setValue(failure);
    }
}
