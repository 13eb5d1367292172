/*
 * Pairs a value with the timeline the given source held at construction. getError returns that
 * timeline, and the scope field can be reassigned later.
 */
package unnamed;

import androidx.media3.exoplayer.source.MaskingMediaSource;
import androidx.media3.common.Timeline;

public final class TaggedValue2 implements Outcome2 {
    public final Object value;
    public Timeline scope;

    public TaggedValue2(Object obj, MaskingMediaSource holder) {
        this.value = obj;
        this.scope = holder.getTimeline();
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final Timeline getError() {
        return this.scope;
    }
}
