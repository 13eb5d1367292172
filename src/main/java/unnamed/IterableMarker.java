package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Marks a Kotlin read-only collection, map or iterator: Kotlin's {@link KMappedMarker}, which its
 * mutability checks read.
 */
public interface IterableMarker extends KMappedMarker {
}
