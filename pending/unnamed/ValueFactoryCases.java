/*
 * Supplies a value chosen by kind: a random int, a new StateBox, TaggedValue or StateModel, the
 * shared size spec, the route registry found by a single-candidate lookup, or a state holding the
 * primary color role. Kinds without a case return null.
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
 * ValueFactory's kinds 2, 15-17, 19, 25 and 28 (with the ModelScope constructor, which builds kind 17), split off
 * from it with their lines kept: each names a class or member with no file yet (RandomSource, StateBox, StateModel,
 * SizeSpecs, DefaultRouteRegistry, ColorRole; kind 16 builds the abstract TaggedValue)
 */
public final class ValueFactoryCases implements Supplier2 {
    /**
     * Fixed at construction; picks the case in invoke.
     */
    public final byte kind;

    public ValueFactoryCases(final byte kind) {
        this.kind = kind;
    }

    /**
     * The scope is not kept; this constructor always selects kind 17, a new StateModel.
     */
    public ValueFactoryCases(final ModelScope scope) {
        this.kind = 17;
    }

    @Override
    public final Object invoke() {
        final Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 2: {
                final RandomCompanion defaultRandom = RandomSource.DEFAULT;
                // nextInt(2147418112) gives 0 to 2147418111, and adding 65536 gives 65536 to
                // 2147483647, so the sum never overflows and is never below 65536.
                return RandomSource.instance.asJavaRandom().nextInt(2147418112) + 65536;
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
            case 19: {
                return SizeSpecs.SHARED_SPEC;
            }
            case 25: {
                Iterator iterator;
                try {
                    iterator = Arrays.asList(new RouteRegistry[0]).iterator();
                } catch (Throwable e) {
                    // Any failure while building the candidate iterator is rethrown as
                    // ServiceConfigurationError with the original as its cause.
                    throw new ServiceConfigurationError(e.getMessage(), e);
                }
                iterator.getClass();
                final List list = SequenceUtils.toList(SequenceUtils.asSequence(iterator));
                final int size = list.size();
                RouteRegistry registry;
                // No candidates falls back to DefaultRouteRegistry.INSTANCE, exactly one is
                // returned, and two or more throw IllegalStateException whose message lists them.
                if (size != 0) {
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
            case 28: {
                return KClassUtils.stateOf(ColorRole.Primary);
            }
            // Kinds without a case, such as 0 or 3, return null.
            default:
                return null;
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown unchanged;
        // the RuntimeException return type lets a caller write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
