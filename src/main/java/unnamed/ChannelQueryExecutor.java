/*
 * Executes one parameterized SQL statement on the connection passed to invoke, which is cast to
 * Database2, and turns the result into a plain Java value. Each branch prepares its statement,
 * binds sourceFp as blob parameter 1 and argument as a string parameter, steps with moveToNext,
 * and closes the statement in a finally block. Results differ by branch: lists of ids, keys or
 * mapped rows, a single mapped row or null, Boolean existence flags, Integer counts, or
 * UnitValue.INSTANCE after a DELETE.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Runs one of several per-source database queries, chosen by {@code queryId}, bound to a
 * source fingerprint and one text argument.
 */
public final class ChannelQueryExecutor implements Invokable {
    /**
     * Picks the branch in invoke; values 0 to 20 have their own statement, and any other byte
     * value, negatives included, runs the watch_event query in the default branch.
     */
    public final byte queryId;
    /**
     * Bound as blob parameter 1 in every branch, so each statement is limited to rows of this one
     * source.
     */
    public final byte[] sourceFp;
    /**
     * Bound as a string; it serves as country code, channel key, section, category name, kind or
     * key depending on queryId.
     */
    public final String argument;

    public ChannelQueryExecutor(byte[] sourceFp, String argument, byte queryId) {
        this.queryId = queryId;
        this.sourceFp = sourceFp;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object connection) {
        String argument = this.argument;
        byte[] sourceFp = this.sourceFp;
        switch (this.queryId) {
            case 0: {
                Database2 database = (Database2) connection;
                // getClass() on the cast connection throws NullPointerException for a null
                // connection before any statement is prepared; each branch repeats this.
                database.getClass();
                // Ordering by created_at and then id gives rows with the same created_at a fixed
                // order.
                DbStatement statement = database.prepare("SELECT id FROM user_category WHERE source_fp = ? AND section = 'live' AND country_code = ? ORDER BY created_at ASC, id ASC");
                try {
                    statement.bindBlob(1, sourceFp);
                    statement.bindString(2, argument);
                    // Holds boxed Long ids; an empty list, never null, comes back when nothing
                    // matches.
                    ArrayList ids = new ArrayList();
                    while (statement.moveToNext()) {
                        ids.add(Long.valueOf(statement.getLong(0)));
                    }
                    return ids;
                } finally {
                    // Closing in finally releases the statement even when binding or reading
                    // throws; every branch follows this pattern.
                    statement.close();
                }
            }
            case 1: {
                Database2 database = (Database2) connection;
                database.getClass();
                DbStatement statement = database.prepare("SELECT * FROM channel_override WHERE source_fp = ? AND channel_key = ?");
                try {
                    statement.bindBlob(1, sourceFp);
                    statement.bindString(2, argument);
                    // Column positions are resolved by name once before stepping, so the reads
                    // below don't depend on the column order SELECT * produces.
                    int channelKeyIndex = CommonUtils2.getColumnIndexOrThrow(statement, "channel_key");
                    int countryCodeIndex = CommonUtils2.getColumnIndexOrThrow(statement, "country_code");
                    int categoryNameIndex = CommonUtils2.getColumnIndexOrThrow(statement, "category_name");
                    int movedAtIndex = CommonUtils2.getColumnIndexOrThrow(statement, "moved_at");
                    int origCountryCodeIndex = CommonUtils2.getColumnIndexOrThrow(statement, "orig_country_code");
                    int origCategoryNameIndex = CommonUtils2.getColumnIndexOrThrow(statement, "orig_category_name");
                    int origCanonicalIndex = CommonUtils2.getColumnIndexOrThrow(statement, "orig_canonical");
                    int sourceFpIndex = CommonUtils2.getColumnIndexOrThrow(statement, "source_fp");
                    CategoryMove categoryMove = null;
                    // Only the first matching row is mapped; with no row the method returns null.
                    if (statement.moveToNext()) {
                        String channelKey = statement.getString(channelKeyIndex);
                        String countryCode = statement.getString(countryCodeIndex);
                        String categoryName = statement.getString(categoryNameIndex);
                        long movedAt = statement.getLong(movedAtIndex);
                        String origCountryCode = statement.getString(origCountryCodeIndex);
                        String origCategoryName = statement.getString(origCategoryNameIndex);
                        // orig_canonical is the only nullable column read here and is checked with
                        // isNull; the other strings are read directly.
                        String origCanonical = statement.isNull(origCanonicalIndex) ? null : statement.getString(origCanonicalIndex);
                        byte[] rowSourceFp = statement.getBlob(sourceFpIndex);
                        categoryMove = new CategoryMove(channelKey, countryCode, categoryName, movedAt, origCountryCode, origCategoryName, origCanonical, rowSourceFp);
                    }
                    return categoryMove;
                } finally {
                    statement.close();
                }
            }
            case 2: {
                Database2 database = (Database2) connection;
                database.getClass();
                // Deletes the override of one channel key for this source.
                DbStatement statement = database.prepare("DELETE FROM channel_override WHERE source_fp = ? AND channel_key = ?");
                try {
                    statement.bindBlob(1, sourceFp);
                    statement.bindString(2, argument);
                    // A single moveToNext runs the DELETE; no row is read, and the same UnitValue
                    // comes back whether zero or many rows were removed.
                    statement.moveToNext();
                    return UnitValue.INSTANCE;
                } finally {
                    statement.close();
                }
            }
            case 3: {
                Database2 database = (Database2) connection;
                database.getClass();
                // Looks up the stored score row of one channel key; only the first row is mapped,
                // and null comes back when none exists.
                DbStatement statement = database.prepare("SELECT * FROM channel_stat WHERE source_fp = ? AND channel_key = ?");
                try {
                    statement.bindBlob(1, sourceFp);
                    statement.bindString(2, argument);
                    int channelKeyIndex = CommonUtils2.getColumnIndexOrThrow(statement, "channel_key");
                    int scoreIndex = CommonUtils2.getColumnIndexOrThrow(statement, "score");
                    int lastWatchedIndex = CommonUtils2.getColumnIndexOrThrow(statement, "last_watched");
                    int sourceFpIndex = CommonUtils2.getColumnIndexOrThrow(statement, "source_fp");
                    ChannelScore channelScore = null;
                    if (statement.moveToNext()) {
                        String channelKey = statement.getString(channelKeyIndex);
                        double score = statement.getDouble(scoreIndex);
                        // last_watched may be NULL, so it is kept as a boxed Long and stays null
                        // in that case.
                        Long lastWatched = statement.isNull(lastWatchedIndex) ? null : Long.valueOf(statement.getLong(lastWatchedIndex));
                        byte[] rowSourceFp = statement.getBlob(sourceFpIndex);
                        channelScore = new ChannelScore(channelKey, score, lastWatched, rowSourceFp);
                    }
                    return channelScore;
                } finally {
                    statement.close();
                }
            }
            case 4: {
                Database2 database = (Database2) connection;
                database.getClass();
                // Same delete pattern as the channel_override branch, applied to favourite_pin.
                DbStatement statement = database.prepare("DELETE FROM favourite_pin WHERE source_fp = ? AND channel_key = ?");
                try {
                    statement.bindBlob(1, sourceFp);
                    statement.bindString(2, argument);
                    statement.moveToNext();
                    return UnitValue.INSTANCE;
                } finally {
                    statement.close();
                }
            }
            case 5: {
                Database2 database = (Database2) connection;
                database.getClass();
                // Same delete pattern again, applied to favourite_block.
                DbStatement statement = database.prepare("DELETE FROM favourite_block WHERE source_fp = ? AND channel_key = ?");
                try {
                    statement.bindBlob(1, sourceFp);
                    statement.bindString(2, argument);
                    statement.moveToNext();
                    return UnitValue.INSTANCE;
                } finally {
                    statement.close();
                }
            }
            case 6: {
                Database2 database = (Database2) connection;
                database.getClass();
                // Reads the stored audio and subtitle pick of one channel key; null when no row
                // matches.
                DbStatement statement = database.prepare("SELECT * FROM live_track_pick WHERE source_fp = ? AND channel_key = ?");
                try {
                    statement.bindBlob(1, sourceFp);
                    statement.bindString(2, argument);
                    int sourceFpIndex = CommonUtils2.getColumnIndexOrThrow(statement, "source_fp");
                    int channelKeyIndex = CommonUtils2.getColumnIndexOrThrow(statement, "channel_key");
                    int audioTagIndex = CommonUtils2.getColumnIndexOrThrow(statement, "audio_tag");
                    int audioChannelsIndex = CommonUtils2.getColumnIndexOrThrow(statement, "audio_channels");
                    int subtitleTagIndex = CommonUtils2.getColumnIndexOrThrow(statement, "subtitle_tag");
                    int updatedAtIndex = CommonUtils2.getColumnIndexOrThrow(statement, "updated_at");
                    AudioTrackRow audioTrackRow = null;
                    if (statement.moveToNext()) {
                        byte[] rowSourceFp = statement.getBlob(sourceFpIndex);
                        String channelKey = statement.getString(channelKeyIndex);
                        // audio_tag and subtitle_tag are nullable and read through isNull;
                        // audio_channels and updated_at are read without a null check.
                        String audioTag = statement.isNull(audioTagIndex) ? null : statement.getString(audioTagIndex);
                        // The column is read as a long and cast to int, which keeps only its low
                        // 32 bits.
                        int audioChannels = (int) statement.getLong(audioChannelsIndex);
                        String subtitleTag = statement.isNull(subtitleTagIndex) ? null : statement.getString(subtitleTagIndex);
                        long updatedAt = statement.getLong(updatedAtIndex);
                        audioTrackRow = new AudioTrackRow(rowSourceFp, channelKey, audioTag, audioChannels, subtitleTag, updatedAt);
                    }
                    return audioTrackRow;
                } finally {
                    statement.close();
                }
            }
            case 7: {
                Database2 database = (Database2) connection;
                database.getClass();
                // EXISTS yields one row holding 0 or 1; `key` is quoted because KEY is an SQL
                // keyword. Branches 7, 8, 16 and 17 differ only in the kind literal.
                DbStatement statement = database.prepare("SELECT EXISTS(SELECT 1 FROM vod_hidden WHERE source_fp = ? AND kind = 'series_tab' AND `key` = ?)");
                try {
                    statement.bindBlob(1, sourceFp);
                    statement.bindString(2, argument);
                    // The false return only covers a cursor with no row, since EXISTS normally
                    // returns exactly one.
                    if (statement.moveToNext()) {
                        return Boolean.valueOf(((int) statement.getLong(0)) != 0);
                    }
                    return false;
                } finally {
                    statement.close();
                }
            }
            case 8: {
                Database2 database = (Database2) connection;
                database.getClass();
                // Same existence check as the previous branch, with kind 'series'.
                DbStatement statement = database.prepare("SELECT EXISTS(SELECT 1 FROM vod_hidden WHERE source_fp = ? AND kind = 'series' AND `key` = ?)");
                try {
                    statement.bindBlob(1, sourceFp);
                    statement.bindString(2, argument);
                    if (statement.moveToNext()) {
                        return Boolean.valueOf(((int) statement.getLong(0)) != 0);
                    }
                    return false;
                } finally {
                    statement.close();
                }
            }
            case 9: {
                Database2 database = (Database2) connection;
                database.getClass();
                // Unlike branch 0, the section comes from argument and there is no country filter,
                // and whole rows are mapped instead of ids only.
                DbStatement statement = database.prepare("SELECT * FROM user_category WHERE source_fp = ? AND section = ? ORDER BY created_at ASC, id ASC");
                try {
                    statement.bindBlob(1, sourceFp);
                    statement.bindString(2, argument);
                    int sourceFpIndex = CommonUtils2.getColumnIndexOrThrow(statement, "source_fp");
                    int sectionIndex = CommonUtils2.getColumnIndexOrThrow(statement, "section");
                    int idIndex = CommonUtils2.getColumnIndexOrThrow(statement, "id");
                    int countryCodeIndex = CommonUtils2.getColumnIndexOrThrow(statement, "country_code");
                    int nameIndex = CommonUtils2.getColumnIndexOrThrow(statement, "name");
                    int createdAtIndex = CommonUtils2.getColumnIndexOrThrow(statement, "created_at");
                    ArrayList rows = new ArrayList();
                    while (statement.moveToNext()) {
                        byte[] rowSourceFp = statement.getBlob(sourceFpIndex);
                        String section = statement.getString(sectionIndex);
                        long id = statement.getLong(idIndex);
                        String countryCode = statement.getString(countryCodeIndex);
                        String name = statement.getString(nameIndex);
                        long createdAt = statement.getLong(createdAtIndex);
                        rows.add(new CacheEntry2(rowSourceFp, section, id, countryCode, name, createdAt));
                    }
                    return rows;
                } finally {
                    statement.close();
                }
            }
            case 10: {
                Database2 database = (Database2) connection;
                database.getClass();
                // MAX returns a single row even when nothing matches, holding NULL in that case.
                DbStatement statement = database.prepare("SELECT MAX(id) FROM user_category WHERE source_fp = ? AND section = ?");
                try {
                    statement.bindBlob(1, sourceFp);
                    statement.bindString(2, argument);
                    // The isNull check makes the result null rather than 0 when no category
                    // exists; with ids 3 and 7 stored it returns 7.
                    if (statement.moveToNext() && !statement.isNull(0)) {
                        return Long.valueOf(statement.getLong(0));
                    }
                    return null;
                } finally {
                    statement.close();
                }
            }
            case 11: {
                Database2 database = (Database2) connection;
                database.getClass();
                // Matches overrides whose original country is argument, or that now sit in the
                // argument country under a category name whose first six characters are '~user:'.
                DbStatement statement = database.prepare("SELECT * FROM channel_override WHERE source_fp = ? AND (orig_country_code = ? OR (country_code = ? AND substr(category_name, 1, 6) = '~user:'))");
                try {
                    statement.bindBlob(1, sourceFp);
                    statement.bindString(2, argument);
                    // The same argument fills both country placeholders, so the two tests compare
                    // against one value.
                    statement.bindString(3, argument);
                    int channelKeyIndex = CommonUtils2.getColumnIndexOrThrow(statement, "channel_key");
                    int countryCodeIndex = CommonUtils2.getColumnIndexOrThrow(statement, "country_code");
                    int categoryNameIndex = CommonUtils2.getColumnIndexOrThrow(statement, "category_name");
                    int movedAtIndex = CommonUtils2.getColumnIndexOrThrow(statement, "moved_at");
                    int origCountryCodeIndex = CommonUtils2.getColumnIndexOrThrow(statement, "orig_country_code");
                    int origCategoryNameIndex = CommonUtils2.getColumnIndexOrThrow(statement, "orig_category_name");
                    int origCanonicalIndex = CommonUtils2.getColumnIndexOrThrow(statement, "orig_canonical");
                    int sourceFpIndex = CommonUtils2.getColumnIndexOrThrow(statement, "source_fp");
                    ArrayList rows = new ArrayList();
                    // Every matching row is collected; an empty list comes back when none match.
                    while (statement.moveToNext()) {
                        String channelKey = statement.getString(channelKeyIndex);
                        String countryCode = statement.getString(countryCodeIndex);
                        String categoryName = statement.getString(categoryNameIndex);
                        long movedAt = statement.getLong(movedAtIndex);
                        String origCountryCode = statement.getString(origCountryCodeIndex);
                        String origCategoryName = statement.getString(origCategoryNameIndex);
                        String origCanonical = statement.isNull(origCanonicalIndex) ? null : statement.getString(origCanonicalIndex);
                        byte[] rowSourceFp = statement.getBlob(sourceFpIndex);
                        rows.add(new CategoryMove(channelKey, countryCode, categoryName, movedAt, origCountryCode, origCategoryName, origCanonical, rowSourceFp));
                    }
                    return rows;
                } finally {
                    statement.close();
                }
            }
            case 12: {
                Database2 database = (Database2) connection;
                database.getClass();
                // Deletes category rows whose key ends with a colon followed by argument; with
                // argument news, a key x:news matches. Any % or _ inside argument acts as a LIKE
                // wildcard.
                DbStatement statement = database.prepare("DELETE FROM hidden WHERE source_fp = ? AND kind = 'category' AND `key` LIKE '%:' || ?");
                try {
                    statement.bindBlob(1, sourceFp);
                    statement.bindString(2, argument);
                    statement.moveToNext();
                    // The count is requested after moveToNext has run the DELETE and before the
                    // statement is closed; this branch returns an Integer instead of UnitValue.
                    return Integer.valueOf(ChangeCounter.getChangedRows(database));
                } finally {
                    statement.close();
                }
            }
            case 13: {
                Database2 database = (Database2) connection;
                database.getClass();
                // Collects every override whose current category_name equals argument exactly.
                DbStatement statement = database.prepare("SELECT * FROM channel_override WHERE source_fp = ? AND category_name = ?");
                try {
                    statement.bindBlob(1, sourceFp);
                    statement.bindString(2, argument);
                    int channelKeyIndex = CommonUtils2.getColumnIndexOrThrow(statement, "channel_key");
                    int countryCodeIndex = CommonUtils2.getColumnIndexOrThrow(statement, "country_code");
                    int categoryNameIndex = CommonUtils2.getColumnIndexOrThrow(statement, "category_name");
                    int movedAtIndex = CommonUtils2.getColumnIndexOrThrow(statement, "moved_at");
                    int origCountryCodeIndex = CommonUtils2.getColumnIndexOrThrow(statement, "orig_country_code");
                    int origCategoryNameIndex = CommonUtils2.getColumnIndexOrThrow(statement, "orig_category_name");
                    int origCanonicalIndex = CommonUtils2.getColumnIndexOrThrow(statement, "orig_canonical");
                    int sourceFpIndex = CommonUtils2.getColumnIndexOrThrow(statement, "source_fp");
                    ArrayList rows = new ArrayList();
                    while (statement.moveToNext()) {
                        String channelKey = statement.getString(channelKeyIndex);
                        String countryCode = statement.getString(countryCodeIndex);
                        String categoryName = statement.getString(categoryNameIndex);
                        long movedAt = statement.getLong(movedAtIndex);
                        String origCountryCode = statement.getString(origCountryCodeIndex);
                        String origCategoryName = statement.getString(origCategoryNameIndex);
                        String origCanonical = statement.isNull(origCanonicalIndex) ? null : statement.getString(origCanonicalIndex);
                        byte[] rowSourceFp = statement.getBlob(sourceFpIndex);
                        rows.add(new CategoryMove(channelKey, countryCode, categoryName, movedAt, origCountryCode, origCategoryName, origCanonical, rowSourceFp));
                    }
                    return rows;
                } finally {
                    statement.close();
                }
            }
            case 14: {
                Database2 database = (Database2) connection;
                database.getClass();
                // Sorting by moved_at, then country_code, then subject_key gives a fixed order
                // even when several moves share a time.
                DbStatement statement = database.prepare("SELECT * FROM user_move WHERE source_fp = ? AND section = ? ORDER BY moved_at ASC, country_code ASC, subject_key ASC");
                try {
                    statement.bindBlob(1, sourceFp);
                    statement.bindString(2, argument);
                    int sourceFpIndex = CommonUtils2.getColumnIndexOrThrow(statement, "source_fp");
                    int sectionIndex = CommonUtils2.getColumnIndexOrThrow(statement, "section");
                    int countryCodeIndex = CommonUtils2.getColumnIndexOrThrow(statement, "country_code");
                    int subjectKeyIndex = CommonUtils2.getColumnIndexOrThrow(statement, "subject_key");
                    int targetKeyIndex = CommonUtils2.getColumnIndexOrThrow(statement, "target_key");
                    int subjectCanonicalIndex = CommonUtils2.getColumnIndexOrThrow(statement, "subject_canonical");
                    int movedAtIndex = CommonUtils2.getColumnIndexOrThrow(statement, "moved_at");
                    ArrayList rows = new ArrayList();
                    while (statement.moveToNext()) {
                        byte[] rowSourceFp = statement.getBlob(sourceFpIndex);
                        String section = statement.getString(sectionIndex);
                        String countryCode = statement.getString(countryCodeIndex);
                        String subjectKey = statement.getString(subjectKeyIndex);
                        String targetKey = statement.getString(targetKeyIndex);
                        // subject_canonical is the only nullable column here; the other strings
                        // are read directly.
                        String subjectCanonical = statement.isNull(subjectCanonicalIndex) ? null : statement.getString(subjectCanonicalIndex);
                        long movedAt = statement.getLong(movedAtIndex);
                        rows.add(new UserMoveEntity(rowSourceFp, section, countryCode, subjectKey, targetKey, subjectCanonical, movedAt));
                    }
                    return rows;
                } finally {
                    statement.close();
                }
            }
            case 15: {
                Database2 database = (Database2) connection;
                database.getClass();
                // Counts the move rows of one section for this source.
                DbStatement statement = database.prepare("SELECT COUNT(*) FROM user_move WHERE source_fp = ? AND section = ?");
                try {
                    statement.bindBlob(1, sourceFp);
                    statement.bindString(2, argument);
                    // COUNT yields one row; the long is cast to int, and 0 is the fallback for an
                    // empty cursor.
                    return Integer.valueOf(statement.moveToNext() ? (int) statement.getLong(0) : 0);
                } finally {
                    statement.close();
                }
            }
            case 16: {
                Database2 database = (Database2) connection;
                database.getClass();
                // Same existence check as branch 7, with kind 'film'.
                DbStatement statement = database.prepare("SELECT EXISTS(SELECT 1 FROM vod_hidden WHERE source_fp = ? AND kind = 'film' AND `key` = ?)");
                try {
                    statement.bindBlob(1, sourceFp);
                    statement.bindString(2, argument);
                    if (statement.moveToNext()) {
                        return Boolean.valueOf(((int) statement.getLong(0)) != 0);
                    }
                    return false;
                } finally {
                    statement.close();
                }
            }
            case 17: {
                Database2 database = (Database2) connection;
                database.getClass();
                // Same existence check as branch 7, with kind 'film_tab'.
                DbStatement statement = database.prepare("SELECT EXISTS(SELECT 1 FROM vod_hidden WHERE source_fp = ? AND kind = 'film_tab' AND `key` = ?)");
                try {
                    statement.bindBlob(1, sourceFp);
                    statement.bindString(2, argument);
                    if (statement.moveToNext()) {
                        return Boolean.valueOf(((int) statement.getLong(0)) != 0);
                    }
                    return false;
                } finally {
                    statement.close();
                }
            }
            case 18: {
                Database2 database = (Database2) connection;
                database.getClass();
                // Here argument is matched against kind rather than a channel key.
                DbStatement statement = database.prepare("SELECT COUNT(*) FROM vod_override WHERE source_fp = ? AND kind = ?");
                try {
                    statement.bindBlob(1, sourceFp);
                    statement.bindString(2, argument);
                    return Integer.valueOf(statement.moveToNext() ? (int) statement.getLong(0) : 0);
                } finally {
                    statement.close();
                }
            }
            case 19: {
                Database2 database = (Database2) connection;
                database.getClass();
                // Keys come newest moved_at first; entries with equal moved_at are ordered by key
                // ascending.
                DbStatement statement = database.prepare("SELECT `key` FROM vod_override WHERE source_fp = ? AND kind = ? ORDER BY moved_at DESC, `key`");
                try {
                    statement.bindBlob(1, sourceFp);
                    statement.bindString(2, argument);
                    ArrayList keys = new ArrayList();
                    while (statement.moveToNext()) {
                        keys.add(statement.getString(0));
                    }
                    return keys;
                } finally {
                    statement.close();
                }
            }
            case 20: {
                Database2 database = (Database2) connection;
                database.getClass();
                // The kind placeholder is filled with the fixed string film at position 2, so
                // argument goes to position 3 as the key.
                DbStatement statement = database.prepare("DELETE FROM play_position WHERE source_fp = ? AND kind = ? AND `key` = ?");
                try {
                    statement.bindBlob(1, sourceFp);
                    statement.bindString(2, "film");
                    statement.bindString(3, argument);
                    statement.moveToNext();
                    return UnitValue.INSTANCE;
                } finally {
                    statement.close();
                }
            }
            default: {
                Database2 database = (Database2) connection;
                database.getClass();
                // Runs for queryId 21 and every value not listed above; rows are ordered by
                // started_at, then by id.
                DbStatement statement = database.prepare("SELECT * FROM watch_event WHERE source_fp = ? AND channel_key = ? ORDER BY started_at, id");
                try {
                    statement.bindBlob(1, sourceFp);
                    statement.bindString(2, argument);
                    int idIndex = CommonUtils2.getColumnIndexOrThrow(statement, "id");
                    int channelKeyIndex = CommonUtils2.getColumnIndexOrThrow(statement, "channel_key");
                    int startedAtIndex = CommonUtils2.getColumnIndexOrThrow(statement, "started_at");
                    int minutesIndex = CommonUtils2.getColumnIndexOrThrow(statement, "minutes");
                    int sourceFpIndex = CommonUtils2.getColumnIndexOrThrow(statement, "source_fp");
                    ArrayList rows = new ArrayList();
                    while (statement.moveToNext()) {
                        // id may be NULL, so it is kept as a boxed Long and stays null in that
                        // case; minutes is read as a double.
                        Long id = statement.isNull(idIndex) ? null : Long.valueOf(statement.getLong(idIndex));
                        String channelKey = statement.getString(channelKeyIndex);
                        long startedAt = statement.getLong(startedAtIndex);
                        double minutes = statement.getDouble(minutesIndex);
                        byte[] rowSourceFp = statement.getBlob(sourceFpIndex);
                        rows.add(new WatchEventEntity(id, channelKey, startedAt, minutes, rowSourceFp));
                    }
                    return rows;
                } finally {
                    statement.close();
                }
            }
        }
    }
}
