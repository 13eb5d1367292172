package unnamed;

import android.view.View;
import java.io.Closeable;
import java.io.InputStream;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.math.MathKt;

/**
 * A static facade the renamer merged from Compose's remembering and test-tag helpers and Kotlin's lazy, rounding and
 * closing helpers, each handing on to the served function.
 */
public final class LazyFactory {
    private LazyFactory() {
    }

    /** Compose's rememberSaveable: the value survives recomposition and saved state, made anew when an input changes. */
    public static Object rememberSaveable(Object[] inputs, Supplier2 init, Composer composer, int changed) {
        Object value = SaveableValuesKt.rememberSaveableValue(inputs, init, composer.real, 0);
        composer.sync();
        return value;
    }

    /** Compose's remember with keys: the value is kept across recomposition, made anew when a key changes. */
    public static Object remember(Object[] keys, Supplier2 init, Composer composer, int changed) {
        boolean invalid = false;
        for (Object key : keys) {
            invalid |= composer.changed(key);
        }
        Object value = composer.rememberedValue();
        if (invalid || value == ComposerConstants.EMPTY) {
            value = init.invoke();
            composer.updateRememberedValue(value);
        }
        return value;
    }

    public static Combinable testTag(Combinable modifier, String tag) {
        return ComposeHelpers.testTag(modifier, tag);
    }

    /** Kotlin's lazy of the initializer under the thread-safety mode. */
    public static Lazy create(LazyMode mode, Function0 initializer) {
        return LazyKt.lazy(LazyThreadSafetyMode.valueOf(mode.name()), initializer);
    }

    /** Kotlin's roundToInt: the nearest int, ties away from zero; NaN is an error. */
    public static int roundToInt(float value) {
        return MathKt.roundToInt(value);
    }

    /** The compound key hash of the composer's current group. */
    public static long currentKeyHash(Composer composer) {
        composer.sync();
        return composer.compoundKeyHash;
    }

    public static void requestFocus(View view) {
        view.requestFocus();
    }

    /** Closes the stream after a use block; a failure while closing is added to cause. */
    public static void closeSuppressed(InputStream stream, Throwable cause) {
        CloseableKt.closeFinally((Closeable) stream, cause);
    }
}
