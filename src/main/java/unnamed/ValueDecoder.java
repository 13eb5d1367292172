/*
 * Decodes one argument into a result, with the byte tag given at construction choosing how. Some
 * branches wrap or pass through simple values, one tests for null and one reads the night-mode
 * bits of a Resources, and several run SQL on a Database2 and build counts or row lists. Each
 * database branch closes its cursor in a finally block. The tags that ValueDecoderOtherCases.map
 * handles throw IllegalArgumentException here, and any other tag without its own branch falls to a
 * default that wraps a Float. Every Throwable is rethrown unchanged by the outer catch.
 */
package unnamed;

import kotlin.Unit;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Decodes one saved value into an object, with the kind of decoding chosen by tag. Tags 0 to 28
 * each have their own branch, and any other tag falls to the default branch, which reads a Float.
 * Lists are read by fixed position, so the element order here must match the order in which the
 * values were saved. Tag 18 is the source count that DaoHolder.queryCount reads, tag 19 the source rows
 * of DaoHolder.runIo's flow (the source list). Tags 0 to 13, 17, 20, 25, 27 and 28 name classes with
 * no file and wait in ValueDecoderOtherCases (pending/).
 */
public final class ValueDecoder implements Invokable {
    /**
     * Chosen in a constructor and never changed; it picks the invoke branch.
     */
    public final byte tag;

    public ValueDecoder(byte code) {
        this.tag = code;
    }

    /**
     * Fixes the tag at 19, the branch that loads every row of the source table.
     */
    public ValueDecoder(DaoHolder transfer) {
        this.tag = 19;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            byte tag = this.tag;
            Unit unit = Unit.INSTANCE;
            // Starts as true. Only tags 16 and 22 break out of the switch to the shared return
            // below, clearing it when their test fails; every other branch returns or throws
            // directly.
            boolean result = true;
            // Doubles as the count returned by tag 18 when its query yields no row.
            int index = 0;
            switch (tag) {
                case 2:
                    {
                        obj.getClass();
                        String str = (String) obj;
                        return new StringHolder(str);
                    }
                // Returns the argument itself, null included.
                case 14:
                    return obj;
                case 15:
                    {
                        Iterable iterable = (Iterable) obj;
                        iterable.getClass();
                        return iterable.iterator();
                    }
                // Returns true for a null argument and false for anything else.
                case 16:
                    if (obj != null) {
                        result = false;
                    }
                    break;
                case 18:
                    {
                        Database2 connection = (Database2) obj;
                        connection.getClass();
                        Cursor2 query = connection.query("SELECT COUNT(*) FROM source");
                        int count;
                        try {
                            // COUNT(*) always gives one row, and getLong is narrowed to int. The
                            // finally block closes the cursor even when reading fails.
                            count = query.step() ? (int) query.getLong(0) : index;
                        } finally {
                            query.close();
                        }
                        return count;
                    }
                case 19:
                    {
                        Database2 connection = (Database2) obj;
                        connection.getClass();
                        Cursor2 query = connection.query("SELECT * FROM source ORDER BY id ASC");
                        ArrayList entries;
                        try {
                            // Each column index is looked up by name once before the loop, so the
                            // row reads below do not depend on the table's column order.
                            int idColumn = CommonUtils2.columnIndex(query, "id");
                            int typeColumn = CommonUtils2.columnIndex(query, "type");
                            int serverColumn = CommonUtils2.columnIndex(query, "server");
                            int usernameColumn = CommonUtils2.columnIndex(query, "username_enc");
                            int passwordColumn = CommonUtils2.columnIndex(query, "password_enc");
                            int playlistUrlColumn = CommonUtils2.columnIndex(query, "playlist_url_enc");
                            int epgUrlColumn = CommonUtils2.columnIndex(query, "epg_url_enc");
                            int maxConnectionsColumn = CommonUtils2.columnIndex(query, "max_connections");
                            int allowedFormatsColumn = CommonUtils2.columnIndex(query, "allowed_formats");
                            int lastRefreshColumn = CommonUtils2.columnIndex(query, "last_refresh_at");
                            int catalogueKeyColumn = CommonUtils2.columnIndex(query, "catalogue_key_enc");
                            int hasGuideColumn = CommonUtils2.columnIndex(query, "has_guide");
                            int headerGuideUrlsColumn = CommonUtils2.columnIndex(query, "header_guide_urls_enc");
                            int shrinkHeldColumn = CommonUtils2.columnIndex(query, "shrink_held_since");
                            int guideAttemptColumn = CommonUtils2.columnIndex(query, "guide_last_attempt_at");
                            int guideMatchVersionColumn = CommonUtils2.columnIndex(query, "guide_match_version");
                            int guideAttemptEarlyColumn = CommonUtils2.columnIndex(query, "guide_last_attempt_early");
                            int guideMedianStopColumn = CommonUtils2.columnIndex(query, "guide_median_stop_before");
                            int fingerprintColumn = CommonUtils2.columnIndex(query, "fp");
                            int providerTzColumn = CommonUtils2.columnIndex(query, "provider_tz");
                            int filmShrinkHeldColumn = CommonUtils2.columnIndex(query, "film_shrink_held_since");
                            int seriesShrinkHeldColumn = CommonUtils2.columnIndex(query, "series_shrink_held_since");
                            int guideLinkResultsColumn = CommonUtils2.columnIndex(query, "guide_link_results");
                            int userAgentColumn = CommonUtils2.columnIndex(query, "user_agent_enc");
                            int epgOffsetColumn = CommonUtils2.columnIndex(query, "manual_epg_offset_minutes");
                            int lastActiveColumn = CommonUtils2.columnIndex(query, "last_active_at");
                            int liveCompleteColumn = CommonUtils2.columnIndex(query, "live_complete");
                            int expiresColumn = CommonUtils2.columnIndex(query, "expires_at");
                            entries = new ArrayList<>();
                            // Rows come out in ascending id order, and each becomes one
                            // SourceRecord. Nullable columns are checked with isNull before
                            // reading, while type, has_guide and live_complete are read without
                            // that check.
                            while (query.step()) {
                                Long id = query.isNull(idColumn) ? null : Long.valueOf(query.getLong(idColumn));
                                String type = query.getText(typeColumn);
                                String server = query.isNull(serverColumn) ? null : query.getText(serverColumn);
                                byte[] username = query.isNull(usernameColumn) ? null : query.getBlob(usernameColumn);
                                byte[] password = query.isNull(passwordColumn) ? null : query.getBlob(passwordColumn);
                                byte[] playlistUrl = query.isNull(playlistUrlColumn) ? null : query.getBlob(playlistUrlColumn);
                                byte[] epgUrl = query.isNull(epgUrlColumn) ? null : query.getBlob(epgUrlColumn);
                                Integer maxConnections;
                                if (query.isNull(maxConnectionsColumn)) {
                                    maxConnections = null;
                                } else {
                                    // Narrowed from the stored long to int; the same applies to
                                    // the EPG offset minutes and live_complete below.
                                    maxConnections = (int) query.getLong(maxConnectionsColumn);
                                }
                                String allowedFormats = query.isNull(allowedFormatsColumn) ? null : query.getText(allowedFormatsColumn);
                                Long lastRefreshAt = query.isNull(lastRefreshColumn) ? null : Long.valueOf(query.getLong(lastRefreshColumn));
                                if (!query.isNull(catalogueKeyColumn)) {
                                    query.getBlob(catalogueKeyColumn);
                                }
                                query.getLong(hasGuideColumn);
                                Backoff.wrapBytes(query.isNull(headerGuideUrlsColumn) ? null : query.getBlob(headerGuideUrlsColumn));
                                if (!query.isNull(shrinkHeldColumn)) {
                                    query.getLong(shrinkHeldColumn);
                                }
                                if (!query.isNull(guideAttemptColumn)) {
                                    query.getLong(guideAttemptColumn);
                                }
                                if (!query.isNull(guideMatchVersionColumn)) {
                                    query.getLong(guideMatchVersionColumn);
                                }
                                if (!query.isNull(guideAttemptEarlyColumn)) {
                                    query.getLong(guideAttemptEarlyColumn);
                                }
                                if (!query.isNull(guideMedianStopColumn)) {
                                    query.getLong(guideMedianStopColumn);
                                }
                                byte[] fingerprint = query.isNull(fingerprintColumn) ? null : query.getBlob(fingerprintColumn);
                                String providerTz = query.isNull(providerTzColumn) ? null : query.getText(providerTzColumn);
                                if (!query.isNull(filmShrinkHeldColumn)) {
                                    query.getLong(filmShrinkHeldColumn);
                                }
                                Long seriesShrinkHeldSince = query.isNull(seriesShrinkHeldColumn) ? null : Long.valueOf(query.getLong(seriesShrinkHeldColumn));
                                String guideLinkResults = query.isNull(guideLinkResultsColumn) ? null : query.getText(guideLinkResultsColumn);
                                byte[] userAgent = query.isNull(userAgentColumn) ? null : query.getBlob(userAgentColumn);
                                Integer epgOffsetMinutes;
                                if (query.isNull(epgOffsetColumn)) {
                                    epgOffsetMinutes = null;
                                } else {
                                    epgOffsetMinutes = (int) query.getLong(epgOffsetColumn);
                                }
                                Long lastActiveAt = query.isNull(lastActiveColumn) ? null : Long.valueOf(query.getLong(lastActiveColumn));
                                int liveComplete = (int) query.getLong(liveCompleteColumn);
                                Long expiresAt = query.isNull(expiresColumn) ? null : Long.valueOf(query.getLong(expiresColumn));
                                // Arguments are positional, so their order must match the
                                // SourceRecord constructor.
                                entries.add(new SourceRecord(id, type, server, username, password, playlistUrl, epgUrl,
                                        maxConnections, allowedFormats, lastRefreshAt, fingerprint, providerTz,
                                        seriesShrinkHeldSince, guideLinkResults, userAgent, epgOffsetMinutes, lastActiveAt,
                                        liveComplete, expiresAt));
                            }
                        } finally {
                            query.close();
                        }
                        return entries;
                    }
                case 21:
                    {
                        // A null message fails on getClass before anything is logged.
                        String message = (String) obj;
                        message.getClass();
                        try {
                            Log.i("StorageEvict", message);
                        } catch (RuntimeException ignored) {}
                        return unit;
                    }
                case 22:
                    {
                        // Returns true only when the night bits are Configuration.UI_MODE_NIGHT_YES.
                        // "Not night" and "undefined" both give false.
                        Resources resources = (Resources) obj;
                        // A null Resources fails here. Example: uiMode 0x21 masked with
                        // UI_MODE_NIGHT_MASK (0x30) gives 0x20, which equals UI_MODE_NIGHT_YES, so
                        // the result stays true.
                        resources.getClass();
                        if ((resources.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                            break;
                        }
                        result = false;
                        break;
                    }
                case 23:
                    {
                        Database2 connection = (Database2) obj;
                        connection.getClass();
                        // DISTINCT means each work_spec_id appears once in the returned list, and
                        // the finally block closes the cursor on every path.
                        Cursor2 query = connection.query("SELECT DISTINCT work_spec_id FROM SystemIdInfo");
                        ArrayList ids;
                        try {
                            ids = new ArrayList<>();
                            while (query.step()) {
                                ids.add(query.getText(0));
                            }
                        } finally {
                            query.close();
                        }
                        return ids;
                    }
                // Only checks that the argument is a List (null passes) and returns Unit.
                case 24:
                    {
                        List list = (List) obj;
                        return unit;
                    }
                case 26:
                    {
                        // Advances the cursor by one row and returns whether a row was available,
                        // so repeated calls walk the cursor forward.
                        Cursor2 cursor = (Cursor2) obj;
                        cursor.getClass();
                        return cursor.step();
                    }
                // These tags are decoded by ValueDecoderOtherCases.map, so reaching them here
                // throws.
                case 0: case 1: case 3: case 4: case 5: case 6: case 7: case 8: case 9: case 10: case 11: case 12: case 13: case 17: case 20: case 25: case 27: case 28:
                    throw new IllegalArgumentException("ValueDecoder tag " + tag + " is in ValueDecoderOtherCases");
                default:
                    {
                        // Covers every remaining tag, including negatives and values above 28. A
                        // null argument throws on unboxing, and a non-Float throws
                        // ClassCastException.
                        float floatValue = (Float) obj;
                        return new FloatHolder(floatValue);
                    }
            }
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast throws the caught object with its own type, so callers see the branch's
        // exception unchanged.
        throw (T) thrown;
    }
}
