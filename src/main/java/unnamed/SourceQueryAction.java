/*
 * Executes one SQL statement against the SQLiteConnection passed to invoke, bound to sourceId and
 * picked by the kind byte. Each case prepares its statement, binds the id and any fixed values,
 * steps it and closes it in a finally block. The statement is therefore released even when binding
 * or stepping throws. Writes return Unit.INSTANCE. Reads return a Boolean, Integer, Long, byte[],
 * list, null or the result of Backoff.wrapBytes, so the caller must know which kind it built in
 * order to cast the result. Kinds 0 through 28 each have their own case, and any other value falls
 * through to the film count query.
 */
package unnamed;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;
import java.util.ArrayList;

/**
 * Runs one of several queries scoped to a single source, chosen by {@code kind}.
 */
public final class SourceQueryAction implements Invokable {
    public final byte kind;
    public final long sourceId;

    /**
     * Takes the id and kind byte directly; the id is bound into every statement, including case
     * 20, where it names the one source left out.
     */
    public SourceQueryAction(long j, byte b) {
        this.kind = b;
        this.sourceId = j;
    }

    // Selects the header guide URL query.
    public SourceQueryAction(long j, DaoHolder holder) {
        this.kind = 19;
        this.sourceId = j;
    }

    @Override
    public final Object invoke(Object obj) {
        long sourceId = this.sourceId;
        SQLiteConnection connection = (SQLiteConnection) obj;
        switch (this.kind) {
            // Deletes every category row of the source with a single step; cases 1, 2, 5, 8, 9 and
            // 10 follow the same pattern for other tables.
            case 0: {
                SQLiteStatement statement = connection.prepare("DELETE FROM category WHERE source_id = ?");
                try {
                    statement.bindLong(1, sourceId);
                    statement.step();
                } finally {
                    statement.close();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                SQLiteStatement statement = connection.prepare("DELETE FROM country WHERE source_id = ?");
                try {
                    statement.bindLong(1, sourceId);
                    statement.step();
                } finally {
                    statement.close();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                SQLiteStatement statement = connection.prepare("DELETE FROM series_detail WHERE source_id = ?");
                try {
                    statement.bindLong(1, sourceId);
                    statement.step();
                } finally {
                    statement.close();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                // The same id is bound to all four placeholders; the result is true when country,
                // channel, programme or play_memory has any row for the source, and false when no
                // row comes back.
                SQLiteStatement statement = connection.prepare("SELECT EXISTS(SELECT 1 FROM country WHERE source_id = ?) OR EXISTS(SELECT 1 FROM channel WHERE source_id = ?) OR EXISTS(SELECT 1 FROM programme WHERE source_id = ?) OR EXISTS(SELECT 1 FROM play_memory WHERE source_id = ?)");
                boolean exists = false;
                try {
                    statement.bindLong(1, sourceId);
                    statement.bindLong(2, sourceId);
                    statement.bindLong(3, sourceId);
                    statement.bindLong(4, sourceId);
                    if (statement.step() && (int) statement.getLong(0) != 0) {
                        exists = true;
                    }
                } finally {
                    statement.close();
                }
                return exists;
            }
            case 4: {
                // Nine guide and shrink columns become NULL and live_complete becomes 0.
                // Afterwards cases 21, 23 and 26 return null, case 18 returns 0, and case 19
                // passes a null blob to Backoff.wrapBytes.
                SQLiteStatement statement = connection.prepare("UPDATE source SET header_guide_urls_enc = NULL, shrink_held_since = NULL, guide_last_attempt_at = NULL, guide_match_version = NULL, guide_last_attempt_early = NULL, guide_median_stop_before = NULL, film_shrink_held_since = NULL, series_shrink_held_since = NULL, guide_link_results = NULL, live_complete = 0 WHERE id = ?");
                try {
                    statement.bindLong(1, sourceId);
                    statement.step();
                } finally {
                    statement.close();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                SQLiteStatement statement = connection.prepare("DELETE FROM film_detail WHERE source_id = ?");
                try {
                    statement.bindLong(1, sourceId);
                    statement.step();
                } finally {
                    statement.close();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                // The three attempt columns are cleared only when an attempt time is recorded and
                // at least one programme row exists for the source, which is why the id is bound
                // twice; the count from getTotalChangedRows is returned as an Integer.
                SQLiteStatement statement = connection.prepare("UPDATE source SET guide_last_attempt_at = NULL, guide_last_attempt_early = NULL, guide_median_stop_before = NULL WHERE id = ? AND guide_last_attempt_at IS NOT NULL AND EXISTS (SELECT 1 FROM programme WHERE programme.source_id = ?)");
                int changedRows;
                try {
                    statement.bindLong(1, sourceId);
                    statement.bindLong(2, sourceId);
                    statement.step();
                    changedRows = SQLiteConnectionUtil.getTotalChangedRows(connection);
                } finally {
                    statement.close();
                }
                return changedRows;
            }
            case 7: {
                // Resets live_complete to 0; case 25 sets it back to 1.
                SQLiteStatement statement = connection.prepare("UPDATE source SET live_complete = 0 WHERE id = ?");
                try {
                    statement.bindLong(1, sourceId);
                    statement.step();
                } finally {
                    statement.close();
                }
                return Unit.INSTANCE;
            }
            case 8: {
                SQLiteStatement statement = connection.prepare("DELETE FROM series WHERE source_id = ?");
                try {
                    statement.bindLong(1, sourceId);
                    statement.step();
                } finally {
                    statement.close();
                }
                return Unit.INSTANCE;
            }
            case 9: {
                SQLiteStatement statement = connection.prepare("DELETE FROM stream WHERE source_id = ?");
                try {
                    statement.bindLong(1, sourceId);
                    statement.step();
                } finally {
                    statement.close();
                }
                return Unit.INSTANCE;
            }
            case 10: {
                SQLiteStatement statement = connection.prepare("DELETE FROM episode WHERE source_id = ?");
                try {
                    statement.bindLong(1, sourceId);
                    statement.step();
                } finally {
                    statement.close();
                }
                return Unit.INSTANCE;
            }
            case 11: {
                // Columns come back as series_key, key, row_hash, but EpisodeRowSnapshot takes
                // rowHash first, then seriesKey, then key; an empty list means the source has no
                // episodes.
                SQLiteStatement statement = connection.prepare("SELECT series_key, `key`, row_hash FROM episode WHERE source_id = ?");
                ArrayList<EpisodeRowSnapshot> list;
                try {
                    statement.bindLong(1, sourceId);
                    list = new ArrayList<>();
                    while (statement.step()) {
                        String seriesKey = statement.getText(0);
                        String key = statement.getText(1);
                        long rowHash = statement.getLong(2);
                        list.add(new EpisodeRowSnapshot(rowHash, seriesKey, key));
                    }
                } finally {
                    statement.close();
                }
                return list;
            }
            case 12: {
                SQLiteStatement statement = connection.prepare("SELECT `key`, row_hash, raw_hash, provider_order FROM series WHERE source_id = ?");
                ArrayList<KeyState> list;
                try {
                    statement.bindLong(1, sourceId);
                    list = new ArrayList<>();
                    while (statement.step()) {
                        String key = statement.getText(0);
                        long rowHash = statement.getLong(1);
                        // raw_hash may be NULL and is kept as a null Long, while row_hash and
                        // provider_order are read as plain longs.
                        Long rawHash = statement.isNull(2) ? null : Long.valueOf(statement.getLong(2));
                        long providerOrder = statement.getLong(3);
                        list.add(new KeyState(key, rowHash, rawHash, providerOrder));
                    }
                } finally {
                    statement.close();
                }
                return list;
            }
            case 13: {
                // Groups non-adult series by genre_from, one row per distinct value with NULL
                // forming its own group; both columns are narrowed to int.
                SQLiteStatement statement = connection.prepare("SELECT genre_from, COUNT(*) AS count FROM series WHERE source_id = ? AND is_adult = 0 GROUP BY genre_from");
                ArrayList<GenreCount> list;
                try {
                    statement.bindLong(1, sourceId);
                    list = new ArrayList<>();
                    while (statement.step()) {
                        int genreFrom = (int) statement.getLong(0);
                        int count = (int) statement.getLong(1);
                        list.add(new GenreCount(genreFrom, count));
                    }
                } finally {
                    statement.close();
                }
                return list;
            }
            case 14: {
                // Counts non-adult series on the 'other' tab; the default case runs the same count
                // on the film table.
                SQLiteStatement statement = connection.prepare("SELECT COUNT(*) FROM series WHERE source_id = ? AND is_adult = 0 AND tab_key = 'other'");
                int count;
                try {
                    statement.bindLong(1, sourceId);
                    count = statement.step() ? (int) statement.getLong(0) : 0;
                } finally {
                    statement.close();
                }
                return count;
            }
            case 15: {
                // True when the source has any adult series, and false also when no row comes
                // back.
                SQLiteStatement statement = connection.prepare("SELECT EXISTS(SELECT 1 FROM series s WHERE s.source_id = ? AND s.is_adult = 1)");
                boolean exists = false;
                try {
                    statement.bindLong(1, sourceId);
                    if (statement.step() && (int) statement.getLong(0) != 0) {
                        exists = true;
                    }
                } finally {
                    statement.close();
                }
                return exists;
            }
            case 16: {
                // CASE yields NULL for rows outside the listed tabs and COUNT skips NULLs, so each
                // column counts distinct card_key values per country. For example, one card in
                // genre:drama and other plus a second card only in provider:x gives with_genre 1
                // and base 2. CountryGenreCoverage takes withGenre, base, then countryCode.
                SQLiteStatement statement = connection.prepare("SELECT country_code, COUNT(DISTINCT CASE WHEN tab_key LIKE 'genre:%' THEN card_key END) AS with_genre, COUNT(DISTINCT CASE WHEN tab_key LIKE 'genre:%' OR tab_key IN ('collections', 'other') OR tab_key LIKE 'provider:%' THEN card_key END) AS base FROM series WHERE source_id = ? AND is_adult = 0 GROUP BY country_code");
                ArrayList<CountryGenreCoverage> list;
                try {
                    statement.bindLong(1, sourceId);
                    list = new ArrayList<>();
                    while (statement.step()) {
                        String countryCode = statement.getText(0);
                        int withGenre = (int) statement.getLong(1);
                        int base = (int) statement.getLong(2);
                        list.add(new CountryGenreCoverage(withGenre, base, countryCode));
                    }
                } finally {
                    statement.close();
                }
                return list;
            }
            case 17: {
                // NOT is_adult keeps only rows where is_adult is 0; tab_key <> 'adult' also drops
                // rows whose tab_key is NULL, because that comparison yields NULL.
                SQLiteStatement statement = connection.prepare("SELECT DISTINCT country_code FROM series WHERE source_id = ? AND NOT is_adult AND tab_key <> 'adult'");
                ArrayList<String> list;
                try {
                    statement.bindLong(1, sourceId);
                    list = new ArrayList<>();
                    while (statement.step()) {
                        list.add(statement.getText(0));
                    }
                } finally {
                    statement.close();
                }
                return list;
            }
            case 18: {
                SQLiteStatement statement = connection.prepare("SELECT live_complete FROM source WHERE id = ? LIMIT 1");
                try {
                    statement.bindLong(1, sourceId);
                    // The value is computed before finally closes the statement; null means the
                    // source row is missing or live_complete is NULL.
                    return statement.step() && !statement.isNull(0) ? Integer.valueOf((int) statement.getLong(0)) : null;
                } finally {
                    statement.close();
                }
            }
            case 19: {
                SQLiteStatement statement = connection.prepare("SELECT header_guide_urls_enc FROM source WHERE id = ? LIMIT 1");
                Object urls = null;
                try {
                    statement.bindLong(1, sourceId);
                    // Backoff.wrapBytes is called only when a row exists, possibly with a null
                    // blob; with no row the result is null.
                    if (statement.step()) {
                        byte[] blob = null;
                        if (!statement.isNull(0)) {
                            blob = statement.getBlob(0);
                        }
                        urls = Backoff.wrapBytes(blob);
                    }
                } finally {
                    statement.close();
                }
                return urls;
            }
            case 20: {
                // Lists every other source, least recently active first. A NULL last_active_at
                // falls back to last_refresh_at and then to 0, so a source with both NULL sorts
                // ahead of one active at 5; equal keys are ordered by id.
                SQLiteStatement statement = connection.prepare("SELECT id FROM source WHERE id != ? ORDER BY COALESCE(last_active_at, last_refresh_at, 0) ASC, id ASC");
                ArrayList<Long> list;
                try {
                    statement.bindLong(1, sourceId);
                    list = new ArrayList<>();
                    while (statement.step()) {
                        list.add(Long.valueOf(statement.getLong(0)));
                    }
                } finally {
                    statement.close();
                }
                return list;
            }
            case 21: {
                // Returns the film hold time as a Long, or null when the row or value is missing;
                // cases 23 and 26 do the same for the general and series columns.
                SQLiteStatement statement = connection.prepare("SELECT film_shrink_held_since FROM source WHERE id = ?");
                try {
                    statement.bindLong(1, sourceId);
                    return statement.step() && !statement.isNull(0) ? Long.valueOf(statement.getLong(0)) : null;
                } finally {
                    statement.close();
                }
            }
            case 22: {
                // Clears only the general hold time and leaves the film and series ones, which
                // case 4 also clears.
                SQLiteStatement statement = connection.prepare("UPDATE source SET shrink_held_since = NULL WHERE id = ?");
                try {
                    statement.bindLong(1, sourceId);
                    statement.step();
                } finally {
                    statement.close();
                }
                return Unit.INSTANCE;
            }
            case 23: {
                SQLiteStatement statement = connection.prepare("SELECT shrink_held_since FROM source WHERE id = ? LIMIT 1");
                try {
                    statement.bindLong(1, sourceId);
                    return statement.step() && !statement.isNull(0) ? Long.valueOf(statement.getLong(0)) : null;
                } finally {
                    statement.close();
                }
            }
            case 24: {
                // The IS NOT NULL expression is always 0 or 1, so the Boolean is null only when
                // the source row is missing.
                SQLiteStatement statement = connection.prepare("SELECT epg_url_enc IS NOT NULL FROM source WHERE id = ? LIMIT 1");
                Boolean configured = null;
                try {
                    statement.bindLong(1, sourceId);
                    if (statement.step()) {
                        Integer value = statement.isNull(0) ? null : Integer.valueOf((int) statement.getLong(0));
                        if (value != null) {
                            configured = value.intValue() != 0;
                        }
                    }
                } finally {
                    statement.close();
                }
                return configured;
            }
            case 25: {
                // Sets live_complete to 1, the value that cases 4 and 7 reset to 0.
                SQLiteStatement statement = connection.prepare("UPDATE source SET live_complete = ? WHERE id = ?");
                try {
                    statement.bindLong(1, 1L);
                    statement.bindLong(2, sourceId);
                    statement.step();
                } finally {
                    statement.close();
                }
                return Unit.INSTANCE;
            }
            case 26: {
                SQLiteStatement statement = connection.prepare("SELECT series_shrink_held_since FROM source WHERE id = ?");
                try {
                    statement.bindLong(1, sourceId);
                    return statement.step() && !statement.isNull(0) ? Long.valueOf(statement.getLong(0)) : null;
                } finally {
                    statement.close();
                }
            }
            case 27: {
                // Returns the stored blob as is, or null when missing; case 24 only reports
                // whether it is set.
                SQLiteStatement statement = connection.prepare("SELECT epg_url_enc FROM source WHERE id = ? LIMIT 1");
                try {
                    statement.bindLong(1, sourceId);
                    return statement.step() && !statement.isNull(0) ? statement.getBlob(0) : null;
                } finally {
                    statement.close();
                }
            }
            case 28: {
                SQLiteStatement statement = connection.prepare("UPDATE source SET guide_match_version = ? WHERE id = ?");
                try {
                    // Writes the fixed value 29007 into guide_match_version; case 4 resets it to
                    // NULL.
                    statement.bindLong(1, 29007L);
                    statement.bindLong(2, sourceId);
                    statement.step();
                } finally {
                    statement.close();
                }
                return Unit.INSTANCE;
            }
            default: {
                // Mirrors case 14 for the film table and yields 0 when step returns no row.
                SQLiteStatement statement = connection.prepare("SELECT COUNT(*) FROM film WHERE source_id = ? AND is_adult = 0 AND tab_key = 'other'");
                int count;
                try {
                    statement.bindLong(1, sourceId);
                    count = statement.step() ? (int) statement.getLong(0) : 0;
                } finally {
                    statement.close();
                }
                return count;
            }
        }
    }
}
