package unnamed;

import android.content.Context;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

/**
 * Helpers of the Compose code and of the Kotlin standard library that the compiled code calls
 * from one place: list builders and size hints, overflow failures, and toString pieces.
 */
public final class ComposeUtilKt {
    // The Compose effects and composition locals of the compiled composables, handed on to the runtime's.

    /** The root shell's top bar slot (MainScreenContent.MainScreen): empty; the screen under the shell draws its own. */
    public static final DisplayCallback defaultContent = new DisplayCallback(-1, false,
            (kotlin.jvm.functions.Function3) (shown, composer, changed) -> UnitValue.INSTANCE);

    /** The block runs as the project's compiled frames expect it: with a ResultSink as its completion. */
    @SuppressWarnings("unchecked")
    public static void launchedEffect(SuspendFunction2 block, Composer composer, Object key) {
        androidx.compose.runtime.EffectsKt.LaunchedEffect(key, SuspendLambda2.withSinkCompletion(block), composer.real, 0);
    }

    public static void launchEffect(SuspendFunction2 block, Composer composer, Object key) {
        launchedEffect(block, composer, key);
    }

    public static void rememberUpdatedCallback(SuspendFunction2 block, Composer composer, Object key) {
        launchedEffect(block, composer, key);
    }

    @SuppressWarnings("unchecked")
    public static void rememberEffect(Object key1, Object key2, SuspendFunction2 block, Composer composer) {
        androidx.compose.runtime.EffectsKt.LaunchedEffect(key1, key2, SuspendLambda2.withSinkCompletion(block), composer.real, 0);
    }

    public static void launchedEffectPair(Object key1, Object key2, SuspendFunction2 block, Composer composer) {
        rememberEffect(key1, key2, block, composer);
    }

    @SuppressWarnings("unchecked")
    public static void rememberEffectTriple(Object key1, Object key2, Object key3, SuspendFunction2 block,
            Composer composer) {
        androidx.compose.runtime.EffectsKt.LaunchedEffect(key1, key2, key3, SuspendLambda2.withSinkCompletion(block),
                composer.real, 0);
    }

    @SuppressWarnings("unchecked")
    public static void rememberEffectArray(Object[] keys, SuspendFunction2 block, Composer composer) {
        androidx.compose.runtime.EffectsKt.LaunchedEffect(keys, SuspendLambda2.withSinkCompletion(block), composer.real, 0);
    }

    @SuppressWarnings("unchecked")
    public static void sideEffect(Supplier2 effect, Composer composer) {
        androidx.compose.runtime.EffectsKt.SideEffect(effect, composer.real, 0);
    }

    @SuppressWarnings("unchecked")
    public static void rememberLatest(Object key, Invokable effect, Composer composer) {
        androidx.compose.runtime.EffectsKt.DisposableEffect(key, effect, composer.real, 0);
    }

    @SuppressWarnings("unchecked")
    public static void rememberLatestPair(Object key1, Object key2, Invokable effect, Composer composer) {
        androidx.compose.runtime.EffectsKt.DisposableEffect(key1, key2, effect, composer.real, 0);
    }

    public static void launchedEffect1(SuspendFunction2 block, Composer composer, Object key) {
        launchedEffect(block, composer, key);
    }

    public static void launchedEffect2(Object key1, Object key2, SuspendFunction2 block, Composer composer) {
        rememberEffect(key1, key2, block, composer);
    }

    public static void launchKeyedEffect(Object key1, Object key2, SuspendFunction2 block, Composer composer) {
        rememberEffect(key1, key2, block, composer);
    }

    public static void launchedEffectTriple(Object key1, Object key2, Object key3, SuspendFunction2 block,
            Composer composer) {
        rememberEffectTriple(key1, key2, key3, block, composer);
    }

    public static void launchedEffectKeys(Object[] keys, SuspendFunction2 block, Composer composer) {
        rememberEffectArray(keys, block, composer);
    }

    public static void launchedEffectArray(Object[] keys, SuspendFunction2 block, Composer composer) {
        rememberEffectArray(keys, block, composer);
    }

    public static void requestFrameUpdate(Supplier2 effect, Composer composer) {
        sideEffect(effect, composer);
    }

    public static void SideEffect(Supplier2 effect, Composer composer) {
        sideEffect(effect, composer);
    }

    @SuppressWarnings("unchecked")
    public static void rememberLatestArray(Object[] keys, Invokable effect, Composer composer) {
        androidx.compose.runtime.EffectsKt.DisposableEffect(keys, effect, composer.real, 0);
    }

    /**
     * A new coroutine scope of the composition, for the caller to remember: it is cancelled when the
     * remembered value leaves the composition.
     */
    public static CoroutineScope createScope(Composer composer) {
        return new CompositionScope(androidx.compose.runtime.EffectsKt.createCompositionCoroutineScope(
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE, composer.real));
    }

    public static CoroutineScope rememberScope(Composer composer) {
        return createScope(composer);
    }

    /**
     * The composition's coroutine scope, for the compiled callers that remember it in their own slot: it is cancelled
     * when that slot leaves the composition.
     */
    public static CoroutineScope rememberCoroutineScope(Composer composer) {
        return new CompositionScope(androidx.compose.runtime.EffectsKt.createCompositionCoroutineScope(
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE, composer.real));
    }

    /** A composition's coroutine scope that is cancelled when it is forgotten or abandoned. */
    static final class CompositionScope implements CoroutineScope, androidx.compose.runtime.RememberObserver {
        private final CoroutineScope scope;

        CompositionScope(CoroutineScope scope) {
            this.scope = scope;
        }

        @Override
        public kotlin.coroutines.CoroutineContext getCoroutineContext() {
            return scope.getCoroutineContext();
        }

        @Override
        public void onRemembered() {
        }

        @Override
        public void onForgotten() {
            kotlinx.coroutines.CoroutineScopeKt.cancel(scope, null);
        }

        @Override
        public void onAbandoned() {
            kotlinx.coroutines.CoroutineScopeKt.cancel(scope, null);
        }
    }

    @SuppressWarnings("unchecked")
    public static void ProvideLocals(androidx.compose.runtime.ProvidedValue[] values, Object content,
            Composer composer, int changed) {
        androidx.compose.runtime.CompositionLocalKt.CompositionLocalProvider(values, (Function2) content,
                composer.real, changed);
        composer.sync();
    }

    @SuppressWarnings("unchecked")
    public static void ProvideSingleLocal(androidx.compose.runtime.ProvidedValue value, Object content,
            Composer composer, int changed) {
        androidx.compose.runtime.CompositionLocalKt.CompositionLocalProvider(value, (Function2) content,
                composer.real, changed);
        composer.sync();
    }


    private ComposeUtilKt() {
    }

    public static List listOfVarargs(Object... items) {
        return ArraysKt.asList(items);
    }

    public static List listOf(Object... items) {
        return ArraysKt.asList(items);
    }

    public static List listOfItems(Object[] items) {
        return ArraysKt.asList(items);
    }

    public static List listOfSingle(Object element) {
        return CollectionsKt.listOf(element);
    }

    public static List listOfOne(Object element) {
        return CollectionsKt.listOf(element);
    }

    public static List singleItemList(Object element) {
        return CollectionsKt.listOf(element);
    }

    public static List listOfNullable(Object element) {
        return CollectionsKt.listOfNotNull(element);
    }

    public static List listOfNotNull(Object element) {
        return CollectionsKt.listOfNotNull(element);
    }

    public static ArrayList newArrayListCopy(Object... items) {
        return CollectionsKt.arrayListOf(items);
    }

    /** The size when it is known without iterating, else the default. */
    public static int sizeOrDefault(Iterable items, int defaultSize) {
        return items instanceof Collection ? ((Collection) items).size() : defaultSize;
    }

    /** The list's indices, 0 to its last index (Kotlin's indices). */
    public static kotlin.ranges.IntRange lastIndexRange(Collection items) {
        return CollectionsKt.getIndices(items);
    }

    public static int collectionSizeOrDefault(Iterable items, int defaultSize) {
        return items instanceof Collection ? ((Collection) items).size() : defaultSize;
    }

    public static int collectionSize(Iterable items, int defaultSize) {
        return items instanceof Collection ? ((Collection) items).size() : defaultSize;
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    public static void throwCountOverflow() {
        throw new ArithmeticException("Count overflow has happened.");
    }

    public static int binarySearch(List items, int element) {
        return CollectionsKt.binarySearch((List<Integer>) items, (Integer) element, 0, items.size());
    }

    public static Map asMutableMap(Object map) {
        return TypeIntrinsics.asMutableMap(map);
    }

    public static Object checkArity(int arity, Object function) {
        return TypeIntrinsics.beforeCheckcastToFunctionOfArity(function, arity);
    }

    public static String concatThreeStrings(String a, String b, String c) {
        return a + b + c;
    }

    public static String withPrefix(long value, String prefix) {
        return prefix + value;
    }

    public static StringBuilder builderOf(String a, String first, String b, String second, String c) {
        return new StringBuilder(a).append(first).append(b).append(second).append(c);
    }

    public static void appendPairs(StringBuilder builder, String first, String a, String second, String b) {
        builder.append(first).append(a).append(second).append(b);
    }

    public static String finish(StringBuilder builder, String value, String tail) {
        return builder.append(value).append(tail).toString();
    }

    /** The screen's density: pixels per dp. */
    public static float screenDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /** A list to fill and then freeze with makeImmutable, as Kotlin's buildList does. */
    public static List createList() {
        return CollectionsKt.createListBuilder();
    }

    public static List createSparseList() {
        return CollectionsKt.createListBuilder();
    }

    /** The filled list, read-only from now on. */
    public static List makeImmutable(List builder) {
        return CollectionsKt.build(builder);
    }

    /** Launches block in scope under the name tag/label; the flags mark the defaulted arguments. */
    public static Job launchNamed(CoroutineScope scope, String tag, String label, Function2 block, int defaults) {
        return CoroutineUtils.launch(scope, tag, label, block);
    }

    public static Job launchNamedDefault(CoroutineScope scope, String tag, String label, Function2 block, int defaults) {
        return CoroutineUtils.launch(scope, tag, label, block);
    }

    public static Job launchLogged(CoroutineScope scope, String tag, String label, Function2 block, int defaults) {
        return CoroutineUtils.launch(scope, tag, label, block);
    }

    public static List newParameterList() {
        return CollectionsKt.createListBuilder();
    }

    public static List freeze(List builder) {
        return CollectionsKt.build(builder);
    }

    public static int sizeHint(Iterable items, int defaultSize) {
        return items instanceof Collection ? ((Collection) items).size() : defaultSize;
    }

    /**
     * Whether a detail destination shows its content on this pass: not while {@code hidden} holds true, nor while
     * {@code lastRouteId} holds this entry's id (MainScreenContent2's detail destination makes the same check
     * inline).
     */
    public static boolean shouldShowPlaceholder(androidx.compose.runtime.State hidden, androidx.compose.runtime.State lastRouteId,
            androidx.navigation.NavBackStackEntry entry) {
        return !((Boolean) hidden.getValue()) && !entry.getId().equals(lastRouteId.getValue());
    }

    /**
     * An int holder remembered in the slot the caller has just read empty: a new {@link Counter} at {@code initial},
     * stored in that slot.
     */
    public static Counter rememberIntHolder(int initial, Composer composer) {
        Counter counter = new Counter(initial);
        composer.updateRememberedValue(counter);
        return counter;
    }

    /**
     * Goes back to [route]'s entry (TaskDispatcher6 kind 25: the manage route's cancel, back to Home). When that entry
     * is not on the back stack, the current entry is left instead, back to the screen it was opened from: a screen
     * opened from the licence gate never leads past it to Home (this build's reading).
     */
    public static void navigateTo(androidx.navigation.NavController nav, kotlin.reflect.KClass route) {
        if (!nav.popBackStack(route, false, false)) {
            nav.popBackStack();
        }
    }

    /**
     * Opens {@code route} from the screen of {@code host} (PlaybackEventSender kinds 2 and 3: a film's page from the
     * film browse; its body was lost, read from its calls): only while that screen is the current destination, so a
     * second press while the page opens does nothing; the rail's pending state is cleared first. A non-null
     * {@code event} is a route opened over the page (the film player).
     */
    public static void handleNavEvent(androidx.navigation.NavHostController nav, kotlin.reflect.KClass host, PlayerState scope,
            Object route, Object event) {
        androidx.navigation.NavDestination current = nav.getCurrentDestination();
        if (current == null || !androidx.navigation.NavDestination.Companion.hasRoute(current, host)) {
            return;
        }
        scope.clearState();
        nav.navigate(route);
        if (event != null) {
            nav.navigate(event);
        }
    }

    /**
     * A mode graph's screen (ContentSlot2: the film and series browses; its body was lost, read from its calls): its
     * content shows on the passes when the detail pages' state lets the entry show ({@link #shouldShowPlaceholder},
     * the same check as the page destinations).
     */
    public static void AnimatedVisibilityRow(androidx.navigation.NavHostController nav, androidx.compose.runtime.State hidden,
            androidx.compose.runtime.State lastRouteId, androidx.navigation.NavBackStackEntry entry, RouteRestorer restorer,
            DisplayCallback content, Composer composer, int changed) {
        // Each branch opens and closes its own group, so the slots stay balanced when the entry hides or shows.
        if (!shouldShowPlaceholder(hidden, lastRouteId, entry)) {
            composer.startReplaceGroup(-1584864862);
            composer.end(false);
            return;
        }
        composer.startReplaceGroup(-1584864863);
        content.invoke(composer, 0);
        composer.end(false);
    }
}
