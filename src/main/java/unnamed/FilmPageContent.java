/*
 * Holds the data for one film's detail page in twenty final fields: source and keys, descriptive
 * text, a backdrop reference, loading and resume flags, playback progress and a Clock.
 * getDurationMs turns positive seconds into milliseconds. getPositionMs prefers the stored
 * position and otherwise derives one from that duration and the remaining time. equals, hashCode
 * and toString cover all twenty fields in declaration order, and toString also prints three label
 * overrides fixed at null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.time.Clock;

public final class FilmPageContent {
   public final long sourceId;
   public final String key;
   public final String versionKey;
   public final String countryCode;
   /**
    * Must be non-null, as must title: equals calls label.equals and title.equals without a null
    * check, unlike the other strings.
    */
   public final String label;
   public final String title;
   public final Integer year;
   public final Integer durationSeconds;
   public final Integer ratingX10;
   public final String ageRating;
   public final String plot;
   public final String director;
   public final String cast;
   public final AddressRequest backdropRef;
   public final boolean detailLoading;
   public final boolean hasResume;
   public final Float progress;
   public final Long positionMs;
   public final Long remainingMs;
   /**
    * Must be non-null for hashing: hashCode calls clock.hashCode directly, though equals accepts
    * two nulls.
    */
   public final Clock clock;

   public FilmPageContent(long sourceId, String key, String versionKey, String countryCode, String label, String title, Integer year, Integer durationSeconds, Integer ratingX10, String ageRating, String plot, String director, String cast, AddressRequest backdropRef, boolean detailLoading, boolean hasResume, Float progress, Long positionMs, Long remainingMs, Clock clock) {
      this.sourceId = sourceId;
      this.key = key;
      this.versionKey = versionKey;
      this.countryCode = countryCode;
      this.label = label;
      this.title = title;
      this.year = year;
      this.durationSeconds = durationSeconds;
      this.ratingX10 = ratingX10;
      this.ageRating = ageRating;
      this.plot = plot;
      this.director = director;
      this.cast = cast;
      this.backdropRef = backdropRef;
      this.detailLoading = detailLoading;
      this.hasResume = hasResume;
      this.progress = progress;
      this.positionMs = positionMs;
      this.remainingMs = remainingMs;
      this.clock = clock;
   }

   public final Long getDurationMs() {
      Integer seconds = this.durationSeconds;
      if (seconds != null) {
         // Zero or negative seconds count as unknown and give null, the same as a missing value.
         if (seconds.intValue() <= 0) {
            seconds = null;
         }
         if (seconds != null) {
            // Multiplying by 1000L widens to long before the product is formed, so 5400 seconds
            // gives 5,400,000 ms and even Integer.MAX_VALUE cannot overflow.
            return seconds.intValue() * 1000L;
         }
      }

      return null;
   }

   public final Long getPositionMs() {
      Long position = this.positionMs;
      // A stored positionMs is returned as is, even when there is no duration; a position is
      // derived only when it is null.
      if (position == null) {
         Long duration = this.getDurationMs();
         if (duration != null) {
            long durationMs = duration.longValue();
            Long remaining = this.remainingMs;
            if (remaining != null) {
               // With 6000 seconds of duration (6,000,000 ms) and 1,500,000 ms remaining this
               // gives 4,500,000. A remaining time longer than the duration is clamped to 0, and a
               // missing duration or remaining time gives null.
               long computed = durationMs - remaining.longValue();
               return computed < 0L ? 0L : computed;
            }
         }
         return null;
      }

      return position;
   }

   @Override
   public final boolean equals(Object other) {
      // A null other fails the instanceof test and gives false.
      if (this == other) {
         return true;
      } else if (!(other instanceof FilmPageContent)) {
         return false;
      } else {
         FilmPageContent that = (FilmPageContent) other;
         // Fields are compared in declaration order, and Intrinsics.areEqual treats two nulls as
         // equal; hashCode folds in the same fields in the same order.
         if (this.sourceId != that.sourceId) {
            return false;
         } else if (!Intrinsics.areEqual(this.key, that.key)) {
            return false;
         } else if (!Intrinsics.areEqual(this.versionKey, that.versionKey)) {
            return false;
         } else if (!Intrinsics.areEqual(this.countryCode, that.countryCode)) {
            return false;
         } else if (!this.label.equals(that.label)) {
            return false;
         } else if (!this.title.equals(that.title)) {
            return false;
         } else if (!Intrinsics.areEqual(this.year, that.year)) {
            return false;
         } else if (!Intrinsics.areEqual(this.durationSeconds, that.durationSeconds)) {
            return false;
         } else if (!Intrinsics.areEqual(this.ratingX10, that.ratingX10)) {
            return false;
         } else if (!Intrinsics.areEqual(this.ageRating, that.ageRating)) {
            return false;
         } else if (!Intrinsics.areEqual(this.plot, that.plot)) {
            return false;
         } else if (!Intrinsics.areEqual(this.director, that.director)) {
            return false;
         } else if (!Intrinsics.areEqual(this.cast, that.cast)) {
            return false;
         } else if (!Intrinsics.areEqual(this.backdropRef, that.backdropRef)) {
            return false;
         } else if (this.detailLoading != that.detailLoading) {
            return false;
         } else if (this.hasResume != that.hasResume) {
            return false;
         } else if (!Intrinsics.areEqual(this.progress, that.progress)) {
            return false;
         } else if (!Intrinsics.areEqual(this.positionMs, that.positionMs)) {
            return false;
         } else if (!Intrinsics.areEqual(this.remainingMs, that.remainingMs)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.clock, that.clock);
         }
      }
   }

   @Override
   public final int hashCode() {
      // The six leading fields, sourceId through title, go through CommonOutlines.hashString with
      // multiplier 31, starting from Long.hashCode(sourceId) times 31.
      int result = CommonOutlines.hashString(CommonOutlines.hashString(CommonOutlines.hashString(CommonOutlines.hashString(CommonOutlines.hashString(Long.hashCode(this.sourceId) * 31, 31, this.key), 31, this.versionKey), 31, this.countryCode), 31, this.label), 31, this.title);
      // Each nullable field adds 0 when null before the multiply by 31; for example, a null year
      // with running result R gives R times 31.
      result = (result + (this.year == null ? 0 : this.year.hashCode())) * 31;
      result = (result + (this.durationSeconds == null ? 0 : this.durationSeconds.hashCode())) * 31;
      result = (result + (this.ratingX10 == null ? 0 : this.ratingX10.hashCode())) * 31;
      result = (result + (this.ageRating == null ? 0 : this.ageRating.hashCode())) * 31;
      result = (result + (this.plot == null ? 0 : this.plot.hashCode())) * 31;
      result = (result + (this.director == null ? 0 : this.director.hashCode())) * 31;
      result = (result + (this.cast == null ? 0 : this.cast.hashCode())) * 31;
      result = HashKt.hashBoolean(HashKt.hashBoolean((result + (this.backdropRef == null ? 0 : this.backdropRef.hashCode())) * 31, 31, this.detailLoading), 31, this.hasResume);
      result = (result + (this.progress == null ? 0 : this.progress.hashCode())) * 31;
      result = (result + (this.positionMs == null ? 0 : this.positionMs.hashCode())) * 31;
      result = (result + (this.remainingMs == null ? 0 : this.remainingMs.hashCode())) * 31;
      // the three label overrides are always null and only add factors of 31
      return (this.clock.hashCode() + result) * 29791;
   }

   @Override
   public final String toString() {
      // The text is built in field order, and the three override names at the end are fixed text,
      // not fields of this class.
      StringBuilder builder = ToStringKt.begin(this.sourceId, "FilmPageContent(sourceId=", ", key=", this.key);
      AppendOutlines.appendPairs(builder, ", versionKey=", this.versionKey, ", countryCode=", this.countryCode);
      AppendOutlines.appendPairs(builder, ", label=", this.label, ", title=", this.title);
      builder.append(", year=");
      builder.append(this.year);
      builder.append(", durationSeconds=");
      builder.append(this.durationSeconds);
      builder.append(", ratingX10=");
      builder.append(this.ratingX10);
      builder.append(", ageRating=");
      builder.append(this.ageRating);
      AppendOutlines.appendPairs(builder, ", plot=", this.plot, ", director=", this.director);
      builder.append(", cast=");
      builder.append(this.cast);
      builder.append(", backdropRef=");
      builder.append(this.backdropRef);
      BuilderUtils.appendBooleanPairs(builder, ", detailLoading=", this.detailLoading, ", hasResume=", this.hasResume);
      // progress, positionMs and remainingMs print their raw stored values, so a position derived
      // by getPositionMs never shows here; null values print as null.
      return builder.append(", progress=").append(this.progress).append(", positionMs=").append(this.positionMs).append(", remainingMs=")
            .append(this.remainingMs).append(", clock=").append(this.clock)
            .append(", resumeLabelOverride=null, fromStartLabelOverride=null, watchLabelOverride=null)").toString();
   }
}
