/*
 * Maps a kind byte to one of several two-argument behaviors, run by invoke, which reads kind on
 * each call and switches on it. The behaviors range from reading a saver's value, ordering two
 * semantics nodes by a float property, adding offsets and comparing SelectionPairs, to logging a
 * stored/link count mismatch and turning a JSON object and its list position into a SourceItem or
 * SeriesItem. Apart from kind no state is kept, so one instance serves any number of calls.
 * Several cases only validate their arguments and return Unit.
 */
package unnamed;

import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.ui.semantics.SemanticsPropertyKey;

import kotlin.reflect.KClass;
import kotlinx.serialization.json.JsonObject;

import kotlin.Unit;
import kotlin.text.MatchResult;
import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * FunctionDispatch's kinds other than 10 and its store and int constructors, split off from it with their lines
 * kept: their callers are lost and they name classes with no file yet (SourceStore, Config2, SourceToken, ...).
 * A two-argument function whose behavior is picked by kind. Each case casts both arguments to its
 * own types, so a mismatched pair throws ClassCastException. The default branch serves kind 14 and
 * any kind without a case.
 */
public final class FunctionDispatchCases implements SuspendFunction2 {
   /**
    * Fixed at construction and the only field invoke reads.
    */
   public final byte kind;

   public FunctionDispatchCases(byte kind) {
       this.kind = kind;
   }

   /**
    * The store argument is not kept; this constructor only selects kind 6, the count-mismatch
    * warning.
    */
   public FunctionDispatchCases(SourceStore store) {
       this.kind = 6;
   }

   /**
    * The int argument is ignored; kind 14 is handled by the default branch.
    */
   public FunctionDispatchCases(int unused) {
       this.kind = 14;
   }

   @Override
   public final Object invoke(Object owner, Object fc) {
       byte b = this.kind;
       // Fetched on every call but only passed on by kinds 2 and 3, as the first argument to
       // TextNormalizer.toArrayList.
       Backoff backoff = BackoffDefaults.DEFAULT;
       switch (b) {
           case 0: {
               SaverScope ownerArg = (SaverScope) owner;
               Config2 config = (Config2) fc;
               // Calling getClass on each argument works as a null check: a null argument throws
               // NullPointerException before config.value is read. Several later cases use the
               // same pattern.
               ownerArg.getClass();
               config.getClass();
               return config.value;
           }
           case 1: {
               Object compare;
               Metadata2 semanticsNode = (Metadata2) owner;
               Metadata2 semanticsNode2 = (Metadata2) fc;
               SemanticsPropertyKey key = SemanticsProperties.key;
               // A node with no value under SemanticsProperties.key counts as 0.0f, so nodes are
               // ordered by that float and a missing value sorts like zero.
               Object value = semanticsNode.layoutNode.config.get(key);
               if (value == null) {
                   value = Float.valueOf(0.0f);
               }
               float floatValue = ((Number) value).floatValue();
               Object value2 = semanticsNode2.layoutNode.config.get(key);
               if (value2 != null) {
                   compare = value2;
               } else {
                   compare = Float.valueOf(0.0f);
               }
               // Float.compare yields a negative, zero or positive Integer; for example a node
               // holding 2.5 against one with no value compares 2.5 with 0.0 and gives a positive
               // result.
               return Integer.valueOf(Float.compare(floatValue, ((Number) compare).floatValue()));
           }
           case 2: {
               KClass route = (KClass) owner;
               List list = (List) fc;
               route.getClass();
               list.getClass();
               // Cases 2 and 3 differ only in the ProgrammeGrouper mode byte (1 here, 2 there) and
               // in case 3 unwrapping the result. In both, resolveClass gets the normalized copy
               // and the grouper gets the original list.
               ArrayList list2 = TextNormalizer.toArrayList(backoff, list, true);
               list2.getClass();
               return Tuner.resolveClass(route, list2, new ProgrammeGrouper(list, (byte) 1));
           }
           case 3: {
               KClass route2 = (KClass) owner;
               List list3 = (List) fc;
               route2.getClass();
               list3.getClass();
               ArrayList list4 = TextNormalizer.toArrayList(backoff, list3, true);
               list4.getClass();
               RouteResult resolved = Tuner.resolveClass(route2, list4, new ProgrammeGrouper(list3, (byte) 2));
               // A null RouteResult is returned as null instead of being unwrapped.
               return resolved != null ? Coroutines.unwrapResult(resolved) : null;
           }
           case 4: {
               Offset first = (Offset) owner;
               Offset second = (Offset) fc;
               // Component-wise sum: (1, 2) plus (3, 4) gives (4, 6).
               return new Offset(first.x + second.x, first.y + second.y);
           }
           case 5: {
               SelectionState selection = (SelectionState) owner;
               SourceRecord callback = (SourceRecord) fc;
               selection.getClass();
               callback.getClass();
               // The callback's item is passed through only while the selection is enabled;
               // otherwise the result is null.
               return selection.enabled ? callback.item : null;
           }
           case 6: {
               int stored = (Integer) owner;
               int links = (Integer) fc;
               // For stored 3 and links 5 the message reads "guide_link_results count mismatch:
               // stored=3 links=5".
               String message = "guide_link_results count mismatch: stored=" + stored + " links=" + links;
               try {
                   // A RuntimeException from the logging call is caught and dropped, so the
                   // warning cannot stop the caller and Unit is still returned.
                   Log.w("SourceStore", message);
               } catch (RuntimeException e) {
               }
               return Unit.INSTANCE;
           }
           case 7: {
               // owner is only cast, so a value that is not a SaverScope still throws
               // ClassCastException. The returned list holds the state's current value and whether
               // the orientation is Vertical.
               SaverScope owner2 = (SaverScope) owner;
               ScreenState orientationOrientation = (ScreenState) fc;
               return ListFactory.listOfVarargs(orientationOrientation.state.get(), orientationOrientation.orientation.getValue() == Orientation.Vertical);
           }
           case 8: {
               SelectionPair first = (SelectionPair) owner;
               SelectionPair second = (SelectionPair) fc;
               first.getClass();
               second.getClass();
               // Two pairs match only when id, the result's name and label are all equal under
               // Equality.equal. A null result counts as a null name, so two pairs without results
               // can still match.
               boolean idsEqual = Equality.equal(first.id, second.id);
               if (idsEqual) {
                   ResultItem serviceSearchResponseResult = first.result;
                   String name = serviceSearchResponseResult != null ? serviceSearchResponseResult.name : null;
                   ResultItem serviceSearchResponseResult2 = second.result;
                   if (Equality.equal(name, serviceSearchResponseResult2 != null ? serviceSearchResponseResult2.name : null)) {
                       String label1 = first.label;
                       String label2 = second.label;
                       if (Equality.equal(label1, label2)) {
                           return true;
                       }
                   }
               }
               return false;
           }
           // owner is unboxed only to throw on a null or non-Integer value, and fc is only
           // null-checked; the case has no other effect.
           case 9: {
               ((Integer) owner).intValue();
               fc.getClass();
               return Unit.INSTANCE;
           }
           case 11: {
               SaverScope tokenOwner = (SaverScope) owner;
               SourceToken processorId = (SourceToken) fc;
               // Both arguments are null-checked before the token's value is returned.
               tokenOwner.getClass();
               processorId.getClass();
               return processorId.value;
           }
           case 12: {
               JsonObject json = (JsonObject) owner;
               int index = (Integer) fc;
               json.getClass();
               // A missing stream_id drops the entry. A negative one is turned into null and
               // dropped as well, while zero is accepted.
               Long id = MetadataParser.getLongValue(json, "stream_id");
               if (id == null) {
                   return null;
               }
               if (id.longValue() < 0L) {
                   id = null;
               }
               if (id == null) {
                   return null;
               }
               String name2 = MetadataParser.getStringValue(json, "name");
               // A missing name becomes an empty string first, so truncateTitle is never given
               // null.
               String name3 = TitleUtils.truncateTitle(name2 != null ? name2 : "");
               String categoryId = MetadataParser.getStringValue(json, "category_id");
               if (categoryId == null) {
                   // When category_id is absent, the first entry from getCategoryIds is used, or
                   // null if it yields none.
                   categoryId = (String) ListUtils.firstOrNull(MetadataParser.getCategoryIds(json));
               }
               String categoryId2 = categoryId != null ? TitleUtils.truncateTitle(categoryId) : null;
               String logoUrl = MetadataParser.getStringValue(json, "stream_icon");
               // The ten-based rating is preferred; the five-based one is read only when the
               // ten-based one is absent.
               Integer rating = MetadataParser.getRating10(json);
               if (rating == null) {
                   rating = MetadataParser.getRating5Based(json);
               }
               Integer rating2 = rating;
               Long addedTimestamp = MetadataParser.getLongValue(json, "added");
               // Only a positive added timestamp is kept; zero or a negative value becomes null.
               Long addedTimestamp2 = addedTimestamp != null && addedTimestamp.longValue() > 0L ? addedTimestamp : null;
               String containerExtension = MetadataParser.getStringValue(json, "container_extension");
               // Only 1 to 8 ASCII letters or digits are accepted as an extension
               if (containerExtension != null) {
                   int length = containerExtension.length();
                   boolean valid = 1 <= length && length < 9;
                   for (int i = 0; valid && i < length; i++) {
                       char charAt = containerExtension.charAt(i);
                       // Each pair of tests rejects a character outside one range, because '{'
                       // follows 'z', '[' follows 'Z' and ':' follows '9'. So "mkv" and "m3u8"
                       // pass, while "mp4?" or a nine-character value is replaced with null.
                       if (('a' > charAt || charAt >= '{') && ('A' > charAt || charAt >= '[')
                               && ('0' > charAt || charAt >= ':')) {
                           valid = false;
                       }
                   }
                   if (!valid) {
                       containerExtension = null;
                   }
               }
               Boolean adult = MetadataParser.getBooleanValue(json, "is_adult");
               Integer releaseYear = MetadataParser.getIntValue(json, "year");
               // Only year values from 1888 to 2999 are kept. A value such as 1700 or 3000 is
               // discarded, and the releasedate string is parsed instead.
               if (releaseYear == null || 1888 > releaseYear || releaseYear >= 3000) {
                   releaseYear = null;
               }
               if (releaseYear == null) {
                   String releaseDate = MetadataParser.getStringValue(json, "releasedate");
                   if (releaseDate != null) {
                       releaseYear = MetadataParser.parseYear(releaseDate);
                   } else {
                       releaseYear = null;
                   }
               }
               Long epgChannelId = MetadataParser.getLongValue(json, "num");
               // Without a num field, the list position passed in fc is used as the channel
               // number.
               long epgChannelIdInt = epgChannelId != null ? epgChannelId.longValue() : index;
               String genre = MetadataParser.getStringValue(json, "genre");
               String myListCategoryId = genre != null ? TitleUtils.truncateTitle(genre) : null;
               Long tmdbId = MetadataParser.getLongValue(json, "tmdb");
               if (tmdbId == null) {
                   tmdbId = MetadataParser.getLongValue(json, "tmdb_id");
               }
               // tmdb is read before tmdb_id, and only a positive id is kept; zero or a negative
               // id becomes null.
               Long savedItemId = tmdbId != null && tmdbId.longValue() > 0 ? tmdbId : null;
               SourceItem item2 = new SourceItem(id, name3, categoryId2, logoUrl, null, rating2, addedTimestamp2, containerExtension, adult, releaseYear, epgChannelIdInt, index, null, null, myListCategoryId, savedItemId, 12304);
               return item2;
           }
           case 13: {
               JsonObject obj = (JsonObject) owner;
               int position = (Integer) fc;
               obj.getClass();
               // Same rule as stream_id in case 12: a missing or negative series_id yields null,
               // and zero is accepted.
               Long seriesId = MetadataParser.getLongValue(obj, "series_id");
               if (seriesId == null) {
                   return null;
               }
               if (seriesId.longValue() < 0L) {
                   seriesId = null;
               }
               if (seriesId == null) {
                   return null;
               }
               String name5Val = MetadataParser.getStringValue(obj, "name");
               String truncateTitle2 = TitleUtils.truncateTitle(name5Val != null ? name5Val : "");
               String categoryId3Val = MetadataParser.getStringValue(obj, "category_id");
               if (categoryId3Val == null) {
                   categoryId3Val = (String) ListUtils.firstOrNull(MetadataParser.getCategoryIds(obj));
               }
               String truncateTitle3 = categoryId3Val != null ? TitleUtils.truncateTitle(categoryId3Val) : null;
               // For series the image comes from cover, and plot is carried as well, which case 12
               // does not read.
               String logoUrl2 = MetadataParser.getStringValue(obj, "cover");
               String plotVal = MetadataParser.getStringValue(obj, "plot");
               Integer ratingVal2 = MetadataParser.getRating10(obj);
               if (ratingVal2 == null) {
                   ratingVal2 = MetadataParser.getRating5Based(obj);
               }
               Integer ratingVal3 = ratingVal2;
               Long lastModified = MetadataParser.getLongValue(obj, "last_modified");
               // last_modified is kept only when it is positive.
               Long lastModifiedVal = lastModified != null && lastModified.longValue() > 0L ? lastModified : null;
               Integer releaseYear2Val = MetadataParser.getIntValue(obj, "year");
               if (releaseYear2Val == null || 1888 > releaseYear2Val || releaseYear2Val >= 3000) {
                   releaseYear2Val = null;
               }
               if (releaseYear2Val == null) {
                   // When the year field is missing or out of range, releaseDate is tried before
                   // release_date. The first yearRegex match in that string is parsed as the year,
                   // and no match leaves the year null.
                   String releaseDateVal = MetadataParser.getStringValue(obj, "releaseDate");
                   if (releaseDateVal == null) {
                       releaseDateVal = MetadataParser.getStringValue(obj, "release_date");
                   }
                   if (releaseDateVal != null) {
                       MatchResult match = MetadataParser.yearRegex.find(releaseDateVal, 0);
                       if (match != null) {
                           releaseYear2Val = Integer.parseInt(match.getValue());
                       } else {
                           releaseYear2Val = null;
                       }
                   } else {
                       releaseYear2Val = null;
                   }
               }
               Long epgChannelId2 = MetadataParser.getLongValue(obj, "num");
               long epgChannelId2Int = epgChannelId2 != null ? epgChannelId2.longValue() : position;
               String backdropPath = VodParser.extractBackdropPath(obj);
               String rating2Str = MetadataParser.getStringValue(obj, "director");
               // The director, and the cast (or actors when cast is missing), are each cut by
               // TextTruncator with a limit of 500.
               String director = TextTruncator.truncate(500, rating2Str);
               String cast = MetadataParser.getStringValue(obj, "cast");
               if (cast == null) {
                   cast = MetadataParser.getStringValue(obj, "actors");
               }
               String inputVal = TextTruncator.truncate(500, cast);
               String genre2 = MetadataParser.getStringValue(obj, "genre");
               String truncateTitle4 = genre2 != null ? TitleUtils.truncateTitle(genre2) : null;
               Long tmdbIdVal = MetadataParser.getLongValue(obj, "tmdb");
               if (tmdbIdVal == null) {
                   tmdbIdVal = MetadataParser.getLongValue(obj, "tmdb_id");
               }
               Long ratingVal4 = tmdbIdVal != null && tmdbIdVal.longValue() > 0 ? tmdbIdVal : null;
               SeriesItem itemVal = new SeriesItem(seriesId, truncateTitle2, truncateTitle3, logoUrl2, plotVal, ratingVal3, lastModifiedVal, releaseYear2Val, epgChannelId2Int, position, backdropPath, director, inputVal, truncateTitle4, ratingVal4);
               return itemVal;
           }
           default: { // case 14
               // The Integer in fc is unboxed only to reject null or non-Integer values. The case
               // then invokes PlayingIndicator with createSlot(1) and composer, and returns Unit.
               Composer composer = (Composer) owner;
               ((Integer) fc).getClass();
               WideCardKt.PlayingIndicator(ComposerUtils.createSlot(1), composer);
               return Unit.INSTANCE;
           }
       }
   }

}
