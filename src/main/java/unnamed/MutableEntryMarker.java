package unnamed;

import kotlin.jvm.internal.markers.KMutableMap;

/**
 * Marks a Kotlin mutable map entry: Kotlin's {@link KMutableMap.Entry} marker.
 */
public interface MutableEntryMarker extends KMutableMap.Entry {
}
