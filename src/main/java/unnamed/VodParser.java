/*
 * Parses JSON responses read from an okio BufferedSource and reports problems as ErrorWithLocation
 * tagged with a Stage2. parseStreamed handles stream lists: it skips a byte order mark and leading
 * whitespace, decodes a top-level array one element at a time, maps each object through a
 * transform, and passes non-null results to a callback while counting emitted and skipped items. A
 * top-level object is read whole only to choose between a login-rejected and an unexpected-shape
 * error. parseVodInfo instead reads one whole object and pulls detail fields from its info and
 * movie_data objects, trying alternate keys in turn. Decoder runtime exceptions are converted by
 * wrapException, and sneakyThrow lets checked exceptions escape without being declared.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;
import kotlinx.serialization.SerializationException;
import kotlinx.serialization.json.Json;
import okio.BufferedSource;
import okio.ByteString;
import java.util.Map;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Iterator;

public abstract class VodParser {
    /**
     * Matched against the first bytes in parseStreamed; its size, 3, is the number of bytes
     * skipped on a match.
     */
    public static final ByteString UTF8_BOM = ByteString.Companion.decodeHex("EFBBBF");

    /**
     * Keeps an error that already has a kind: the first ErrorWithLocation or IOException in the
     * cause chain is returned as is, and any other chain, such as a bare SerializationException,
     * becomes NOT_JSON.
     */
    public static Exception wrapException(RuntimeException originalException, Stage2 categoryKind) {
        HashSet<Throwable> hashSet = new HashSet<>();
        Throwable th = originalException;
        // The set stops the walk on a cause cycle, e.g. A caused by B caused by A, because a
        // second add of A returns false.
        while (th != null && hashSet.add(th)) {
            if (th instanceof ErrorWithLocation) {
                return (Exception) th;
            }
            if (th instanceof IOException) {
                return (IOException) th;
            }
            th = th.getCause();
        }
        return new ErrorWithLocation(null, ErrorKind.NOT_JSON, categoryKind);
    }

    /**
     * When backdrop_path is an array, returns the first entry that is a non-null primitive whose
     * sanitized text is non-empty; e.g. [null, {}, "/a.jpg"] skips the first two and gives
     * sanitized "/a.jpg" if that is non-empty. A non-array field, or an array with no such entry,
     * falls back to getStringValue on the same key.
     */
    public static String extractBackdropPath(JsonObject infoObj) {
        String str;
        JsonElement jsonElement = infoObj.get("backdrop_path");
        JsonArray array = jsonElement instanceof JsonArray ? (JsonArray) jsonElement : null;
        if (array != null) {
            Iterator it2 = array.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    str = null;
                    break;
                }
                JsonElement jsonElement2 = (JsonElement) it2.next();
                JsonPrimitive primitive = jsonElement2 instanceof JsonPrimitive ? (JsonPrimitive) jsonElement2 : null;
                // JsonNull is itself a JsonPrimitive, so it is excluded explicitly; its content
                // would otherwise be the text "null".
                String stringValue = primitive != null ? primitive instanceof JsonNull ? null : primitive.getContent() : null;
                String sanitize = stringValue != null ? MetadataParser.sanitize(stringValue) : null;
                if (sanitize == null || sanitize.length() <= 0) {
                    sanitize = null;
                }
                if (sanitize != null) {
                    str = sanitize;
                    break;
                }
            }
            if (str != null) {
                return str;
            }
        }
        return MetadataParser.getStringValue(infoObj, "backdrop_path");
    }

    /**
     * Differs from fetchVodStreams only in the stage tag and the MappingSequence byte used as the
     * per-item transform.
     */
    public static SyncResult2 fetchSeriesStreams(BufferedSource source, CategoryFilter categoryFilter, Function1 invokable) {
        return parseStreamed(source, categoryFilter, Stage2.SERIES_STREAMS, new MappingSequence((byte) 13), invokable);
    }

    public static SyncResult2 fetchVodStreams(BufferedSource source, CategoryFilter categoryFilter, Function1 invokable) {
        return parseStreamed(source, categoryFilter, Stage2.VOD_STREAMS, new MappingSequence((byte) 12), invokable);
    }

    /**
     * Reads the whole body, bounded by categoryFilter.maxBytes, and returns a GenreRequest whose
     * fields are null for missing keys. It throws when the body is neither an object nor an empty
     * array, or when it reports a rejected login.
     */
    public static GenreRequest parseVodInfo(BufferedSource source, CategoryFilter categoryFilter) {
        Stage2 categoryKind = Stage2.VOD_INFO;

        JsonElement element = readJsonObject(source, categoryFilter, categoryKind);
        Map emptyMap = MapsKt.emptyMap();

        JsonObject bodyJson;
        if (element instanceof JsonObject) {
            bodyJson = (JsonObject) element;
        } else if (element instanceof JsonArray) {
            JsonArray array = (JsonArray) element;
            // An empty array is treated as an empty object, so every field comes out null or
            // false; a non-empty array is an error.
            if (!array.isEmpty()) {
                throwError(ErrorKind.UNEXPECTED_SHAPE, categoryKind);
                // throwError never returns; throw null only tells the compiler that this path
                // ends.
                throw null;
            }
            bodyJson = new JsonObject(emptyMap);
        } else {
            throwError(ErrorKind.UNEXPECTED_SHAPE, categoryKind);
            throw null;
        }

        // Checked before any field is read, so a body with a non-true user_info.auth fails as
        // LOGIN_REJECTED even if it also has info.
        if (isLoginRejected(bodyJson)) {
            throwError(ErrorKind.LOGIN_REJECTED, categoryKind);
            throw null;
        }

        Object obj = bodyJson.get("info");
        JsonObject infoObject = null;
        // A missing or non-object info or movie_data becomes an empty object, so every lookup
        // below just returns null.
        if (obj instanceof JsonObject) {
            infoObject = (JsonObject) obj;
        }
        if (infoObject == null) {
            infoObject = new JsonObject(emptyMap);
        }
        Object obj2 = bodyJson.get("movie_data");
        JsonObject movieData = null;
        if (obj2 instanceof JsonObject) {
            movieData = (JsonObject) obj2;
        }
        if (movieData == null) {
            movieData = new JsonObject(emptyMap);
        }

        // Each fallback pair uses the second key only when the first yields null, not when it
        // yields an empty value.
        String stringValue = MetadataParser.getStringValue(infoObject, "plot");
        if (stringValue == null) {
            stringValue = MetadataParser.getStringValue(infoObject, "description");
        }
        String plot = stringValue;

        String stringValue2 = MetadataParser.getStringValue(infoObject, "cast");
        if (stringValue2 == null) {
            stringValue2 = MetadataParser.getStringValue(infoObject, "actors");
        }
        String cast = stringValue2;

        String director = MetadataParser.getStringValue(infoObject, "director");
        String genre = MetadataParser.getStringValue(infoObject, "genre");

        Integer runtime2 = MetadataParser.getIntValue(infoObject, "duration_secs");
        // A positive duration_secs wins; a zero, negative or missing value falls back to parsing
        // the duration text, and stays null if that is absent.
        if (runtime2 == null || runtime2.intValue() <= 0) {
            String stringValue3 = MetadataParser.getStringValue(infoObject, "duration");
            runtime2 = stringValue3 != null ? MetadataParser.parseRuntime(stringValue3) : null;
        }

        String stringValue4 = MetadataParser.getStringValue(infoObject, "releasedate");
        if (stringValue4 == null) {
            stringValue4 = MetadataParser.getStringValue(infoObject, "release_date");
        }
        String releaseDate = stringValue4;

        String stringValue5 = MetadataParser.getStringValue(infoObject, "age");
        if (stringValue5 == null) {
            stringValue5 = MetadataParser.getStringValue(infoObject, "mpaa_rating");
        }
        String ageRating = stringValue5;

        Integer rating103 = MetadataParser.getRating10(infoObject);
        String backdropOfExtractedPath = extractBackdropPath(infoObject);
        String stringValue6 = MetadataParser.getStringValue(infoObject, "movie_image");
        if (stringValue6 == null) {
            stringValue6 = MetadataParser.getStringValue(infoObject, "cover_big");
        }
        String posterPath = stringValue6;

        // Only short alphanumeric container extensions are kept.
        String stringValue7 = MetadataParser.getStringValue(movieData, "container_extension");
        if (stringValue7 != null) {
            int length = stringValue7.length();
            // Length must be 1 to 8: "mkv" passes, while "" or a 9-character value becomes null.
            if (1 <= length && length < 9) {
                int length2 = stringValue7.length();
                for (int i = 0; i < length2; i++) {
                    char charAt = stringValue7.charAt(i);
                    // Each char must be in a–z, A–Z or 0–9, since '{', '[' and ':' are the chars
                    // just after z, Z and 9; e.g. "m3u8" is kept and "mp4?x" becomes null.
                    if ((('a' > charAt || charAt >= '{') && ('A' > charAt || charAt >= '[')) && ('0' > charAt || charAt >= ':')) {
                        stringValue7 = null;
                        break;
                    }
                }
            } else {
                stringValue7 = null;
            }
        }
        String fileExtension = stringValue7;

        String stringValue8 = MetadataParser.getStringValue(infoObject, "country");
        // Only the country value is passed through truncateTitle.
        String countryName = stringValue8 != null ? TitleUtils.truncateTitle(stringValue8) : null;

        String stringValue9 = MetadataParser.getStringValue(infoObject, "tmdb_id");
        if (stringValue9 == null) {
            stringValue9 = MetadataParser.getStringValue(infoObject, "tmdb");
        }
        // A non-numeric id such as "tt123" parses to null and counts as 0.
        Long tmdbId = stringValue9 != null ? StringsKt.toLongOrNull(stringValue9) : null;
        // Only whether the id is positive reaches the result; the id value itself is not passed
        // on.
        long longValue = tmdbId != null ? tmdbId.longValue() : 0L;
        return new GenreRequest(
                plot,
                cast,
                director,
                genre,
                runtime2,
                releaseDate,
                ageRating,
                rating103,
                backdropOfExtractedPath,
                posterPath,
                fileExtension,
                countryName,
                longValue > 0L
        );
    }

    /**
     * The caller's limits bound only the leading whitespace scan here and the object path through
     * readJsonObject; array elements are read through LimitedInputStream instead, whose bytesRead
     * is reset after each element so its count restarts per element.
     */
    public static SyncResult2 parseStreamed(BufferedSource bufferedSource, CategoryFilter limits, Stage2 categoryKind, Function2 transform, Function1 invokable) {
        try {
            int i;
            ByteString byteString = UTF8_BOM;

            // Skip a leading UTF-8 byte order mark.
            if (bufferedSource.rangeEquals(0L, byteString)) {
                bufferedSource.skip(byteString.size());
            }

            // Peeks without consuming: j indexes the buffered bytes, so the first non-whitespace
            // byte is still in the source when decoding starts. i ends as that byte, or -1 if the
            // source runs out first.
            long j = 0;
            while (true) {
                long j2 = j + 1;
                if (!bufferedSource.request(j2)) {
                    i = -1;
                    break;
                }
                i = bufferedSource.buffer().getByte(j) & 255;
                // Space, tab, LF and CR are skipped; e.g. "\n  [" stops at index 3 with i = 91.
                if (!((i == 32) || (i == 9) || (i == 10) || (i == 13))) {
                    break;
                }
                // Only leading whitespace counts against maxBytes here; with maxBytes 10, the 11th
                // whitespace byte fails as TOO_LARGE.
                if (j2 > limits.maxBytes) {
                    throwError(ErrorKind.TOO_LARGE, categoryKind);
                    throw null;
                }
                j = j2;
            }

            // -1 means the source held nothing, or only whitespace.
            if (i == -1) {
                throwError(ErrorKind.EMPTY, categoryKind);
                throw null;
            }
            // 91 is '[': the array path, which streams one element at a time instead of loading
            // the whole body.
            if (i == 91) {
                InputStream inputStream = bufferedSource.inputStream();
                LimitedInputStream limitedStream = new LimitedInputStream(inputStream, 65536L, categoryKind);

                Iterator iterator;
                int itemsEmitted;
                int itemsSkipped;
                // Creating the sequence and each later hasNext/next can throw decoder exceptions,
                // so both sites route them through wrapException.
                try {
                    iterator = JsonStreams.decodeSequence(Json.Default, limitedStream, JsonElement.Companion.serializer()).iterator();
                    itemsEmitted = 0;
                    itemsSkipped = 0;
                } catch (SerializationException serializationException) {
                    throw wrapException(serializationException, categoryKind);
                } catch (IllegalArgumentException e2) {
                    throw wrapException(e2, categoryKind);
                } catch (IllegalStateException e3) {
                    throw wrapException(e3, categoryKind);
                } catch (IndexOutOfBoundsException e4) {
                    throw wrapException(e4, categoryKind);
                }

                while (true) {
                    JsonElement jsonElement = null;
                    try {
                        if (iterator.hasNext()) {
                            jsonElement = (JsonElement) iterator.next();
                        }
                    } catch (SerializationException serializationException) {
                        throw wrapException(serializationException, categoryKind);
                    } catch (IllegalArgumentException e2) {
                        throw wrapException(e2, categoryKind);
                    } catch (IllegalStateException e3) {
                        throw wrapException(e3, categoryKind);
                    } catch (IndexOutOfBoundsException e4) {
                        throw wrapException(e4, categoryKind);
                    }

                    // Null means hasNext was false: the array ended normally.
                    if (jsonElement == null) {
                        return new SyncResult2(itemsEmitted, itemsSkipped, ParseCompletion.COMPLETE);
                    }

                    limitedStream.bytesRead = 0L;
                    // Checked before mapping, so at most 200000 items are emitted; the 200001st
                    // element stops the parse with ENTRY_LIMIT and later elements are never
                    // decoded.
                    if (itemsEmitted == 200000) {
                        return new SyncResult2(itemsEmitted, itemsSkipped, ParseCompletion.ENTRY_LIMIT);
                    }

                    JsonObject infoObj = jsonElement instanceof JsonObject ? (JsonObject) jsonElement : null;
                    // Non-object elements are skipped without calling transform; the index passed
                    // is the element's position in the array, e.g. 7 after 5 emitted and 2
                    // skipped.
                    Object mapped = infoObj != null ? transform.invoke(infoObj, (itemsEmitted + itemsSkipped)) : null;
                    if (mapped == null) {
                        itemsSkipped++;
                    } else {
                        invokable.invoke(mapped);
                        itemsEmitted++;
                    }
                }
            }

            // 123 is '{'; any other first byte is reported as NOT_JSON.
            if (i != 123) {
                throwError(ErrorKind.NOT_JSON, categoryKind);
                throw null;
            }

            // An object body never yields items: it is read only to tell a rejected login from an
            // unexpected shape, and an error is thrown either way.
            ErrorKind errorKind = isLoginRejected(readJsonObject(bufferedSource, limits, categoryKind)) ? ErrorKind.LOGIN_REJECTED : ErrorKind.UNEXPECTED_SHAPE;
            throw new ErrorWithLocation(null, errorKind, categoryKind);
        } catch (Throwable thrown) {
            // Rethrows the caught throwable unchanged, which lets checked exceptions from okio
            // leave without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * True only when the element is an object whose user_info is an object and whose auth is not
     * read as true; a missing or false auth counts as rejected, while a missing user_info does
     * not.
     */
    public static boolean isLoginRejected(JsonElement element) {
        JsonObject root = element instanceof JsonObject ? (JsonObject) element : null;
        JsonObject objectOrNull;
        JsonElement jsonElement = root != null ? root.get("user_info") : null;
        if (jsonElement instanceof JsonObject) {
            objectOrNull = (JsonObject) jsonElement;
        } else {
            objectOrNull = null;
        }
        if (objectOrNull == null) {
            return false;
        }
        return !Intrinsics.areEqual(MetadataParser.getBooleanValue(objectOrNull, "auth"), Boolean.TRUE);
    }

    /**
     * Always throws the ErrorWithLocation and never returns normally.
     */
    public static void throwError(ErrorKind errorKind, Stage2 categoryKind) {
        try {
            throw new ErrorWithLocation(null, errorKind, categoryKind);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static JsonElement readJsonObject(BufferedSource source, CategoryFilter categoryFilter, Stage2 categoryKind) {
        try {
            // request(maxBytes + 1) succeeds only when more than maxBytes are available, so with
            // maxBytes 1000 a 1001-byte body fails as TOO_LARGE and exactly 1000 bytes is read.
            if (source.request(categoryFilter.maxBytes + 1)) {
                throwError(ErrorKind.TOO_LARGE, categoryKind);
                throw null;
            }
            String text = k19.Z("\ufeff", source.readUtf8());
            if (k19.Q(text)) {
                throwError(ErrorKind.EMPTY, categoryKind);
                throw null;
            }
            try {
                // Parses the whole text in one call; unlike the array path in parseStreamed,
                // nothing is streamed per element.
                return Json.Default.parseToJsonElement(text);
            } catch (SerializationException serializationException) {
                throw wrapException(serializationException, categoryKind);
            } catch (IllegalArgumentException e2) {
                throw wrapException(e2, categoryKind);
            } catch (IllegalStateException e3) {
                throw wrapException(e3, categoryKind);
            } catch (IndexOutOfBoundsException e4) {
                throw wrapException(e4, categoryKind);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
