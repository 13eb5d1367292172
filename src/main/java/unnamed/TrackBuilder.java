/*
 * Mutable per-track accumulator keyed by a fixed track id, gathering URIs, format strings, timing
 * bounds, samples, events and segments.
 */
package unnamed;

import androidx.media3.common.C;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;

public final class TrackBuilder {
   public Uri uri;
   public Uri sourceUri;
   public boolean flagForced;
   public Boolean hasEdit;
   public String mimeType;
   public String codecs;
   public String language;
   public final String trackId;
   /**
    * Created empty here, and final, so the map object is kept for the builder's life while its
    * entries can still change.
    */
   public final HashMap properties;
   public long firstSampleTimeUs;
   public long lastSampleTimeUs;
   public long minStartTimeUs;
   public long minEndTimeUs;
   /**
    * The three lists start empty, never null, so callers can add to them without checking.
    */
   public ArrayList samples;
   public long maxSampleTimeUs;
   /**
    * Every timing field, including offsetUs and leadUs further down, starts unset until real
    * values arrive.
    */
   public long lastSyncTimeUs;
   public ArrayList events;
   public ArrayList segments;
   public long offsetUs;
   public long leadUs;

   public TrackBuilder(String trackId) {
      this.trackId = trackId;
      this.properties = new HashMap();
      // C.TIME_UNSET marks a time as not yet set. Zero is a real time, so test against this
      // value and not against zero.
      this.firstSampleTimeUs = C.TIME_UNSET;
      this.lastSampleTimeUs = C.TIME_UNSET;
      this.minStartTimeUs = C.TIME_UNSET;
      this.minEndTimeUs = C.TIME_UNSET;
      this.samples = new ArrayList();
      this.maxSampleTimeUs = C.TIME_UNSET;
      this.lastSyncTimeUs = C.TIME_UNSET;
      this.events = new ArrayList();
      this.segments = new ArrayList();
      this.offsetUs = C.TIME_UNSET;
      this.leadUs = C.TIME_UNSET;
   }
}
