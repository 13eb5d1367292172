package unnamed;

import kotlin.reflect.jvm.internal.impl.name.FqName;

/**
 * Combines iteration with lookups that take an FqName.
 */
public interface KeyLookup extends Iterable, IterableMarker {

    boolean accepts(FqName annotationTarget);

    PlayerDependencies lookup(FqName annotationTarget);

    boolean isEmpty();
}
