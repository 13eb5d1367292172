package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.reflect.jvm.internal.impl.name.FqName;

/**
 * Combines iteration with lookups that take an FqName.
 */
public interface KeyLookup extends Iterable, KMappedMarker {

    boolean accepts(FqName annotationTarget);

    PlayerDependencies lookup(FqName annotationTarget);

    boolean isEmpty();
}
