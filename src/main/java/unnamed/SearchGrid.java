/*
 * Holds one immutable set of search grid values: the query text and its result count, a channel
 * list, separate film and series lists with their own counts and first-section indices, and guide,
 * tile guide and country data. All seventeen fields are public and final and are set once by the
 * constructor, so any change means building a new instance. equals and hashCode both cover every
 * field, and toString prints them all in declaration order.
 */
package unnamed;

import java.util.List;

public final class SearchGrid {
   public final String query;

   public final int count;

   /**
    * equals compares this by reference, not by content. hashCode calls its hashCode directly, so
    * hashing needs it non-null even though the constructor does not check it.
    */
   public final MappedList channels;

   public final int generation;

   public final boolean newQuery;

   public final boolean emptyQuery;

   public final int firstSection;

   /**
    * May be null. It then adds 0 to the hash.
    */
   public final String currentCountry;

   /**
    * Compared by reference in equals. The constructor rejects null.
    */
   public final LoadState3 guide;

   /**
    * May be null, like currentCountry. It then adds 0 to the hash.
    */
   public final TileGuideController tileGuide;

   public final int filmCount;

   public final ChannelList2 films;

   public final int seriesCount;

   public final ChannelList2 series;

   public final int filmFirstSection;

   public final int seriesFirstSection;

   /**
    * Kept as the reference passed in. Later changes to the list by its owner change this grid's
    * equals and hashCode results.
    */
   public final List domainOrder;

   public SearchGrid(String query, int count, MappedList channels, int generation, boolean newQuery, boolean emptyQuery, int firstSection, String currentCountry, LoadState3 guide, TileGuideController tileGuide, int filmCount, ChannelList2 films, int seriesCount, ChannelList2 series, int filmFirstSection, int seriesFirstSection, List domainOrder) {
      // Each getClass() call throws NullPointerException on a null argument before any field is
      // assigned, covering query, guide, films, series and domainOrder. channels, currentCountry
      // and tileGuide are not checked.
      query.getClass();
      guide.getClass();
      films.getClass();
      series.getClass();
      domainOrder.getClass();
      this.query = query;
      this.count = count;
      this.channels = channels;
      this.generation = generation;
      this.newQuery = newQuery;
      this.emptyQuery = emptyQuery;
      this.firstSection = firstSection;
      this.currentCountry = currentCountry;
      this.guide = guide;
      this.tileGuide = tileGuide;
      this.filmCount = filmCount;
      this.films = films;
      this.seriesCount = seriesCount;
      this.series = series;
      this.filmFirstSection = filmFirstSection;
      this.seriesFirstSection = seriesFirstSection;
      this.domainOrder = domainOrder;
   }

   /**
    * query and count are tested first and channels third. Any mismatch returns false before the
    * longer chain of remaining fields runs.
    */
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof SearchGrid)) {
         return false;
      } else {
         SearchGrid grid = (SearchGrid)other;
         if(ObjectsUtil.areEqual(this.query, grid.query) && this.count == grid.count) {
            // This is an identity test. Two grids whose channels are distinct but equal objects
            // still compare unequal, and guide is treated the same way further down.
            if(this.channels != grid.channels) {
               return false;
            } else if(this.generation == grid.generation && this.newQuery == grid.newQuery && this.emptyQuery == grid.emptyQuery && this.firstSection == grid.firstSection && ObjectsUtil.areEqual(this.currentCountry, grid.currentCountry) && this.guide == grid.guide && ObjectsUtil.areEqual(this.tileGuide, grid.tileGuide) && this.filmCount == grid.filmCount && ObjectsUtil.areEqual(this.films, grid.films) && this.seriesCount == grid.seriesCount && ObjectsUtil.areEqual(this.series, grid.series) && this.filmFirstSection == grid.filmFirstSection && this.seriesFirstSection == grid.seriesFirstSection && ObjectsUtil.areEqual(this.domainOrder, grid.domainOrder)) {
               return true;
            } else {
               return false;
            }
         } else {
            return false;
         }
      }
   }

   public final int hashCode() {
      // Fields are folded in declaration order, with the running value multiplied by 31 after each
      // one. Equal grids therefore always produce the same number.
      int hash = this.query.hashCode() * 31;
      int result = HashUtils.addInt(this.count, hash, 31);
      result = (result + this.channels.hashCode()) * 31;
      result = HashCombiner.addBoolean(HashCombiner.addBoolean(HashUtils.addInt(this.generation, result, 31), 31, this.newQuery), 31, this.emptyQuery);
      result = HashUtils.addInt(this.firstSection, result, 31);
      String country = this.currentCountry;
      int part;
      // A null country adds 0 instead of calling hashCode on null.
      if(country == null) {
         part = 0;
      } else {
         part = country.hashCode();
      }

      result = (result + part) * 31;
      result = (result + this.guide.hashCode()) * 31;
      TileGuideController tile = this.tileGuide;
      if(tile != null) {
         part = tile.hashCode();
      } else {
         part = 0;
      }

      result = (result + part) * 31;
      result = HashUtils.addInt(this.filmCount, result, 31);
      result = (result + this.films.hashCode()) * 31;
      result = HashUtils.addInt(this.seriesCount, result, 31);
      result = (result + this.series.hashCode()) * 31;
      result = HashUtils.addInt(this.filmFirstSection, result, 31);
      result = HashUtils.addInt(this.seriesFirstSection, result, 31);
      // domainOrder comes last and is added without a further multiply by 31, which ends the
      // chain.
      return this.domainOrder.hashCode() + result;
   }

   public final String toString() {
      // The helper gets the count value and the labels for query, count and channels. channels
      // itself is appended right after, and the remaining label/value pairs follow in field order.
      StringBuilder builder = EntityBuilders.startBuilder(this.count, "SearchGrid(query=", this.query, ", count=", ", channels=");
      builder.append(this.channels);
      builder.append(", generation=");
      builder.append(this.generation);
      builder.append(", newQuery=");
      BuilderUtils.appendBooleans(builder, this.newQuery, ", emptyQuery=", this.emptyQuery, ", firstSection=");
      builder.append(this.firstSection);
      builder.append(", currentCountry=");
      builder.append(this.currentCountry);
      builder.append(", guide=");
      builder.append(this.guide);
      builder.append(", tileGuide=");
      builder.append(this.tileGuide);
      builder.append(", filmCount=");
      builder.append(this.filmCount);
      builder.append(", films=");
      builder.append(this.films);
      builder.append(", seriesCount=");
      builder.append(this.seriesCount);
      builder.append(", series=");
      builder.append(this.series);
      builder.append(", filmFirstSection=");
      // Covers the last two int fields together with their labels, leaving only domainOrder and
      // the closing parenthesis to append.
      HashUtils.appendInts(this.filmFirstSection, this.seriesFirstSection, ", seriesFirstSection=", ", domainOrder=", builder);
      builder.append(this.domainOrder);
      builder.append(")");
      return builder.toString();
   }
}
