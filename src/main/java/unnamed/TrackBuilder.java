package unnamed;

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
   public final HashMap properties;
   public long firstSampleTimeUs;
   public long lastSampleTimeUs;
   public long minStartTimeUs;
   public long minEndTimeUs;
   public ArrayList samples;
   public long maxSampleTimeUs;
   public long lastSyncTimeUs;
   public ArrayList events;
   public ArrayList segments;
   public long offsetUs;
   public long leadUs;

   public TrackBuilder(String trackId) {
      this.trackId = trackId;
      this.properties = new HashMap();
      // Long.MIN_VALUE + 1 marks a time as not yet set. Zero is a real time, so test against this
      // value and not against zero.
      this.firstSampleTimeUs = -9223372036854775807L;
      this.lastSampleTimeUs = -9223372036854775807L;
      this.minStartTimeUs = -9223372036854775807L;
      this.minEndTimeUs = -9223372036854775807L;
      this.samples = new ArrayList();
      this.maxSampleTimeUs = -9223372036854775807L;
      this.lastSyncTimeUs = -9223372036854775807L;
      this.events = new ArrayList();
      this.segments = new ArrayList();
      this.offsetUs = -9223372036854775807L;
      this.leadUs = -9223372036854775807L;
   }
}
