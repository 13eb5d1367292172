/*
 * One callable that runs one of thirteen fixed SQL statements against the Database2 it is given,
 * chosen by variant. Every statement binds sourceFp as parameter 1, selector as 2 and key as 3;
 * what selector and key stand for changes from statement to statement. Reads look up column
 * positions by name, step through rows with moveToNext and build entity objects: single-row reads
 * return the entity or null, and list reads return an ArrayList that is empty when nothing
 * matches. Deletes execute by stepping once and return Unit, except case 3, which returns a change
 * count. The statement is closed in a finally block on every path, including thrown exceptions.
 */
package unnamed;

import kotlin.Unit;
import java.util.ArrayList;

public final class StoreQueryFunction implements Invokable {

    /**
     * Cases 0 to 11 select specific statements; any other value, negatives included, takes the
     * default exact-key delete on vod_hidden.
     */
    public final byte variant;

    /**
     * Bound as a blob to the first placeholder of every statement.
     */
    public final byte[] sourceFp;

    /**
     * Second placeholder: the country code in case 0, the section in cases 2, 5 and 6, and the
     * kind in every other case.
     */
    public final String selector;

    /**
     * Third placeholder: the subject key, country code, tab key or target key depending on the
     * case, and the key column elsewhere.
     */
    public final String key;

    public StoreQueryFunction(byte[] sourceFp, String selector, String key, byte variant) {
        this.variant = variant;
        this.sourceFp = sourceFp;
        this.selector = selector;
        this.key = key;
    }

    @Override // Invokable
    public final Object invoke(Object arg) {
        byte variant = this.variant;
        Object unit = Unit.INSTANCE;
        String key = this.key;
        String selector = this.selector;
        byte[] sourceFp = this.sourceFp;
        switch (variant) {
            case 0: {
                Database2 connection = (Database2) arg;
                // The section is fixed to 'live' in the SQL, so here selector is the country code
                // and key the subject key; LIMIT 1 yields at most one row.
                final String sql = "SELECT * FROM user_move WHERE source_fp = ? AND section = 'live' AND country_code = ? AND subject_key = ? LIMIT 1";
                DbStatement statement = connection.compileStatement(sql);
                try {
                    statement.bindBlob(1, sourceFp);
                    statement.bindString(2, selector);
                    statement.bindString(3, key);
                    // Columns are found by name in the SELECT * result, so adding or reordering
                    // table columns does not shift the reads below.
                    int sourceFpIndex = CommonUtils2.getColumnIndexOrThrow(statement, "source_fp");
                    int sectionIndex = CommonUtils2.getColumnIndexOrThrow(statement, "section");
                    int countryCodeIndex = CommonUtils2.getColumnIndexOrThrow(statement, "country_code");
                    int subjectKeyIndex = CommonUtils2.getColumnIndexOrThrow(statement, "subject_key");
                    int targetKeyIndex = CommonUtils2.getColumnIndexOrThrow(statement, "target_key");
                    int subjectCanonicalIndex = CommonUtils2.getColumnIndexOrThrow(statement, "subject_canonical");
                    int movedAtIndex = CommonUtils2.getColumnIndexOrThrow(statement, "moved_at");
                    // A single step: only the first row is used, and no row gives null.
                    if (statement.moveToNext()) {
                        // subject_canonical is the only column checked with isNull, so a NULL
                        // there becomes a Java null; the other columns are read directly.
                        return new UserMoveEntity(statement.getBlob(sourceFpIndex), statement.getString(sectionIndex), statement.getString(countryCodeIndex), statement.getString(subjectKeyIndex), statement.getString(targetKeyIndex), statement.isNull(subjectCanonicalIndex) ? null : statement.getString(subjectCanonicalIndex), statement.getLong(movedAtIndex));
                    }
                    return null;
                } finally {
                    statement.close();
                }
            }
            case 1: {
                Database2 connection = (Database2) arg;
                // The key column is back-quoted because KEY is an SQLite keyword.
                final String sql = "DELETE FROM hidden WHERE source_fp = ? AND kind = ? AND `key` = ?";
                DbStatement statement = connection.compileStatement(sql);
                try {
                    statement.bindBlob(1, sourceFp);
                    statement.bindString(2, selector);
                    statement.bindString(3, key);
                    // Stepping once runs the delete; the boolean result is ignored because a
                    // DELETE produces no rows.
                    statement.moveToNext();
                    return unit;
                } finally {
                    statement.close();
                }
            }
            case 2: {
                Database2 connection = (Database2) arg;
                // Unlike case 0, selector here is the section and key the country code; id breaks
                // ties between rows with equal created_at, so the list order is stable.
                final String sql = "SELECT * FROM user_category WHERE source_fp = ? AND section = ? AND country_code = ? ORDER BY created_at ASC, id ASC";
                DbStatement statement = connection.compileStatement(sql);
                try {
                    statement.bindBlob(1, sourceFp);
                    statement.bindString(2, selector);
                    statement.bindString(3, key);
                    int sourceFpIndex = CommonUtils2.getColumnIndexOrThrow(statement, "source_fp");
                    int sectionIndex = CommonUtils2.getColumnIndexOrThrow(statement, "section");
                    int idIndex = CommonUtils2.getColumnIndexOrThrow(statement, "id");
                    int countryCodeIndex = CommonUtils2.getColumnIndexOrThrow(statement, "country_code");
                    int nameIndex = CommonUtils2.getColumnIndexOrThrow(statement, "name");
                    int createdAtIndex = CommonUtils2.getColumnIndexOrThrow(statement, "created_at");
                    ArrayList categories = new ArrayList();
                    while (statement.moveToNext()) {
                        // Fields are passed in the order the column positions were looked up, with
                        // id and created_at read as long.
                        categories.add(new CacheEntry2(statement.getBlob(sourceFpIndex), statement.getString(sectionIndex), statement.getLong(idIndex), statement.getString(countryCodeIndex), statement.getString(nameIndex), statement.getLong(createdAtIndex)));
                    }
                    return categories;
                } finally {
                    statement.close();
                }
            }
            case 3: {
                Database2 connection = (Database2) arg;
                // The pattern is '%:' joined with key, so it matches keys ending in a colon
                // followed by key; for key 42 the pattern is %:42, which matches series:42 but not
                // series:142 or a bare 42.
                final String sql = "DELETE FROM vod_hidden WHERE source_fp = ? AND kind = ? AND `key` LIKE '%:' || ?";
                DbStatement statement = connection.compileStatement(sql);
                try {
                    statement.bindBlob(1, sourceFp);
                    statement.bindString(2, selector);
                    statement.bindString(3, key);
                    statement.moveToNext();
                    // The count is read from the same connection after the step and before close,
                    // boxed because invoke returns Object.
                    return Integer.valueOf(ChangeCounter.lastChangeCount(connection));
                } finally {
                    statement.close();
                }
            }
            case 4: {
                Database2 connection = (Database2) arg;
                // Filters on tab_key rather than key, so several rows can match and all are
                // returned.
                final String sql = "SELECT * FROM vod_override WHERE source_fp = ? AND kind = ? AND tab_key = ?";
                DbStatement statement = connection.compileStatement(sql);
                try {
                    statement.bindBlob(1, sourceFp);
                    statement.bindString(2, selector);
                    statement.bindString(3, key);
                    int sourceFpIndex = CommonUtils2.getColumnIndexOrThrow(statement, "source_fp");
                    int kindIndex = CommonUtils2.getColumnIndexOrThrow(statement, "kind");
                    int keyIndex = CommonUtils2.getColumnIndexOrThrow(statement, "key");
                    int tabKeyIndex = CommonUtils2.getColumnIndexOrThrow(statement, "tab_key");
                    int origTabKeyIndex = CommonUtils2.getColumnIndexOrThrow(statement, "orig_tab_key");
                    int movedAtIndex = CommonUtils2.getColumnIndexOrThrow(statement, "moved_at");
                    ArrayList overrides = new ArrayList();
                    while (statement.moveToNext()) {
                        // Every column is read without a null check, orig_tab_key included.
                        overrides.add(new Constants2(statement.getBlob(sourceFpIndex), statement.getString(kindIndex), statement.getString(keyIndex), statement.getString(tabKeyIndex), statement.getString(origTabKeyIndex), statement.getLong(movedAtIndex)));
                    }
                    return overrides;
                } finally {
                    statement.close();
                }
            }
            case 5: {
                Database2 connection = (Database2) arg;
                // Same bindings as case 2 (section, then country code); newest moves come first
                // and subject_key orders ties, so moved_at values 200 b, 200 a and 100 c come back
                // as a, b, c.
                final String sql = "SELECT * FROM user_move WHERE source_fp = ? AND section = ? AND country_code = ? ORDER BY moved_at DESC, subject_key ASC";
                DbStatement statement = connection.compileStatement(sql);
                try {
                    statement.bindBlob(1, sourceFp);
                    statement.bindString(2, selector);
                    statement.bindString(3, key);
                    int sourceFpIndex = CommonUtils2.getColumnIndexOrThrow(statement, "source_fp");
                    int sectionIndex = CommonUtils2.getColumnIndexOrThrow(statement, "section");
                    int countryCodeIndex = CommonUtils2.getColumnIndexOrThrow(statement, "country_code");
                    int subjectKeyIndex = CommonUtils2.getColumnIndexOrThrow(statement, "subject_key");
                    int targetKeyIndex = CommonUtils2.getColumnIndexOrThrow(statement, "target_key");
                    int subjectCanonicalIndex = CommonUtils2.getColumnIndexOrThrow(statement, "subject_canonical");
                    int movedAtIndex = CommonUtils2.getColumnIndexOrThrow(statement, "moved_at");
                    ArrayList moves = new ArrayList();
                    while (statement.moveToNext()) {
                        moves.add(new UserMoveEntity(statement.getBlob(sourceFpIndex), statement.getString(sectionIndex), statement.getString(countryCodeIndex), statement.getString(subjectKeyIndex), statement.getString(targetKeyIndex), statement.isNull(subjectCanonicalIndex) ? null : statement.getString(subjectCanonicalIndex), statement.getLong(movedAtIndex)));
                    }
                    return moves;
                } finally {
                    statement.close();
                }
            }
            case 6: {
                Database2 connection = (Database2) arg;
                // Here key is matched against target_key, so this lists every move into one target
                // within a section, ordered by country code and then subject key.
                final String sql = "SELECT * FROM user_move WHERE source_fp = ? AND section = ? AND target_key = ? ORDER BY country_code ASC, subject_key ASC";
                DbStatement statement = connection.compileStatement(sql);
                try {
                    statement.bindBlob(1, sourceFp);
                    statement.bindString(2, selector);
                    statement.bindString(3, key);
                    int sourceFpIndex = CommonUtils2.getColumnIndexOrThrow(statement, "source_fp");
                    int sectionIndex = CommonUtils2.getColumnIndexOrThrow(statement, "section");
                    int countryCodeIndex = CommonUtils2.getColumnIndexOrThrow(statement, "country_code");
                    int subjectKeyIndex = CommonUtils2.getColumnIndexOrThrow(statement, "subject_key");
                    int targetKeyIndex = CommonUtils2.getColumnIndexOrThrow(statement, "target_key");
                    int subjectCanonicalIndex = CommonUtils2.getColumnIndexOrThrow(statement, "subject_canonical");
                    int movedAtIndex = CommonUtils2.getColumnIndexOrThrow(statement, "moved_at");
                    ArrayList moves = new ArrayList();
                    while (statement.moveToNext()) {
                        moves.add(new UserMoveEntity(statement.getBlob(sourceFpIndex), statement.getString(sectionIndex), statement.getString(countryCodeIndex), statement.getString(subjectKeyIndex), statement.getString(targetKeyIndex), statement.isNull(subjectCanonicalIndex) ? null : statement.getString(subjectCanonicalIndex), statement.getLong(movedAtIndex)));
                    }
                    return moves;
                } finally {
                    statement.close();
                }
            }
            case 7: {
                Database2 connection = (Database2) arg;
                // Exact match on the key column, unlike case 4, so at most the first matching row
                // is returned, or null.
                final String sql = "SELECT * FROM vod_override WHERE source_fp = ? AND kind = ? AND `key` = ?";
                DbStatement statement = connection.compileStatement(sql);
                try {
                    statement.bindBlob(1, sourceFp);
                    statement.bindString(2, selector);
                    statement.bindString(3, key);
                    int sourceFpIndex = CommonUtils2.getColumnIndexOrThrow(statement, "source_fp");
                    int kindIndex = CommonUtils2.getColumnIndexOrThrow(statement, "kind");
                    int keyIndex = CommonUtils2.getColumnIndexOrThrow(statement, "key");
                    int tabKeyIndex = CommonUtils2.getColumnIndexOrThrow(statement, "tab_key");
                    int origTabKeyIndex = CommonUtils2.getColumnIndexOrThrow(statement, "orig_tab_key");
                    int movedAtIndex = CommonUtils2.getColumnIndexOrThrow(statement, "moved_at");
                    if (statement.moveToNext()) {
                        return new Constants2(statement.getBlob(sourceFpIndex), statement.getString(kindIndex), statement.getString(keyIndex), statement.getString(tabKeyIndex), statement.getString(origTabKeyIndex), statement.getLong(movedAtIndex));
                    }
                    return null;
                } finally {
                    statement.close();
                }
            }
            case 8: {
                Database2 connection = (Database2) arg;
                // Deletes the same source, kind and key triple that case 7 reads.
                final String sql = "DELETE FROM vod_override WHERE source_fp = ? AND kind = ? AND `key` = ?";
                DbStatement statement = connection.compileStatement(sql);
                try {
                    statement.bindBlob(1, sourceFp);
                    statement.bindString(2, selector);
                    statement.bindString(3, key);
                    statement.moveToNext();
                    return unit;
                } finally {
                    statement.close();
                }
            }
            case 9: {
                Database2 connection = (Database2) arg;
                // Reads a track pick by exact key; audio_tag and subtitle_tag are the columns
                // checked for NULL below.
                final String sql = "SELECT * FROM vod_track_pick WHERE source_fp = ? AND kind = ? AND `key` = ?";
                DbStatement statement = connection.compileStatement(sql);
                try {
                    statement.bindBlob(1, sourceFp);
                    statement.bindString(2, selector);
                    statement.bindString(3, key);
                    int sourceFpIndex = CommonUtils2.getColumnIndexOrThrow(statement, "source_fp");
                    int kindIndex = CommonUtils2.getColumnIndexOrThrow(statement, "kind");
                    int keyIndex = CommonUtils2.getColumnIndexOrThrow(statement, "key");
                    int audioTagIndex = CommonUtils2.getColumnIndexOrThrow(statement, "audio_tag");
                    int subtitleTagIndex = CommonUtils2.getColumnIndexOrThrow(statement, "subtitle_tag");
                    int updatedAtIndex = CommonUtils2.getColumnIndexOrThrow(statement, "updated_at");
                    if (statement.moveToNext()) {
                        // A NULL audio or subtitle tag becomes null.
                        return new VodTrackPickEntity(statement.getBlob(sourceFpIndex), statement.getString(kindIndex), statement.getString(keyIndex), statement.isNull(audioTagIndex) ? null : statement.getString(audioTagIndex), statement.isNull(subtitleTagIndex) ? null : statement.getString(subtitleTagIndex), statement.getLong(updatedAtIndex));
                    }
                    return null;
                } finally {
                    statement.close();
                }
            }
            case 10: {
                Database2 connection = (Database2) arg;
                // Reads a play position by exact key; several columns can hold NULL and are
                // checked one by one below.
                final String sql = "SELECT * FROM play_position WHERE source_fp = ? AND kind = ? AND `key` = ?";
                DbStatement statement = connection.compileStatement(sql);
                try {
                    statement.bindBlob(1, sourceFp);
                    statement.bindString(2, selector);
                    statement.bindString(3, key);
                    int sourceFpIndex = CommonUtils2.getColumnIndexOrThrow(statement, "source_fp");
                    int kindIndex = CommonUtils2.getColumnIndexOrThrow(statement, "kind");
                    int keyIndex = CommonUtils2.getColumnIndexOrThrow(statement, "key");
                    int seriesKeyIndex = CommonUtils2.getColumnIndexOrThrow(statement, "series_key");
                    int seasonIndex = CommonUtils2.getColumnIndexOrThrow(statement, "season");
                    int numberIndex = CommonUtils2.getColumnIndexOrThrow(statement, "number");
                    int positionMsIndex = CommonUtils2.getColumnIndexOrThrow(statement, "position_ms");
                    int durationMsIndex = CommonUtils2.getColumnIndexOrThrow(statement, "duration_ms");
                    int finishedIndex = CommonUtils2.getColumnIndexOrThrow(statement, "finished");
                    int updatedAtIndex = CommonUtils2.getColumnIndexOrThrow(statement, "updated_at");
                    if (statement.moveToNext()) {
                        // season and number are narrowed from long to int and boxed, or null when
                        // NULL; duration_ms is a boxed Long or null; finished is narrowed to int
                        // and any non-zero result gives true, so 1 gives true and 0 false;
                        // position_ms and updated_at have no null check.
                        return new PlayPositionEntity(statement.getBlob(sourceFpIndex), statement.getString(kindIndex), statement.getString(keyIndex), statement.isNull(seriesKeyIndex) ? null : statement.getString(seriesKeyIndex), statement.isNull(seasonIndex) ? null : Integer.valueOf((int) statement.getLong(seasonIndex)), statement.isNull(numberIndex) ? null : Integer.valueOf((int) statement.getLong(numberIndex)), statement.getLong(positionMsIndex), statement.isNull(durationMsIndex) ? null : Long.valueOf(statement.getLong(durationMsIndex)), ((int) statement.getLong(finishedIndex)) != 0, statement.getLong(updatedAtIndex));
                    }
                    return null;
                } finally {
                    statement.close();
                }
            }
            case 11: {
                Database2 connection = (Database2) arg;
                // Deletes the track pick that case 9 reads.
                final String sql = "DELETE FROM vod_track_pick WHERE source_fp = ? AND kind = ? AND `key` = ?";
                DbStatement statement = connection.compileStatement(sql);
                try {
                    statement.bindBlob(1, sourceFp);
                    statement.bindString(2, selector);
                    statement.bindString(3, key);
                    statement.moveToNext();
                    return unit;
                } finally {
                    statement.close();
                }
            }
            // Exact-key delete on vod_hidden, unlike the suffix match of case 3, and it returns
            // Unit rather than a count.
            default: {
                Database2 connection = (Database2) arg;
                final String sql = "DELETE FROM vod_hidden WHERE source_fp = ? AND kind = ? AND `key` = ?";
                DbStatement statement = connection.compileStatement(sql);
                try {
                    statement.bindBlob(1, sourceFp);
                    statement.bindString(2, selector);
                    statement.bindString(3, key);
                    statement.moveToNext();
                    return unit;
                } finally {
                    // Closes the statement on every exit from this case, including a thrown
                    // exception.
                    statement.close();
                }
            }
        }
    }
}
