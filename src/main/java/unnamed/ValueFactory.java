/*
 * Supplies a value chosen by kind. Kinds 0, 1, 4, 8-14 and 27 give the Kotlin unit, 3 a fresh
 * random UUID as text, and 5 and 7 a fresh random UUID object. Kind 6 gives a fixed test tag, 18
 * false, 20-22 null, 23 a LanguageAliasIndex result, 24 a main-looper Handler and 26 the default
 * file system's watch service. Kinds 2, 15-17, 19, 25 and 28 throw IllegalArgumentException naming
 * ValueFactoryCases, and every other byte value gets a state holding false.
 */
package unnamed;

import kotlin.Unit;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.nio.file.FileSystems;
import java.nio.file.WatchService;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ServiceConfigurationError;
import java.util.UUID;

/**
 * Supplies a value selected by kind. The ModelScope constructor always uses kind 17.
 * Kinds 2, 15-17, 19, 25 and 28 (with the ModelScope constructor, which builds kind 17) are split off into
 * ValueFactoryCases (pending/).
 */
public final class ValueFactory implements Supplier2 {
    /**
     * A byte, so any value from -128 to 127 is accepted; only 0 to 28 have their own case.
     */
    public final byte kind;

    public ValueFactory(final byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        final Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
            case 1: {
                return unit;
            }
            case 2: {
                // For example, kind 2 throws with message "ValueFactory kind 2 is in
                // ValueFactoryCases".
                throw new IllegalArgumentException("ValueFactory kind " + this.kind + " is in ValueFactoryCases");
            }
            case 3: {
                // A new random UUID on every call, returned as text here and as a UUID object for
                // kinds 5 and 7.
                return UUID.randomUUID().toString();
            }
            case 4: {
                return unit;
            }
            case 5: {
                return UUID.randomUUID();
            }
            case 6: {
                return "DEFAULT_TEST_TAG";
            }
            case 7: {
                return UUID.randomUUID();
            }
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14: {
                return unit;
            }
            case 15: {
                throw new IllegalArgumentException("ValueFactory kind " + this.kind + " is in ValueFactoryCases");
            }
            case 16: {
                throw new IllegalArgumentException("ValueFactory kind " + this.kind + " is in ValueFactoryCases");
            }
            case 17: {
                throw new IllegalArgumentException("ValueFactory kind " + this.kind + " is in ValueFactoryCases");
            }
            case 18: {
                return Boolean.FALSE;
            }
            case 19: {
                throw new IllegalArgumentException("ValueFactory kind " + this.kind + " is in ValueFactoryCases");
            }
            case 20:
            case 21:
            case 22: {
                return null;
            }
            case 23: {
                // A new index is created and invoked on each call; nothing is cached between
                // calls.
                return new LanguageAliasIndex().invoke();
            }
            case 24: {
                // A new Handler on each call, bound to the main looper so work posted to it runs
                // on the main thread.
                return new Handler(Looper.getMainLooper());
            }
            case 25: {
                throw new IllegalArgumentException("ValueFactory kind " + this.kind + " is in ValueFactoryCases");
            }
            case 26: {
                WatchService w = null;
                try {
                    // When the class is missing, null is returned; an IOException is rethrown
                    // unchecked through sneakyThrow, so callers can receive it even though invoke
                    // declares no checked exception.
                    w = FileSystems.getDefault().newWatchService();
                } catch (NoClassDefFoundError e) {
                    // watch services are unavailable on this runtime
                } catch (IOException e) {
                    throw sneakyThrow(e);
                }
                return w;
            }
            case 27: {
                return unit;
            }
            case 28: {
                throw new IllegalArgumentException("ValueFactory kind " + this.kind + " is in ValueFactoryCases");
            }
            default: {
                // Covers negative kinds and 29 to 127.
                return KClassUtils.stateOf(Boolean.FALSE);
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown unchanged;
        // the RuntimeException return type lets the caller above write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
