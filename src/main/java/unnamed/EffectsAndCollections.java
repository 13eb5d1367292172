package unnamed;

import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.runtime.EffectsKt;
import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlinx.coroutines.CoroutineScope;

/**
 * Kotlin's collection functions and Compose's effects under their names. Each effect hands
 * on to the runtime's {@link EffectsKt}; the composer may be the app's wrapper or the runtime's.
 */
public final class EffectsAndCollections {

    private EffectsAndCollections() {
    }

    /** listOf(element). */
    public static <T> List<T> listOf(T element) {
        return CollectionsKt.listOf(element);
    }

    /** listOf(elements). */
    public static <T> List<T> listOf(T[] elements) {
        return CollectionsKt.listOf(elements);
    }

    /** mutableListOf(elements). */
    public static <T> List<T> mutableListOf(T[] elements) {
        return CollectionsKt.mutableListOf(elements);
    }

    /** The object as a mutable set, checked as Kotlin's casts check it. */
    public static Set asMutableSet(Object set) {
        return TypeIntrinsics.asMutableSet(set);
    }

    /** LaunchedEffect(key1, key2, block). */
    public static void LaunchedEffect(Object key1, Object key2, Function2 block, Object composer) {
        EffectsKt.LaunchedEffect(key1, key2, block, Composer.unwrap(composer), 0);
    }

    /** LaunchedEffect(key1, key2, key3, block). */
    public static void LaunchedEffect(Object key1, Object key2, Object key3, Function2 block, Object composer) {
        EffectsKt.LaunchedEffect(key1, key2, key3, block, Composer.unwrap(composer), 0);
    }

    /** LaunchedEffect(key, block). */
    public static void LaunchedEffect(Function2 block, Object composer, Object key) {
        EffectsKt.LaunchedEffect(key, block, Composer.unwrap(composer), 0);
    }

    /** LaunchedEffect(key, block), under its long name. */
    public static void launchedEffect(Function2 block, Object composer, Object key) {
        LaunchedEffect(block, composer, key);
    }

    /** LaunchedEffect(keys, block). */
    public static void LaunchedEffect(Object[] keys, Function2 block, Object composer) {
        EffectsKt.LaunchedEffect(keys, block, Composer.unwrap(composer), 0);
    }

    /** DisposableEffect(key1, key2, effect). */
    public static void DisposableEffect(Object key1, Object key2, Function1 effect, Object composer) {
        EffectsKt.DisposableEffect(key1, key2, effect, Composer.unwrap(composer), 0);
    }

    /** DisposableEffect(keys, effect). */
    public static void DisposableEffect(Object[] keys, Function1 effect, Object composer) {
        EffectsKt.DisposableEffect(keys, effect, Composer.unwrap(composer), 0);
    }

    /** SideEffect(effect). */
    public static void SideEffect(Function0 effect, Object composer) {
        EffectsKt.SideEffect(effect, Composer.unwrap(composer), 0);
    }

    /** The coroutine scope that rememberCoroutineScope keeps: cancelled when it leaves the composition. */
    public static CoroutineScope createCompositionCoroutineScope(Object composer) {
        return EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, Composer.unwrap(composer));
    }

    /** painterResource: the drawable {@code id} as a painter. */
    public static Painter painterResource(int id, Composer composer) {
        Painter painter = PainterResources_androidKt.painterResource(id, composer.real, 0);
        composer.sync();
        return painter;
    }

    /** A linear progress bar at {@code fraction} (0 to 1); a set bit 4 or 8 of defaults takes the default colours. */
    public static void n(Float fraction, Combinable modifier, long color, long trackColor, Composer composer, int changed, int defaults) {
        LinearProgress.bar(fraction, modifier, (defaults & 4) != 0 ? PlayerStrings.progressColor : color,
                (defaults & 8) != 0 ? PlayerStrings.progressTrack : trackColor, composer);
    }
}
