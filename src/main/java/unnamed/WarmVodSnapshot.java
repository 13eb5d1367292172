/*
 * Holds a cached VOD state under a cache key: optional flags for whether movies and series exist,
 * plus their tab lists. copy rebuilds it with a bitmask choosing per field, equals and hashCode
 * cover all five fields, and toString prints tab counts rather than contents and leaves out the
 * key.
 */
package unnamed;

import kotlin.collections.SetsKt;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class WarmVodSnapshot {
   /**
    * A fixed set of short keys; extendedKeys below is this set with g11 added after the others.
    */
   public static final Set baseKeys = ArrayUtil.toSet(new String[]{
      "a",
      "n",
      "c",
      "b",
      "g1",
      "g2",
      "g3",
      "g4",
      "g5",
      "g6",
      "g7",
      "g8",
      "g9",
      "g10",
      "cl",
      "r",
      "o"
   });
   public static final LinkedHashSet extendedKeys = (LinkedHashSet) SetsKt.plus(WarmVodSnapshot.baseKeys, "g11");
   public final String cacheKey;
   public final Boolean hasMovies;
   public final Boolean hasSeries;
   public final List movieTabs;
   public final List seriesTabs;

   public WarmVodSnapshot(String cacheKey, Boolean hasMovies, Boolean hasSeries, List movieTabs, List seriesTabs) {
      this.cacheKey = cacheKey;
      this.hasMovies = hasMovies;
      this.hasSeries = hasSeries;
      this.movieTabs = movieTabs;
      this.seriesTabs = seriesTabs;
   }

   // Each set bit in mask keeps the matching field of the given snapshot.
   public static WarmVodSnapshot copy(WarmVodSnapshot snapshot, List movieTabs, List seriesTabs, int mask) {
      // cacheKey is always kept; a clear bit nulls the flag but takes the list argument, so mask 6
      // keeps both flags and uses both new lists, while mask 0 gives null flags.
      String cacheKey = snapshot.cacheKey;
      Boolean hasMovies = (mask & 2) != 0 ? snapshot.hasMovies : null;
      Boolean hasSeries = (mask & 4) != 0 ? snapshot.hasSeries : null;
      List newMovieTabs = (mask & 8) != 0 ? snapshot.movieTabs : movieTabs;
      List newSeriesTabs = (mask & 0x10) != 0 ? snapshot.seriesTabs : seriesTabs;
      return new WarmVodSnapshot(cacheKey, hasMovies, hasSeries, newMovieTabs, newSeriesTabs);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof WarmVodSnapshot)) {
         return false;
      }
      WarmVodSnapshot snapshot = (WarmVodSnapshot) other;
      if (!Equality.areEqual(cacheKey, snapshot.cacheKey)) {
         return false;
      }
      if (!Equality.areEqual(hasMovies, snapshot.hasMovies)) {
         return false;
      }
      if (!Equality.areEqual(hasSeries, snapshot.hasSeries)) {
         return false;
      }
      if (!Equality.areEqual(movieTabs, snapshot.movieTabs)) {
         return false;
      }
      if (!Equality.areEqual(seriesTabs, snapshot.seriesTabs)) {
         return false;
      }
      return true;
   }

   @Override
   public final int hashCode() {
      // cacheKey must be non-null or this throws; a null flag adds 0, so each step is (previous +
      // field hash) times 31.
      int result = this.cacheKey.hashCode() * 31;
      Boolean hasMovies = this.hasMovies;
      result = (result + (hasMovies == null ? 0 : hasMovies.hashCode())) * 31;
      Boolean hasSeries = this.hasSeries;
      int combined = HashCombiner.combine((result + (hasSeries != null ? hasSeries.hashCode() : 0)) * 31, 31, movieTabs);
      return seriesTabs.hashCode() + combined;
   }

   @Override
   public final String toString() {
      // Both tab lists must be non-null here; only their sizes appear in the text.
      int movieTabCount = movieTabs.size();
      int seriesTabCount = seriesTabs.size();
      return "WarmVodSnapshot(hasMovies=" + hasMovies + ", hasSeries=" + hasSeries + ", movieTabs=" + movieTabCount
         + ", seriesTabs=" + seriesTabCount + ")";
   }
}
