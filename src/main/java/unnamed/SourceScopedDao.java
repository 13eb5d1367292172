/*
 * Runs one of twenty-eight SQL statements against a Database2, with variant choosing which and the
 * sourceFp bytes bound into the placeholders. invoke takes the database as its argument, prepares
 * the statement, binds, steps it and closes it in a finally block on every path. Queries return
 * lists of row objects, a count, a Boolean or a CacheStamp. Deletes and updates return either Unit
 * or the change count from ChangeCounter, which is read while the statement is still open.
 */
package unnamed;

import kotlin.Unit;
import java.util.ArrayList;

public final class SourceScopedDao implements Invokable {
    // Selects which of the merged queries this instance runs.
    public final byte variant;
    /**
     * Bound as a BLOB into every source placeholder; only case 20 checks it for null and binds SQL
     * NULL instead.
     */
    public final byte[] sourceFp;

    public SourceScopedDao(byte[] bArr, byte b) {
        this.variant = b;
        this.sourceFp = bArr;
    }

    @Override // unnamed.Invokable
    public final Object invoke(Object obj) {
        boolean z;
        switch (this.variant) {
            case 0:
                Database2 database2 = (Database2) obj;
                // getClass() throws NullPointerException on a null database before any statement
                // is prepared; every case repeats this check.
                database2.getClass();
                DbStatement prepare = database2.prepare("SELECT * FROM channel_override WHERE source_fp = ? ORDER BY moved_at DESC, channel_key ASC");
                try {
                    prepare.bindBlob(1, this.sourceFp);
                    // With SELECT *, columns are looked up by name, so table column order does not
                    // matter; getColumnIndexOrThrow throws if a name is absent, before any row is
                    // read.
                    int columnIndexOrThrow = CommonUtils2.getColumnIndexOrThrow(prepare, "channel_key");
                    int columnIndexOrThrow2 = CommonUtils2.getColumnIndexOrThrow(prepare, "country_code");
                    int columnIndexOrThrow3 = CommonUtils2.getColumnIndexOrThrow(prepare, "category_name");
                    int columnIndexOrThrow4 = CommonUtils2.getColumnIndexOrThrow(prepare, "moved_at");
                    int columnIndexOrThrow5 = CommonUtils2.getColumnIndexOrThrow(prepare, "orig_country_code");
                    int columnIndexOrThrow6 = CommonUtils2.getColumnIndexOrThrow(prepare, "orig_category_name");
                    int columnIndexOrThrow7 = CommonUtils2.getColumnIndexOrThrow(prepare, "orig_canonical");
                    int columnIndexOrThrow8 = CommonUtils2.getColumnIndexOrThrow(prepare, "source_fp");
                    ArrayList arrayList = new ArrayList();
                    // Rows come back newest moved_at first, with ties broken by channel_key
                    // ascending; no matching rows gives an empty list.
                    while (prepare.moveToNext()) {
                        String string = prepare.getString(columnIndexOrThrow);
                        String string2 = prepare.getString(columnIndexOrThrow2);
                        String string3 = prepare.getString(columnIndexOrThrow3);
                        long j = prepare.getLong(columnIndexOrThrow4);
                        String string4 = prepare.getString(columnIndexOrThrow5);
                        String string5 = prepare.getString(columnIndexOrThrow6);
                        // orig_canonical is the only column here checked for NULL, and a NULL maps
                        // to a null field.
                        String string6 = prepare.isNull(columnIndexOrThrow7) ? null : prepare.getString(columnIndexOrThrow7);
                        byte[] blob = prepare.getBlob(columnIndexOrThrow8);
                        // CategoryMove receives the columns in SELECT order, with moved_at kept as
                        // the raw long.
                        arrayList.add(new CategoryMove(string, string2, string3, j, string4, string5, string6, blob));
                    }
                    return arrayList;
                } finally {
                    prepare.close();
                }
            case 1:
                Database2 database22 = (Database2) obj;
                database22.getClass();
                // Counts this source's overrides, the rows case 0 lists; COUNT(*) yields one row,
                // the 0 fallback covers a step that yields none, and the long is narrowed to int.
                DbStatement prepare2 = database22.prepare("SELECT COUNT(*) FROM channel_override WHERE source_fp = ?");
                try {
                    prepare2.bindBlob(1, this.sourceFp);
                    return Integer.valueOf(prepare2.moveToNext() ? (int) prepare2.getLong(0) : 0);
                } finally {
                    prepare2.close();
                }
            case 2:
                Database2 database23 = (Database2) obj;
                database23.getClass();
                // Removes every override for this source and returns Unit, unlike case 21, which
                // runs the same DELETE and returns the change count.
                DbStatement prepare3 = database23.prepare("DELETE FROM channel_override WHERE source_fp = ?");
                try {
                    prepare3.bindBlob(1, this.sourceFp);
                    // Stepping the statement once is what executes the DELETE; its boolean result
                    // is ignored.
                    prepare3.moveToNext();
                    return Unit.INSTANCE;
                } finally {
                    prepare3.close();
                }
            case 3:
                Database2 database24 = (Database2) obj;
                database24.getClass();
                // Pinned keys come back in pin order, pinned_at ascending, with channel_key
                // breaking ties so equal timestamps keep a stable order.
                DbStatement prepare4 = database24.prepare("SELECT channel_key FROM favourite_pin WHERE source_fp = ? ORDER BY pinned_at, channel_key");
                try {
                    prepare4.bindBlob(1, this.sourceFp);
                    ArrayList arrayList2 = new ArrayList();
                    while (prepare4.moveToNext()) {
                        arrayList2.add(prepare4.getString(0));
                    }
                    return arrayList2;
                } finally {
                    prepare4.close();
                }
            case 4:
                Database2 database25 = (Database2) obj;
                database25.getClass();
                // Removes the same rows as case 15, but this variant reports only Unit.
                DbStatement prepare5 = database25.prepare("DELETE FROM favourite_pin WHERE source_fp = ?");
                try {
                    prepare5.bindBlob(1, this.sourceFp);
                    prepare5.moveToNext();
                    return Unit.INSTANCE;
                } finally {
                    prepare5.close();
                }
            case 5:
                Database2 database26 = (Database2) obj;
                database26.getClass();
                // Blocked keys are returned alphabetically by channel_key.
                DbStatement prepare6 = database26.prepare("SELECT channel_key FROM favourite_block WHERE source_fp = ? ORDER BY channel_key");
                try {
                    prepare6.bindBlob(1, this.sourceFp);
                    ArrayList arrayList3 = new ArrayList();
                    while (prepare6.moveToNext()) {
                        arrayList3.add(prepare6.getString(0));
                    }
                    return arrayList3;
                } finally {
                    prepare6.close();
                }
            case 6:
                Database2 database27 = (Database2) obj;
                database27.getClass();
                // Mirrors case 19's DELETE without returning a count.
                DbStatement prepare7 = database27.prepare("DELETE FROM favourite_block WHERE source_fp = ?");
                try {
                    prepare7.bindBlob(1, this.sourceFp);
                    prepare7.moveToNext();
                    return Unit.INSTANCE;
                } finally {
                    prepare7.close();
                }
            case 7:
                Database2 database28 = (Database2) obj;
                database28.getClass();
                // key is quoted with backticks in the SQL, while the column lookup below uses the
                // bare name; rows are ordered by kind, then key.
                DbStatement prepare8 = database28.prepare("SELECT * FROM hidden WHERE source_fp = ? ORDER BY kind, `key`");
                try {
                    prepare8.bindBlob(1, this.sourceFp);
                    int columnIndexOrThrow9 = CommonUtils2.getColumnIndexOrThrow(prepare8, "kind");
                    int columnIndexOrThrow10 = CommonUtils2.getColumnIndexOrThrow(prepare8, "key");
                    int columnIndexOrThrow11 = CommonUtils2.getColumnIndexOrThrow(prepare8, "source_fp");
                    ArrayList arrayList4 = new ArrayList();
                    while (prepare8.moveToNext()) {
                        String string7 = prepare8.getString(columnIndexOrThrow9);
                        String string8 = prepare8.getString(columnIndexOrThrow10);
                        byte[] blob2 = prepare8.getBlob(columnIndexOrThrow11);
                        // HiddenEntity takes kind, key and the source bytes read back from the
                        // row.
                        arrayList4.add(new HiddenEntity(string7, string8, blob2));
                    }
                    return arrayList4;
                } finally {
                    prepare8.close();
                }
            case 8:
                Database2 database29 = (Database2) obj;
                database29.getClass();
                // Clears hidden rows of every kind for the source and returns Unit; case 17 does
                // the same and returns a count.
                DbStatement prepare9 = database29.prepare("DELETE FROM hidden WHERE source_fp = ?");
                try {
                    prepare9.bindBlob(1, this.sourceFp);
                    prepare9.moveToNext();
                    return Unit.INSTANCE;
                } finally {
                    prepare9.close();
                }
            case 9:
                Database2 database210 = (Database2) obj;
                database210.getClass();
                // Only keys of kind 'category' are returned, and with no ORDER BY their order is
                // whatever the database yields.
                DbStatement prepare10 = database210.prepare("SELECT `key` FROM hidden WHERE source_fp = ? AND kind = 'category'");
                try {
                    prepare10.bindBlob(1, this.sourceFp);
                    ArrayList arrayList5 = new ArrayList();
                    while (prepare10.moveToNext()) {
                        arrayList5.add(prepare10.getString(0));
                    }
                    return arrayList5;
                } finally {
                    prepare10.close();
                }
            case 10:
                Database2 database211 = (Database2) obj;
                database211.getClass();
                // Seven UNIONed SELECTs gather every channel key this source appears with; UNION
                // drops duplicates, so a key that is both pinned and blocked appears once, and
                // only hidden rows of kind 'channel' contribute.
                DbStatement prepare11 = database211.prepare("SELECT channel_key FROM favourite_pin WHERE source_fp = ? UNION SELECT channel_key FROM favourite_block WHERE source_fp = ? UNION SELECT `key` FROM hidden WHERE source_fp = ? AND kind = 'channel' UNION SELECT channel_key FROM channel_stat WHERE source_fp = ? UNION SELECT channel_key FROM watch_event WHERE source_fp = ? UNION SELECT channel_key FROM channel_override WHERE source_fp = ? UNION SELECT channel_key FROM live_track_pick WHERE source_fp = ?");
                try {
                    // Each of the seven placeholders gets the same bytes, bound by position 1 to
                    // 7.
                    byte[] bArr = this.sourceFp;
                    prepare11.bindBlob(1, bArr);
                    prepare11.bindBlob(2, bArr);
                    prepare11.bindBlob(3, bArr);
                    prepare11.bindBlob(4, bArr);
                    prepare11.bindBlob(5, bArr);
                    prepare11.bindBlob(6, bArr);
                    prepare11.bindBlob(7, bArr);
                    ArrayList arrayList6 = new ArrayList();
                    while (prepare11.moveToNext()) {
                        // Keys are read as strings from the single result column; with no ORDER BY
                        // the UNION gives no guaranteed order.
                        arrayList6.add(prepare11.getString(0));
                    }
                    return arrayList6;
                } finally {
                    prepare11.close();
                }
            case 11:
                Database2 database212 = (Database2) obj;
                database212.getClass();
                // Track picks come back most recently updated first, then by channel_key.
                DbStatement prepare12 = database212.prepare("SELECT * FROM live_track_pick WHERE source_fp = ? ORDER BY updated_at DESC, channel_key ASC");
                try {
                    prepare12.bindBlob(1, this.sourceFp);
                    int columnIndexOrThrow12 = CommonUtils2.getColumnIndexOrThrow(prepare12, "source_fp");
                    int columnIndexOrThrow13 = CommonUtils2.getColumnIndexOrThrow(prepare12, "channel_key");
                    int columnIndexOrThrow14 = CommonUtils2.getColumnIndexOrThrow(prepare12, "audio_tag");
                    int columnIndexOrThrow15 = CommonUtils2.getColumnIndexOrThrow(prepare12, "audio_channels");
                    int columnIndexOrThrow16 = CommonUtils2.getColumnIndexOrThrow(prepare12, "subtitle_tag");
                    int columnIndexOrThrow17 = CommonUtils2.getColumnIndexOrThrow(prepare12, "updated_at");
                    ArrayList arrayList7 = new ArrayList();
                    while (prepare12.moveToNext()) {
                        byte[] blob3 = prepare12.getBlob(columnIndexOrThrow12);
                        String string9 = prepare12.getString(columnIndexOrThrow13);
                        // audio_tag and subtitle_tag may be NULL and map to null; audio_channels
                        // is read as a long.
                        String string10 = prepare12.isNull(columnIndexOrThrow14) ? null : prepare12.getString(columnIndexOrThrow14);
                        long j2 = prepare12.getLong(columnIndexOrThrow15);
                        String string11 = prepare12.isNull(columnIndexOrThrow16) ? null : prepare12.getString(columnIndexOrThrow16);
                        // Narrowed to int for AudioTrackRow; values outside int range wrap, e.g.
                        // 4294967298 becomes 2.
                        int i2 = (int) j2;
                        long j3 = prepare12.getLong(columnIndexOrThrow17);
                        arrayList7.add(new AudioTrackRow(blob3, string9, string10, i2, string11, j3));
                    }
                    return arrayList7;
                } finally {
                    prepare12.close();
                }
            case 12:
                Database2 database213 = (Database2) obj;
                database213.getClass();
                // Same DELETE as case 14, which also returns the number of rows removed.
                DbStatement prepare13 = database213.prepare("DELETE FROM live_track_pick WHERE source_fp = ?");
                try {
                    prepare13.bindBlob(1, this.sourceFp);
                    prepare13.moveToNext();
                    return Unit.INSTANCE;
                } finally {
                    prepare13.close();
                }
            case 13:
                Database2 database214 = (Database2) obj;
                database214.getClass();
                // EXISTS yields one row holding 0 or 1, which is 1 when any episode position is
                // stored for the source.
                DbStatement prepare14 = database214.prepare("SELECT EXISTS(SELECT 1 FROM play_position WHERE source_fp = ? AND kind = 'episode')");
                try {
                    prepare14.bindBlob(1, this.sourceFp);
                    // Returns true only when a row is produced and its value is non-zero; a
                    // missing row counts as false.
                    if (prepare14.moveToNext()) {
                        if (((int) prepare14.getLong(0)) != 0) {
                            z = true;
                            return Boolean.valueOf(z);
                        }
                    }
                    z = false;
                    return Boolean.valueOf(z);
                } finally {
                    prepare14.close();
                }
            case 14:
                Database2 database215 = (Database2) obj;
                database215.getClass();
                DbStatement prepare15 = database215.prepare("DELETE FROM live_track_pick WHERE source_fp = ?");
                try {
                    prepare15.bindBlob(1, this.sourceFp);
                    prepare15.moveToNext();
                    // ChangeCounter.changes is read on the same database right after stepping and
                    // before the finally close, so it is taken after this DELETE has run; e.g.
                    // three matching picks give 3.
                    return Integer.valueOf(ChangeCounter.changes(database215));
                } finally {
                    prepare15.close();
                }
            case 15:
                Database2 database216 = (Database2) obj;
                database216.getClass();
                DbStatement prepare16 = database216.prepare("DELETE FROM favourite_pin WHERE source_fp = ?");
                try {
                    prepare16.bindBlob(1, this.sourceFp);
                    prepare16.moveToNext();
                    // Reports how many pins were removed for this source, while case 4 runs the
                    // same DELETE and returns Unit.
                    return Integer.valueOf(ChangeCounter.changes(database216));
                } finally {
                    prepare16.close();
                }
            case 16:
                Database2 database217 = (Database2) obj;
                database217.getClass();
                // Within this class, channel_stat rows are deleted only by this variant, which
                // returns the change count.
                DbStatement prepare17 = database217.prepare("DELETE FROM channel_stat WHERE source_fp = ?");
                try {
                    prepare17.bindBlob(1, this.sourceFp);
                    prepare17.moveToNext();
                    return Integer.valueOf(ChangeCounter.changes(database217));
                } finally {
                    prepare17.close();
                }
            case 17:
                Database2 database218 = (Database2) obj;
                database218.getClass();
                // Deletes hidden rows of all kinds and counts them; case 8 is the twin that
                // returns Unit.
                DbStatement prepare18 = database218.prepare("DELETE FROM hidden WHERE source_fp = ?");
                try {
                    prepare18.bindBlob(1, this.sourceFp);
                    prepare18.moveToNext();
                    return Integer.valueOf(ChangeCounter.changes(database218));
                } finally {
                    prepare18.close();
                }
            case 18:
                Database2 database219 = (Database2) obj;
                database219.getClass();
                // Unlike the other statements, this one is not limited to one source: it writes
                // the sourceFp bytes into catalogue_key_enc of every source row where that column
                // is NULL and leaves rows with a value untouched, so rerunning with the same
                // non-null bytes updates nothing.
                DbStatement prepare19 = database219.prepare("UPDATE source SET catalogue_key_enc = ? WHERE catalogue_key_enc IS NULL");
                try {
                    prepare19.bindBlob(1, this.sourceFp);
                    prepare19.moveToNext();
                    return Integer.valueOf(ChangeCounter.changes(database219));
                } finally {
                    prepare19.close();
                }
            case 19:
                Database2 database220 = (Database2) obj;
                database220.getClass();
                DbStatement prepare20 = database220.prepare("DELETE FROM favourite_block WHERE source_fp = ?");
                try {
                    prepare20.bindBlob(1, this.sourceFp);
                    prepare20.moveToNext();
                    return Integer.valueOf(ChangeCounter.changes(database220));
                } finally {
                    prepare20.close();
                }
            case 20:
                byte[] bArr2 = this.sourceFp;
                Database2 database221 = (Database2) obj;
                database221.getClass();
                // COALESCE takes playlist_url_enc, or username_enc when that is NULL, and IS lets
                // NULL match NULL. A row with playlist_url_enc NULL and username_enc equal to the
                // bound bytes matches, and a null argument matches rows where both are NULL.
                DbStatement prepare21 = database221.prepare("UPDATE source SET has_guide = 1 WHERE has_guide = 0 AND COALESCE(playlist_url_enc, username_enc) IS ?");
                try {
                    // Binding NULL explicitly lets the IS comparison select rows whose COALESCE
                    // result is NULL.
                    if (bArr2 == null) {
                        prepare21.bindNull(1);
                    } else {
                        prepare21.bindBlob(1, bArr2);
                    }
                    // Only rows still at has_guide = 0 are changed, so the returned count covers
                    // just the rows switched by this call.
                    prepare21.moveToNext();
                    return Integer.valueOf(ChangeCounter.changes(database221));
                } finally {
                    prepare21.close();
                }
            case 21:
                Database2 database222 = (Database2) obj;
                database222.getClass();
                // Counted counterpart of case 2's override DELETE.
                DbStatement prepare22 = database222.prepare("DELETE FROM channel_override WHERE source_fp = ?");
                try {
                    prepare22.bindBlob(1, this.sourceFp);
                    prepare22.moveToNext();
                    return Integer.valueOf(ChangeCounter.changes(database222));
                } finally {
                    prepare22.close();
                }
            case 22:
                Database2 database223 = (Database2) obj;
                database223.getClass();
                // Lists unfinished films watched at least 60000 ms, one minute, newest first and
                // capped at 40 rows.
                DbStatement prepare23 = database223.prepare("SELECT `key`, updated_at FROM play_position WHERE source_fp = ? AND kind = 'film' AND finished = 0 AND position_ms >= ? ORDER BY updated_at DESC LIMIT ?");
                try {
                    prepare23.bindBlob(1, this.sourceFp);
                    // Same one-minute threshold as case 23's continue_raw_count, so that count
                    // matches this list before the LIMIT applies.
                    prepare23.bindLong(2, 60000L);
                    prepare23.bindLong(3, 40L);
                    ArrayList arrayList8 = new ArrayList();
                    while (prepare23.moveToNext()) {
                        String string12 = prepare23.getString(0);
                        long j4 = prepare23.getLong(1);
                        // ContinueEntry takes updated_at first and key second, the reverse of the
                        // selected column order.
                        arrayList8.add(new ContinueEntry(j4, string12));
                    }
                    return arrayList8;
                } finally {
                    prepare23.close();
                }
            case 23:
                Database2 database224 = (Database2) obj;
                database224.getClass();
                // Yields one aggregate row. hide_count adds vod_hidden film and film_tab rows to
                // hidden country rows, e.g. 3 plus 2 gives 5. max_pos_at is the newest film
                // position time, or -1 when none exists. continue_raw_count applies case 22's
                // filter without its LIMIT, so it can exceed 40.
                DbStatement prepare24 = database224.prepare("SELECT (COALESCE((SELECT COUNT(*) FROM vod_hidden WHERE source_fp = ? AND kind IN ('film', 'film_tab')), 0) + COALESCE((SELECT COUNT(*) FROM hidden WHERE source_fp = ? AND kind = 'country'), 0)) AS hide_count, COALESCE((SELECT MAX(updated_at) FROM play_position WHERE source_fp = ? AND kind = 'film'), -1) AS max_pos_at, COALESCE((SELECT COUNT(*) FROM play_position WHERE source_fp = ? AND kind = 'film' AND finished = 0 AND position_ms >= ?), 0) AS continue_raw_count");
                try {
                    byte[] bArr3 = this.sourceFp;
                    // Positions 1 to 4 take the source bytes for the four subqueries, and position
                    // 5 takes the 60000 ms threshold.
                    prepare24.bindBlob(1, bArr3);
                    prepare24.bindBlob(2, bArr3);
                    prepare24.bindBlob(3, bArr3);
                    prepare24.bindBlob(4, bArr3);
                    prepare24.bindLong(5, 60000L);
                    if (prepare24.moveToNext()) {
                        // hide_count and continue_raw_count are narrowed to int; max_pos_at stays
                        // a long, so -1 survives as the no-position marker.
                        int hideCount = (int) prepare24.getLong(0);
                        long maxPosAt = prepare24.getLong(1);
                        int continueRawCount = (int) prepare24.getLong(2);
                        // CacheStamp takes the continue count before max_pos_at, not in column
                        // order.
                        return new CacheStamp(hideCount, continueRawCount, maxPosAt);
                    }
                    // Reached only when the step yields no row at all.
                    throw new IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type 'app.norverio.core.`data`.db.VodDao.CacheStamp'.");
                } finally {
                    prepare24.close();
                }
            case 24:
                Database2 database225 = (Database2) obj;
                database225.getClass();
                // VOD track picks are ordered newest first, then by kind and key, so equal
                // timestamps still sort the same way each time.
                DbStatement prepare25 = database225.prepare("SELECT * FROM vod_track_pick WHERE source_fp = ? ORDER BY updated_at DESC, kind ASC, `key` ASC");
                try {
                    prepare25.bindBlob(1, this.sourceFp);
                    int columnIndexOrThrow18 = CommonUtils2.getColumnIndexOrThrow(prepare25, "source_fp");
                    int columnIndexOrThrow19 = CommonUtils2.getColumnIndexOrThrow(prepare25, "kind");
                    int columnIndexOrThrow20 = CommonUtils2.getColumnIndexOrThrow(prepare25, "key");
                    int columnIndexOrThrow21 = CommonUtils2.getColumnIndexOrThrow(prepare25, "audio_tag");
                    int columnIndexOrThrow22 = CommonUtils2.getColumnIndexOrThrow(prepare25, "subtitle_tag");
                    int columnIndexOrThrow23 = CommonUtils2.getColumnIndexOrThrow(prepare25, "updated_at");
                    ArrayList arrayList9 = new ArrayList();
                    while (prepare25.moveToNext()) {
                        byte[] blob4 = prepare25.getBlob(columnIndexOrThrow18);
                        String string13 = prepare25.getString(columnIndexOrThrow19);
                        String string14 = prepare25.getString(columnIndexOrThrow20);
                        // audio_tag and subtitle_tag may be NULL and map to null fields.
                        String string15 = prepare25.isNull(columnIndexOrThrow21) ? null : prepare25.getString(columnIndexOrThrow21);
                        String string16 = prepare25.isNull(columnIndexOrThrow22) ? null : prepare25.getString(columnIndexOrThrow22);
                        long j5 = prepare25.getLong(columnIndexOrThrow23);
                        arrayList9.add(new VodTrackPickEntity(blob4, string13, string14, string15, string16, j5));
                    }
                    return arrayList9;
                } finally {
                    prepare25.close();
                }
            case 25:
                Database2 database226 = (Database2) obj;
                database226.getClass();
                // vod_hidden rows, ordered by kind then key, are mapped into ChannelQuery objects
                // that take kind, key and the source bytes in that order.
                DbStatement prepare26 = database226.prepare("SELECT * FROM vod_hidden WHERE source_fp = ? ORDER BY kind, `key`");
                try {
                    prepare26.bindBlob(1, this.sourceFp);
                    int columnIndexOrThrow24 = CommonUtils2.getColumnIndexOrThrow(prepare26, "source_fp");
                    int columnIndexOrThrow25 = CommonUtils2.getColumnIndexOrThrow(prepare26, "kind");
                    int columnIndexOrThrow26 = CommonUtils2.getColumnIndexOrThrow(prepare26, "key");
                    ArrayList arrayList10 = new ArrayList();
                    while (prepare26.moveToNext()) {
                        byte[] blob5 = prepare26.getBlob(columnIndexOrThrow24);
                        String string17 = prepare26.getString(columnIndexOrThrow25);
                        String string18 = prepare26.getString(columnIndexOrThrow26);
                        arrayList10.add(new ChannelQuery(string17, string18, blob5));
                    }
                    return arrayList10;
                } finally {
                    prepare26.close();
                }
            case 26:
                Database2 database228 = (Database2) obj;
                database228.getClass();
                // Deletes vod_hidden rows of all kinds for the source and returns Unit.
                DbStatement prepare28 = database228.prepare("DELETE FROM vod_hidden WHERE source_fp = ?");
                try {
                    prepare28.bindBlob(1, this.sourceFp);
                    prepare28.moveToNext();
                    return Unit.INSTANCE;
                } finally {
                    prepare28.close();
                }
            // Every variant value not matched above, including negative bytes and any from 27 up,
            // lands here and deletes the source's VOD track picks.
            default:
                Database2 database227 = (Database2) obj;
                database227.getClass();
                DbStatement prepare27 = database227.prepare("DELETE FROM vod_track_pick WHERE source_fp = ?");
                try {
                    prepare27.bindBlob(1, this.sourceFp);
                    // Stepping runs the DELETE; like the other Unit variants, this one reads no
                    // change count.
                    prepare27.moveToNext();
                    return Unit.INSTANCE;
                } finally {
                    prepare27.close();
                }
        }
    }
}
