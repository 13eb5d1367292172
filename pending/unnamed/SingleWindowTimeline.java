/*
 * A placeholder media3 Timeline for one media item. It has one window holding one period, both of
 * unknown duration, and the window is marked dynamic and not seekable.
 */
package unnamed;

import androidx.media3.common.Timeline;

public final class SingleWindowTimeline extends Timeline {
    public final MediaItem2 mediaItem;

    public SingleWindowTimeline(MediaItem2 mediaItem) {
        this.mediaItem = mediaItem;
    }

    @Override
    public final Timeline.Window getWindow(int windowIndex, Timeline.Window window, long defaultPositionProjectionUs) {
        // windowIndex is ignored because there is only one window. Every unknown time is
        // -9223372036854775807, which is Long.MIN_VALUE + 1.
        window.set(Timeline.Window.SINGLE_WINDOW_UID, this.mediaItem, null, -9223372036854775807L, -9223372036854775807L, -9223372036854775807L, false, true, null, 0L, -9223372036854775807L, 0, 0, 0L);
        // Window.set clears isPlaceholder, so the flag must be set after that call.
        window.isPlaceholder = true;
        return window;
    }

    @Override
    public final int getWindowCount() {
        return 1;
    }

    /**
     * One shared uid ties getPeriod, getIndexOfPeriod and getUidOfPeriod together, and only this
     * object resolves to period index 0.
     */
    private static final Object PERIOD_UID = new Object();

    @Override
    public final int getPeriodCount() {
        return 1;
    }

    @Override
    public final Timeline.Period getPeriod(int periodIndex, Timeline.Period period, boolean setIds) {
        Object uid = setIds ? PERIOD_UID : null;
        // The period belongs to window 0, has unknown duration and starts at offset 0 within that
        // window.
        return period.set(uid, uid, 0, -9223372036854775807L, 0L);
    }

    @Override
    public final int getIndexOfPeriod(Object uid) {
        return PERIOD_UID.equals(uid) ? 0 : -1;
    }

    @Override
    public final Object getUidOfPeriod(int periodIndex) {
        return PERIOD_UID;
    }
}
