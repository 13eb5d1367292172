package unnamed

/**
 * The on-demand player panel's inputs taken together: the playback [state] (a VodState), the
 * [progress] fraction, the stream [tracks] and the [title]; PlaybackPanelStateConstructorRef
 * builds one from the four values a flow combine hands it.
 */
data class PlaybackPanelState<S, P, T, N>(
    @JvmField val state: S,
    @JvmField val progress: P,
    @JvmField val tracks: T,
    @JvmField val title: N,
)
