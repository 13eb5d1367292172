/*
 * Holds a snapshot of twelve values and, when invoked with a SearchUiState, returns a copy of that
 * state merged with them. Most snapshot fields go straight into the copy. Position, duration,
 * resume position and the live flag come from the VodState. The playing, buffering, autoPlay and
 * ellipsized values are derived by combining the snapshot with the incoming state.
 */
package unnamed;

import java.util.List;

public final class TextDrawParams implements Invokable {
    public TextDrawParams(
            TextContent text,
            VodState state,
            boolean singleLine,
            boolean clipped,
            PlaybackState5 shape,
            FontResolver fontResolver,
            boolean visible,
            VodPlaybackPresenter layoutConfig,
            boolean ellipsized,
            List maxLines,
            List ranges,
            Float altPosition) {
        this.text = text;
        this.state = state;
        this.singleLine = singleLine;
        this.clipped = clipped;
        this.shape = shape;
        this.fontResolver = fontResolver;
        this.visible = visible;
        this.layoutConfig = layoutConfig;
        this.ellipsized = ellipsized;
        this.maxLines = maxLines;
        this.ranges = ranges;
        this.fontScale = altPosition;
    }
    public final TextContent text;
    public final VodState state;
    public final boolean singleLine;
    public final boolean clipped;
    public final PlaybackState5 shape;
    public final FontResolver fontResolver;
    public final boolean visible;
    public final VodPlaybackPresenter layoutConfig;
    public final boolean ellipsized;
    public final List maxLines;
    public final List ranges;
    public final Float fontScale;

    @Override
    public final Object invoke(Object obj) {
        SearchUiState searchUiState = (SearchUiState) obj;
        VodState vodState = this.state;
        long position = vodState.position;
        long duration = vodState.duration;
        Long resumePosition = vodState.resumePosition;
        // A null resumePosition on the VodState falls back to the incoming state's value, so the
        // previous resume point is kept.
        if (resumePosition == null) {
            resumePosition = Long.valueOf(searchUiState.resumePosition);
        }
        boolean isLive = vodState.isLive;
        // playing tests the VodState's own playbackState, while buffering and autoPlay below test
        // the separate shape value.
        boolean playing = vodState.playbackState instanceof PlayingState2;
        PlaybackState5 playbackState = this.shape;
        // Buffering is true only when shape is a BufferingState and either the incoming state or
        // that BufferingState reports stalled; any other shape gives false.
        boolean buffering = playbackState instanceof BufferingState && (searchUiState.stalled || ((BufferingState) playbackState).stalled);
        // The incoming autoPlay survives only when shape is PlayingState2 and the VodState's
        // autoPlay is set; otherwise it is forced to false.
        boolean autoPlay = playbackState instanceof PlayingState2 && vodState.autoPlay ? searchUiState.autoPlay : false;
        // With no pending request on layoutConfig the snapshot's ellipsized wins; while one is
        // pending, the incoming value is kept.
        boolean ellipsized = this.layoutConfig.pendingRequest == null ? this.ellipsized : searchUiState.ellipsized;
        return SearchUiState.copy(
                searchUiState,
                this.text,
                position,
                duration,
                resumePosition,
                isLive,
                this.singleLine,
                playing,
                this.clipped,
                buffering,
                autoPlay,
                this.fontResolver,
                this.visible,
                ellipsized,
                this.maxLines,
                this.ranges,
                this.fontScale,
                null,
                false,
                393344);
    }
}
