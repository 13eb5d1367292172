/*
 * Runs one parameterised SQL statement on a Database2, chosen by queryKind, with firstLong and
 * secondLong as its bound values. Kinds 0 and 6 and every other byte, negatives included, map the
 * first matching row into a CategoryRow or VodEnrichEntity, or return null when no row matches.
 * Kinds 1, 3 and 4 run an update and return the unit value. Kinds 2 and 5 return the Integer from
 * ChangeCounter.countChanges. Each path prepares, binds, steps once with moveToNext and closes in
 * a finally block, so the statement is released even when binding or reading throws.
 */
package unnamed;

public final class DbQueryTask2 implements Invokable {
    /**
     * Picks the branch. 0 to 6 have their own statements, and any other value takes the film
     * lookup.
     */
    public final byte queryKind;
    /**
     * Bound first: the source id in the lookups and the delete, the new timestamp in the source
     * updates, and both SET placeholders in the programme update.
     */
    public final long firstLong;
    /**
     * Bound last: the category id, the title key, the delete cutoff, or the row id or source id
     * that the updates target.
     */
    public final long secondLong;

    public DbQueryTask2(byte queryKind, long firstLong, long secondLong) {
        this.queryKind = queryKind;
        this.firstLong = firstLong;
        this.secondLong = secondLong;
    }

    /**
     * Takes a {@link Database2}.
     * Return values depend on the query kind.
     */
    @Override
    public final Object invoke(Object input) {
        Database2 db = (Database2) input;
        switch (queryKind) {
            case 0:
                // getClass() on a null input throws NullPointerException before any statement is
                // prepared.
                db.getClass();
                Database2 _this3 = db;
                String _sql3 = "SELECT * FROM category WHERE source_id = ? AND id = ?";
                DbStatement _stmt3 = _this3.prepare(_sql3);
                try {
                    _stmt3.bindLong(1, firstLong);
                    _stmt3.bindLong(2, secondLong);
                    // Columns are resolved by name, so SELECT * may return them in any order.
                    int columnIndexOrThrow23 = CommonUtils2.getColumnIndexOrThrow(_stmt3, "id");
                    int columnIndexOrThrow24 = CommonUtils2.getColumnIndexOrThrow(_stmt3, "source_id");
                    int columnIndexOrThrow25 = CommonUtils2.getColumnIndexOrThrow(_stmt3, "country_code");
                    int columnIndexOrThrow26 = CommonUtils2.getColumnIndexOrThrow(_stmt3, "canonical");
                    int columnIndexOrThrow27 = CommonUtils2.getColumnIndexOrThrow(_stmt3, "name");
                    int columnIndexOrThrow28 = CommonUtils2.getColumnIndexOrThrow(_stmt3, "sort_order");
                    int columnIndexOrThrow29 = CommonUtils2.getColumnIndexOrThrow(_stmt3, "is_adult");
                    CategoryRow categoryRow = null;
                    // Only the first row is read; any further matches are ignored.
                    if (_stmt3.moveToNext()) {
                        // id and canonical may be NULL and map to null, while the other columns
                        // are read directly.
                        Long id = _stmt3.isNull(columnIndexOrThrow23) ? null : Long.valueOf(_stmt3.getLong(columnIndexOrThrow23));
                        long sourceId3 = _stmt3.getLong(columnIndexOrThrow24);
                        String countryCode = _stmt3.getString(columnIndexOrThrow25);
                        String canonical = _stmt3.isNull(columnIndexOrThrow26) ? null : _stmt3.getString(columnIndexOrThrow26);
                        String name = _stmt3.getString(columnIndexOrThrow27);
                        // sort_order is read as a long and narrowed with an int cast, so values
                        // outside int range keep only their low 32 bits.
                        int sortOrder = (int) _stmt3.getLong(columnIndexOrThrow28);
                        // Any nonzero is_adult counts as true, so stored 2 gives true and 0 gives
                        // false.
                        boolean isAdult = ((int) _stmt3.getLong(columnIndexOrThrow29)) != 0;
                        categoryRow = new CategoryRow(id, sourceId3, countryCode, canonical, name, sortOrder, isAdult);
                    }
                    return categoryRow;
                } finally {
                    _stmt3.close();
                }
            case 1:
                db.getClass();
                Database2 _this9 = db;
                // firstLong fills both SET placeholders and secondLong selects the source. No
                // change count is returned.
                String _sql12 = "UPDATE programme SET start_utc = start_utc + ? - 4611686018427387904, stop_utc = stop_utc + ? WHERE source_id = ?";
                DbStatement _stmt8 = _this9.prepare(_sql12);
                try {
                    _stmt8.bindLong(1, firstLong);
                    _stmt8.bindLong(2, firstLong);
                    _stmt8.bindLong(3, secondLong);
                    // For a write, this single step executes the statement, and its boolean result
                    // is ignored.
                    _stmt8.moveToNext();
                    return UnitValue.INSTANCE;
                } finally {
                    _stmt8.close();
                }
            case 2:
                db.getClass();
                Database2 _this6 = db;
                // Removes programmes of source firstLong whose stop_utc is strictly below
                // secondLong. A programme ending exactly at secondLong stays.
                String _sql6 = "DELETE FROM programme WHERE source_id = ? AND stop_utc < ?";
                DbStatement _stmt6 = _this6.prepare(_sql6);
                try {
                    _stmt6.bindLong(1, firstLong);
                    _stmt6.bindLong(2, secondLong);
                    _stmt6.moveToNext();
                    // The count is taken right after the step, before the finally block closes the
                    // statement.
                    return Integer.valueOf(ChangeCounter.countChanges(_this6));
                } finally {
                    _stmt6.close();
                }
            case 3:
                db.getClass();
                Database2 _this5 = db;
                // Writes firstLong as last_active_at on the source whose id is secondLong; an
                // unknown id changes nothing and still returns the unit value.
                String _sql5 = "UPDATE source SET last_active_at = ? WHERE id = ?";
                DbStatement _stmt5 = _this5.prepare(_sql5);
                try {
                    _stmt5.bindLong(1, firstLong);
                    _stmt5.bindLong(2, secondLong);
                    _stmt5.moveToNext();
                    return UnitValue.INSTANCE;
                } finally {
                    _stmt5.close();
                }
            case 4:
                db.getClass();
                Database2 _this4 = db;
                // Same shape as kind 3, but it writes last_refresh_at.
                String _sql4 = "UPDATE source SET last_refresh_at = ? WHERE id = ?";
                DbStatement _stmt4 = _this4.prepare(_sql4);
                try {
                    _stmt4.bindLong(1, firstLong);
                    _stmt4.bindLong(2, secondLong);
                    _stmt4.moveToNext();
                    return UnitValue.INSTANCE;
                } finally {
                    _stmt4.close();
                }
            case 5:
                db.getClass();
                Database2 _this8 = db;
                // The IS NULL condition keeps an existing hold. A first call with 100 stores 100,
                // and a later call with 200 leaves 100 in place.
                DbStatement _stmt7 = _this8.prepare("UPDATE source SET shrink_held_since = ? WHERE id = ? AND shrink_held_since IS NULL");
                try {
                    _stmt7.bindLong(1, firstLong);
                    _stmt7.bindLong(2, secondLong);
                    _stmt7.moveToNext();
                    // The change count lets the caller see whether this call set the hold.
                    return Integer.valueOf(ChangeCounter.countChanges(_this8));
                } finally {
                    _stmt7.close();
                }
            case 6:
                db.getClass();
                Database2 _this2 = db;
                // Series variant of the vod_enrich lookup; title_key is bound from secondLong as a
                // long.
                String _sql2 = "SELECT * FROM vod_enrich WHERE source_id = ? AND kind = 'series' AND title_key = ?";
                DbStatement _stmt2 = _this2.prepare(_sql2);
                try {
                    _stmt2.bindLong(1, firstLong);
                    _stmt2.bindLong(2, secondLong);
                    int columnIndexOrThrow12 = CommonUtils2.getColumnIndexOrThrow(_stmt2, "source_id");
                    int columnIndexOrThrow13 = CommonUtils2.getColumnIndexOrThrow(_stmt2, "kind");
                    int columnIndexOrThrow14 = CommonUtils2.getColumnIndexOrThrow(_stmt2, "title_key");
                    int columnIndexOrThrow15 = CommonUtils2.getColumnIndexOrThrow(_stmt2, "state");
                    int columnIndexOrThrow16 = CommonUtils2.getColumnIndexOrThrow(_stmt2, "genre");
                    int columnIndexOrThrow17 = CommonUtils2.getColumnIndexOrThrow(_stmt2, "genre_text_id");
                    int columnIndexOrThrow18 = CommonUtils2.getColumnIndexOrThrow(_stmt2, "origin_cc");
                    int columnIndexOrThrow19 = CommonUtils2.getColumnIndexOrThrow(_stmt2, "year");
                    int columnIndexOrThrow20 = CommonUtils2.getColumnIndexOrThrow(_stmt2, "has_tmdb");
                    int columnIndexOrThrow21 = CommonUtils2.getColumnIndexOrThrow(_stmt2, "checked_day");
                    int columnIndexOrThrow22 = CommonUtils2.getColumnIndexOrThrow(_stmt2, "attempts");
                    VodEnrichEntity series2 = null;
                    if (_stmt2.moveToNext()) {
                        long sourceId2 = _stmt2.getLong(columnIndexOrThrow12);
                        String kind2 = _stmt2.getString(columnIndexOrThrow13);
                        long titleKey2 = _stmt2.getLong(columnIndexOrThrow14);
                        int state2 = (int) _stmt2.getLong(columnIndexOrThrow15);
                        // genre, genre_text_id, origin_cc and year may be NULL and map to null.
                        Integer genre2 = _stmt2.isNull(columnIndexOrThrow16) ? null : Integer.valueOf((int) _stmt2.getLong(columnIndexOrThrow16));
                        Long genreTextId2 = _stmt2.isNull(columnIndexOrThrow17) ? null : Long.valueOf(_stmt2.getLong(columnIndexOrThrow17));
                        String originCc2 = _stmt2.isNull(columnIndexOrThrow18) ? null : _stmt2.getString(columnIndexOrThrow18);
                        Integer year2 = _stmt2.isNull(columnIndexOrThrow19) ? null : Integer.valueOf((int) _stmt2.getLong(columnIndexOrThrow19));
                        // Nonzero has_tmdb means true, while state, checked_day and attempts are
                        // narrowed to int.
                        boolean hasTmdb2 = ((int) _stmt2.getLong(columnIndexOrThrow20)) != 0;
                        int checkedDay2 = (int) _stmt2.getLong(columnIndexOrThrow21);
                        int attempts2 = (int) _stmt2.getLong(columnIndexOrThrow22);
                        series2 = new VodEnrichEntity(sourceId2, kind2, titleKey2, state2, genre2, genreTextId2, originCc2, year2, hasTmdb2, checkedDay2, attempts2);
                    }
                    return series2;
                } finally {
                    _stmt2.close();
                }
            // Any queryKind outside 0 to 6, including negative bytes, lands here and reads the
            // film row.
            default:
                db.getClass();
                Database2 _this = db;
                String _sql = "SELECT * FROM vod_enrich WHERE source_id = ? AND kind = 'film' AND title_key = ?";
                DbStatement _stmt = _this.prepare(_sql);
                try {
                    _stmt.bindLong(1, firstLong);
                    _stmt.bindLong(2, secondLong);
                    int columnIndexOrThrow = CommonUtils2.getColumnIndexOrThrow(_stmt, "source_id");
                    int columnIndexOrThrow2 = CommonUtils2.getColumnIndexOrThrow(_stmt, "kind");
                    int columnIndexOrThrow3 = CommonUtils2.getColumnIndexOrThrow(_stmt, "title_key");
                    int columnIndexOrThrow4 = CommonUtils2.getColumnIndexOrThrow(_stmt, "state");
                    int columnIndexOrThrow5 = CommonUtils2.getColumnIndexOrThrow(_stmt, "genre");
                    int columnIndexOrThrow6 = CommonUtils2.getColumnIndexOrThrow(_stmt, "genre_text_id");
                    int columnIndexOrThrow7 = CommonUtils2.getColumnIndexOrThrow(_stmt, "origin_cc");
                    int columnIndexOrThrow8 = CommonUtils2.getColumnIndexOrThrow(_stmt, "year");
                    int columnIndexOrThrow9 = CommonUtils2.getColumnIndexOrThrow(_stmt, "has_tmdb");
                    int columnIndexOrThrow10 = CommonUtils2.getColumnIndexOrThrow(_stmt, "checked_day");
                    int columnIndexOrThrow11 = CommonUtils2.getColumnIndexOrThrow(_stmt, "attempts");
                    VodEnrichEntity series = null;
                    if (_stmt.moveToNext()) {
                        long sourceId = _stmt.getLong(columnIndexOrThrow);
                        String kind = _stmt.getString(columnIndexOrThrow2);
                        long titleKey = _stmt.getLong(columnIndexOrThrow3);
                        int state = (int) _stmt.getLong(columnIndexOrThrow4);
                        // Same mapping as the series branch: nullable columns become null,
                        // has_tmdb is true when nonzero, and integer columns are int-cast.
                        Integer genre = _stmt.isNull(columnIndexOrThrow5) ? null : Integer.valueOf((int) _stmt.getLong(columnIndexOrThrow5));
                        Long genreTextId = _stmt.isNull(columnIndexOrThrow6) ? null : Long.valueOf(_stmt.getLong(columnIndexOrThrow6));
                        String originCc = _stmt.isNull(columnIndexOrThrow7) ? null : _stmt.getString(columnIndexOrThrow7);
                        Integer year = _stmt.isNull(columnIndexOrThrow8) ? null : Integer.valueOf((int) _stmt.getLong(columnIndexOrThrow8));
                        boolean hasTmdb = ((int) _stmt.getLong(columnIndexOrThrow9)) != 0;
                        int checkedDay = (int) _stmt.getLong(columnIndexOrThrow10);
                        int attempts = (int) _stmt.getLong(columnIndexOrThrow11);
                        series = new VodEnrichEntity(sourceId, kind, titleKey, state, genre, genreTextId, originCc, year, hasTmdb, checkedDay, attempts);
                    }
                    return series;
                } finally {
                    _stmt.close();
                }
        }
    }
}
