/*
 * Immutable record of one series as received, with value equality over all fifteen fields. It has
 * a matching hashCode and a shortened toString for logging.
 */
package unnamed;

public final class RawSeries {
   public final Long seriesId;
   /**
    * Compared with a direct equals call, not the null-tolerant helper the other reference fields
    * use, so equals treats it as non-null.
    */
   public final String name;
   public final String categoryId;
   public final String coverUrl;
   public final String plot;
   public final Integer year;
   public final Long rating;
   public final Integer count;
   /**
    * Primitive, compared with == in equals and folded by HashUtils.hashLong.
    */
   public final long providerOrder;
   public final int index;
   public final String backdropUrl;
   public final String genre;
   public final String director;
   public final String cast;
   public final Long updatedAt;

   public RawSeries(Long seriesId, String name, String categoryId, String coverUrl, String plot, Integer year, Long rating, Integer count, long providerOrder, int index, String backdropUrl, String genre, String director, String cast, Long updatedAt) {
      this.seriesId = seriesId;
      this.name = name;
      this.categoryId = categoryId;
      this.coverUrl = coverUrl;
      this.plot = plot;
      this.year = year;
      this.rating = rating;
      this.count = count;
      this.providerOrder = providerOrder;
      this.index = index;
      this.backdropUrl = backdropUrl;
      this.genre = genre;
      this.director = director;
      this.cast = cast;
      this.updatedAt = updatedAt;
   }

   @Override
   public final boolean equals(Object other) {
      // The same instance is equal at once; otherwise every field must match.
      if(this != other) {
         boolean result;
         check: {
            if(other instanceof RawSeries) {
               RawSeries series = (RawSeries)other;
               if(ObjectsUtil.areEqual(this.seriesId, series.seriesId) && this.name.equals(series.name) && ObjectsUtil.areEqual(this.categoryId, series.categoryId) && ObjectsUtil.areEqual(this.coverUrl, series.coverUrl) && ObjectsUtil.areEqual(this.plot, series.plot) && ObjectsUtil.areEqual(this.year, series.year) && ObjectsUtil.areEqual(this.rating, series.rating) && ObjectsUtil.areEqual(this.count, series.count) && this.providerOrder == series.providerOrder && this.index == series.index && ObjectsUtil.areEqual(this.backdropUrl, series.backdropUrl) && ObjectsUtil.areEqual(this.genre, series.genre) && ObjectsUtil.areEqual(this.director, series.director) && ObjectsUtil.areEqual(this.cast, series.cast) && ObjectsUtil.areEqual(this.updatedAt, series.updatedAt)) {
                  result = true;
                  break check;
               }
            }

            result = false;
         }

         return result;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      Long seriesId = this.seriesId;
      // The usual 31-multiplier fold: each field's hash, or 0 for null, is added and the sum
      // multiplied by 31. The HashUtils helpers fold name, providerOrder and index. With a null
      // seriesId the fold starts from 0.
      int hash = HashUtils.hashString((seriesId == null ? 0 : seriesId.hashCode()) * 31, 31, this.name);
      String categoryId = this.categoryId;
      hash = (hash + (categoryId == null ? 0 : categoryId.hashCode())) * 31;
      String coverUrl = this.coverUrl;
      hash = (hash + (coverUrl == null ? 0 : coverUrl.hashCode())) * 31;
      String plot = this.plot;
      hash = (hash + (plot == null ? 0 : plot.hashCode())) * 31;
      Integer year = this.year;
      hash = (hash + (year == null ? 0 : year.hashCode())) * 31;
      Long rating = this.rating;
      hash = (hash + (rating == null ? 0 : rating.hashCode())) * 31;
      Integer count = this.count;
      hash = HashUtils.hashLong((hash + (count == null ? 0 : count.hashCode())) * 31, 31, this.providerOrder);
      hash = HashUtils.hashInt(this.index, hash, 31);
      String backdropUrl = this.backdropUrl;
      hash = (hash + (backdropUrl == null ? 0 : backdropUrl.hashCode())) * 31;
      String genre = this.genre;
      hash = (hash + (genre == null ? 0 : genre.hashCode())) * 31;
      String director = this.director;
      hash = (hash + (director == null ? 0 : director.hashCode())) * 31;
      String cast = this.cast;
      hash = (hash + (cast == null ? 0 : cast.hashCode())) * 31;
      Long updatedAt = this.updatedAt;
      // The last field is added without a further multiply, so equal records give equal hashes.
      return hash + (updatedAt == null ? 0 : updatedAt.hashCode());
   }

   @Override
   public final String toString() {
      // URLs go through MiscUtils.redact, and the plot is reduced to its length so log
      // lines stay short. A 1200-character plot prints as "plot=1200 chars"; a null plot prints
      // "plot=null". Year, rating, count, genre, director, cast and updatedAt are left out.
      String cover = MiscUtils.redact(this.coverUrl);
      String backdrop = MiscUtils.redact(this.backdropUrl);
      String plotSummary;
      if(this.plot != null) {
         plotSummary = this.plot.length() + " chars";
      } else {
         plotSummary = null;
      }

      StringBuilder builder = new StringBuilder("RawSeries(seriesId=");
      builder.append(this.seriesId);
      builder.append(", name=");
      builder.append(this.name);
      builder.append(", categoryId=");
      builder.append(this.categoryId);
      builder.append(", coverUrl=");
      builder.append(cover);
      builder.append(", backdropUrl=");
      builder.append(backdrop);
      builder.append(", plot=");
      builder.append(plotSummary);
      builder.append(", providerOrder=");
      builder.append(this.providerOrder);
      builder.append(", index=");
      builder.append(this.index);
      builder.append(")");
      return builder.toString();
   }
}
