/*
 * Callback that receives a source and the timeline it has just refreshed to.
 */
package unnamed;

public interface Callback2 {
    void onSourceRefreshed(SourceBase source, PlaybackTimeline timeline);
}
