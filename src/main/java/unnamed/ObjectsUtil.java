package unnamed;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesFactory;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Static helpers that the compiled Kotlin code calls: equality and comparison as Kotlin's
 * intrinsics do them (boxed equality, as the data classes' equals compare), the lateinit failure,
 * and the state-flow, coroutine-context and preferences helpers its callers use.
 */
public final class ObjectsUtil {
    // The compiled composables' composable lambdas and snapshot state, on the runtime's.

    /** The composable lambda remembered at this point of the composition, given the latest body. */
    public static DisplayCallback composableLambda(int key, Object block, Composer composer) {
        return DisplayCallback.remember(key, block, composer);
    }

    public static DisplayCallback rememberComposableLambda(int key, Object block, Composer composer) {
        return DisplayCallback.remember(key, block, composer);
    }

    public static DisplayCallback rememberLambda(int key, Object block, Composer composer) {
        return DisplayCallback.remember(key, block, composer);
    }

    public static DisplayCallback rememberComposable(int key, Object block, Composer composer) {
        return DisplayCallback.remember(key, block, composer);
    }

    public static DisplayCallback rememberBlock(int key, Object block, Composer composer) {
        return DisplayCallback.remember(key, block, composer);
    }

    /** Compose's font from the res/font resource {@code resId}, of the given weight. */
    public static androidx.compose.ui.text.font.Font font(int resId, FontWeightValue weight) {
        return ResourceFonts.resourceFont(resId, weight.fontWeight);
    }

    /** A snapshot state holding {@code value}, equal values by {@code equals} making no change. */
    public static androidx.compose.runtime.MutableState mutableState(Object value) {
        return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(value,
                androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
    }

    public static androidx.compose.runtime.MutableState mutableStateOf(Object value) {
        return mutableState(value);
    }

    /** Compose's {@code snap()}: an animation spec that jumps to the target at once. */
    public static androidx.compose.animation.core.SnapSpec snapSpec() {
        return androidx.compose.animation.core.AnimationSpecKt.snap(0);
    }


    private ObjectsUtil() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean equal(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean isEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean equals(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean i(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean equalsSafe(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean equalsSafely(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean equivalent(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static int compare(int first, int second) {
        return Intrinsics.compare(first, second);
    }

    public static int compare(long first, long second) {
        return Intrinsics.compare(first, second);
    }

    public static int compareInts(int first, int second) {
        return Intrinsics.compare(first, second);
    }

    public static int compareLongs(long first, long second) {
        return Intrinsics.compare(first, second);
    }

    public static int compareLong(long first, long second) {
        return Intrinsics.compare(first, second);
    }

    /** A lateinit property was read before it was set. */
    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /** A lateinit property was read before it was set. */
    public static void fail(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /** A state flow that starts at the value. */
    public static <T> MutableStateFlow<T> newStateFlow(T value) {
        return StateFlowKt.MutableStateFlow(value);
    }

    /** A state flow that starts at the value. */
    public static <T> MutableStateFlow<T> createStateFlow(T value) {
        return StateFlowKt.MutableStateFlow(value);
    }

    /** A state flow that starts at the value. */
    public static <T> MutableStateFlow<T> mutableStateFlow(T value) {
        return StateFlowKt.MutableStateFlow(value);
    }

    /** A state flow that starts at the value. */
    public static <T> MutableStateFlow<T> g(T value) {
        return StateFlowKt.MutableStateFlow(value);
    }

    /** The two contexts together; the right one's elements replace the left one's of the same key. */
    public static CoroutineContext combine(CoroutineContext left, CoroutineContext right) {
        return left.plus(right);
    }

    /** The two modifiers chained, first then second. */
    public static Combinable combine(Combinable first, Combinable second) {
        return first.combine(second);
    }

    /** Kotlin's default {@code plus} of a context, for a context class that keeps it. */
    public static CoroutineContext plus(CoroutineContext left, CoroutineContext right) {
        return CoroutineContext.DefaultImpls.plus(left, right);
    }

    /** Kotlin's default {@code plus} of a context element. */
    public static CoroutineContext plusContext(CoroutineContext.Element element, CoroutineContext context) {
        return CoroutineContext.Element.DefaultImpls.plus(element, context);
    }

    /** Kotlin's default {@code get} of a context element: itself when the key is its own. */
    public static CoroutineContext.Element get(CoroutineContext.Element element, CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.get(element, key);
    }

    public static CoroutineContext.Element getElementOrNull(CoroutineContext.Element element, CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.get(element, key);
    }

    /** Kotlin's default {@code minusKey} of a context element: empty when the key is its own. */
    public static CoroutineContext minusKey(CoroutineContext.Element element, CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(element, key);
    }

    public static CoroutineContext removeKey(CoroutineContext.Element element, CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(element, key);
    }

    /** An empty preferences snapshot, as DataStore's emptyPreferences. */
    public static Preferences emptyPreferences() {
        return PreferencesFactory.createEmpty();
    }

    public static Preferences emptyDefaults() {
        return PreferencesFactory.createEmpty();
    }
}
