/*
 * Names three kinds of track: none, audio and subtitles.
 */
package unnamed;

public enum TrackType {
    NONE,

    AUDIO,

    SUBTITLES
}
