package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Combines iteration with lookups that take an AnnotationTarget.
 */
public interface KeyLookup extends Iterable, KMappedMarker {

    boolean accepts(AnnotationTarget annotationTarget);

    PlayerDependencies lookup(AnnotationTarget annotationTarget);

    boolean isEmpty();
}
