/*
 * Immutable episode record with value equality, hashing and a text form. The constructor's mask
 * argument can null out the three image URLs before they are stored. equals and hashCode cover
 * every data field but not lazyValue, in the same order, so equal rows hash alike. toString prints
 * only a subset of the fields and passes both the url and the still URL through a redaction helper
 * first.
 */
package unnamed;

import kotlin.Lazy;

public final class EpisodeRow {
   public final long episodeId;
   public final String seriesKey;
   public final String key;
   public final int season;
   public final int number;
   public final String title;
   public final Integer duration;
   public final String description;
   public final Long airTime;
   public final String url;
   public final String stillUrl;
   public final String thumbnailUrl;
   public final String posterUrl;
   /**
    * Built on first use by a BoundFunction bound to this row; equals and hashCode do not read it.
    */
   public final Lazy lazyValue;

   public EpisodeRow(long episodeId, String seriesKey, String key, int season, int number, String title, Integer duration, String description, Long airTime, String url, String stillUrl, String thumbnailUrl, String posterUrl, int defaultsMask) {
      super();
      // Bits of the mask mark optional arguments left out by the caller
      if ((defaultsMask & 1024) != 0) {
         // Bit 1024 clears stillUrl, 2048 thumbnailUrl and 4096 posterUrl; a mask of 3072 nulls
         // the first two and keeps posterUrl as passed.
         stillUrl = null;
      }

      if ((defaultsMask & 2048) != 0) {
         thumbnailUrl = null;
      }

      if ((defaultsMask & 4096) != 0) {
         posterUrl = null;
      }

      this.episodeId = episodeId;
      this.seriesKey = seriesKey;
      this.key = key;
      this.season = season;
      this.number = number;
      this.title = title;
      this.duration = duration;
      this.description = description;
      this.airTime = airTime;
      this.url = url;
      this.stillUrl = stillUrl;
      this.thumbnailUrl = thumbnailUrl;
      this.posterUrl = posterUrl;
      // Runs after every field is assigned, so the function sees the final values, including any
      // URLs the mask cleared.
      this.lazyValue = LazyFactory.create(LazyMode.NONE, new BoundFunction(this, (byte) 21));
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof EpisodeRow)) {
         return false;
      } else {
         EpisodeRow row = (EpisodeRow)other;
         // key is compared with equals directly, so a null key on this row throws; every other
         // object field goes through the null-tolerant helper.
         if (this.episodeId == row.episodeId && ObjectsUtil.areEqual(this.seriesKey, row.seriesKey) && this.key.equals(row.key) && this.season == row.season && this.number == row.number && ObjectsUtil.areEqual(this.title, row.title) && ObjectsUtil.areEqual(this.duration, row.duration) && ObjectsUtil.areEqual(this.description, row.description) && ObjectsUtil.areEqual(this.airTime, row.airTime) && ObjectsUtil.areEqual(this.url, row.url) && ObjectsUtil.areEqual(this.stillUrl, row.stillUrl) && ObjectsUtil.areEqual(this.thumbnailUrl, row.thumbnailUrl) && ObjectsUtil.areEqual(this.posterUrl, row.posterUrl)) {
            return true;
         } else {
            return false;
         }
      }
   }

   @Override
   public final int hashCode() {
      // The id hash seeds a running value that is multiplied by 31 before each next field is
      // added, with null fields adding 0.
      int result = HashUtils.hashString(HashUtils.hashString(Long.hashCode(this.episodeId) * 31, 31, this.seriesKey), 31, this.key);
      result = HashUtils.hashInt(this.season, result, 31);
      result = HashUtils.hashInt(this.number, result, 31);
      String text = this.title;
      int last = 0;
      int part;
      if (text == null) {
         part = 0;
      } else {
         part = text.hashCode();
      }

      result = (result + part) * 31;
      Integer durationValue = this.duration;
      if (durationValue == null) {
         part = 0;
      } else {
         part = durationValue.hashCode();
      }

      result = (result + part) * 31;
      text = this.description;
      if (text == null) {
         part = 0;
      } else {
         part = text.hashCode();
      }

      result = (result + part) * 31;
      Long airTimeValue = this.airTime;
      if (airTimeValue == null) {
         part = 0;
      } else {
         part = airTimeValue.hashCode();
      }

      result = (result + part) * 31;
      text = this.url;
      if (text == null) {
         part = 0;
      } else {
         part = text.hashCode();
      }

      result = (result + part) * 31;
      text = this.stillUrl;
      if (text == null) {
         part = 0;
      } else {
         part = text.hashCode();
      }

      // From here the roles swap: part carries the running hash, result holds the thumbnail hash
      // and last the poster hash, which stays 0 when posterUrl is null.
      part = (result + part) * 31;
      text = this.thumbnailUrl;
      if (text == null) {
         result = 0;
      } else {
         result = text.hashCode();
      }

      text = this.posterUrl;
      if (text != null) {
         last = text.hashCode();
      }

      // posterUrl is added last without a trailing multiply, matching the usual 31-based field
      // combination.
      return (part + result) * 31 + last;
   }

   @Override
   public final String toString() {
      // Redacted before printing; the other URL fields, duration, description and airTime are left
      // out of the text entirely.
      String safeUrl = MiscUtils.redact(this.url);
      String safeStillUrl = MiscUtils.redact(this.stillUrl);
      StringBuilder builder = StringHelpers.concatFiveToBuilder("EpisodeRow(seriesKey=", this.seriesKey, ", key=", this.key, ", season=");
      HashUtils.appendInts(this.season, this.number, ", number=", ", title=", builder);
      StringHelpers.appendAll(builder, this.title, ", url=", safeUrl, ", stillUrl=");
      return StringHelpers.appendTwoAndGet(builder, safeStillUrl, ")");
   }
}
