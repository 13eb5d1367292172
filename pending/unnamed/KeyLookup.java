package unnamed;

/**
 * Combines iteration with lookups that take an AnnotationTarget.
 */
public interface KeyLookup extends Iterable, IterableMarker {

    boolean accepts(AnnotationTarget annotationTarget);

    PlayerDependencies lookup(AnnotationTarget annotationTarget);

    boolean isEmpty();
}
