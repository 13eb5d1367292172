/*
 * Marker interface extending TrackSource without adding members of its own.
 */
package unnamed;

public interface ExtendedTrackSource extends TrackSource {}
