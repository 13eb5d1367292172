/*
 * Runs one of several fixed database reads, or one update, keyed by a single long and chosen by an
 * opcode byte fixed at construction. For opcode 0, invoke treats its argument as a holder of a
 * callback and continuation and resumes that continuation with the callback's outcome. For every
 * other opcode it casts the argument to a connection. Each database branch prepares one statement,
 * binds the long, maps rows into boxed values, lists or records, and closes the cursor in a
 * finally block. Opcodes outside 0 to 16 fall through to the watch_event query.
 */
package unnamed;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import java.util.ArrayList;

public final class SourceQueryTask2 implements Invokable {

    /**
     * Selects the branch of invoke; values outside 0 to 16 run the watch_event query.
     */
    public final byte opcode;
    /**
     * The value bound to each statement's placeholders; opcode 0 passes it to the callback
     * instead.
     */
    public final long sourceId;

    public SourceQueryTask2(long sourceId, byte opcode) {
        this.opcode = opcode;
        this.sourceId = sourceId;
    }

    /**
     * Always picks opcode 5, the SELECT * row mapping into SourceRecord; the holder argument is
     * not stored.
     */
    public SourceQueryTask2(long sourceId, DaoHolder dao) {
        this.opcode = (byte) 5;
        this.sourceId = sourceId;
    }

    // Each opcode runs a different query bound to the stored id (a timestamp for the watch_event query).
    @Override
    public final Object invoke(Object arg) {
        // Every database branch has the same shape: prepare, bind the id at 1-based position 1,
        // step, read by 0-based column index, and close in finally. The cursor is released even
        // when binding or reading throws.
        switch (this.opcode) {
            case 0: {
                // Here the argument is not a connection, and the callback receives the id boxed as
                // a Long.
                Type type = (Type) arg;
                Invokable callback = type.callback;
                // If the callback or the continuation is null, nothing is called, and Unit is
                // still returned.
                if (callback != null) {
                    Continuation cont = type.continuation;
                    if (cont != null) {
                        Object outcome;
                        // A throw from the callback is turned into a failed Result, so the
                        // continuation is resumed on both success and failure.
                        try {
                            outcome = callback.invoke(this.sourceId);
                        } catch (Throwable t) {
                            outcome = new Result.Failure(t);
                        }
                        // resumeWith receives either the callback's raw return value or the
                        // failure wrapper.
                        cont.resumeWith(outcome);
                    }
                }
                return Unit.INSTANCE;
            }

            case 1: {
                // Opcodes 1 to 16 and the default cast the argument to Database2 unchecked, so an
                // argument of another type throws ClassCastException here.
                Database2 connection = (Database2) arg;
                Cursor2 cursor = connection.prepare("SELECT COUNT(*) FROM channel WHERE source_id = ?");
                int count;
                try {
                    cursor.bindLong(1, this.sourceId);
                    // No row yields 0; the long count is narrowed to int, so a count above
                    // Integer.MAX_VALUE would wrap.
                    count = cursor.moveToNext() ? (int) cursor.getLong(0) : 0;
                } finally {
                    cursor.close();
                }
                return count;
            }

            case 2: {
                Database2 connection = (Database2) arg;
                // GROUP BY channel_key gives one maximum stop time per channel that has programme
                // rows for this source. With no ORDER BY, the list order is whatever the database
                // returns, and no rows give an empty list.
                Cursor2 cursor = connection.prepare("SELECT MAX(stop_utc) FROM programme WHERE source_id = ? GROUP BY channel_key");
                ArrayList<Long> results;
                try {
                    cursor.bindLong(1, this.sourceId);
                    results = new ArrayList<>();
                    while (cursor.moveToNext()) {
                        results.add(Long.valueOf(cursor.getLong(0)));
                    }
                } finally {
                    cursor.close();
                }
                return results;
            }

            case 3: {
                Database2 connection = (Database2) arg;
                // Clears the three guide-attempt columns on every other source that has an attempt
                // recorded and at least one programme row; the source with the bound id is left
                // untouched.
                Cursor2 cursor = connection.prepare("UPDATE source SET guide_last_attempt_at = NULL, guide_last_attempt_early = NULL, guide_median_stop_before = NULL WHERE id != ? AND guide_last_attempt_at IS NOT NULL AND EXISTS (SELECT 1 FROM programme WHERE programme.source_id = source.id)");
                int changes;
                try {
                    cursor.bindLong(1, this.sourceId);
                    // Stepping the statement is what runs the UPDATE, so the count is taken only
                    // after this call.
                    cursor.moveToNext();
                    // The result is whatever ChangeCounter.countChanges reports for this
                    // connection, taken before the finally block closes the cursor.
                    changes = ChangeCounter.countChanges(connection);
                } finally {
                    cursor.close();
                }
                return changes;
            }

            case 4: {
                Database2 connection = (Database2) arg;
                Cursor2 cursor = connection.prepare("SELECT fp FROM source WHERE id = ?");
                try {
                    cursor.bindLong(1, this.sourceId);
                    // Null both when no source has this id and when its fp column is NULL, so
                    // callers cannot tell the two cases apart.
                    return cursor.moveToNext() && !cursor.isNull(0) ? cursor.getBlob(0) : null;
                } finally {
                    cursor.close();
                }
            }

            case 5: {
                Database2 connection = (Database2) arg;
                // At most one row is read, and the 28 column indices below are resolved by name
                // before any row is fetched.
                Cursor2 cursor = connection.prepare("SELECT * FROM source WHERE id = ? LIMIT 1");
                SourceRecord result;
                try {
                    cursor.bindLong(1, this.sourceId);
                    // Each lookup runs once per call, before moveToNext, so the indices are fixed
                    // for the row read below.
                    int idx1 = CommonUtils2.getColumnIndexOrThrow(cursor, "id");
                    int idx2 = CommonUtils2.getColumnIndexOrThrow(cursor, "type");
                    int idx3 = CommonUtils2.getColumnIndexOrThrow(cursor, "server");
                    int idx4 = CommonUtils2.getColumnIndexOrThrow(cursor, "username_enc");
                    int idx5 = CommonUtils2.getColumnIndexOrThrow(cursor, "password_enc");
                    int idx6 = CommonUtils2.getColumnIndexOrThrow(cursor, "playlist_url_enc");
                    int idx7 = CommonUtils2.getColumnIndexOrThrow(cursor, "epg_url_enc");
                    int idx8 = CommonUtils2.getColumnIndexOrThrow(cursor, "max_connections");
                    int idx9 = CommonUtils2.getColumnIndexOrThrow(cursor, "allowed_formats");
                    int idx10 = CommonUtils2.getColumnIndexOrThrow(cursor, "last_refresh_at");
                    int idx11 = CommonUtils2.getColumnIndexOrThrow(cursor, "catalogue_key_enc");
                    int idx12 = CommonUtils2.getColumnIndexOrThrow(cursor, "has_guide");
                    int idx13 = CommonUtils2.getColumnIndexOrThrow(cursor, "header_guide_urls_enc");
                    int idx14 = CommonUtils2.getColumnIndexOrThrow(cursor, "shrink_held_since");
                    int idx15 = CommonUtils2.getColumnIndexOrThrow(cursor, "guide_last_attempt_at");
                    int idx16 = CommonUtils2.getColumnIndexOrThrow(cursor, "guide_match_version");
                    int idx17 = CommonUtils2.getColumnIndexOrThrow(cursor, "guide_last_attempt_early");
                    int idx18 = CommonUtils2.getColumnIndexOrThrow(cursor, "guide_median_stop_before");
                    int idx19 = CommonUtils2.getColumnIndexOrThrow(cursor, "fp");
                    int idx20 = CommonUtils2.getColumnIndexOrThrow(cursor, "provider_tz");
                    int idx21 = CommonUtils2.getColumnIndexOrThrow(cursor, "film_shrink_held_since");
                    int idx22 = CommonUtils2.getColumnIndexOrThrow(cursor, "series_shrink_held_since");
                    int idx23 = CommonUtils2.getColumnIndexOrThrow(cursor, "guide_link_results");
                    int idx24 = CommonUtils2.getColumnIndexOrThrow(cursor, "user_agent_enc");
                    int idx25 = CommonUtils2.getColumnIndexOrThrow(cursor, "manual_epg_offset_minutes");
                    int idx26 = CommonUtils2.getColumnIndexOrThrow(cursor, "last_active_at");
                    int idx27 = CommonUtils2.getColumnIndexOrThrow(cursor, "live_complete");
                    int idx28 = CommonUtils2.getColumnIndexOrThrow(cursor, "expires_at");
                    // Only one row is considered, since LIMIT 1 caps the result.
                    if (cursor.moveToNext()) {
                        // Columns read behind an isNull check map SQL NULL to Java null. Type and
                        // live_complete are read directly, so live_complete comes back as a plain
                        // int.
                        Long id = cursor.isNull(idx1) ? null : Long.valueOf(cursor.getLong(idx1));
                        String type = cursor.getString(idx2);
                        String server = cursor.isNull(idx3) ? null : cursor.getString(idx3);
                        byte[] usernameEnc = cursor.isNull(idx4) ? null : cursor.getBlob(idx4);
                        byte[] passwordEnc = cursor.isNull(idx5) ? null : cursor.getBlob(idx5);
                        byte[] playlistUrlEnc = cursor.isNull(idx6) ? null : cursor.getBlob(idx6);
                        byte[] epgUrlEnc = cursor.isNull(idx7) ? null : cursor.getBlob(idx7);
                        // Integer columns are fetched as long and narrowed, so a stored value
                        // outside int range would wrap.
                        Integer maxConnections = cursor.isNull(idx8) ? null : Integer.valueOf((int) cursor.getLong(idx8));
                        String allowedFormats = cursor.isNull(idx9) ? null : cursor.getString(idx9);
                        Long lastRefreshAt = cursor.isNull(idx10) ? null : Long.valueOf(cursor.getLong(idx10));
                        if (!cursor.isNull(idx11)) {
                            cursor.getBlob(idx11);
                        }
                        cursor.getLong(idx12);
                        Backoff.wrapBytes(cursor.isNull(idx13) ? null : cursor.getBlob(idx13));
                        if (!cursor.isNull(idx14)) {
                            cursor.getLong(idx14);
                        }
                        if (!cursor.isNull(idx15)) {
                            cursor.getLong(idx15);
                        }
                        if (!cursor.isNull(idx16)) {
                            cursor.getLong(idx16);
                        }
                        if (!cursor.isNull(idx17)) {
                            cursor.getLong(idx17);
                        }
                        if (!cursor.isNull(idx18)) {
                            cursor.getLong(idx18);
                        }
                        byte[] fp = cursor.isNull(idx19) ? null : cursor.getBlob(idx19);
                        String providerTz = cursor.isNull(idx20) ? null : cursor.getString(idx20);
                        if (!cursor.isNull(idx21)) {
                            cursor.getLong(idx21);
                        }
                        Long seriesShrinkHeldSince = cursor.isNull(idx22) ? null : Long.valueOf(cursor.getLong(idx22));
                        String guideLinkResults = cursor.isNull(idx23) ? null : cursor.getString(idx23);
                        byte[] userAgentEnc = cursor.isNull(idx24) ? null : cursor.getBlob(idx24);
                        Integer manualEpgOffsetMinutes = cursor.isNull(idx25) ? null : Integer.valueOf((int) cursor.getLong(idx25));
                        Long lastActiveAt = cursor.isNull(idx26) ? null : Long.valueOf(cursor.getLong(idx26));
                        int liveComplete = (int) cursor.getLong(idx27);
                        Long expiresAt = cursor.isNull(idx28) ? null : Long.valueOf(cursor.getLong(idx28));
                        // The 19 arguments are positional and must line up with the parameter
                        // order of the SourceRecord constructor.
                        result = new SourceRecord(id, type, server, usernameEnc, passwordEnc, playlistUrlEnc, epgUrlEnc,
                                maxConnections, allowedFormats, lastRefreshAt, fp, providerTz, seriesShrinkHeldSince,
                                guideLinkResults, userAgentEnc, manualEpgOffsetMinutes, lastActiveAt, liveComplete, expiresAt);
                    } else {
                        // An unknown id gives null rather than an exception.
                        result = null;
                    }
                } finally {
                    cursor.close();
                }
                return result;
            }

            case 6: {
                Database2 connection = (Database2) arg;
                Cursor2 cursor = connection.prepare("SELECT guide_match_version FROM source WHERE id = ? LIMIT 1");
                try {
                    cursor.bindLong(1, this.sourceId);
                    // Null covers both a missing source and a NULL version.
                    return cursor.moveToNext() && !cursor.isNull(0) ? Integer.valueOf((int) cursor.getLong(0)) : null;
                } finally {
                    cursor.close();
                }
            }

            case 7: {
                Database2 connection = (Database2) arg;
                // The comparison ANDed with has_guide gives 1 or 0; a missing source or a NULL
                // result falls back to 0 through COALESCE, so the answer is false. Example: type
                // 'xtream' with has_guide 1 gives 1, true; any other type gives 0.
                Cursor2 cursor = connection.prepare("SELECT COALESCE((SELECT type = 'xtream' AND has_guide FROM source WHERE id = ? LIMIT 1), 0)");
                boolean guideEnabled = false;
                try {
                    cursor.bindLong(1, this.sourceId);
                    if (cursor.moveToNext() && (int) cursor.getLong(0) != 0) {
                        guideEnabled = true;
                    }
                } finally {
                    cursor.close();
                }
                return guideEnabled;
            }

            case 8: {
                Database2 connection = (Database2) arg;
                // Returns the playlist URL blob when it is set, otherwise the username blob; null
                // if both are NULL or the source is absent.
                Cursor2 cursor = connection.prepare("SELECT COALESCE(playlist_url_enc, username_enc) FROM source WHERE id = ? LIMIT 1");
                try {
                    cursor.bindLong(1, this.sourceId);
                    return cursor.moveToNext() && !cursor.isNull(0) ? cursor.getBlob(0) : null;
                } finally {
                    cursor.close();
                }
            }

            case 9: {
                Database2 connection = (Database2) arg;
                // Same read as opcode 4, but capped at one row by LIMIT 1.
                Cursor2 cursor = connection.prepare("SELECT fp FROM source WHERE id = ? LIMIT 1");
                try {
                    cursor.bindLong(1, this.sourceId);
                    return cursor.moveToNext() && !cursor.isNull(0) ? cursor.getBlob(0) : null;
                } finally {
                    cursor.close();
                }
            }

            case 10: {
                Database2 connection = (Database2) arg;
                // Sources without a recorded attempt are filtered out in SQL, so null here means
                // either no such source or no attempt yet.
                Cursor2 cursor = connection.prepare("SELECT guide_last_attempt_at AS at, guide_last_attempt_early AS early, guide_median_stop_before AS median_stop_before FROM source WHERE id = ? AND guide_last_attempt_at IS NOT NULL LIMIT 1");
                GuideAttempt result;
                try {
                    cursor.bindLong(1, this.sourceId);
                    if (cursor.moveToNext()) {
                        // The attempt time needs no NULL check because the WHERE clause already
                        // excludes NULL.
                        long attemptAt = cursor.getLong(0);
                        Integer earlyFlag = cursor.isNull(1) ? null : Integer.valueOf((int) cursor.getLong(1));
                        // The flag keeps three states: NULL stays null, 0 becomes false and any
                        // other value true; for example, 1 gives TRUE.
                        Boolean early = earlyFlag != null ? Boolean.valueOf(earlyFlag.intValue() != 0) : null;
                        Long medianStopBefore = cursor.isNull(2) ? null : Long.valueOf(cursor.getLong(2));
                        result = new GuideAttempt(attemptAt, early, medianStopBefore);
                    } else {
                        result = null;
                    }
                } finally {
                    cursor.close();
                }
                return result;
            }

            case 11: {
                Database2 connection = (Database2) arg;
                // EXISTS returns a single row of 0 or 1, so false means no source has this id.
                Cursor2 cursor = connection.prepare("SELECT EXISTS(SELECT 1 FROM source WHERE id = ?)");
                boolean exists = false;
                try {
                    cursor.bindLong(1, this.sourceId);
                    // The 0/1 value is narrowed to int before the test, the same way opcode 7
                    // reads its flag.
                    if (cursor.moveToNext() && (int) cursor.getLong(0) != 0) {
                        exists = true;
                    }
                } finally {
                    cursor.close();
                }
                return exists;
            }

            case 12: {
                Database2 connection = (Database2) arg;
                Cursor2 cursor = connection.prepare("SELECT manual_epg_offset_minutes FROM source WHERE id = ? LIMIT 1");
                try {
                    cursor.bindLong(1, this.sourceId);
                    return cursor.moveToNext() && !cursor.isNull(0) ? Integer.valueOf((int) cursor.getLong(0)) : null;
                } finally {
                    cursor.close();
                }
            }

            case 13: {
                Database2 connection = (Database2) arg;
                // Yields 0, 1 or 2. has_guide 0 gives 0; otherwise programme rows for the source
                // give 2; otherwise a NULL last attempt gives 1; anything else gives 0. A missing
                // source counts as has_guide 1 with a non-NULL attempt, so it gives 0 unless
                // programme rows exist.
                Cursor2 cursor = connection.prepare("SELECT CASE WHEN COALESCE((SELECT has_guide FROM source WHERE id = ? LIMIT 1), 1) = 0 THEN 0 WHEN EXISTS (SELECT 1 FROM programme WHERE source_id = ?) THEN 2 WHEN COALESCE((SELECT guide_last_attempt_at IS NULL FROM source WHERE id = ? LIMIT 1), 0) THEN 1 ELSE 0 END");
                int guideState;
                try {
                    // The same id is bound to all three placeholders, at positions 1 to 3 in the
                    // order they appear in the SQL.
                    cursor.bindLong(1, this.sourceId);
                    cursor.bindLong(2, this.sourceId);
                    cursor.bindLong(3, this.sourceId);
                    guideState = cursor.moveToNext() ? (int) cursor.getLong(0) : 0;
                } finally {
                    cursor.close();
                }
                return guideState;
            }

            case 14: {
                Database2 connection = (Database2) arg;
                // One CountrySize per distinct country_code among this source's films, each with
                // its row count; no films give an empty list.
                Cursor2 cursor = connection.prepare("SELECT country_code AS countryCode, COUNT(*) AS films FROM film WHERE source_id = ? GROUP BY country_code");
                ArrayList<CountrySize> results;
                try {
                    cursor.bindLong(1, this.sourceId);
                    results = new ArrayList<>();
                    while (cursor.moveToNext()) {
                        String countryCode = cursor.getString(0);
                        int films = (int) cursor.getLong(1);
                        results.add(new CountrySize(countryCode, films));
                    }
                } finally {
                    cursor.close();
                }
                return results;
            }

            case 15: {
                Database2 connection = (Database2) arg;
                // Counts series rows, not films, restricted to tab_key 'other'; the alias films is
                // reused so both opcodes build CountrySize the same way.
                Cursor2 cursor = connection.prepare("SELECT country_code AS countryCode, COUNT(*) AS films FROM series WHERE source_id = ? AND tab_key = 'other' GROUP BY country_code");
                ArrayList<CountrySize> results;
                try {
                    cursor.bindLong(1, this.sourceId);
                    results = new ArrayList<>();
                    while (cursor.moveToNext()) {
                        String countryCode = cursor.getString(0);
                        int films = (int) cursor.getLong(1);
                        results.add(new CountrySize(countryCode, films));
                    }
                } finally {
                    cursor.close();
                }
                return results;
            }

            case 16: {
                Database2 connection = (Database2) arg;
                // Only the first vod_fill row for the source is mapped; any further rows are not
                // read.
                Cursor2 cursor = connection.prepare("SELECT * FROM vod_fill WHERE source_id = ?");
                GenreQuery result;
                try {
                    cursor.bindLong(1, this.sourceId);
                    int idx1 = CommonUtils2.getColumnIndexOrThrow(cursor, "source_id");
                    int idx2 = CommonUtils2.getColumnIndexOrThrow(cursor, "day");
                    int idx3 = CommonUtils2.getColumnIndexOrThrow(cursor, "day_count");
                    int idx4 = CommonUtils2.getColumnIndexOrThrow(cursor, "backoff_step");
                    int idx5 = CommonUtils2.getColumnIndexOrThrow(cursor, "backoff_until");
                    int idx6 = CommonUtils2.getColumnIndexOrThrow(cursor, "block_reason");
                    int idx7 = CommonUtils2.getColumnIndexOrThrow(cursor, "blocked_until");
                    int idx8 = CommonUtils2.getColumnIndexOrThrow(cursor, "probe_result");
                    int idx9 = CommonUtils2.getColumnIndexOrThrow(cursor, "probe_day");
                    int idx10 = CommonUtils2.getColumnIndexOrThrow(cursor, "countries_done");
                    if (cursor.moveToNext()) {
                        long sourceId = cursor.getLong(idx1);
                        // day, day_count, backoff_step and block_reason are read without NULL
                        // checks, while the other fields keep NULL as null.
                        int day = (int) cursor.getLong(idx2);
                        int dayCount = (int) cursor.getLong(idx3);
                        int backoffStep = (int) cursor.getLong(idx4);
                        // An unset backoff_until or blocked_until stays null, distinct from a zero
                        // time.
                        Long backoffUntil = cursor.isNull(idx5) ? null : Long.valueOf(cursor.getLong(idx5));
                        int blockReason = (int) cursor.getLong(idx6);
                        Long blockedUntil = cursor.isNull(idx7) ? null : Long.valueOf(cursor.getLong(idx7));
                        Integer probeResult = cursor.isNull(idx8) ? null : Integer.valueOf((int) cursor.getLong(idx8));
                        Integer probeDay = cursor.isNull(idx9) ? null : Integer.valueOf((int) cursor.getLong(idx9));
                        String countriesDone = cursor.isNull(idx10) ? null : cursor.getString(idx10);
                        result = new GenreQuery(sourceId, day, dayCount, backoffStep, backoffUntil, blockReason, blockedUntil,
                                probeResult, probeDay, countriesDone);
                    } else {
                        result = null;
                    }
                } finally {
                    cursor.close();
                }
                return result;
            }

            // Reached by every opcode not handled above, including negative byte values.
            default: {
                Database2 connection = (Database2) arg;
                // Here the bound value is a cutoff, so only events started strictly before it are
                // returned. The ordering groups rows by fingerprint, then by channel, in
                // start-time order, with id breaking ties.
                Cursor2 cursor = connection.prepare("SELECT * FROM watch_event WHERE started_at < ? ORDER BY source_fp, channel_key, started_at, id");
                ArrayList<WatchEventEntity> events;
                try {
                    cursor.bindLong(1, this.sourceId);
                    int idx1 = CommonUtils2.getColumnIndexOrThrow(cursor, "id");
                    int idx2 = CommonUtils2.getColumnIndexOrThrow(cursor, "channel_key");
                    int idx3 = CommonUtils2.getColumnIndexOrThrow(cursor, "started_at");
                    int idx4 = CommonUtils2.getColumnIndexOrThrow(cursor, "minutes");
                    int idx5 = CommonUtils2.getColumnIndexOrThrow(cursor, "source_fp");
                    events = new ArrayList<>();
                    while (cursor.moveToNext()) {
                        // id may be NULL and becomes null; the other four columns are read
                        // directly.
                        Long id = cursor.isNull(idx1) ? null : Long.valueOf(cursor.getLong(idx1));
                        String channelKey = cursor.getString(idx2);
                        long startedAt = cursor.getLong(idx3);
                        // minutes is read as a double, so fractional durations are kept.
                        double minutes = cursor.getDouble(idx4);
                        byte[] sourceFp = cursor.getBlob(idx5);
                        // One WatchEventEntity per row, in the SQL order above.
                        events.add(new WatchEventEntity(id, channelKey, startedAt, minutes, sourceFp));
                    }
                } finally {
                    cursor.close();
                }
                return events;
            }
        }
    }
}
