/*
 * Implements shared player controls over abstract hooks that subclasses supply. Most navigation
 * and seek commands end in seekToInternal with a window index, a command code, a position and a
 * flag for repeating the current window. To find a neighbouring window, the code asks the current
 * MediaTimeline for the next or previous index around the index from getRepeatMode, passing
 * getBufferedPercentage as the mode. When no such window exists, it falls back to
 * seekWithoutWindow. The window queries reuse playerState as their Timeline.Window, so they need
 * the byte constructor's default branch. The memory accessors instead use playerState as an
 * Unsafe, and the boolean ones split on byte order.
 */
package unnamed;

import androidx.media3.common.Timeline;
import androidx.media3.common.PlaybackParameters;
import java.lang.reflect.Field;
import java.util.Set;

import sun.misc.Unsafe;

public abstract class BasePlayer implements MediaPlayerControls {
    /**
     * Holds an Unsafe, a String[], an EventFlags, a plain Object, a state from createState, or a
     * Timeline.Window, depending on the constructor. Timeline methods cast it to Timeline.Window and
     * memory accessors cast it to Unsafe. The wrong kind throws ClassCastException.
     */
    public final Object playerState;

    /**
     * Only instances built here can use the memory accessors and supportsUnsafeOperations, which
     * cast playerState back to Unsafe.
     */
    public BasePlayer(Unsafe unsafe) {
        this.playerState = unsafe;
    }

    public BasePlayer(String[] strArr) {
        // Throws NullPointerException for a null array before anything is stored.
        strArr.getClass();
        this.playerState = strArr;
    }

    /**
     * 2 gives EventFlags, 3 a plain Object and 4 a state starting at false. Every other value
     * gives the Timeline.Window that the timeline methods require.
     */
    public BasePlayer(byte kind) {
        switch (kind) {
            case 2: {
                EventFlags emptyFlags = EmptyFlags.value;
                this.playerState = new EventFlags();
                break;
            }
            case 3:
                this.playerState = new Object();
                break;
            case 4:
                this.playerState = KClassUtils.createState(Boolean.FALSE);
                break;
            default:
                this.playerState = new Timeline.Window();
                break;
        }
    }

    public final void prepare() {
        setShuffleModeEnabled(true);
    }

    public final boolean isCommandAvailable(int i) {
        return getPlaybackState().contains(i);
    }

    /**
     * Both media-source methods wrap the item as a one-element list and hand it to setMediaItems,
     * so they end in the same call.
     */
    public final void setMediaSource(MediaItem2 item) {
        setMediaItems(MediaItemConverter.toSingletonList(item));
    }

    public final void addMediaSource(MediaItem2 item) {
        setMediaItems(MediaItemConverter.toSingletonList(item));
    }

    public final void moveToStart() {
        moveMediaItem(0, Integer.MAX_VALUE);
    }

    public abstract void attach(Element element);

    public abstract void onStart();

    public abstract void onStop();

    public abstract Object snapshot();

    public abstract void applyAll(Set set);

    public abstract Invokable createAction(Element element);

    public abstract void detach(Element element);

    /**
     * Each seek path in this class ends here. windowIndex is -1 from seekWithoutWindow. Callers
     * here pass command codes 4 to 12. positionMs is the unset marker when no position applies.
     * repeatCurrent is true only where the chosen adjacent window equals the current index.
     */
    public abstract void seekToInternal(int windowIndex, int command, long positionMs, boolean repeatCurrent);

    public abstract void submit(Object value);

    /**
     * The target is the current position plus getCurrentLiveOffset, clamped to 0 and, when the
     * duration is set, to the duration. Example: position 50000, offset 15000 and duration 60000
     * give 65000, which clamps to 60000 and is sent with command 12.
     */
    public final void skipToNext() {
        long currentLiveOffset = getCurrentLiveOffset();
        long currentPosition = getCurrentPosition() + currentLiveOffset;
        long duration = getDuration();
        long seekPosition = Math.max(duration != -9223372036854775807L ? Math.min(currentPosition, duration) : currentPosition, 0L);
        seekToInternal(getRepeatMode(), 12, seekPosition, false);
    }

    /**
     * Same clamp as skipToNext, but getBufferedPosition is subtracted. Position 3000 minus 5000
     * gives -2000, which clamps to 0. An unset duration removes only the upper bound.
     */
    public final void skipToPrevious() {
        long j = -getBufferedPosition();
        long currentPosition = getCurrentPosition() + j;
        long duration = getDuration();
        long seekPosition = Math.max(duration != -9223372036854775807L ? Math.min(currentPosition, duration) : currentPosition, 0L);
        seekToInternal(getRepeatMode(), 11, seekPosition, false);
    }

    /**
     * Unlike the skip methods, j is passed unclamped, with command 5 on the current window.
     */
    public final void seekTo(long j) {
        seekToInternal(getRepeatMode(), 5, j, false);
    }

    public final void setMediaSourceWithPosition(MediaItem2 item, long j) {
        setMediaItemsWithStart(MediaItemConverter.toSingletonList(item), 0, j);
    }

    public final void setVolume(float f) {
        PlaybackParameters parameters = getPlaybackParameters();
        setPlaybackParameters(new PlaybackParameters(f, parameters.pitch));
    }

    /**
     * Goes to the previous window under command 6, or does a window-less seek when there is none.
     */
    public final void clearMediaItems() {
        seekToAdjacentWindow(6);
    }

    public final void pause() {
        seekToInternal(getRepeatMode(), 4, -9223372036854775807L, false);
    }

    public final void reset() {
        // With an empty timeline, or while isPlaying is true, the result is a window-less seek
        // under command 7.
        if (getCurrentTracks().isEmpty() || isPlaying()) {
            seekWithoutWindow(7);
        } else {
            boolean hasPreviousWindow = hasPreviousWindow();
            // A window that is not seekable, or is dynamic, restarts at 0. It moves to the
            // previous window only when one exists and the current position does not exceed
            // getContentPosition.
            if (!isCurrentWindowSeekable() || isCurrentWindowDynamic()) {
                if (!hasPreviousWindow || getCurrentPosition() > getContentPosition()) {
                    seekToInternal(getRepeatMode(), 7, 0L, false);
                } else {
                    seekToAdjacentWindow(7);
                }
            } else if (hasPreviousWindow) {
                seekToAdjacentWindow(7);
            } else {
                seekWithoutWindow(7);
            }
        }
    }

    /**
     * i is used directly as the window index, with command 10 and the unset position.
     */
    public final void selectTrack(int i) {
        seekToInternal(i, 10, -9223372036854775807L, false);
    }

    /**
     * Runs the same next-window lookup as hasNextWindow, then acts under command 8. A result of -1
     * gives a window-less seek. A result equal to the current index repeats that window. Any other
     * index is sought directly.
     */
    public final void getAudioSessionId() {
        MediaTimeline timeline = getCurrentTracks();
        int nextWindowIndex;
        if (timeline.isEmpty()) {
            nextWindowIndex = -1;
        } else {
            int index = getRepeatMode();
            int mode = getBufferedPercentage();
            // A getBufferedPercentage of 1 is passed to the timeline as 0; other values pass
            // through unchanged. The other lookups below do the same.
            nextWindowIndex = timeline.getNextWindowIndex(index, mode == 1 ? 0 : mode, isPlayingAd());
        }
        if (nextWindowIndex == -1) {
            seekWithoutWindow(8);
        } else if (nextWindowIndex == getRepeatMode()) {
            seekToInternal(getRepeatMode(), 8, -9223372036854775807L, true);
        } else {
            seekToInternal(nextWindowIndex, 8, -9223372036854775807L, false);
        }
    }

    /**
     * Under command 9, a non-empty timeline with isPlaying false moves to the next window if
     * hasNextWindow is true. With no next window, the current window is sought again only if it is
     * both seekable and live. Every other case is a window-less seek.
     */
    public final void pauseWhilePreparing() {
        if (!getCurrentTracks().isEmpty() && !isPlaying()) {
            if (hasNextWindow()) {
                MediaTimeline currentTracks = getCurrentTracks();
                int nextWindowIndex;
                if (currentTracks.isEmpty()) {
                    nextWindowIndex = -1;
                } else {
                    int index = getRepeatMode();
                    int mode = getBufferedPercentage();
                    nextWindowIndex = currentTracks.getNextWindowIndex(index, mode == 1 ? 0 : mode, isPlayingAd());
                }
                if (nextWindowIndex == -1) {
                    seekWithoutWindow(9);
                } else if (nextWindowIndex == getRepeatMode()) {
                    seekToInternal(getRepeatMode(), 9, -9223372036854775807L, true);
                } else {
                    seekToInternal(nextWindowIndex, 9, -9223372036854775807L, false);
                }
            } else if (!isCurrentWindowSeekable() || !isCurrentWindowLive()) {
                seekWithoutWindow(9);
            } else {
                seekToInternal(getRepeatMode(), 9, -9223372036854775807L, false);
            }
        } else {
            seekWithoutWindow(9);
        }
    }

    /**
     * Window index -1 is the same value the lookups use when no adjacent window exists.
     */
    public final void seekWithoutWindow(int i) {
        seekToInternal(-1, i, -9223372036854775807L, false);
    }

    /**
     * Mirror of the next-window logic in getAudioSessionId, but uses getPreviousWindowIndex. The
     * caller's command code is passed through to seekToInternal.
     */
    public final void seekToAdjacentWindow(int i) {
        MediaTimeline timeline = getCurrentTracks();
        int previousWindowIndex;
        if (timeline.isEmpty()) {
            previousWindowIndex = -1;
        } else {
            int index = getRepeatMode();
            int mode = getBufferedPercentage();
            previousWindowIndex = timeline.getPreviousWindowIndex(index, mode == 1 ? 0 : mode, isPlayingAd());
        }
        if (previousWindowIndex == -1) {
            seekWithoutWindow(i);
        } else if (previousWindowIndex == getRepeatMode()) {
            seekToInternal(getRepeatMode(), i, -9223372036854775807L, true);
        } else {
            seekToInternal(previousWindowIndex, i, -9223372036854775807L, false);
        }
    }

    /**
     * Runs the same lookup as seekToAdjacentWindow without acting on it; an empty timeline gives
     * false.
     */
    public final boolean hasPreviousWindow() {
        MediaTimeline timeline = getCurrentTracks();
        int previousWindowIndex;
        if (timeline.isEmpty()) {
            previousWindowIndex = -1;
        } else {
            int index = getRepeatMode();
            int mode = getBufferedPercentage();
            previousWindowIndex = timeline.getPreviousWindowIndex(index, mode == 1 ? 0 : mode, isPlayingAd());
        }
        return previousWindowIndex != -1;
    }

    /**
     * Next-window counterpart of hasPreviousWindow, with the same mapping of mode 1 to 0.
     */
    public final boolean hasNextWindow() {
        MediaTimeline timeline = getCurrentTracks();
        int nextWindowIndex;
        if (timeline.isEmpty()) {
            nextWindowIndex = -1;
        } else {
            int index = getRepeatMode();
            int mode = getBufferedPercentage();
            nextWindowIndex = timeline.getNextWindowIndex(index, mode == 1 ? 0 : mode, isPlayingAd());
        }
        return nextWindowIndex != -1;
    }

    public final long getCurrentWindowDuration() {
        MediaTimeline timeline = getCurrentTracks();
        // Returns the unset marker for an empty timeline. playerState is passed to getWindow as
        // the window object, so this needs the Timeline.Window constructor.
        return timeline.isEmpty() ? -9223372036854775807L : AudioDeviceMatcher.usToMs(timeline.getWindow(getRepeatMode(), (Timeline.Window) this.playerState, 0L).durationUs);
    }

    /**
     * Returns null for an empty timeline. Otherwise it returns the media item of the window at the
     * getRepeatMode index.
     */
    public final MediaItem2 getCurrentMediaItemInternal() {
        MediaTimeline timeline = getCurrentTracks();
        return timeline.isEmpty() ? null : timeline.getWindow(getRepeatMode(), (Timeline.Window) this.playerState, 0L).mediaItem;
    }

    /**
     * This and the next two predicates return false for an empty timeline without touching
     * playerState. Otherwise each reads one flag from the current window.
     */
    public final boolean isCurrentWindowDynamic() {
        MediaTimeline timeline = getCurrentTracks();
        return (timeline.isEmpty() || !timeline.getWindow(getRepeatMode(), (Timeline.Window) this.playerState, 0L).isDynamic) ? false : true;
    }

    public final boolean isCurrentWindowLive() {
        MediaTimeline timeline = getCurrentTracks();
        return (timeline.isEmpty() || !timeline.getWindow(getRepeatMode(), (Timeline.Window) this.playerState, 0L).isLive()) ? false : true;
    }

    public final boolean isCurrentWindowSeekable() {
        MediaTimeline timeline = getCurrentTracks();
        return (timeline.isEmpty() || !timeline.getWindow(getRepeatMode(), (Timeline.Window) this.playerState, 0L).isSeekable) ? false : true;
    }

    /**
     * True only when getPlaybackStateCode is 3, getPlayWhenReady is true and getSuppressionReason
     * is 0.
     */
    public final boolean isReadyToPlay() {
        return getPlaybackStateCode() == 3 && getPlayWhenReady() && getSuppressionReason() == 0;
    }

    /**
     * On little-endian hosts, reads the aligned int containing the byte and shifts it down. Offset
     * 13 reads the int at 12, shifts right by (13 & 3) * 8 = 8 bits and masks to one byte. Any
     * nonzero byte reads as true.
     */
    public boolean getBoolean(long offset, Object target) {
        if (UnsafeAccess.isBigEndian) {
            return UnsafeAccess.getBooleanBigEndian(offset, target);
        }
        // Pick the addressed byte out of the aligned int
        return (byte) (UnsafeAccess.getInt(~3L & offset, target) >>> (int) ((offset & 3L) << 3) & 0xff) != 0;
    }

    /**
     * This and getFloat reinterpret the raw bits at the offset, so they pair with putDouble and
     * putFloat written at the same offset.
     */
    public double getDouble(long offset, Object target) {
        return Double.longBitsToDouble(((Unsafe) playerState).getLong(target, offset));
    }

    public float getFloat(long offset, Object target) {
        return Float.intBitsToFloat(((Unsafe) playerState).getInt(target, offset));
    }

    public void putBoolean(Object target, long offset, boolean value) {
        if (UnsafeAccess.isBigEndian) {
            UnsafeAccess.putBooleanBigEndian(target, offset, value);
            return;
        }
        UnsafeAccess.putBooleanLittleEndian(target, offset, value);
    }

    /**
     * Double.doubleToLongBits collapses every NaN to one canonical pattern, so a NaN payload is
     * not preserved on the round trip.
     */
    public void putDouble(Object target, long offset, double value) {
        long doubleToLongBits = Double.doubleToLongBits(value);
        ((Unsafe) playerState).putLong(target, offset, doubleToLongBits);
    }

    /**
     * Float.floatToIntBits likewise stores a single canonical NaN pattern.
     */
    public void putFloat(Object target, long offset, float value) {
        int floatToIntBits = Float.floatToIntBits(value);
        ((Unsafe) playerState).putInt(target, offset, floatToIntBits);
    }

    // Checks that the Unsafe instance exposes every accessor used above
    public boolean supportsUnsafeOperations() {
        // The cast sits outside the try, so a playerState that is not an Unsafe throws
        // ClassCastException instead of returning false.
        Unsafe unsafe = (Unsafe) this.playerState;
        if (unsafe == null) {
            return false;
        }
        // A missing method makes getMethod throw NoSuchMethodException; the catch logs it and
        // returns false.
        try {
            Class cls = unsafe.getClass();
            cls.getMethod("objectFieldOffset", Field.class);
            cls.getMethod("arrayBaseOffset", Class.class);
            cls.getMethod("arrayIndexScale", Class.class);
            // The arrays are filled interleaved, but each is complete before its lookup:
            // getInt(Object, long), putInt(Object, long, int), getLong(Object, long),
            // putLong(Object, long, long), getObject(Object, long), putObject(Object, long,
            // Object). Reordering must keep each array full before its getMethod call.
            Class[] putObjectParams = new Class[3];
            putObjectParams[0] = Object.class;
            Class[] getObjectParams = new Class[2];
            getObjectParams[0] = Object.class;
            Class[] putLongParams = new Class[3];
            putLongParams[0] = Object.class;
            Class[] getLongParams = new Class[2];
            getLongParams[0] = Object.class;
            Class[] putIntParams = new Class[3];
            putIntParams[0] = Object.class;
            Class[] getIntParams = new Class[2];
            getIntParams[0] = Object.class;
            Class<Long> longType = long.class;
            getIntParams[1] = longType;
            putIntParams[1] = longType;
            cls.getMethod("getInt", getIntParams);
            putIntParams[2] = int.class;
            getLongParams[1] = longType;
            cls.getMethod("putInt", putIntParams);
            putLongParams[1] = longType;
            putLongParams[2] = longType;
            cls.getMethod("getLong", getLongParams);
            getObjectParams[1] = longType;
            cls.getMethod("putLong", putLongParams);
            putObjectParams[1] = longType;
            putObjectParams[2] = Object.class;
            cls.getMethod("getObject", getObjectParams);
            cls.getMethod("putObject", putObjectParams);
            return true;
        } catch (Throwable e) {
            UnsafeAccess.logFailure(e);
            return false;
        }
    }

    /**
     * Not final, so a subclass may report direct support; this class returns false.
     */
    public boolean supportsDirectOperations() {
        return false;
    }

    public void onSelection(Selection selection) {}

    public void onReset() {}
}
