/*
 * Value object pairing a timestamp with an optional server zone and a required TV zone, with
 * equality, hashing and text built from all three fields.
 */
package unnamed;

import java.time.ZoneId;

public final class EventClock {
   public final ZoneId serverZone;
   public final long timestamp;
   public final ZoneId tvZone;

   public EventClock(long timestamp, ZoneId serverZone, ZoneId tvZone) {
      this.timestamp = timestamp;
      this.serverZone = serverZone;
      this.tvZone = tvZone;
   }

   @Override
   public final boolean equals(Object other) {
      if(this != other) {
         if(other instanceof EventClock) {
            EventClock clock = (EventClock)other;
            // serverZone may be null and is compared through a null-tolerant helper, while tvZone
            // is dereferenced directly and so must not be null.
            if(this.timestamp != clock.timestamp || !ObjectsUtil.areEqual(this.serverZone, clock.serverZone) || !this.tvZone.equals(clock.tvZone)) {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
   }

   @Override
   public final int hashCode() {
      int result = Long.hashCode(this.timestamp);
      ZoneId zone = this.serverZone;
      int zoneHash;
      if(zone == null) {
         zoneHash = 0;
      } else {
         zoneHash = zone.hashCode();
      }

      // Standard 31-multiplier combination; with timestamp 0 and a null server zone the first two
      // terms are 0, so the result is just the TV zone hash.
      return (result * 31 + zoneHash) * 31 + this.tvZone.hashCode();
   }

   @Override
   public final String toString() {
      long now = this.timestamp;
      ZoneId serverZone = this.serverZone;
      ZoneId tvZone = this.tvZone;
      // The timestamp is labelled now in the text, unlike its field name.
      StringBuilder builder = new StringBuilder("EventClock(now=");
      builder.append(now);
      builder.append(", serverZone=");
      builder.append(serverZone);
      builder.append(", tvZone=");
      builder.append(tvZone);
      builder.append(')');
      return builder.toString();
   }
}
