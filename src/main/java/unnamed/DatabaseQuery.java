/*
 * Runs one prepared SQL statement against a database receiver and shapes its result by a numeric
 * kind fixed at construction. Every branch prepares the stored SQL, binds the source fingerprint
 * blob as parameter 1 and the string list after it. It then either steps once, for statements run
 * for their effect, or walks the rows into strings or typed entity objects. Column positions for
 * entity reads are looked up by name once per call. The statement is closed in a finally block
 * whether reading succeeds or throws, and each invoke prepares afresh, so one instance can be run
 * repeatedly.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as a one-argument function whose argument must be a Database2; any other receiver fails the
 * cast with ClassCastException before anything is prepared.
 */
public final class DatabaseQuery implements Invokable {
    /**
     * Selects the branch in invoke: kinds 0, 7 and 14 return first-column strings; 1, 3, 5, 11 and
     * 12 return entity lists; 17 returns one PlayPositionEntity or null; 2, 4, 6, 8, 9, 10, 13, 15
     * and 16 return UnitValue; any other value, such as 18 or a negative byte, falls to the
     * default PlayPositionEntity list.
     */
    public final byte kind;
    /**
     * String values bound after the fixed parameters, in iteration order; each element is cast to
     * String, so a non-String element throws ClassCastException, and an empty list binds nothing
     * extra.
     */
    public final List params;
    /**
     * Bound as parameter 1 in every branch, so the first placeholder in the SQL always receives
     * the fingerprint.
     */
    public final byte[] sourceFp;
    /**
     * Needs one placeholder for the fingerprint plus one per params element, and one more under
     * kind 16; for example two params need three placeholders, or four under kind 16.
     */
    public final String sql;

    /**
     * Stores the arguments as given, without checks; the list and byte array are kept by
     * reference, so changes made to them later show up in the next invoke.
     */
    public DatabaseQuery(final String sql, final byte[] sourceFp, final List params, final byte kind) {
        this.kind = kind;
        this.sql = sql;
        this.sourceFp = sourceFp;
        this.params = params;
    }

    @Override
    public final Object invoke(final Object receiver) {
        // There is no shared prologue: every branch repeats the prepare, bind and close steps
        // itself, so a change to the binding rule has to be made in each branch.
        switch (this.kind) {
            case 10: {
                final Database2 database = (Database2)receiver;
                final Cursor2 cursor = database.prepare(this.sql);
                try {
                    // Parameter positions are 1-based, so the blob takes slot 1 and the list
                    // starts at slot 2.
                    cursor.bindBlob(1, this.sourceFp);
                    final Iterator iterator = this.params.iterator();
                    // The counter follows the iterator: with params [a, b], a goes to slot 2 and b
                    // to slot 3.
                    int index = 2;
                    while (iterator.hasNext()) {
                        cursor.bindString(index, (String)iterator.next());
                        index++;
                    }
                    // A single step runs the statement; whether it produced a row is ignored and
                    // UnitValue is returned.
                    cursor.moveToNext();
                    return UnitValue.INSTANCE;
                }
                finally {
                    // Closing in finally releases the statement even when binding or stepping
                    // throws.
                    cursor.close();
                }
            }
            // Kinds 9, 8, 6, 4, 2, 15 and 13 follow this same bind-and-step pattern and return
            // UnitValue; only the SQL they are given differs.
            case 9: {
                final Database2 database = (Database2)receiver;
                final Cursor2 cursor = database.prepare(this.sql);
                try {
                    cursor.bindBlob(1, this.sourceFp);
                    final Iterator iterator = this.params.iterator();
                    int index = 2;
                    while (iterator.hasNext()) {
                        cursor.bindString(index, (String)iterator.next());
                        index++;
                    }
                    cursor.moveToNext();
                    return UnitValue.INSTANCE;
                }
                finally {
                    cursor.close();
                }
            }
            case 8: {
                final Database2 database = (Database2)receiver;
                final Cursor2 cursor = database.prepare(this.sql);
                try {
                    cursor.bindBlob(1, this.sourceFp);
                    final Iterator iterator = this.params.iterator();
                    int index = 2;
                    while (iterator.hasNext()) {
                        cursor.bindString(index, (String)iterator.next());
                        index++;
                    }
                    cursor.moveToNext();
                    return UnitValue.INSTANCE;
                }
                finally {
                    cursor.close();
                }
            }
            case 7: {
                final Database2 database = (Database2)receiver;
                final Cursor2 cursor = database.prepare(this.sql);
                try {
                    cursor.bindBlob(1, this.sourceFp);
                    final Iterator iterator = this.params.iterator();
                    int index = 2;
                    while (iterator.hasNext()) {
                        cursor.bindString(index, (String)iterator.next());
                        index++;
                    }
                    // Reads column 0 of every row, so the SELECT must put the wanted text first;
                    // no rows gives an empty list, not null.
                    final ArrayList list = new ArrayList();
                    while (cursor.moveToNext()) {
                        list.add(cursor.getString(0));
                    }
                    return list;
                }
                finally {
                    cursor.close();
                }
            }
            case 6: {
                final Database2 database = (Database2)receiver;
                final Cursor2 cursor = database.prepare(this.sql);
                try {
                    cursor.bindBlob(1, this.sourceFp);
                    final Iterator iterator = this.params.iterator();
                    int index = 2;
                    while (iterator.hasNext()) {
                        cursor.bindString(index, (String)iterator.next());
                        index++;
                    }
                    cursor.moveToNext();
                    return UnitValue.INSTANCE;
                }
                finally {
                    cursor.close();
                }
            }
            case 5: {
                final Database2 database = (Database2)receiver;
                final Cursor2 cursor = database.prepare(this.sql);
                try {
                    cursor.bindBlob(1, this.sourceFp);
                    final Iterator iterator = this.params.iterator();
                    int index = 2;
                    while (iterator.hasNext()) {
                        cursor.bindString(index, (String)iterator.next());
                        index++;
                    }
                    // Indexes are resolved by name once, before the loop, so each row reads by
                    // position; the SELECT must expose all six names.
                    final int sourceFpColumn = CommonUtils2.getColumnIndexOrThrow(cursor, "source_fp");
                    final int channelKeyColumn = CommonUtils2.getColumnIndexOrThrow(cursor, "channel_key");
                    final int audioTagColumn = CommonUtils2.getColumnIndexOrThrow(cursor, "audio_tag");
                    final int audioChannelsColumn = CommonUtils2.getColumnIndexOrThrow(cursor, "audio_channels");
                    final int subtitleTagColumn = CommonUtils2.getColumnIndexOrThrow(cursor, "subtitle_tag");
                    final int updatedAtColumn = CommonUtils2.getColumnIndexOrThrow(cursor, "updated_at");
                    final ArrayList list = new ArrayList();
                    // Each row becomes one AudioTrackRow, and the list keeps the cursor's row
                    // order.
                    while (cursor.moveToNext()) {
                        final byte[] blob = cursor.getBlob(sourceFpColumn);
                        final String channelKey = cursor.getString(channelKeyColumn);
                        String audioTag;
                        // Nullable text columns are tested first so SQL NULL comes through as a
                        // Java null rather than being read as a string.
                        if (cursor.isNull(audioTagColumn)) {
                            audioTag = null;
                        }
                        else {
                            audioTag = cursor.getString(audioTagColumn);
                        }
                        // The long is narrowed to int, keeping only the low 32 bits: 4294967298
                        // would become 2.
                        final int audioChannels = (int)cursor.getLong(audioChannelsColumn);
                        String subtitleTag;
                        if (cursor.isNull(subtitleTagColumn)) {
                            subtitleTag = null;
                        }
                        else {
                            subtitleTag = cursor.getString(subtitleTagColumn);
                        }
                        list.add(new AudioTrackRow(blob, channelKey, audioTag, audioChannels, subtitleTag, cursor.getLong(updatedAtColumn)));
                    }
                    return list;
                }
                finally {
                    cursor.close();
                }
            }
            case 4: {
                final Database2 database = (Database2)receiver;
                final Cursor2 cursor = database.prepare(this.sql);
                try {
                    cursor.bindBlob(1, this.sourceFp);
                    final Iterator iterator = this.params.iterator();
                    int index = 2;
                    while (iterator.hasNext()) {
                        cursor.bindString(index, (String)iterator.next());
                        index++;
                    }
                    cursor.moveToNext();
                    return UnitValue.INSTANCE;
                }
                finally {
                    cursor.close();
                }
            }
            case 3: {
                final Database2 database = (Database2)receiver;
                final Cursor2 cursor = database.prepare(this.sql);
                try {
                    cursor.bindBlob(1, this.sourceFp);
                    final Iterator iterator = this.params.iterator();
                    int index = 2;
                    while (iterator.hasNext()) {
                        cursor.bindString(index, (String)iterator.next());
                        index++;
                    }
                    // PinnedChannel takes pinned_at first, then channel_key and source_fp, an
                    // order that differs from the lookups here.
                    final int channelKeyColumn = CommonUtils2.getColumnIndexOrThrow(cursor, "channel_key");
                    final int pinnedAtColumn = CommonUtils2.getColumnIndexOrThrow(cursor, "pinned_at");
                    final int sourceFpColumn = CommonUtils2.getColumnIndexOrThrow(cursor, "source_fp");
                    final ArrayList list = new ArrayList();
                    while (cursor.moveToNext()) {
                        list.add(new PinnedChannel(cursor.getLong(pinnedAtColumn), cursor.getString(channelKeyColumn), cursor.getBlob(sourceFpColumn)));
                    }
                    return list;
                }
                finally {
                    cursor.close();
                }
            }
            case 2: {
                final Database2 database = (Database2)receiver;
                final Cursor2 cursor = database.prepare(this.sql);
                try {
                    cursor.bindBlob(1, this.sourceFp);
                    final Iterator iterator = this.params.iterator();
                    int index = 2;
                    while (iterator.hasNext()) {
                        cursor.bindString(index, (String)iterator.next());
                        index++;
                    }
                    cursor.moveToNext();
                    return UnitValue.INSTANCE;
                }
                finally {
                    cursor.close();
                }
            }
            case 1: {
                final Database2 database = (Database2)receiver;
                final Cursor2 cursor = database.prepare(this.sql);
                try {
                    cursor.bindBlob(1, this.sourceFp);
                    final Iterator iterator = this.params.iterator();
                    int index = 2;
                    while (iterator.hasNext()) {
                        cursor.bindString(index, (String)iterator.next());
                        index++;
                    }
                    // id is the only column checked for NULL and is boxed to Long; the other four
                    // are read without a null check.
                    final int idColumn = CommonUtils2.getColumnIndexOrThrow(cursor, "id");
                    final int channelKeyColumn = CommonUtils2.getColumnIndexOrThrow(cursor, "channel_key");
                    final int startedAtColumn = CommonUtils2.getColumnIndexOrThrow(cursor, "started_at");
                    final int minutesColumn = CommonUtils2.getColumnIndexOrThrow(cursor, "minutes");
                    final int sourceFpColumn = CommonUtils2.getColumnIndexOrThrow(cursor, "source_fp");
                    final ArrayList list = new ArrayList();
                    while (cursor.moveToNext()) {
                        Long id;
                        if (cursor.isNull(idColumn)) {
                            id = null;
                        }
                        else {
                            id = cursor.getLong(idColumn);
                        }
                        // minutes is read as a double, so a fractional value such as 2.5 is kept
                        // intact.
                        list.add(new WatchEventEntity(id, cursor.getString(channelKeyColumn), cursor.getLong(startedAtColumn), cursor.getDouble(minutesColumn), cursor.getBlob(sourceFpColumn)));
                    }
                    return list;
                }
                finally {
                    cursor.close();
                }
            }
            case 0: {
                final Database2 database = (Database2)receiver;
                final Cursor2 cursor = database.prepare(this.sql);
                try {
                    cursor.bindBlob(1, this.sourceFp);
                    final Iterator iterator = this.params.iterator();
                    int index = 2;
                    while (iterator.hasNext()) {
                        cursor.bindString(index, (String)iterator.next());
                        index++;
                    }
                    final ArrayList list = new ArrayList();
                    // Same first-column read as kind 7: column 0 of each row, in cursor order.
                    while (cursor.moveToNext()) {
                        list.add(cursor.getString(0));
                    }
                    return list;
                }
                finally {
                    cursor.close();
                }
            }
            // Returns at most one entity: only the first row is read, any further rows are
            // ignored, and an empty result yields null.
            case 17: {
                final Database2 database = (Database2)receiver;
                final Cursor2 cursor = database.prepare(this.sql);
                try {
                    cursor.bindBlob(1, this.sourceFp);
                    final Iterator iterator = this.params.iterator();
                    int index = 2;
                    while (iterator.hasNext()) {
                        cursor.bindString(index, (String)iterator.next());
                        index++;
                    }
                    final int sourceFpColumn = CommonUtils2.getColumnIndexOrThrow(cursor, "source_fp");
                    final int kindColumn = CommonUtils2.getColumnIndexOrThrow(cursor, "kind");
                    final int keyColumn = CommonUtils2.getColumnIndexOrThrow(cursor, "key");
                    final int seriesKeyColumn = CommonUtils2.getColumnIndexOrThrow(cursor, "series_key");
                    final int seasonColumn = CommonUtils2.getColumnIndexOrThrow(cursor, "season");
                    final int numberColumn = CommonUtils2.getColumnIndexOrThrow(cursor, "number");
                    final int positionMsColumn = CommonUtils2.getColumnIndexOrThrow(cursor, "position_ms");
                    final int durationMsColumn = CommonUtils2.getColumnIndexOrThrow(cursor, "duration_ms");
                    final int finishedColumn = CommonUtils2.getColumnIndexOrThrow(cursor, "finished");
                    final int updatedAtColumn = CommonUtils2.getColumnIndexOrThrow(cursor, "updated_at");
                    PlayPositionEntity playPositionEntity;
                    if (cursor.moveToNext()) {
                        final byte[] blob = cursor.getBlob(sourceFpColumn);
                        final String entryKind = cursor.getString(kindColumn);
                        final String key = cursor.getString(keyColumn);
                        String seriesKey;
                        if (cursor.isNull(seriesKeyColumn)) {
                            seriesKey = null;
                        }
                        else {
                            seriesKey = cursor.getString(seriesKeyColumn);
                        }
                        // season and number are nullable integers: NULL maps to null, anything
                        // else is narrowed from long to int.
                        Integer season;
                        if (cursor.isNull(seasonColumn)) {
                            season = null;
                        }
                        else {
                            season = (int)cursor.getLong(seasonColumn);
                        }
                        Integer number;
                        if (cursor.isNull(numberColumn)) {
                            number = null;
                        }
                        else {
                            number = (int)cursor.getLong(numberColumn);
                        }
                        final long positionMs = cursor.getLong(positionMsColumn);
                        Long durationMs;
                        if (cursor.isNull(durationMsColumn)) {
                            durationMs = null;
                        }
                        else {
                            durationMs = cursor.getLong(durationMsColumn);
                        }
                        // finished is stored as an integer flag: any nonzero value, such as 1 or
                        // 2, becomes true and 0 becomes false.
                        playPositionEntity = new PlayPositionEntity(blob, entryKind, key, seriesKey, season, number, positionMs, durationMs, (int)cursor.getLong(finishedColumn) != 0, cursor.getLong(updatedAtColumn));
                    }
                    else {
                        playPositionEntity = null;
                    }
                    return playPositionEntity;
                }
                finally {
                    cursor.close();
                }
            }
            case 16: {
                final Database2 database = (Database2)receiver;
                final Cursor2 cursor = database.prepare(this.sql);
                try {
                    cursor.bindBlob(1, this.sourceFp);
                    // This kind fixes slot 2 to the literal film, so the list starts at slot 3:
                    // with params [x, y] they land in slots 3 and 4.
                    cursor.bindString(2, "film");
                    final Iterator iterator = this.params.iterator();
                    int index = 3;
                    while (iterator.hasNext()) {
                        cursor.bindString(index, (String)iterator.next());
                        index++;
                    }
                    cursor.moveToNext();
                    return UnitValue.INSTANCE;
                }
                finally {
                    cursor.close();
                }
            }
            case 15: {
                final Database2 database = (Database2)receiver;
                final Cursor2 cursor = database.prepare(this.sql);
                try {
                    cursor.bindBlob(1, this.sourceFp);
                    final Iterator iterator = this.params.iterator();
                    int index = 2;
                    while (iterator.hasNext()) {
                        cursor.bindString(index, (String)iterator.next());
                        index++;
                    }
                    cursor.moveToNext();
                    return UnitValue.INSTANCE;
                }
                finally {
                    cursor.close();
                }
            }
            // Same string-list result as kinds 0 and 7, taken from column 0 of each row.
            case 14: {
                final Database2 database = (Database2)receiver;
                final Cursor2 cursor = database.prepare(this.sql);
                try {
                    cursor.bindBlob(1, this.sourceFp);
                    final Iterator iterator = this.params.iterator();
                    int index = 2;
                    while (iterator.hasNext()) {
                        cursor.bindString(index, (String)iterator.next());
                        index++;
                    }
                    final ArrayList list = new ArrayList();
                    while (cursor.moveToNext()) {
                        list.add(cursor.getString(0));
                    }
                    return list;
                }
                finally {
                    cursor.close();
                }
            }
            case 13: {
                final Database2 database = (Database2)receiver;
                final Cursor2 cursor = database.prepare(this.sql);
                try {
                    cursor.bindBlob(1, this.sourceFp);
                    final Iterator iterator = this.params.iterator();
                    int index = 2;
                    while (iterator.hasNext()) {
                        cursor.bindString(index, (String)iterator.next());
                        index++;
                    }
                    cursor.moveToNext();
                    return UnitValue.INSTANCE;
                }
                finally {
                    cursor.close();
                }
            }
            case 12: {
                final Database2 database = (Database2)receiver;
                final Cursor2 cursor = database.prepare(this.sql);
                try {
                    cursor.bindBlob(1, this.sourceFp);
                    final Iterator iterator = this.params.iterator();
                    int index = 2;
                    while (iterator.hasNext()) {
                        cursor.bindString(index, (String)iterator.next());
                        index++;
                    }
                    final int channelKeyColumn = CommonUtils2.getColumnIndexOrThrow(cursor, "channel_key");
                    final int scoreColumn = CommonUtils2.getColumnIndexOrThrow(cursor, "score");
                    final int lastWatchedColumn = CommonUtils2.getColumnIndexOrThrow(cursor, "last_watched");
                    final int sourceFpColumn = CommonUtils2.getColumnIndexOrThrow(cursor, "source_fp");
                    final ArrayList list = new ArrayList();
                    while (cursor.moveToNext()) {
                        final String channelKey = cursor.getString(channelKeyColumn);
                        final double score = cursor.getDouble(scoreColumn);
                        Long lastWatched;
                        // last_watched may be NULL and then maps to a null Long; score and the
                        // other columns are read without null checks.
                        if (cursor.isNull(lastWatchedColumn)) {
                            lastWatched = null;
                        }
                        else {
                            lastWatched = cursor.getLong(lastWatchedColumn);
                        }
                        list.add(new ChannelScore(channelKey, score, lastWatched, cursor.getBlob(sourceFpColumn)));
                    }
                    return list;
                }
                finally {
                    cursor.close();
                }
            }
            case 11: {
                final Database2 database = (Database2)receiver;
                final Cursor2 cursor = database.prepare(this.sql);
                try {
                    cursor.bindBlob(1, this.sourceFp);
                    final Iterator iterator = this.params.iterator();
                    int index = 2;
                    while (iterator.hasNext()) {
                        cursor.bindString(index, (String)iterator.next());
                        index++;
                    }
                    final int channelKeyColumn = CommonUtils2.getColumnIndexOrThrow(cursor, "channel_key");
                    final int countryCodeColumn = CommonUtils2.getColumnIndexOrThrow(cursor, "country_code");
                    final int categoryNameColumn = CommonUtils2.getColumnIndexOrThrow(cursor, "category_name");
                    final int movedAtColumn = CommonUtils2.getColumnIndexOrThrow(cursor, "moved_at");
                    final int origCountryCodeColumn = CommonUtils2.getColumnIndexOrThrow(cursor, "orig_country_code");
                    final int origCategoryNameColumn = CommonUtils2.getColumnIndexOrThrow(cursor, "orig_category_name");
                    final int origCanonicalColumn = CommonUtils2.getColumnIndexOrThrow(cursor, "orig_canonical");
                    final int sourceFpColumn = CommonUtils2.getColumnIndexOrThrow(cursor, "source_fp");
                    final ArrayList list = new ArrayList();
                    while (cursor.moveToNext()) {
                        final String channelKey = cursor.getString(channelKeyColumn);
                        final String countryCode = cursor.getString(countryCodeColumn);
                        final String categoryName = cursor.getString(categoryNameColumn);
                        final long movedAt = cursor.getLong(movedAtColumn);
                        final String origCountryCode = cursor.getString(origCountryCodeColumn);
                        final String origCategoryName = cursor.getString(origCategoryNameColumn);
                        String origCanonical;
                        // Only orig_canonical is checked for NULL; the other text columns go
                        // straight to getString.
                        if (cursor.isNull(origCanonicalColumn)) {
                            origCanonical = null;
                        }
                        else {
                            origCanonical = cursor.getString(origCanonicalColumn);
                        }
                        // CategoryMove receives the values in lookup order, with the fingerprint
                        // last after the seven row fields.
                        list.add(new CategoryMove(channelKey, countryCode, categoryName, movedAt, origCountryCode, origCategoryName, origCanonical, cursor.getBlob(sourceFpColumn)));
                    }
                    return list;
                }
                finally {
                    cursor.close();
                }
            }
            // Any kind not listed above reads the same ten columns as kind 17 but returns every
            // row as a list, empty when nothing matches.
            default: {
                final Database2 database = (Database2)receiver;
                final Cursor2 cursor = database.prepare(this.sql);
                try {
                    cursor.bindBlob(1, this.sourceFp);
                    final Iterator iterator = this.params.iterator();
                    int index = 2;
                    while (iterator.hasNext()) {
                        cursor.bindString(index, (String)iterator.next());
                        index++;
                    }
                    final int sourceFpColumn = CommonUtils2.getColumnIndexOrThrow(cursor, "source_fp");
                    final int kindColumn = CommonUtils2.getColumnIndexOrThrow(cursor, "kind");
                    final int keyColumn = CommonUtils2.getColumnIndexOrThrow(cursor, "key");
                    final int seriesKeyColumn = CommonUtils2.getColumnIndexOrThrow(cursor, "series_key");
                    final int seasonColumn = CommonUtils2.getColumnIndexOrThrow(cursor, "season");
                    final int numberColumn = CommonUtils2.getColumnIndexOrThrow(cursor, "number");
                    final int positionMsColumn = CommonUtils2.getColumnIndexOrThrow(cursor, "position_ms");
                    final int durationMsColumn = CommonUtils2.getColumnIndexOrThrow(cursor, "duration_ms");
                    final int finishedColumn = CommonUtils2.getColumnIndexOrThrow(cursor, "finished");
                    final int updatedAtColumn = CommonUtils2.getColumnIndexOrThrow(cursor, "updated_at");
                    final ArrayList list = new ArrayList();
                    while (cursor.moveToNext()) {
                        final byte[] blob = cursor.getBlob(sourceFpColumn);
                        final String entryKind = cursor.getString(kindColumn);
                        final String key = cursor.getString(keyColumn);
                        String seriesKey;
                        if (cursor.isNull(seriesKeyColumn)) {
                            seriesKey = null;
                        }
                        else {
                            seriesKey = cursor.getString(seriesKeyColumn);
                        }
                        Integer season;
                        if (cursor.isNull(seasonColumn)) {
                            season = null;
                        }
                        else {
                            season = (int)cursor.getLong(seasonColumn);
                        }
                        Integer number;
                        if (cursor.isNull(numberColumn)) {
                            number = null;
                        }
                        else {
                            number = (int)cursor.getLong(numberColumn);
                        }
                        final long positionMs = cursor.getLong(positionMsColumn);
                        Long durationMs;
                        if (cursor.isNull(durationMsColumn)) {
                            durationMs = null;
                        }
                        else {
                            durationMs = cursor.getLong(durationMsColumn);
                        }
                        // Same row mapping as kind 17, including the nonzero test that turns
                        // finished into a boolean.
                        list.add(new PlayPositionEntity(blob, entryKind, key, seriesKey, season, number, positionMs, durationMs, (int)cursor.getLong(finishedColumn) != 0, cursor.getLong(updatedAtColumn)));
                    }
                    return list;
                }
                finally {
                    cursor.close();
                }
            }
        }
    }
}
