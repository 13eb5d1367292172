package unnamed;

import kotlin.jvm.functions.Function2;
import kotlinx.serialization.json.JsonObject;

/**
 * Maps one entry of an Xtream catalogue list to its row, given the entry and its array position;
 * null skips the entry. Kind 12 reads a VOD stream into a RawFilm, kind 13 a series into a
 * RawSeries.
 */
public final class MappingSequence implements Function2<JsonObject, Integer, Object> {
    public final byte kind;

    public MappingSequence(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(JsonObject entry, Integer position) {
        int index = position.intValue();
        switch (kind) {
            case 12:
                return film(entry, index);
            case 13:
                return series(entry, index);
            default:
                throw new IllegalStateException("no mapping of kind " + kind);
        }
    }

    private static RawFilm film(JsonObject entry, int index) {
        String name = MetadataParser.getStringValue(entry, "name");
        Long streamId = MetadataParser.getLongValue(entry, "stream_id");
        String url = MetadataParser.getStringValue(entry, "direct_source");
        // Without a name, or with neither an id nor a direct link, the entry can't be shown or played.
        if (name == null || (streamId == null && url == null)) {
            return null;
        }
        Integer rating = MetadataParser.getRating10(entry);
        if (rating == null) {
            rating = MetadataParser.getRating5Based(entry);
        }
        return new RawFilm(streamId, name, MetadataParser.getStringValue(entry, "category_id"),
                MetadataParser.getStringValue(entry, "stream_icon"), url, rating,
                MetadataParser.getLongValue(entry, "added"), MetadataParser.getStringValue(entry, "container_extension"),
                AccountParser.getBoolean(entry, "is_adult"),
                year(entry), order(entry, index), index, MetadataParser.getStringValue(entry, "genre"),
                MetadataParser.getStringValue(entry, "director"), MetadataParser.getStringValue(entry, "cast"), tmdbId(entry), 0);
    }

    // The panel's TMDB id ("tmdb", else "tmdb_id"), when it is a number above 0.
    private static Long tmdbId(JsonObject entry) {
        Long id = MetadataParser.getLongValue(entry, "tmdb");
        if (id == null) {
            id = MetadataParser.getLongValue(entry, "tmdb_id");
        }
        return id != null && id > 0L ? id : null;
    }

    private static RawSeries series(JsonObject entry, int index) {
        String name = MetadataParser.getStringValue(entry, "name");
        Long seriesId = MetadataParser.getLongValue(entry, "series_id");
        if (name == null || seriesId == null) {
            return null;
        }
        Integer rating = MetadataParser.getRating10(entry);
        if (rating == null) {
            rating = MetadataParser.getRating5Based(entry);
        }
        String cast = MetadataParser.getStringValue(entry, "cast");
        return new RawSeries(seriesId, name, MetadataParser.getStringValue(entry, "category_id"),
                MetadataParser.getStringValue(entry, "cover"), MetadataParser.getStringValue(entry, "plot"),
                year(entry), rating != null ? Long.valueOf(rating.longValue()) : null, null, order(entry, index), index,
                VodParser.extractBackdropPath(entry), MetadataParser.getStringValue(entry, "genre"),
                MetadataParser.getStringValue(entry, "director"), cast,
                MetadataParser.getLongValue(entry, "last_modified"));
    }

    // The panel's "year", else the year in its release date.
    private static Integer year(JsonObject entry) {
        for (String key : new String[] {"year", "releaseDate", "release_date"}) {
            String text = MetadataParser.getStringValue(entry, key);
            Integer year = text != null ? MetadataParser.parseYear(text) : null;
            if (year != null) {
                return year;
            }
        }
        return null;
    }

    // The panel's "num" orders the list; without it the array position does.
    private static long order(JsonObject entry, int index) {
        Long num = MetadataParser.getLongValue(entry, "num");
        return num != null ? num.longValue() : index;
    }
}
