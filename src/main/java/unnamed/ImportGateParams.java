package unnamed;

import java.util.List;
import kotlin.jvm.functions.Function0;

/**
 * What the shell's start gate reads (MainScreenContent3 builds it, the navigation graph hands it on): the start's
 * reopen estimate, whether the start was applied yet and how to mark it applied, the entitlement's state, the
 * view model's gate after an import ({@link #shouldGate}, DataSyncViewModel.shouldGateAfterImport) and the destination
 * after it ({@link #resolveDestination}, resolvePostImportDestination), the clocked entries, whether an import waits,
 * and whether playback may run now ({@link #canPlay}, MainActivity.canPlay).
 */
public final class ImportGateParams {
    /** DataSyncViewModel's start estimate (an import to reopen), or null. */
    public final ReopenOption reopen;
    public final boolean notApplied;
    public final Function0 markApplied;
    /** Whether the entitlement is known (not Initializing): the Welcome screen then tells of the trial. */
    public final boolean notPending;
    public final boolean gateUnlock;
    public final ApiService shouldGate;
    public final ApiService resolveDestination;
    public final List entries;
    public final boolean isPending;
    public final boolean isLapsed;
    public final boolean pendingImport;
    public final Supplier2 canPlay;

    public ImportGateParams(ReopenOption reopen, boolean notApplied, Function0 markApplied, boolean notPending, boolean gateUnlock,
            ApiService shouldGate, ApiService resolveDestination, List entries, boolean isPending, boolean isLapsed,
            boolean pendingImport, Supplier2 canPlay) {
        this.reopen = reopen;
        this.notApplied = notApplied;
        this.markApplied = markApplied;
        this.notPending = notPending;
        this.gateUnlock = gateUnlock;
        this.shouldGate = shouldGate;
        this.resolveDestination = resolveDestination;
        this.entries = entries;
        this.isPending = isPending;
        this.isLapsed = isLapsed;
        this.pendingImport = pendingImport;
        this.canPlay = canPlay;
    }
}
