/*
 * Two constants, FROM_HOME and FROM_WATCHING, telling where playback started.
 */
package unnamed;

public enum PlaybackOrigin {
    FROM_HOME, FROM_WATCHING
}
