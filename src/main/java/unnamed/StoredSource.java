/*
 * Holds one stored source record as immutable public fields: a labeled source, an optional
 * connection limit, a list of allowed formats, optional refresh and activity times, a provider
 * time zone, a numeric record id, an optional EPG offset in minutes and a completion flag. The
 * constructor only assigns. equals, hashCode and toString each walk all nine fields in declaration
 * order.
 */
package unnamed;

import java.util.List;

public final class StoredSource {
   /**
    * equals and hashCode call methods on this directly, so it must not be null.
    */
   final public LabeledText source;
   final public Integer maxConnections;
   /**
    * Must be non-null because equals calls allowedFormats.equals directly. The reference is stored
    * as passed, so later edits to the list show through here.
    */
   final public List allowedFormats;
   /**
    * Boxed fields such as this one may be null. equals and hashCode both handle null for them.
    */
   final public Long lastRefreshAt;
   final public String providerTz;
   final public long recordId;
   final public Integer manualEpgOffsetMinutes;
   final public boolean liveComplete;
   final public Long lastActiveAt;

   /**
    * No argument is checked for null here. A null source or allowedFormats is only noticed later,
    * when equals or hashCode dereference it.
    */
   public StoredSource(LabeledText source, Integer maxConnections, List allowedFormats, Long lastRefreshAt, String providerTz, long recordId, Integer manualEpgOffsetMinutes, boolean liveComplete, Long lastActiveAt) {
      this.source = source;
      this.maxConnections = maxConnections;
      this.allowedFormats = allowedFormats;
      this.lastRefreshAt = lastRefreshAt;
      this.providerTz = providerTz;
      this.recordId = recordId;
      this.manualEpgOffsetMinutes = manualEpgOffsetMinutes;
      this.liveComplete = liveComplete;
      this.lastActiveAt = lastActiveAt;
   }

   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof StoredSource)) {
         return false;
      } else {
         StoredSource stored = (StoredSource)other;
         // Only source and allowedFormats use their own equals. The nullable boxed fields and
         // providerTz go through ObjectsUtil.areEqual, and the primitives are compared with ==.
         if(this.source.equals(stored.source) && ObjectsUtil.areEqual(this.maxConnections, stored.maxConnections) && this.allowedFormats.equals(stored.allowedFormats) && ObjectsUtil.areEqual(this.lastRefreshAt, stored.lastRefreshAt) && ObjectsUtil.areEqual(this.providerTz, stored.providerTz) && this.recordId == stored.recordId && ObjectsUtil.areEqual(this.manualEpgOffsetMinutes, stored.manualEpgOffsetMinutes) && this.liveComplete == stored.liveComplete && ObjectsUtil.areEqual(this.lastActiveAt, stored.lastActiveAt)) {
            return true;
         } else {
            return false;
         }
      }
   }

   public final int hashCode() {
      int hash = this.source.hashCode() * 31;
      Integer intValue = this.maxConnections;
      // lastPart stays 0 unless lastActiveAt is non-null, so a null last field adds nothing.
      int lastPart = 0;
      int part;
      // Each nullable field adds 0 when null, or its own hashCode otherwise.
      if(intValue == null) {
         part = 0;
      } else {
         part = intValue.hashCode();
      }

      hash = HashCombiner.addObject((hash + part) * 31, 31, this.allowedFormats);
      Long longValue = this.lastRefreshAt;
      if(longValue == null) {
         part = 0;
      } else {
         part = longValue.hashCode();
      }

      hash = (hash + part) * 31;
      String tz = this.providerTz;
      if(tz == null) {
         part = 0;
      } else {
         part = tz.hashCode();
      }

      // The primitive recordId is folded through a long helper rather than boxed.
      hash = HashUtils.addLong((hash + part) * 31, 31, this.recordId);
      intValue = this.manualEpgOffsetMinutes;
      if(intValue == null) {
         part = 0;
      } else {
         part = intValue.hashCode();
      }

      hash = HashCombiner.addBoolean((hash + part) * 31, 31, this.liveComplete);
      longValue = this.lastActiveAt;
      if(longValue != null) {
         lastPart = longValue.hashCode();
      }

      // The final part is added without multiplying by 31.
      return hash + lastPart;
   }

   public final String toString() {
      StringBuilder builder = new StringBuilder("StoredSource(source=");
      builder.append(this.source);
      builder.append(", maxConnections=");
      builder.append(this.maxConnections);
      builder.append(", allowedFormats=");
      builder.append(this.allowedFormats);
      builder.append(", lastRefreshAt=");
      builder.append(this.lastRefreshAt);
      builder.append(", providerTz=");
      builder.append(this.providerTz);
      // The label printed here is "id", not the field name recordId.
      builder.append(", id=");
      builder.append(this.recordId);
      builder.append(", manualEpgOffsetMinutes=");
      builder.append(this.manualEpgOffsetMinutes);
      builder.append(", liveComplete=");
      builder.append(this.liveComplete);
      builder.append(", lastActiveAt=");
      builder.append(this.lastActiveAt);
      builder.append(")");
      return builder.toString();
   }
}
