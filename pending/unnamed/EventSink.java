/*
 * Callback interface for playback events: start, stop, buffering, track changes, completion,
 * seeks, pause and errors, each reported through its own method.
 */
package unnamed;

public interface EventSink {
    void onStart();

    void onStop();

    void onBuffering(wa9 value, BufferState state, Timing timing, BufferInfo info);

    void onTrackChange(wa9 value, h96 details, TrackInfo track, TrackEvent event, Rect2 first, Rect2 second);

    void onComplete();

    void onSeek(wa9 oldValue, wa9 newValue);

    void onPause();

    void onError(Rect2 rect);
}
