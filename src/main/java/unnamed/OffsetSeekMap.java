/*
 * Wraps a seek map so that each pair of seek points returned for a time has its byte positions
 * shifted by the stream's start offset, with times passed through unchanged.
 */
package unnamed;

import androidx.media3.extractor.ForwardingSeekMap;
import androidx.media3.extractor.SeekPoint;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.SeekMap.SeekPoints;

public final class OffsetSeekMap extends ForwardingSeekMap {
    public final StreamOffset offsetSource;
    public final SeekMap target;

    public OffsetSeekMap(StreamOffset offsetSource, SeekMap seekMap, SeekMap target) {
        super(seekMap);
        this.offsetSource = offsetSource;
        this.target = target;
    }

    @Override
    public final SeekPoints getSeekPoints(long timeUs) {
        // Points come from target, not from the map handed to the superclass. Example: a point at
        // byte 4000 with startPosition 188 becomes 4188.
        SeekPoints points = this.target.getSeekPoints(timeUs);
        SeekPoint firstPoint = points.first;
        StreamOffset source = this.offsetSource;
        long offset = source.startPosition;
        SeekPoint shiftedFirst = new SeekPoint(firstPoint.timeUs, firstPoint.position + offset);
        SeekPoint secondPoint = points.second;
        return new SeekPoints(shiftedFirst, new SeekPoint(secondPoint.timeUs, secondPoint.position + offset));
    }
}
