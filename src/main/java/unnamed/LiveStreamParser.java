package unnamed;

import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.SerializationException;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;
import okio.BufferedSource;
import okio.ByteString;

/**
 * Reads an Xtream panel's get_live_streams answer: a JSON array streamed element by element, each
 * usable element handed to the callback as an {@link XtreamStream} (the callback answers whether to
 * go on). An object answer is a login rejection or an unexpected shape; anything else is not JSON.
 */
public final class LiveStreamParser {
    public static XtreamStreamsResult parse(CategoryFilter limits, Invokable callback, BufferedSource source) throws Exception {
        ErrorKind unexpectedShape = ErrorKind.UNEXPECTED_SHAPE;
        ErrorKind loginRejected = ErrorKind.LOGIN_REJECTED;
                {
                    Json format = AccountParser.parser;
                    ByteString prefix = AccountParser.utf8Bom;
                    // A leading LiveStreamParser.PREFIX_BYTES sequence, if present, is skipped
                    // before the first JSON byte is inspected.
                    if (source.rangeEquals(0L, prefix)) {
                        source.skip(prefix.size());
                    }
                    long offset = 0L;
                    Stage2 endpoint;
                    int firstByte;
                    // skip leading whitespace, bounded by the size limit
                    while (true) {
                        // request(offset + 1) asks for the byte at offset to be buffered. A false
                        // result means the input ended before that byte.
                        long next = offset + 1L;
                        boolean available = source.request(next);
                        endpoint = Stage2.LIVE_STREAMS;
                        if (!available) {
                            firstByte = -1;
                            break;
                        }
                        firstByte = source.buffer().getByte(offset) & 0xff;
                        // Space, tab, line feed and carriage return count as leading whitespace.
                        if (firstByte != 32 && firstByte != 9 && firstByte != 10 && firstByte != 13) {
                            break;
                        }
                        // Leading whitespace alone may not run past limits.maxBytes. For example,
                        // with maxBytes 4, a whitespace byte at offset 4 fails as TOO_LARGE.
                        if (next > limits.maxBytes) {
                            AccountParser.fail(ErrorKind.TOO_LARGE, endpoint);
                            throw null;
                        }
                        offset = next;
                    }
                    // If the input ends before any non-whitespace byte, the body counts as EMPTY.
                    if (firstByte == -1) {
                        AccountParser.fail(ErrorKind.EMPTY, endpoint);
                        throw null;
                    }
                    // Only a top-level array ('[') is streamed. A top-level object ('{') is read
                    // whole to tell a login rejection from an unexpected shape. Any other first
                    // byte is NOT_JSON.
                    if (firstByte != 91) {
                        if (firstByte == 123) {
                            ErrorKind failure = AccountParser.isUnauthorized(AccountParser.parseJson(source, limits, endpoint)) ? loginRejected : unexpectedShape;
                            throw new ErrorWithLocation(null, failure, endpoint);
                        }
                        AccountParser.fail(ErrorKind.NOT_JSON, endpoint);
                        throw null;
                    }
                    InputStream stream = source.inputStream();
                    // The 65536-byte limit applies to each element separately, because bytesRead
                    // is reset after each one is decoded.
                    LimitedInputStream limited = new LimitedInputStream(stream, 65536L);
                    Iterator iterator;
                    int accepted;
                    int skipped;
                    try {
                        // lets the compiler accept the catch of StreamParseException below
                        if (false) {
                            throw (ErrorWithLocation) null;
                        }
                        iterator = JsonStreams.decodeSequence(AccountParser.parser, limited, (DeserializationStrategy) JsonElement.Companion.serializer()).iterator();
                        accepted = 0;
                        skipped = 0;
                    } catch (ErrorWithLocation e) {
                        throw e;
                    } catch (SerializationException e) {
                        throw AccountParser.wrapError(e, endpoint);
                    } catch (IllegalArgumentException e) {
                        throw AccountParser.wrapError(e, endpoint);
                    } catch (IllegalStateException e) {
                        throw AccountParser.wrapError(e, endpoint);
                    } catch (IndexOutOfBoundsException e) {
                        throw AccountParser.wrapError(e, endpoint);
                    }
                    StopReason2 stopReason;
                    while (true) {
                        JsonElement node;
                        try {
                            if (false) {
                                throw (ErrorWithLocation) null;
                            }
                            if (iterator.hasNext()) {
                                node = (JsonElement) iterator.next();
                            } else {
                                node = null;
                            }
                        } catch (ErrorWithLocation e) {
                            throw e;
                        } catch (SerializationException e) {
                            throw AccountParser.wrapError(e, endpoint);
                        } catch (IllegalArgumentException e) {
                            throw AccountParser.wrapError(e, endpoint);
                        } catch (IllegalStateException e) {
                            throw AccountParser.wrapError(e, endpoint);
                        } catch (IndexOutOfBoundsException e) {
                            throw AccountParser.wrapError(e, endpoint);
                        }
                        // Running out of elements ends the parse with COMPLETE.
                        if (node == null) {
                            return new XtreamStreamsResult(accepted, skipped, StopReason2.COMPLETE);
                        }
                        limited.bytesRead = 0L;
                        // At most 200000 entries are accepted. One more element ends the parse
                        // with ENTRY_LIMIT before that element is examined, and it is not counted
                        // as skipped.
                        stopReason = StopReason2.ENTRY_LIMIT;
                        if (accepted == 200000) {
                            return new XtreamStreamsResult(accepted, skipped, stopReason);
                        }
                        JsonObject object;
                        if (node instanceof JsonObject) {
                            object = (JsonObject) node;
                        } else {
                            object = null;
                        }
                        XtreamStream entry;
                        if (object != null) {
                            Long streamId = AccountParser.getLong(object, "stream_id");
                            if (streamId != null) {
                                // A negative stream_id is treated as missing, so its element is
                                // skipped.
                                if (streamId.longValue() < 0L) {
                                    streamId = null;
                                }
                                if (streamId != null) {
                                    long id = streamId;
                                    String rawName = AccountParser.getString(object, "name");
                                    String name = rawName == null ? "" : rawName;
                                    String streamType = AccountParser.getString(object, "stream_type");
                                    String epgChannelId = AccountParser.getString(object, "epg_channel_id");
                                    String categoryId = AccountParser.getString(object, "category_id");
                                    List categoryIds = AccountParser.getStringList(object, "category_ids");
                                    Long number = AccountParser.getLong(object, "num");
                                    Boolean adult = AccountParser.getBoolean(object, "is_adult");
                                    Boolean archive = AccountParser.getBoolean(object, "tv_archive");
                                    // A missing tv_archive means false. A missing, zero or
                                    // negative tv_archive_duration becomes 0.
                                    boolean hasArchive = archive != null ? archive.booleanValue() : false;
                                    Integer duration = AccountParser.getInt(object, "tv_archive_duration");
                                    int archiveDuration;
                                    if (duration != null) {
                                        if (duration.intValue() <= 0) {
                                            duration = null;
                                        }
                                        if (duration != null) {
                                            archiveDuration = duration;
                                        } else {
                                            archiveDuration = 0;
                                        }
                                    } else {
                                        archiveDuration = 0;
                                    }
                                    // The running accepted count is passed in, so each entry gets
                                    // its index among accepted entries only.
                                    entry = new XtreamStream(id, name, streamType, epgChannelId, categoryId, categoryIds, number, adult, hasArchive, accepted, archiveDuration);
                                } else {
                                    entry = null;
                                }
                            } else {
                                entry = null;
                            }
                        } else {
                            entry = null;
                        }
                        // Elements that are not objects, or that lack a usable stream_id, are
                        // counted as skipped and never reach the callback.
                        if (entry == null) {
                            skipped++;
                            continue;
                        }
                        // A false result from the callback stops the parse. That entry is not
                        // counted, and the result keeps ENTRY_LIMIT as its stop reason.
                        if (!(Boolean) callback.apply(entry)) {
                            break;
                        }
                        accepted++;
                    }
                    return new XtreamStreamsResult(accepted, skipped, stopReason);
                }
    }
}
