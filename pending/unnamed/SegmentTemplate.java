/*
 * Describes segments whose init and media URIs are built from UrlTemplate patterns using the track
 * format's id and bitrate. Segment numbers and start times come either from an explicit segment
 * timeline or from a fixed duration counted from startNumber. getSegmentCount and getSegmentUrl
 * both use the timeline when it is present.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.dash.manifest.UrlTemplate;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public final class SegmentTemplate extends Segment2 {
   public final UrlTemplate initializationTemplate;
   public final UrlTemplate mediaTemplate;
   /**
    * Holds the endNumber given to the constructor, or -1 when there is none; it is not itself a
    * count.
    */
   public final long segmentCount;

   public SegmentTemplate(RangedUri initialization, long timescale, long presentationTimeOffset, long startNumber, long endNumber, long duration, ArrayList segmentTimeline, long availabilityTimeOffset, UrlTemplate initializationTemplate, UrlTemplate mediaTemplate, long timeShiftBufferDepth, long periodStartUnixTime) {
      super(initialization, timescale, presentationTimeOffset, startNumber, duration, segmentTimeline, availabilityTimeOffset, timeShiftBufferDepth, periodStartUnixTime);
      this.initializationTemplate = initializationTemplate;
      this.mediaTemplate = mediaTemplate;
      this.segmentCount = endNumber;
   }

   @Override
   public final SegmentInfo copyWithNewStart() {
      long timeShiftBufferDepth = this.timeShiftBufferDepth;
      long periodStartUnixTime = this.periodStartUnixTime;
      RangedUri initialization = this.initialization;
      long timescale = this.timescale;
      long startNumber = this.startNumber;
      // Same segments with presentationTimeOffset reset to 0; every other field is carried over.
      return new SegmentTemplate(initialization, timescale, 0L, startNumber, this.segmentCount, this.duration, this.segmentTimeline, this.availabilityTimeOffset, this.initializationTemplate, this.mediaTemplate, timeShiftBufferDepth, periodStartUnixTime);
   }

   @Override
   public final RangedUri getInitialization(MediaTrackBase track) {
      UrlTemplate template = this.initializationTemplate;
      // Without an init template the fixed initialization uri is returned; the template gets
      // number 0 and time 0, and the RangedUri starts at 0 with length -1.
      if (template != null) {
         Format format = track.trackId;
         String formatId = format.id;
         return new RangedUri(0L, -1L, template.buildUri(format.bitrate, 0L, 0L, formatId));
      } else {
         return this.initialization;
      }
   }

   @Override
   public final long getSegmentCount(long periodDuration) {
      List timeline = this.segmentTimeline;
      if (timeline != null) {
         return (long)timeline.size();
      } else {
         long endNumber = this.segmentCount;
         if (endNumber != -1L) {
            // Inclusive range: startNumber 1 and endNumber 10 give 10 segments.
            return endNumber - this.startNumber + 1L;
         } else if (periodDuration != -9223372036854775807L) {
            // Rounds up periodDuration × timescale ÷ (duration × 1,000,000) in BigInteger
            // arithmetic so the products cannot overflow a long; e.g. 10,000,000 × 1000 ÷ (4000 ×
            // 1,000,000) = 2.5, giving 3.
            BigInteger numerator = BigInteger.valueOf(periodDuration).multiply(BigInteger.valueOf(this.timescale));
            BigInteger denominator = BigInteger.valueOf(this.duration).multiply(BigInteger.valueOf(1000000L));
            RoundingMode mode = RoundingMode.CEILING;
            int platformLevel = MediaUtil.level;
            return (new BigDecimal(numerator)).divide(new BigDecimal(denominator), 0, mode).toBigIntegerExact().longValue();
         } else {
            return -1L;
         }
      }
   }

   @Override
   public final RangedUri getSegmentUrl(PageContext context, long segmentNumber) {
      List timeline = this.segmentTimeline;
      long segmentStart;
      if (timeline != null) {
         // The timeline index is segmentNumber minus startNumber, so start 1 and segment 4 read
         // entry 3; without a timeline the start time is that same offset times duration, here 3 ×
         // duration.
         segmentStart = ((SegmentTimeEntry)timeline.get((int)(segmentNumber - this.startNumber))).startTime;
      } else {
         segmentStart = (segmentNumber - this.startNumber) * this.duration;
      }

      Format format = context.format;
      String formatId = format.id;
      int bitrate = format.bitrate;
      String uri = this.mediaTemplate.buildUri(bitrate, segmentNumber, segmentStart, formatId);
      return new RangedUri(0L, -1L, uri);
   }
}
