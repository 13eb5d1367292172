/*
 * Streams episode entries from a JSON reader into a list of Episode objects, and can also hold two
 * MutableVector lists whose items are compared by position. When parsing, readArray accepts either
 * an object keyed by name or an array, and calls readEpisode for each element until the input ends
 * or the SeriesInfoLimits maximum is reached. Entries that give no Episode raise offset instead of
 * growing the results, so the two together count every entry consumed. The second constructor and
 * the setters store different types in the same fields, and every method casts them, so an
 * instance works in only one of the two modes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import androidx.compose.runtime.collection.MutableVector;
import kotlinx.serialization.json.JsonObject;

public final class EpisodeArrayParser {
    /**
     * When parsing, this counts dropped entries; when comparing, it is added to both indices in
     * sameItemAt.
     */
    public int offset;
    public Object reader;
    public Object results;
    /**
     * When parsing, maps a season number to the running episode count for that season; the other
     * constructor stores its owner here.
     */
    public final Object counts;
    public Object sourceList;
    public boolean finished;

    public EpisodeArrayParser(JsonReader jsonReader, SeriesInfoLimits seriesInfoLimits) {
        this.reader = jsonReader;
        this.sourceList = seriesInfoLimits;
        this.results = new ArrayList();
        this.counts = new HashMap();
    }

    public EpisodeArrayParser(Object owner, Modifier2 modifier2, int offset, MutableVector sourceRef, MutableVector sourceRef2, boolean finished) {
        this.reader = modifier2;
        this.counts = owner;
        this.offset = offset;
        this.sourceList = sourceRef;
        this.results = sourceRef2;
        this.finished = finished;
    }

    /**
     * Reads one entry and returns false only when the limit was already reached; otherwise it
     * returns true, whether or not the entry was kept.
     */
    public final boolean readEpisode(Integer seasonOverride) {
        // stop once the episode limit has been reached
        JsonReader reader = (JsonReader) this.reader;
        ArrayList result = (ArrayList) this.results;
        // Kept and dropped entries both count: with 3 kept, 2 dropped and maxEpisodes 5, reading
        // stops here.
        int handled = result.size() + this.offset;
        int maxEpisodes = ((SeriesInfoLimits) this.sourceList).maxEpisodes;
        Object queryResult;
        if (handled == maxEpisodes) {
            this.finished = true;
            return false;
        }
        queryResult = null;
        long limit = reader.limit;
        long position = reader.position;
        // read at most 64 KiB past the current position for one episode
        reader.limit = Math.min(limit, 65536L <= Long.MAX_VALUE - position ? position + 65536L : Long.MAX_VALUE);
        JsonObject fieldMap;
        try {
            // The nested "info" object is read with the movie field set.
            Map infoType = Collections.singletonMap("info", StreamInfoParser.movieFields);
            fieldMap = reader.readObject(StreamInfoParser.episodeFields, infoType);
        } finally {
            // Restored in finally so the 64 KiB cap never carries over to later entries, even when
            // reading throws.
            reader.limit = limit;
        }
        //object parsing finished
        if (fieldMap != null) {
            //get episode id from parsed object
            Long id = MetadataParser.getLongValue(fieldMap, "id");
            // A negative id counts as missing, so the entry is dropped.
            if (id != null && id < 0L) {
                id = null;
            }
            //if id exists continue parsing
            //else continue next loop
            if (id != null) {
                //get season
                Integer season = MetadataParser.getIntValue(fieldMap, "season");
                if (season != null) {
                    // Seasons outside 0 to 9999 are ignored.
                    season = season >= 0 && season < 10000 ? season : null;
                }
                // The season comes from the entry, then from seasonOverride, then defaults to 1.
                Integer number = season != null ? season : seasonOverride != null ? seasonOverride : 1;

                SeasonCounter counter = SeasonCounter.INSTANCE;
                HashMap seasonCounts = (HashMap) this.counts;
                // Map.merge stores 1 for a season not seen yet; otherwise the function combines
                // the stored value with 1, and the result is the default episode number.
                Object merge = seasonCounts.merge(number, 1, new ScoreFunctionDispatch((byte) 28));
                int episodeNumber = ((Number) merge).intValue();

                Object info = fieldMap.get("info");
                JsonObject infoObject = info instanceof JsonObject ? (JsonObject) info : null;
                Integer epNumber = MetadataParser.getIntValue(fieldMap, "episode_num");
                // A valid episode_num from 0 to 99999 replaces the running count, which has still
                // been advanced for this season.
                if (epNumber != null && epNumber >= 0 && epNumber < 100000) {
                    episodeNumber = epNumber;
                }

                kotlin.text.Regex regex = TitleUtils.WHITESPACE_PATTERN;
                String title = MetadataParser.getStringValue(fieldMap, "title");
                if (title == null) {
                    // A missing title becomes empty before truncateTitle is applied.
                    title = "";
                }
                String adjustedTitle = TitleUtils.truncateTitle(title);

                // keep the extension only if it has 1 to 8 ASCII letters or digits
                String fileExt = MetadataParser.getStringValue(fieldMap, "container_extension");
                if (fileExt != null && 1 <= fileExt.length() && fileExt.length() < 9) {
                    int i2 = 0;
                    while (i2 < fileExt.length()) {
                        char charAt = fileExt.charAt(i2);
                        // Each bound is the character just past a range: '{' follows 'z', '['
                        // follows 'Z', ':' follows '9'. For example, "mkv" is kept and "m-4"
                        // becomes null.
                        if ('a' > charAt || charAt >= '{') {
                            if ('A' > charAt || charAt >= '[') {
                                if ('0' > charAt || charAt >= ':') {
                                    fileExt = null;
                                    break;
                                }
                            }
                        }
                        i2++;
                    }
                } else {
                    fileExt = null;
                }

                Integer duration = infoObject != null ? MetadataParser.getIntValue(infoObject, "duration_secs") : null;
                // A zero or negative duration_secs counts as missing, so the text "duration" field
                // is parsed instead.
                if (duration != null && duration <= 0) {
                    duration = null;
                }
                if (duration == null) {
                    String durStr = infoObject != null ? MetadataParser.getStringValue(infoObject, "duration") : null;
                    duration = durStr != null ? MetadataParser.parseRuntime(durStr) : null;
                }

                Long addedObj = MetadataParser.getLongValue(fieldMap, "added");
                // A timestamp must be positive to be kept.
                Long addedLong = (addedObj != null && addedObj > 0L) ? addedObj : null;
                String thumb = infoObject != null ? MetadataParser.getStringValue(infoObject, "movie_image") : null;

                queryResult = new Episode(
                        id,
                        number,
                        episodeNumber,
                        adjustedTitle,
                        fileExt,
                        duration,
                        addedLong,
                        thumb
                );
            }
        }
        // If the entry was not an object or had no usable id, offset still advances, so the entry
        // counts toward maxEpisodes.
        if (queryResult == null) {
            this.offset++;
        } else {
            result.add(queryResult);
        }
        return true;
    }

    /**
     * Returns false only when readEpisode hits the limit, and then the closing bracket is left
     * unread.
     */
    public final boolean readArray(Integer seasonOverride) {
        // ordinal 0 opens an object, 1 an array; any other value is skipped
        JsonReader reader = (JsonReader) this.reader;
        int action;
        switch (reader.peek().ordinal()) {
            case 0:
                action = 0;
                break;
            case 1:
                action = 1;
                break;
            default:
                // A value that is neither an object nor an array is skipped, and true lets the
                // caller go on.
                reader.skipValue();
                return true;

        }
        char delimiter;
        if (action != 0) {
            delimiter = '[';
        } else {
            delimiter = '{';
        }
        reader.expect(delimiter);
        while (reader.hasNext()) {
            if (action == 0) {
                // In the object form the member names are read and discarded; only the values
                // become episodes.
                reader.readName();
            }
            if (!readEpisode(seasonOverride)) {
                return false;
            }
        }
        if (action != 0) {
            delimiter = ']';
        } else {
            delimiter = '}';
        }
        // Consumes the closing bracket that matches the opening one.
        reader.expect(delimiter);

        return true;
    }

    /**
     * Both positions are shifted by offset: with offset 2, first 0 reads source index 2. Items
     * match when they are equal or share a class.
     */
    public final boolean sameItemAt(int first, int second) {
        MutableVector sourceRef = (MutableVector) this.sourceList;
        QueryOperation sourceItem = (QueryOperation) sourceRef.get(this.offset + first);
        QueryOperation resultItem = (QueryOperation) ((MutableVector) this.results).get(this.offset + second);
        return ObjectsUtil.equals(sourceItem, resultItem) || sourceItem.getClass() == resultItem.getClass();
    }

    public final void setFinished(boolean finished) {
        this.finished = finished;
    }

    public final void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * This and the other list setters accept only the types of the second constructor, for the
     * comparing mode.
     */
    public final void setReader(Modifier2 modifier2) {
        this.reader = modifier2;
    }

    public final void setResults(MutableVector sourceRef) {
        this.results = sourceRef;
    }

    public final void setSourceList(MutableVector sourceRef) {
        this.sourceList = sourceRef;
    }

}
