/*
 * Timeline wrapper that answers each window query from the wrapped timeline and then overwrites
 * the window's media item and tag with one fixed MediaItem; wrap builds instances without stacking
 * wrappers.
 */
package unnamed;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.ForwardingTimeline;

public final class ItemMetadataTimeline extends ForwardingTimeline {
    public final MediaItem mediaItem;

    public ItemMetadataTimeline(Timeline timeline, MediaItem mediaItem2) {
        super(timeline);
        this.mediaItem = mediaItem2;
    }

    public static ItemMetadataTimeline wrap(Timeline timeline, MediaItem mediaItem2) {
        if (timeline instanceof ItemMetadataTimeline) {
            // An existing wrapper is unwrapped first, so wrapping again replaces the item instead
            // of nesting two wrappers.
            return new ItemMetadataTimeline(((ItemMetadataTimeline) timeline).timeline, mediaItem2);
        }
        return new ItemMetadataTimeline(timeline, mediaItem2);
    }

    @Override
    public final Window getWindow(int windowIndex, Window window, long defaultPositionProjectionUs) {
        super.getWindow(windowIndex, window, defaultPositionProjectionUs);
        window.mediaItem = this.mediaItem;
        MediaItem.LocalConfiguration config = this.mediaItem.localConfiguration;
        // The tag comes from the item's local configuration, or is null when the item has none.
        window.tag = config != null ? config.tag : null;
        return window;
    }
}
