/*
 * Declares the player operations callers use. These are listener registration and playlist editing
 * through media items, media sources and moves. Transport control covers prepare, play, pause,
 * seek, skip, stop and retry. Settings cover volume, speed, repeat, shuffle and track selection.
 * Queries report position, duration, buffering, tracks and playback state.
 */
package unnamed;

import java.util.List;

public interface MediaPlayerControls {
    void addListener(final PlayerListener listener);

    void addMediaSource(final MediaItem2 mediaItem);

    void clearMediaItems();

    void getAudioSessionId();

    long getBufferedPosition();

    int getBufferedPercentage();

    long getContentPosition();

    long getCurrentLiveOffset();

    int getCurrentMediaItemIndex();

    long getCurrentPosition();

    TrackSnapshot getCurrentTracks();

    long getDuration();

    int getMediaItemCount();

    PlaybackSettings getPlaybackParameters();

    PlaybackStateInfo getPlaybackState();

    int getRepeatMode();

    float getVolume();

    boolean isCommandAvailable(final int command);

    boolean isLoading();

    boolean isPlaying();

    boolean isPlayingAd();

    /**
     * Moves the item at fromIndex to toIndex.
     */
    void moveMediaItem(final int fromIndex, final int toIndex);

    void pause();

    void pauseWhilePreparing();

    void play();

    void prepare();

    void reset();

    void retry();

    void seekTo(final long positionMs);

    void seekToMediaItem(final int index);

    void selectTrack(final int index);

    void setMediaItems(final List list);

    /**
     * Replaces the list and sets the starting item index and a start position in milliseconds.
     */
    void setMediaItemsWithStart(final List list, final int startIndex, final long startPositionMs);

    void setMediaSource(final MediaItem2 mediaItem);

    /**
     * Like setMediaSource, with a start position in milliseconds.
     */
    void setMediaSourceWithPosition(final MediaItem2 mediaItem, final long positionMs);

    void setPlayWhenReady(final boolean playWhenReady);

    void setPlaybackParameters(final PlaybackSettings settings);

    void setShuffleModeEnabled(final boolean enabled);

    void setSpeed(final float speed);

    void setTrackSelectionParameters(final TrackSelectionOptions options);

    void setVolume(final float volume);

    void skipToNext();

    void skipToPrevious();

    void stop();

    void stopPlayback();
}
