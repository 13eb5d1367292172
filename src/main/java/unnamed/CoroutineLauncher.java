package unnamed;

import android.content.res.Configuration;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import java.text.NumberFormat;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Coroutine helpers for the Java callers that reach them here, each handing on to Kotlin's
 * coroutines: launch, runBlocking, read-only state flows and the continuation intrinsics.
 */
public final class CoroutineLauncher {
    private CoroutineLauncher() {
    }

    /** {@code scope.launch(context, start, block)}, with the defaults flags pick (see CoroutineUtils.launch). */
    public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int flags) {
        return CoroutineUtils.launch(scope, context, start, block, flags);
    }

    /** Launches block in scope, naming the coroutine {@code tag/label}. */
    public static Job launch(CoroutineScope scope, String tag, String label, Function2 block) {
        return CoroutineUtils.launch(scope, tag, label, block);
    }

    /** {@code runBlocking(context, block)}: runs block to its end on this thread and returns its result. */
    public static Object runBlocking(CoroutineContext context, Function2 block) throws InterruptedException {
        return BuildersKt.runBlocking(context, SuspendLambda2.withSinkCompletion(block));
    }

    /** The read-only view of a state flow: Kotlin's {@code asStateFlow()}. */
    public static FlowSourceAdapter asStateFlow(MutableStateFlow flow) {
        return new FlowSourceAdapter(flow, null);
    }

    public static FlowSourceAdapter asReadOnly(MutableStateFlow flow) {
        return asStateFlow(flow);
    }

    public static FlowSourceAdapter readOnly(MutableStateFlow flow) {
        return asStateFlow(flow);
    }

    public static FlowSourceAdapter asFlow(MutableStateFlow flow) {
        return asStateFlow(flow);
    }

    public static FlowSourceAdapter asFlowSource(MutableStateFlow flow) {
        return asStateFlow(flow);
    }

    /** The continuation wrapped by its context's dispatcher: Kotlin's {@code intercepted()}. */
    public static Continuation intercepted(Continuation continuation) {
        return IntrinsicsKt.intercepted(continuation);
    }

    /** A coroutine of block on receiver, not yet started, that reports to completion. */
    public static Continuation createCoroutine(Object receiver, Continuation completion, Function2 block) {
        return IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion);
    }

    /**
     * A count as the screens print it in their plurals ({@code %1$s}): grouped by the composition's
     * configured locale, so it follows the app language.
     */
    public static String formatCount(int count, Composer composer) {
        Configuration configuration = (Configuration) composer.consume(PlatformLocals.configuration);
        return NumberFormat.getIntegerInstance(configuration.getLocales().get(0)).format(count);
    }

    /**
     * Whether a grid card's focus requester is attached to a card on screen now (a focus modifier holds it), so a
     * move to that card can take focus without scrolling first.
     */
    public static boolean isReady(Deferred2 requester) {
        return requester.real.getFocusRequesterNodes$ui_release().isNotEmpty();
    }

    /** The add-source form's view model of the entry's graph, as the Importing route holds it (FactoryResolver). */
    public static PlaylistViewModel rememberPlaylistViewModel(NavController nav, NavBackStackEntry entry, Composer composer) {
        return FactoryResolver.playlistViewModel(nav, entry, composer);
    }

    /** [modifier] telling block its layout coordinates once placed (Compose's {@code onPlaced}). */
    public static Combinable onPlaced(Combinable modifier, Invokable block) {
        return modifier.then(androidx.compose.ui.layout.OnPlacedModifierKt.onPlaced(androidx.compose.ui.Modifier.Companion, coordinates -> {
            block.invoke(coordinates);
            return kotlin.Unit.INSTANCE;
        }));
    }
}
