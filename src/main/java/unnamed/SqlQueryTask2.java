/*
 * Runs one SQL statement, picked by opcode, against the Database2 passed to invoke, binding
 * sourceId and kind as its parameters. Every branch compiles its statement, binds it, steps it and
 * closes it in a finally block, so the statement is released even when binding or reading throws.
 * Writes return UnitValue.INSTANCE, EXISTS checks return a Boolean, single-value lookups return a
 * Long or null, and row queries return an ArrayList in query order. Any throwable leaves invoke
 * unchanged through rethrow.
 */
package unnamed;

import java.util.ArrayList;

public final class SqlQueryTask2 implements Invokable {
    // Selects which statement execute runs.
    public final byte opcode;
    /**
     * Bound wherever the statement takes a text parameter, so its meaning depends on opcode. It
     * can be a category kind, a country code, a lower key bound for paging, a genre text, a
     * countries_done value, a version key or a workspec id.
     */
    public final String kind;
    /**
     * Usually matched against source_id. Opcode 10 matches it against source.id, and the default
     * branch writes it into last_enqueue_time.
     */
    public final long sourceId;

    /**
     * Any opcode value outside 0 to 14 falls through to the default workspec update.
     */
    public SqlQueryTask2(long sourceId, String kind, byte opcode) {
        this.opcode = opcode;
        this.sourceId = sourceId;
        this.kind = kind;
    }

    /**
     * Fixes opcode at 8, so invoke writes kind into vod_fill.countries_done for this source.
     */
    public SqlQueryTask2(long sourceId, String kind) {
        this.opcode = 8;
        this.kind = kind;
        this.sourceId = sourceId;
    }

    /**
     * The receiver must be a Database2; otherwise the cast fails and the exception leaves through
     * rethrow.
     */
    @Override
    public final Object invoke(Object receiver) {
        try {
            // Only the EXISTS branches break out of the switch; every other branch returns from
            // inside its case. exists stays false when an EXISTS query yields no row.
            boolean exists = false;
            Database2 database2 = (Database2) receiver;
            switch (opcode) {
                case 0: {
                    DbStatement prepare = database2.compileStatement("DELETE FROM vod_category WHERE source_id = ? AND kind = ?");
                    try {
                        prepare.bindLong(1, sourceId);
                        prepare.bindString(2, kind);
                        // Stepping once runs the delete; nothing is read back.
                        prepare.moveToNext();
                    } finally {
                        prepare.close();
                    }
                    return UnitValue.INSTANCE;
                }
                // True when at least one film in country kind still lacks an enrichment row. Its
                // WHERE clause is the same as the one in opcode 5, so true here means opcode 5
                // returns at least one candidate.
                case 1: {
                    DbStatement prepare = database2.compileStatement("SELECT EXISTS(SELECT 1 FROM film f WHERE f.source_id = ? AND f.country_code = ? AND f.genre IS NULL AND COALESCE(f.title_key, NULL) IS NOT NULL AND f.xtream_stream_id IS NOT NULL AND NOT f.is_adult AND f.own_weak >= 0 AND f.tab_key NOT IN ('adult', 'classic', 'religion') AND NOT EXISTS (SELECT 1 FROM vod_enrich e WHERE e.source_id = f.source_id AND e.kind = 'film' AND e.title_key = f.title_key))");
                    try {
                        prepare.bindLong(1, sourceId);
                        prepare.bindString(2, kind);
                        // EXISTS yields a single 0 or 1, which is read as a long.
                        if (prepare.moveToNext() && (int) prepare.getLong(0) != 0) {
                            exists = true;
                        }
                    } finally {
                        prepare.close();
                    }
                    break;
                }
                // Series counterpart of opcode 1, using the same filter as opcode 6, including
                // tab_key 'other'.
                case 2: {
                    DbStatement prepare = database2.compileStatement("SELECT EXISTS(SELECT 1 FROM series s WHERE s.source_id = ? AND s.country_code = ? AND s.tab_key = 'other' AND s.genre IS NULL AND s.title_key IS NOT NULL AND s.xtream_series_id IS NOT NULL AND NOT s.is_adult AND s.own_weak >= 0 AND NOT EXISTS (SELECT 1 FROM vod_enrich e WHERE e.source_id = s.source_id AND e.kind = 'series' AND e.title_key = s.title_key))");
                    try {
                        prepare.bindLong(1, sourceId);
                        prepare.bindString(2, kind);
                        if (prepare.moveToNext() && (int) prepare.getLong(0) != 0) {
                            exists = true;
                        }
                    } finally {
                        prepare.close();
                    }
                    break;
                }
                // Pages through films that have an enrichment row in state 1, 2 or 3. A film
                // qualifies when its genre may be replaced from that row, or when its origin_cc is
                // null or differs from the enrichment's non-null origin_cc. kind is the exclusive
                // lower bound on key.
                case 3: {
                    DbStatement prepare = database2.compileStatement("SELECT f.`key` AS `key`, f.country_code AS countryCode, f.tab_key AS tabKey, f.year AS year, f.genre AS genre, f.genre_from AS genreFrom, f.origin_cc AS originCc, e.genre AS enrichGenre, e.origin_cc AS enrichOrigin, e.year AS enrichYear, f.own_tab_key AS ownTabKey, f.own_weak AS ownWeak, f.card_key AS cardKey FROM film f JOIN vod_enrich e ON e.source_id = f.source_id AND e.kind = 'film' AND e.title_key = f.title_key WHERE f.source_id = ? AND e.state IN (1, 2, 3) AND f.`key` > ? AND (((f.genre IS NULL OR f.genre_from IN (4, 5, 6)) AND e.genre BETWEEN 1 AND 10 AND f.own_weak >= 0 AND (f.own_tab_key = '' AND (f.genre IS NULL OR f.genre_from IN (5, 6)) OR f.own_tab_key IN ('other', 'collections') OR f.own_tab_key LIKE 'provider:%' OR f.own_weak > 0)) OR ((f.origin_cc IS NULL OR f.origin_cc <> e.origin_cc) AND e.origin_cc IS NOT NULL)) ORDER BY f.`key` LIMIT ?");
                    ArrayList<FilmEnrichRow> arrayList;
                    try {
                        prepare.bindLong(1, sourceId);
                        prepare.bindString(2, kind);
                        // Rows come back in key order, at most 2000 per call. The caller passes
                        // the last key of one page as kind to read the next page, and a page
                        // shorter than 2000 rows is the last.
                        prepare.bindLong(3, 2000L);
                        arrayList = new ArrayList<>();
                        while (prepare.moveToNext()) {
                            String key = prepare.getString(0);
                            String countryCode = prepare.getString(1);
                            String tabKey = prepare.getString(2);
                            // Indices follow the SELECT list. year, genre, originCc and the three
                            // enrichment columns go through isNull and stay null; the other
                            // columns are read directly.
                            Integer year = prepare.isNull(3) ? null : Integer.valueOf((int) prepare.getLong(3));
                            Integer genre = prepare.isNull(4) ? null : Integer.valueOf((int) prepare.getLong(4));
                            int genreFrom = (int) prepare.getLong(5);
                            String originCc = prepare.isNull(6) ? null : prepare.getString(6);
                            Integer enrichGenre = prepare.isNull(7) ? null : Integer.valueOf((int) prepare.getLong(7));
                            String enrichOrigin = prepare.isNull(8) ? null : prepare.getString(8);
                            Integer enrichYear = prepare.isNull(9) ? null : Integer.valueOf((int) prepare.getLong(9));
                            String ownTabKey = prepare.getString(10);
                            int ownWeak = (int) prepare.getLong(11);
                            String cardKey = prepare.getString(12);
                            arrayList.add(new FilmEnrichRow(key, countryCode, tabKey, year, genre, genreFrom, originCc, enrichGenre, enrichOrigin, enrichYear, ownTabKey, ownWeak, cardKey));
                        }
                    } finally {
                        prepare.close();
                    }
                    return arrayList;
                }
                // Looks up the id stored under this source for the genre text given as kind.
                case 4: {
                    DbStatement prepare = database2.compileStatement("SELECT id FROM vod_genre_text WHERE source_id = ? AND text = ?");
                    try {
                        prepare.bindLong(1, sourceId);
                        prepare.bindString(2, kind);
                        // Returns null both when no row matches and when the id column is NULL.
                        return prepare.moveToNext() && !prepare.isNull(0) ? Long.valueOf(prepare.getLong(0)) : null;
                    } finally {
                        prepare.close();
                    }
                }
                // Lists up to 50 films in country kind that have no enrichment row. There is one
                // row per title_key, carrying its smallest xtream_stream_id, ordered by each
                // group's earliest provider_order.
                case 5: {
                    DbStatement prepare = database2.compileStatement("SELECT f.title_key AS titleKey, MIN(f.xtream_stream_id) AS streamId, f.country_code AS countryCode FROM film f WHERE f.source_id = ? AND f.country_code = ? AND f.genre IS NULL AND COALESCE(f.title_key, NULL) IS NOT NULL AND f.xtream_stream_id IS NOT NULL AND NOT f.is_adult AND f.own_weak >= 0 AND f.tab_key NOT IN ('adult', 'classic', 'religion') AND NOT EXISTS (SELECT 1 FROM vod_enrich e WHERE e.source_id = f.source_id AND e.kind = 'film' AND e.title_key = f.title_key) GROUP BY IFNULL(f.title_key, 0) ORDER BY MIN(f.provider_order) LIMIT ?");
                    ArrayList<FillCandidate> arrayList;
                    try {
                        prepare.bindLong(1, sourceId);
                        prepare.bindString(2, kind);
                        prepare.bindLong(3, 50L);
                        arrayList = new ArrayList<>();
                        while (prepare.moveToNext()) {
                            // title_key is read as a number here, so FillCandidate receives it as
                            // a long.
                            long titleKey = prepare.getLong(0);
                            long streamId = prepare.getLong(1);
                            String countryCode = prepare.getString(2);
                            arrayList.add(new FillCandidate(titleKey, streamId, countryCode));
                        }
                    } finally {
                        prepare.close();
                    }
                    return arrayList;
                }
                // Series counterpart of opcode 5: one row per title_key with its smallest
                // xtream_series_id, tab_key 'other' only, at most 50 rows.
                case 6: {
                    DbStatement prepare = database2.compileStatement("SELECT s.title_key AS titleKey, MIN(s.xtream_series_id) AS streamId, s.country_code AS countryCode FROM series s WHERE s.source_id = ? AND s.country_code = ? AND s.tab_key = 'other' AND s.genre IS NULL AND s.title_key IS NOT NULL AND s.xtream_series_id IS NOT NULL AND NOT s.is_adult AND s.own_weak >= 0 AND NOT EXISTS (SELECT 1 FROM vod_enrich e WHERE e.source_id = s.source_id AND e.kind = 'series' AND e.title_key = s.title_key) GROUP BY IFNULL(s.title_key, 0) ORDER BY MIN(s.provider_order) LIMIT ?");
                    ArrayList<FillCandidate> arrayList;
                    try {
                        prepare.bindLong(1, sourceId);
                        prepare.bindString(2, kind);
                        prepare.bindLong(3, 50L);
                        arrayList = new ArrayList<>();
                        while (prepare.moveToNext()) {
                            long titleKey = prepare.getLong(0);
                            long streamId = prepare.getLong(1);
                            String countryCode = prepare.getString(2);
                            arrayList.add(new FillCandidate(titleKey, streamId, countryCode));
                        }
                    } finally {
                        prepare.close();
                    }
                    return arrayList;
                }
                // Finds the added_at of the 40th newest non-adult film in country kind.
                case 7: {
                    DbStatement prepare = database2.compileStatement("SELECT added_at FROM film WHERE source_id = ? AND country_code = ? AND added_at IS NOT NULL AND NOT is_adult ORDER BY added_at DESC LIMIT 1 OFFSET ? - 1");
                    try {
                        prepare.bindLong(1, sourceId);
                        prepare.bindString(2, kind);
                        // OFFSET ? - 1 with 40 skips 39 rows, so the single row returned is the
                        // 40th. With only 39 such films no row comes back and the result is null.
                        prepare.bindLong(3, 40L);
                        return prepare.moveToNext() && !prepare.isNull(0) ? Long.valueOf(prepare.getLong(0)) : null;
                    } finally {
                        prepare.close();
                    }
                }
                // Here kind is bound first, to countries_done, and sourceId second, to the WHERE
                // clause.
                case 8: {
                    DbStatement prepare = database2.compileStatement("UPDATE vod_fill SET countries_done = ? WHERE source_id = ?");
                    try {
                        prepare.bindString(1, kind);
                        prepare.bindLong(2, sourceId);
                        prepare.moveToNext();
                    } finally {
                        prepare.close();
                    }
                    return UnitValue.INSTANCE;
                }
                // Series counterpart of opcode 3 that accepts enrichment genres 1 to 11 and has no
                // year columns; cardKey and isAdult come earlier in the column list. Paging works
                // the same way, with 2000 rows per page keyed on kind.
                case 9: {
                    DbStatement prepare = database2.compileStatement("SELECT s.`key` AS `key`, s.country_code AS countryCode, s.tab_key AS tabKey, s.card_key AS cardKey, s.is_adult AS isAdult, s.genre AS genre, s.genre_from AS genreFrom, s.origin_cc AS originCc, e.genre AS enrichGenre, e.origin_cc AS enrichOrigin, s.own_tab_key AS ownTabKey, s.own_weak AS ownWeak FROM series s JOIN vod_enrich e ON e.source_id = s.source_id AND e.kind = 'series' AND e.title_key = s.title_key WHERE s.source_id = ? AND e.state IN (1, 2, 3) AND s.`key` > ? AND (((s.genre IS NULL OR s.genre_from IN (4, 5, 6)) AND e.genre BETWEEN 1 AND 11 AND s.own_weak >= 0 AND (s.own_tab_key = '' AND (s.genre IS NULL OR s.genre_from IN (5, 6)) OR s.own_tab_key IN ('other', 'collections') OR s.own_tab_key LIKE 'provider:%' OR s.own_weak > 0)) OR ((s.origin_cc IS NULL OR s.origin_cc <> e.origin_cc) AND e.origin_cc IS NOT NULL)) ORDER BY s.`key` LIMIT ?");
                    ArrayList<SeriesEnrichRow> arrayList;
                    try {
                        prepare.bindLong(1, sourceId);
                        prepare.bindString(2, kind);
                        prepare.bindLong(3, 2000L);
                        arrayList = new ArrayList<>();
                        while (prepare.moveToNext()) {
                            String key = prepare.getString(0);
                            String countryCode = prepare.getString(1);
                            String tabKey = prepare.getString(2);
                            String cardKey = prepare.getString(3);
                            // is_adult arrives as an integer; any nonzero value counts as true.
                            boolean isAdult = (int) prepare.getLong(4) != 0;
                            Integer genre = prepare.isNull(5) ? null : Integer.valueOf((int) prepare.getLong(5));
                            int genreFrom = (int) prepare.getLong(6);
                            String originCc = prepare.isNull(7) ? null : prepare.getString(7);
                            Integer enrichGenre = prepare.isNull(8) ? null : Integer.valueOf((int) prepare.getLong(8));
                            String enrichOrigin = prepare.isNull(9) ? null : prepare.getString(9);
                            String ownTabKey = prepare.getString(10);
                            int ownWeak = (int) prepare.getLong(11);
                            arrayList.add(new SeriesEnrichRow(key, countryCode, tabKey, cardKey, isAdult, genre, genreFrom, originCc, enrichGenre, enrichOrigin, ownTabKey, ownWeak));
                        }
                    } finally {
                        prepare.close();
                    }
                    return arrayList;
                }
                // True when vod_hidden holds a row of kind kind for this source. The match goes
                // through source.fp = vod_hidden.source_fp rather than through the id.
                case 10: {
                    DbStatement prepare = database2.compileStatement("SELECT EXISTS(SELECT 1 FROM vod_hidden h JOIN source s ON s.fp = h.source_fp WHERE s.id = ? AND h.kind = ?)");
                    try {
                        prepare.bindLong(1, sourceId);
                        prepare.bindString(2, kind);
                        if (prepare.moveToNext() && (int) prepare.getLong(0) != 0) {
                            exists = true;
                        }
                    } finally {
                        prepare.close();
                    }
                    break;
                }
                // True when any non-adult film in country kind has tab_key 'religion', which is
                // bound as the third parameter.
                case 11: {
                    DbStatement prepare = database2.compileStatement("SELECT EXISTS(SELECT 1 FROM film WHERE source_id = ? AND country_code = ? AND tab_key = ? AND NOT is_adult)");
                    try {
                        prepare.bindLong(1, sourceId);
                        prepare.bindString(2, kind);
                        prepare.bindString(3, "religion");
                        if (prepare.moveToNext() && (int) prepare.getLong(0) != 0) {
                            exists = true;
                        }
                    } finally {
                        prepare.close();
                    }
                    break;
                }
                // Same check as opcode 11, run on the series table.
                case 12: {
                    DbStatement prepare = database2.compileStatement("SELECT EXISTS(SELECT 1 FROM series WHERE source_id = ? AND country_code = ? AND tab_key = ? AND NOT is_adult)");
                    try {
                        prepare.bindLong(1, sourceId);
                        prepare.bindString(2, kind);
                        prepare.bindString(3, "religion");
                        if (prepare.moveToNext() && (int) prepare.getLong(0) != 0) {
                            exists = true;
                        }
                    } finally {
                        prepare.close();
                    }
                    break;
                }
                // Lists every film under this source that shares version_key kind. The list keeps
                // the query's order: provider_order, then key.
                case 13: {
                    DbStatement prepare = database2.compileStatement("SELECT `key`, country_code, tab_key, is_adult, provider_order, auto_tab_key FROM film WHERE source_id = ? AND version_key = ? ORDER BY provider_order, `key`");
                    ArrayList<VersionRow> arrayList;
                    try {
                        prepare.bindLong(1, sourceId);
                        prepare.bindString(2, kind);
                        arrayList = new ArrayList<>();
                        while (prepare.moveToNext()) {
                            String key = prepare.getString(0);
                            String countryCode = prepare.getString(1);
                            String tabKey = prepare.getString(2);
                            boolean isAdult = (int) prepare.getLong(3) != 0;
                            prepare.getLong(4);
                            // auto_tab_key may be NULL and is passed on as null.
                            String autoTabKey = prepare.isNull(5) ? null : prepare.getString(5);
                            arrayList.add(new VersionRow(key, countryCode, tabKey, autoTabKey, isAdult));
                        }
                    } finally {
                        prepare.close();
                    }
                    return arrayList;
                }
                // Same listing as opcode 13, run on the series table.
                case 14: {
                    DbStatement prepare = database2.compileStatement("SELECT `key`, country_code, tab_key, is_adult, provider_order, auto_tab_key FROM series WHERE source_id = ? AND version_key = ? ORDER BY provider_order, `key`");
                    ArrayList<VersionRow> arrayList;
                    try {
                        prepare.bindLong(1, sourceId);
                        prepare.bindString(2, kind);
                        arrayList = new ArrayList<>();
                        while (prepare.moveToNext()) {
                            String key = prepare.getString(0);
                            String countryCode = prepare.getString(1);
                            String tabKey = prepare.getString(2);
                            boolean isAdult = (int) prepare.getLong(3) != 0;
                            prepare.getLong(4);
                            String autoTabKey = prepare.isNull(5) ? null : prepare.getString(5);
                            arrayList.add(new VersionRow(key, countryCode, tabKey, autoTabKey, isAdult));
                        }
                    } finally {
                        prepare.close();
                    }
                    return arrayList;
                }
                // Handles any opcode outside 0 to 14: it sets workspec.last_enqueue_time to
                // sourceId for the row whose id is kind.
                default: {
                    DbStatement prepare = database2.compileStatement("UPDATE workspec SET last_enqueue_time=? WHERE id=?");
                    try {
                        prepare.bindLong(1, sourceId);
                        prepare.bindString(2, kind);
                        prepare.moveToNext();
                    } finally {
                        prepare.close();
                    }
                    return UnitValue.INSTANCE;
                }
            }
            // Reached only from opcodes 1, 2, 10, 11 and 12; the boolean is boxed to Boolean.
            return exists;
        } catch (Throwable thrown) {
            // rethrow always throws, so this throw is never reached; it only lets the catch block
            // end in a throw.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast checks nothing and checked exceptions pass out as they are.
        throw (T) thrown;
    }
}
