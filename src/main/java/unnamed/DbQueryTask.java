/*
 * Runs one of several prepared SQLite statements on the connection passed to invoke, chosen by
 * variant, and maps the result. Variants 0 and 1 look up one category row, 2 and 3 read stream
 * fields of one episode, 4 reads one vod_country_mode row, and 5 and above update tab_key on
 * series or film rows. Every statement binds sourceId and the two string keys and is closed in a
 * finally block. The lookups return null when nothing matches.
 */
package unnamed;

public final class DbQueryTask implements Invokable {
  // Selects which query invoke runs
  public final byte variant;

  /**
   * sourceId fills the source_id placeholder in every statement; firstKey and secondKey fill the
   * two string placeholders, which are key columns in the lookups, while in the updates firstKey
   * is the new tab_key and secondKey the version_key.
   */
  public final long sourceId;
  public final String firstKey;
  public final String secondKey;

  /**
   * The three constructors differ only in parameter order and all fill the same four fields.
   */
  public DbQueryTask(long sourceId, String firstKey, String secondKey, SeriesDao seriesDao, byte variant) {
    this.variant = variant;
    this.sourceId = sourceId;
    this.firstKey = firstKey;
    this.secondKey = secondKey;
  }

  public DbQueryTask(String firstKey, long sourceId, String secondKey, byte variant) {
    this.variant = variant;
    this.firstKey = firstKey;
    this.sourceId = sourceId;
    this.secondKey = secondKey;
  }

  public DbQueryTask(long sourceId, String firstKey, String secondKey, byte variant) {
    this.variant = variant;
    this.sourceId = sourceId;
    this.firstKey = firstKey;
    this.secondKey = secondKey;
  }

  @Override
  public final Object invoke(Object obj) {
    byte b = variant;
    long sourceId = this.sourceId;
    String firstKey = this.firstKey;
    String secondKey = this.secondKey;

    switch (b) {
      case 0:
        Database2 _connection = (Database2) obj;;
        // getClass() forces a NullPointerException when no connection is passed, before any SQL is
        // prepared.
        _connection.getClass();
        String _sql = "SELECT * FROM category WHERE source_id = ? AND country_code = ? AND name = ?";
        DbStatement _stmt = _connection.prepare(_sql);
        // The try/finally closes the prepared statement whether binding, stepping or reading
        // succeeds or throws.
        try {
          // Placeholders are one-based: 1 is source_id, 2 country_code, 3 name.
          int _argIndex = 1;
          _stmt.bindLong(_argIndex, sourceId);
          _argIndex = 2;
          _stmt.bindString(_argIndex, firstKey);
          _argIndex = 3;
          _stmt.bindString(_argIndex, secondKey);
          // Columns are resolved by name, so the mapping below does not depend on the table's
          // column order, which SELECT * would otherwise impose.
          final int _columnIndexOfId = CommonUtils2.getColumnIndexOrThrow(_stmt, "id");
          final int _columnIndexOfSourceId = CommonUtils2.getColumnIndexOrThrow(_stmt, "source_id");
          final int _columnIndexOfCountryCode = CommonUtils2.getColumnIndexOrThrow(_stmt, "country_code");
          final int _columnIndexOfCanonical = CommonUtils2.getColumnIndexOrThrow(_stmt, "canonical");
          final int _columnIndexOfName = CommonUtils2.getColumnIndexOrThrow(_stmt, "name");
          final int _columnIndexOfSortOrder = CommonUtils2.getColumnIndexOrThrow(_stmt, "sort_order");
          final int _columnIndexOfIsAdult = CommonUtils2.getColumnIndexOrThrow(_stmt, "is_adult");;
          final CategoryRow _result;
          // Only the first matching row is read; with no row the method returns null rather than
          // throwing.
          if (_stmt.moveToNext()) {
            final Long _tmpId;
            // id is nullable, so a SQL NULL becomes a null Long instead of 0.
            if (_stmt.isNull(_columnIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _stmt.getLong(_columnIndexOfId);
            }
            final long _tmpSourceId;
            _tmpSourceId = _stmt.getLong(_columnIndexOfSourceId);
            final String _tmpCountryCode;
            _tmpCountryCode = _stmt.getString(_columnIndexOfCountryCode);
            final String _tmpCanonical;
            // canonical may be NULL and stays null; country_code and name are read without a null
            // check.
            if (_stmt.isNull(_columnIndexOfCanonical)) {
              _tmpCanonical = null;
            } else {
              _tmpCanonical = _stmt.getString(_columnIndexOfCanonical);
            }
            final String _tmpName;
            _tmpName = _stmt.getString(_columnIndexOfName);
            final int _tmpSortOrder;
            // Narrowing keeps the low 32 bits: a stored 4294967297 would come back as 1.
            _tmpSortOrder = (int) (_stmt.getLong(_columnIndexOfSortOrder));
            final boolean _tmpIsAdult;
            final int _tmp;
            _tmp = (int) (_stmt.getLong(_columnIndexOfIsAdult));
            // Any nonzero integer counts as true: 0 gives false, 1 or 5 give true.
            _tmpIsAdult = _tmp != 0;
            _result = new CategoryRow(_tmpId,_tmpSourceId,_tmpCountryCode,_tmpCanonical,_tmpName,_tmpSortOrder,_tmpIsAdult);
          } else {
            _result = null;
          }
          // Returning inside try still runs the finally block, so the statement is closed after
          // the row is mapped.
          return _result;
        } finally {
          _stmt.close();
        }
      // Runs exactly the same category lookup as variant 0 and returns the same CategoryRow or
      // null.
      case 1:
        Database2 _connection2 = (Database2) obj;;
        _connection2.getClass();
        String _sql2 = "SELECT * FROM category WHERE source_id = ? AND country_code = ? AND name = ?";
        DbStatement _stmt2 = _connection2.prepare(_sql2);
        try {
          int _argIndex2 = 1;
          _stmt2.bindLong(_argIndex2, sourceId);
          _argIndex2 = 2;
          _stmt2.bindString(_argIndex2, firstKey);
          _argIndex2 = 3;
          _stmt2.bindString(_argIndex2, secondKey);
          final int _columnIndexOfId2 = CommonUtils2.getColumnIndexOrThrow(_stmt2, "id");
          final int _columnIndexOfSourceId2 = CommonUtils2.getColumnIndexOrThrow(_stmt2, "source_id");
          final int _columnIndexOfCountryCode2 = CommonUtils2.getColumnIndexOrThrow(_stmt2, "country_code");
          final int _columnIndexOfCanonical2 = CommonUtils2.getColumnIndexOrThrow(_stmt2, "canonical");
          final int _columnIndexOfName2 = CommonUtils2.getColumnIndexOrThrow(_stmt2, "name");
          final int _columnIndexOfSortOrder2 = CommonUtils2.getColumnIndexOrThrow(_stmt2, "sort_order");
          final int _columnIndexOfIsAdult2 = CommonUtils2.getColumnIndexOrThrow(_stmt2, "is_adult");;
          final CategoryRow _result2;
          if (_stmt2.moveToNext()) {
            final Long _tmpId2;
            if (_stmt2.isNull(_columnIndexOfId2)) {
              _tmpId2 = null;
            } else {
              _tmpId2 = _stmt2.getLong(_columnIndexOfId2);
            }
            final long _tmpSourceId2;
            _tmpSourceId2 = _stmt2.getLong(_columnIndexOfSourceId2);
            final String _tmpCountryCode2;
            _tmpCountryCode2 = _stmt2.getString(_columnIndexOfCountryCode2);
            final String _tmpCanonical2;
            if (_stmt2.isNull(_columnIndexOfCanonical2)) {
              _tmpCanonical2 = null;
            } else {
              _tmpCanonical2 = _stmt2.getString(_columnIndexOfCanonical2);
            }
            final String _tmpName2;
            _tmpName2 = _stmt2.getString(_columnIndexOfName2);
            final int _tmpSortOrder2;
            _tmpSortOrder2 = (int) (_stmt2.getLong(_columnIndexOfSortOrder2));
            final boolean _tmpIsAdult2;
            final int _tmp2;
            _tmp2 = (int) (_stmt2.getLong(_columnIndexOfIsAdult2));
            _tmpIsAdult2 = _tmp2 != 0;
            _result2 = new CategoryRow(_tmpId2,_tmpSourceId2,_tmpCountryCode2,_tmpCanonical2,_tmpName2,_tmpSortOrder2,_tmpIsAdult2);
          } else {
            _result2 = null;
          }
          return _result2;
        } finally {
          _stmt2.close();
        }
      case 2:
        Database2 _connection3 = (Database2) obj;;
        _connection3.getClass();
        // Reads one blob column; key is quoted in backticks so it is taken as a column name.
        String _sql3 = "SELECT still_url_enc FROM episode WHERE source_id = ? AND series_key = ? AND `key` = ?";
        DbStatement _stmt3 = _connection3.prepare(_sql3);
        try {
          int _argIndex3 = 1;
          _stmt3.bindLong(_argIndex3, sourceId);
          _argIndex3 = 2;
          _stmt3.bindString(_argIndex3, firstKey);
          _argIndex3 = 3;
          _stmt3.bindString(_argIndex3, secondKey);
          final AddressRequest _result3;
          if (_stmt3.moveToNext()) {
            final byte[] _tmp3;
            // With an explicit select list the column is read by position 0; a NULL blob is passed
            // on as null.
            if (_stmt3.isNull(0)) {
              _tmp3 = null;
            } else {
              _tmp3 = _stmt3.getBlob(0);
            }
            // wrapBytes receives the raw blob or null and its result becomes the answer; a missing
            // row skips it and returns null directly.
            _result3 = Backoff.wrapBytes(_tmp3);
          } else {
            _result3 = null;
          }
          return _result3;
        } finally {
          _stmt3.close();
        }
      case 3:
        Database2 _connection4 = (Database2) obj;;
        _connection4.getClass();
        // Positions 0, 1 and 2 match url_enc, xtream_episode_id and container in the select list,
        // so reordering the list means changing the indexes below.
        String _sql4 = "SELECT url_enc, xtream_episode_id, container FROM episode WHERE source_id = ? AND series_key = ? AND `key` = ?";
        DbStatement _stmt4 = _connection4.prepare(_sql4);
        try {
          int _argIndex4 = 1;
          _stmt4.bindLong(_argIndex4, sourceId);
          _argIndex4 = 2;
          _stmt4.bindString(_argIndex4, firstKey);
          _argIndex4 = 3;
          _stmt4.bindString(_argIndex4, secondKey);
          final EpisodeStreamRef _result4;
          if (_stmt4.moveToNext()) {
            final AddressRequest _tmpUrlEnc;
            final byte[] _tmp4;
            if (_stmt4.isNull(0)) {
              _tmp4 = null;
            } else {
              _tmp4 = _stmt4.getBlob(0);
            }
            _tmpUrlEnc = Backoff.wrapBytes(_tmp4);
            final Long _tmpXtreamEpisodeId;
            // Both the episode id and the container may be NULL and stay null in the
            // EpisodeStreamRef.
            if (_stmt4.isNull(1)) {
              _tmpXtreamEpisodeId = null;
            } else {
              _tmpXtreamEpisodeId = _stmt4.getLong(1);
            }
            final String _tmpContainer;
            if (_stmt4.isNull(2)) {
              _tmpContainer = null;
            } else {
              _tmpContainer = _stmt4.getString(2);
            }
            // url_enc was wrapped the same way as the still image blob in variant 2.
            _result4 = new EpisodeStreamRef(_tmpUrlEnc,_tmpXtreamEpisodeId,_tmpContainer);
          } else {
            _result4 = null;
          }
          return _result4;
        } finally {
          _stmt4.close();
        }
      case 4:
        Database2 _connection5 = (Database2) obj;;
        _connection5.getClass();
        // Here firstKey fills kind and secondKey fills country_code.
        String _sql5 = "SELECT * FROM vod_country_mode WHERE source_id = ? AND kind = ? AND country_code = ?";
        DbStatement _stmt5 = _connection5.prepare(_sql5);
        try {
          int _argIndex5 = 1;
          _stmt5.bindLong(_argIndex5, sourceId);
          _argIndex5 = 2;
          _stmt5.bindString(_argIndex5, firstKey);
          _argIndex5 = 3;
          _stmt5.bindString(_argIndex5, secondKey);
          final int _columnIndexOfSourceId3 = CommonUtils2.getColumnIndexOrThrow(_stmt5, "source_id");
          final int _columnIndexOfKind = CommonUtils2.getColumnIndexOrThrow(_stmt5, "kind");
          final int _columnIndexOfCountryCode3 = CommonUtils2.getColumnIndexOrThrow(_stmt5, "country_code");
          final int _columnIndexOfGenreMode = CommonUtils2.getColumnIndexOrThrow(_stmt5, "genre_mode");
          final int _columnIndexOfCoveragePermille = CommonUtils2.getColumnIndexOrThrow(_stmt5, "coverage_permille");;
          final VodCountryMode _result5;
          if (_stmt5.moveToNext()) {
            final long _tmpSourceId3;
            _tmpSourceId3 = _stmt5.getLong(_columnIndexOfSourceId3);
            final String _tmpKind;
            _tmpKind = _stmt5.getString(_columnIndexOfKind);
            final String _tmpCountryCode3;
            _tmpCountryCode3 = _stmt5.getString(_columnIndexOfCountryCode3);
            final boolean _tmpGenreMode;
            final int _tmp5;
            _tmp5 = (int) (_stmt5.getLong(_columnIndexOfGenreMode));
            // genre_mode follows the same rule as is_adult: any nonzero value means true.
            _tmpGenreMode = _tmp5 != 0;
            final int _tmpCoveragePermille;
            // coverage_permille is narrowed to int the same way as sort_order.
            _tmpCoveragePermille = (int) (_stmt5.getLong(_columnIndexOfCoveragePermille));
            // VodCountryMode takes coverage first, ahead of the key columns, unlike the order they
            // were read above.
            _result5 = new VodCountryMode(_tmpCoveragePermille,_tmpSourceId3,_tmpKind,_tmpCountryCode3,_tmpGenreMode);
          } else {
            _result5 = null;
          }
          return _result5;
        } finally {
          _stmt5.close();
        }
      case 5:
        Database2 _connection6 = (Database2) obj;;
        _connection6.getClass();
        // Bind order differs from the lookups: firstKey is the new tab_key at 1, sourceId is 2 and
        // secondKey matches version_key at 3; auto_tab_key is cleared and rows with is_adult set
        // are left untouched.
        final String _sql6 = "UPDATE series SET tab_key = ?, auto_tab_key = NULL WHERE source_id = ? AND version_key = ? AND is_adult = 0";
        DbStatement _stmt6 = _connection6.prepare(_sql6);
        try {
          int _argIndex6 = 1;
          _stmt6.bindString(_argIndex6, firstKey);
          _argIndex6 = 2;
          _stmt6.bindLong(_argIndex6, sourceId);
          _argIndex6 = 3;
          _stmt6.bindString(_argIndex6, secondKey);
          // A single moveToNext steps the UPDATE; there is no row to read, so its result is
          // ignored and ChangeCounter.changes is asked afterwards on the same connection.
          _stmt6.moveToNext();
          return (ChangeCounter.changes(_connection6));
        } finally {
          _stmt6.close();
        }
      // Any variant other than 0 through 5 runs the film update, identical to variant 5 except for
      // the table.
      default:
        Database2 _connection7 = (Database2) obj;;
        _connection7.getClass();
        final String _sql7 = "UPDATE film SET tab_key = ?, auto_tab_key = NULL WHERE source_id = ? AND version_key = ? AND is_adult = 0";
        DbStatement _stmt7 = _connection7.prepare(_sql7);
        try {
          int _argIndex7 = 1;
          _stmt7.bindString(_argIndex7, firstKey);
          _argIndex7 = 2;
          _stmt7.bindLong(_argIndex7, sourceId);
          _argIndex7 = 3;
          _stmt7.bindString(_argIndex7, secondKey);
          _stmt7.moveToNext();
          return (ChangeCounter.changes(_connection7));
        } finally {
          _stmt7.close();
        }
    }
  }
}
