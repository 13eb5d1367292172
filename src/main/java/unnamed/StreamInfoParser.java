/*
 * Parses a series info JSON document from a streaming reader into a SeriesInfo: an optional
 * user_info auth check, metadata from info, and, when readEpisodes is set, episodes handed to an
 * EpisodeArrayParser. Keys are matched in a single pass and unknown keys are skipped; the info and
 * user_info objects are read under a temporary byte limit. Without readEpisodes the loop stops
 * once info has been read, and when the episode parser reports finished the result is marked
 * EPISODE_LIMIT.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Set;

public abstract class StreamInfoParser {
    /**
     * Passed to readObject as the key set when reading the info object.
     */
    public static final Set infoFields = ArrayHelpers.toSet(new String[]{"last_modified", "age", "mpaa_rating", "genre", "country", "releaseDate", "release_date", "releasedate", "year"});
    public static final Set episodeFields = ArrayHelpers.toSet(new String[]{"id", "episode_num", "title", "container_extension", "season", "added"});
    public static final Set movieFields = ArrayHelpers.toSet(new String[]{"duration_secs", "duration", "movie_image"});

    /**
     * limits.maxInfoBytes caps how many bytes each user_info or info object may span.
     */
    public static SeriesInfo parse(JsonReader reader, SeriesInfoLimits limits, final boolean readEpisodes) {
        try {
            int maxInfoBytes = limits.maxInfoBytes;
            okio.BufferedSource source = reader.source;
            // skip a UTF-8 byte order mark
            if (source.request(3L) && source.buffer().getByte(0L) == -17 && source.buffer().getByte(1L) == -69 && source.buffer().getByte(2L) == -65) {
                source.skip(3L);
                reader.position += 3L;
            }
            // The root's shape ordinal decides the path: 0 is read as an object below, 1 must be
            // an empty array and yields an empty, complete result, 7 raises EMPTY, and anything
            // else raises UNEXPECTED_SHAPE.
            int rootShape = reader.peek().ordinal();
            CompletionReason complete = CompletionReason.COMPLETE;
            Stage2 seriesInfo = Stage2.SERIES_INFO;
            java.util.List noEpisodes = java.util.Collections.emptyList();
            if (rootShape != 0) {
                ErrorKind unexpectedShape = ErrorKind.UNEXPECTED_SHAPE;
                if (rootShape != 1) {
                    if (rootShape != 7) {
                        throw new ErrorWithLocation(null, unexpectedShape, seriesInfo);
                    }
                    throw new ErrorWithLocation(null, ErrorKind.EMPTY, seriesInfo);
                }
                // only an empty array is accepted instead of an object
                reader.expect('[');
                if (reader.hasNext()) {
                    throw new ErrorWithLocation(null, unexpectedShape, seriesInfo);
                }
                return new SeriesInfo(noEpisodes, complete, null, null, 0, null, null, null);
            }
            EpisodeArrayParser episodeParser;
            // The episode parser is built on this reader and only when episodes are wanted;
            // without it the episodes key is skipped.
            if (readEpisodes) {
                episodeParser = new EpisodeArrayParser(reader, limits);
            } else {
                episodeParser = null;
            }
            reader.expect('{');
            // Collected metadata stays null, and infoDone stays 0, until an info object supplies
            // them.
            String ageOrMpa = null;
            Long lastModified = null;
            String genre = null;
            String country = null;
            Integer year = null;
            int infoDone = 0;
            main_loop:
            while (reader.hasNext()) {
                String key = reader.nextName();
                // Keys are dispatched by hash code and then confirmed with equals, so a different
                // key that shares one of these hashes falls through to skipValue.
                int hashCode = key.hashCode();
                field_done:
                {
                    if (hashCode != -632946216) {
                        java.util.Map noOptions = java.util.Collections.emptyMap();
                        long end = Long.MAX_VALUE;
                        if (hashCode != 3237038) {
                            if (hashCode == 339204258 && key.equals("user_info")) {
                                // The window ends maxInfoBytes past the current position, unless
                                // that sum would overflow a long, in which case end stays
                                // Long.MAX_VALUE; e.g. position 1000 and 4096 bytes give end 5096.
                                long budget = maxInfoBytes;
                                long savedLimit = reader.limit;
                                long position = reader.position;
                                if (budget <= Long.MAX_VALUE - position) {
                                    end = position + budget;
                                }
                                // read at most maxInfoBytes of this object
                                reader.limit = Math.min(savedLimit, end);
                                kotlinx.serialization.json.JsonObject obj;
                                try {
                                    obj = reader.readObject(java.util.Collections.singleton("auth"), noOptions);
                                } finally {
                                    // The outer limit is restored even if readObject throws, so
                                    // later keys are read under the original bound.
                                    reader.limit = savedLimit;
                                }
                                // A user_info object whose auth value is anything but Boolean.TRUE
                                // rejects the login; a null result from readObject passes.
                                if (obj != null && !Equality.areEqual(MetadataParser.getBooleanValue(obj, "auth"), Boolean.TRUE)) {
                                    throw new ErrorWithLocation(null, ErrorKind.LOGIN_REJECTED, seriesInfo);
                                }
                            } else {
                                reader.skipValue();
                            }
                        } else if (key.equals("info")) {
                            // Same bounded read as for user_info, keyed by infoFields.
                            long budget = maxInfoBytes;
                            long savedLimit = reader.limit;
                            long position = reader.position;
                            if (budget <= Long.MAX_VALUE - position) {
                                end = position + budget;
                            }
                            reader.limit = Math.min(savedLimit, end);
                            kotlinx.serialization.json.JsonObject obj;
                            try {
                                obj = reader.readObject(StreamInfoParser.infoFields, noOptions);
                            } finally {
                                reader.limit = savedLimit;
                            }
                            if (obj != null) {
                                Long modified = MetadataParser.getLongValue(obj, "last_modified");
                                // Only a positive last_modified is kept; zero, negative or absent
                                // values become null.
                                lastModified = modified != null && modified.longValue() > 0L ? modified : null;
                                // age is preferred, with mpaa_rating as the fallback.
                                ageOrMpa = MetadataParser.getStringValue(obj, "age");
                                if (ageOrMpa == null) {
                                    ageOrMpa = MetadataParser.getStringValue(obj, "mpaa_rating");
                                }
                                String genreValue = MetadataParser.getStringValue(obj, "genre");
                                // Genre and country are passed through truncateTitle when present.
                                genre = genreValue != null ? TitleUtils.truncateTitle(genreValue) : null;
                                String countryValue = MetadataParser.getStringValue(obj, "country");
                                country = countryValue != null ? TitleUtils.truncateTitle(countryValue) : null;
                                year = MetadataParser.getIntValue(obj, "year");
                                year_done:
                                {
                                    if (year != null) {
                                        int yearValue = year.intValue();
                                        // Years outside 1888 to 2999 are dropped, e.g. 3000
                                        // becomes null and the release date fields are tried
                                        // instead.
                                        if (1888 > yearValue || yearValue >= 3000) {
                                            year = null;
                                        }
                                        if (year != null) {
                                            break year_done;
                                        }
                                    }
                                    // Release date keys are tried in the order releaseDate,
                                    // release_date, releasedate; the first non-null one is parsed
                                    // with parseYear and, failing that, the first yearRegex match
                                    // is taken as the year.
                                    String releaseDate = MetadataParser.getStringValue(obj, "releaseDate");
                                    if (releaseDate == null) {
                                        releaseDate = MetadataParser.getStringValue(obj, "release_date");
                                        if (releaseDate == null) {
                                            releaseDate = MetadataParser.getStringValue(obj, "releasedate");
                                        }
                                    }
                                    if (releaseDate != null) {
                                        year = MetadataParser.parseYear(releaseDate);
                                        if (year == null) {
                                            kotlin.text.MatchResult yearMatch = MetadataParser.yearRegex.find(releaseDate, 0);
                                            if (yearMatch != null) {
                                                year = Integer.parseInt(yearMatch.getValue());
                                            } else {
                                                year = null;
                                            }
                                        }
                                    } else {
                                        year = null;
                                    }
                                }
                                // without episodes nothing after the info object is needed
                                if (!readEpisodes) {
                                    // Setting infoDone ends the key loop after this key and also
                                    // skips the closing brace check.
                                    infoDone = 1;
                                }
                            }
                        } else {
                            reader.skipValue();
                        }
                    } else if (key.equals("episodes")) {
                        if (episodeParser != null) {
                            JsonReader episodesReader = (JsonReader) episodeParser.reader;
                            // Episodes come either as an object keyed by season or as an array;
                            // any other shape is skipped.
                            int episodesShape = episodesReader.peek().ordinal();
                            if (episodesShape == 0) {
                                episodesReader.expect('{');
                                Integer seasonNumber;
                                do {
                                    if (!episodesReader.hasNext()) {
                                        episodesReader.expect('}');
                                        break field_done;
                                    }
                                    // Season keys are trimmed and parsed; a non-number or a value
                                    // outside 0 to 9999 is passed to readArray as null.
                                    seasonNumber = kotlin.text.StringsKt.toIntOrNull(StringUtils.trim(episodesReader.nextName()).toString());
                                    int seasonValue;
                                    if (seasonNumber == null || (seasonValue = seasonNumber.intValue()) < 0 || seasonValue >= 10000) {
                                        seasonNumber = null;
                                    }
                                } while (episodeParser.readArray(seasonNumber));
                                break main_loop;
                            }
                            if (episodesShape != 1) {
                                episodesReader.skipValue();
                            } else {
                                episodesReader.expect('[');
                                int index = 0;
                                while (episodesReader.hasNext()) {
                                    index++;
                                    // In the array form, nested arrays are read as seasons
                                    // numbered by their 1-based position, with positions above
                                    // 9999 passed as null; objects are read as single episodes
                                    // without a season, and other values are skipped.
                                    int elementShape = episodesReader.peek().ordinal();
                                    boolean readSuccess;
                                    if (elementShape != 0) {
                                        if (elementShape != 1) {
                                            episodesReader.skipValue();
                                            readSuccess = true;
                                        } else {
                                            Integer seasonNumber = index;
                                            if (index > 9999) {
                                                seasonNumber = null;
                                            }
                                            readSuccess = episodeParser.readArray(seasonNumber);
                                        }
                                    } else {
                                        readSuccess = episodeParser.readEpisode(null);
                                    }
                                    // A false result from either reader ends the whole key loop.
                                    if (!readSuccess) {
                                        break main_loop;
                                    }
                                }
                                episodesReader.expect(']');
                            }
                        } else {
                            reader.skipValue();
                        }
                    } else {
                        reader.skipValue();
                    }
                }
                if (infoDone != 0) {
                    break;
                }
            }
            // The closing brace is skipped when the episode parser has finished or info ended the
            // loop early; otherwise it must follow.
            if ((episodeParser == null || !episodeParser.finished) && infoDone == 0) {
                reader.expect('}');
            }
            // Episodes, offset and EPISODE_LIMIT come from the parser when one exists; otherwise
            // the list is empty, the offset 0 and the reason COMPLETE.
            return new SeriesInfo(episodeParser != null ? (ArrayList) episodeParser.results : noEpisodes, episodeParser != null && episodeParser.finished ? CompletionReason.EPISODE_LIMIT : complete, lastModified, ageOrMpa, episodeParser != null ? episodeParser.offset : 0, genre, country, year);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions of the reader unchanged
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
