/*
 * Value pair of a season number and a count, equal only when both match. Its toString labels it
 * VodSeasonRow.
 */
package unnamed;

public final class SeasonSummary {
   public final int season;
   public final int count;

   public SeasonSummary(int season, int count) {
      this.season = season;
      this.count = count;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof SeasonSummary)) {
         return false;
      } else {
         SeasonSummary summary = (SeasonSummary)other;
         if(this.season != summary.season) {
            return false;
         } else {
            return this.count == summary.count;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Season is scaled by 31 and count is added: season 2 with count 5 gives 62 + 5 = 67.
      return Integer.hashCode(this.count) + this.season * 31;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("VodSeasonRow(season=");
      builder.append(this.season);
      builder.append(", count=");
      builder.append(this.count);
      builder.append(")");
      return builder.toString();
   }
}
