package unnamed;

import androidx.navigation.NavBackStackEntry;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.internal.ProgressionUtilKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * Starts coroutines for Java callers: Kotlin's {@code launch} and {@code withContext} on the
 * served kotlinx.coroutines. The other names callers give to launch hand on to it.
 */
public final class CoroutineUtils {
    private CoroutineUtils() {
    }

    /**
     * {@code scope.launch(context, start, block)}. As in Kotlin's default arguments, flag bit 1
     * takes the empty context in place of context and bit 2 takes DEFAULT in place of start.
     */
    public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int flags) {
        return BuildersKt.launch(scope, (flags & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context,
                (flags & 2) != 0 ? CoroutineStart.DEFAULT : start, SuspendLambda2.withSinkCompletion(block));
    }

    /** Launches block in scope, naming the coroutine {@code tag/label}. */
    public static Job launch(CoroutineScope scope, String tag, String label, Function2 block) {
        return BuildersKt.launch(scope, new CoroutineName(tag + "/" + label), CoroutineStart.DEFAULT,
                SuspendLambda2.withSinkCompletion(block));
    }

    /**
     * Launches block in scope, naming the coroutine {@code tag/label}, with context added unless flag
     * bit 4 (Kotlin's default-argument mask) asks for the empty context.
     */
    public static Job launch(CoroutineScope scope, String tag, String label, CoroutineContext context, Function2 block, int flags) {
        CoroutineContext added = (flags & 4) != 0 ? EmptyCoroutineContext.INSTANCE : context;
        return BuildersKt.launch(scope, new CoroutineName(tag + "/" + label).plus(added), CoroutineStart.DEFAULT,
                SuspendLambda2.withSinkCompletion(block));
    }

    /** A hash map's initial capacity for the expected number of entries (Kotlin's mapCapacity). */
    public static int mapCapacity(int expectedSize) {
        return MapUtils.mapCapacity(expectedSize);
    }

    public static Job launchNamed(CoroutineScope scope, String tag, String label, Function2 block) {
        return launch(scope, tag, label, block);
    }

    public static Job launchIn(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int flags) {
        return launch(scope, context, start, block, flags);
    }

    public static Job launchJob(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int flags) {
        return launch(scope, context, start, block, flags);
    }

    public static Job start(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int flags) {
        return launch(scope, context, start, block, flags);
    }

    /** {@code withContext(context, block)}: runs block in context and resumes the caller with its result. */
    public static Object runOn(CoroutineContext context, Function2 block, Continuation continuation) {
        return BuildersKt.withContext(context, SuspendLambda2.withSinkCompletion(block), continuation);
    }

    public static Object runWith(CoroutineContext context, Function2 block, Continuation continuation) {
        return runOn(context, block, continuation);
    }

    /** The text of a crash report for throwable, thrown on the thread named threadName. */
    public static String buildReport(long timestamp, ReportState state, DeviceInfo device, String threadName, Throwable throwable) {
        return ProblemReports.buildCrashReport(timestamp, state, device, threadName, throwable);
    }

    public static String recordEvent(long timestamp, ReportState state, DeviceInfo device, String threadName, Throwable throwable) {
        return buildReport(timestamp, state, device, threadName, throwable);
    }

    /** The text of an ANR report with the main thread's trace lines (null when none was read). */
    public static String formatWithTrace(long timestamp, ReportState state, DeviceInfo device, java.util.ArrayList traceLines) {
        return ProblemReports.buildAnrReport(timestamp, state, device, traceLines);
    }

    /** The text of a native-crash report with its signal (null when unknown). */
    public static String formatWithDescription(long timestamp, ReportState state, DeviceInfo device, Integer signal) {
        return ProblemReports.buildKilledReport(timestamp, state, device, signal);
    }

    /** The last value a progression from start to end with the given step reaches (Kotlin's ranges). */
    public static int lastElement(int start, int end, int step) {
        return ProgressionUtilKt.getProgressionLastElement(start, end, step);
    }

    /** Binds the phone server to a route's tab while its entry is on screen (PairingTabs.bind). */
    public static void bindTab(RepositoryInput input, WelcomeTab tab, NavBackStackEntry entry, Supplier2 isShown,
            Composer composer, int changed) {
        PairingTabs.bind(input, tab, entry, isShown, composer);
    }
}
