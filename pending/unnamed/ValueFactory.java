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
 */
public final class ValueFactory implements Supplier2 {
    public final byte kind;

    public ValueFactory(final byte kind) {
        this.kind = kind;
    }

    public ValueFactory(final ModelScope scope) {
        this.kind = 17;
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
                final RandomCompanion defaultRandom = RandomSource.DEFAULT;
                // Gives an int in [65536, 2147483647]. nextInt(2147418112) yields 0 to 2147418111,
                // and adding 65536 lifts the top to Integer.MAX_VALUE.
                return RandomSource.instance.asJavaRandom().nextInt(2147418112) + 65536;
            }
            case 3: {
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
                return new StateBox((byte) 0);
            }
            case 16: {
                return new TaggedValue(ConstantPool.lookup(1308617531));
            }
            case 17: {
                return new StateModel();
            }
            case 18: {
                return Boolean.FALSE;
            }
            case 19: {
                return SizeSpecs.SHARED_SPEC;
            }
            case 20:
            case 21:
            case 22: {
                return null;
            }
            case 23: {
                return new LanguageAliasIndex().invoke();
            }
            case 24: {
                // The handler posts to the main thread's looper.
                return new Handler(Looper.getMainLooper());
            }
            case 25: {
                Iterator iterator;
                try {
                    // The iterated array is empty, so size is 0 and DefaultRouteRegistry.INSTANCE
                    // is returned.
                    iterator = Arrays.asList(new RouteRegistry[0]).iterator();
                } catch (Throwable e) {
                    throw new ServiceConfigurationError(e.getMessage(), e);
                }
                iterator.getClass();
                final List list = SequenceUtils.toList(SequenceUtils.asSequence(iterator));
                final int size = list.size();
                RouteRegistry registry;
                if (size != 0) {
                    // More than one registry is an error, and the message lists them all.
                    if (size != 1) {
                        throw new IllegalStateException("Multiple injectors found: "
                                .concat(CollectionUtils.joinToString(list, null, null, null, new ValueMapper((byte) 26), 31)).toString());
                    }
                    registry = (RouteRegistry) CollectionUtils.single(list);
                } else {
                    RouteRegistry.Companion.getClass();
                    registry = DefaultRouteRegistry.INSTANCE;
                }
                return registry;
            }
            case 26: {
                WatchService w = null;
                try {
                    // Returns null where the runtime lacks watch-service classes. An IOException
                    // is rethrown unchecked.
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
                return KClassUtils.stateOf(ColorRole.Primary);
            }
            default: {
                return KClassUtils.stateOf(Boolean.FALSE);
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
