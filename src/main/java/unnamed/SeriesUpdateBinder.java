/*
 * Writes one series row: invoke receives a Database2, prepares an UPDATE on the series table,
 * binds the thirty-two placeholders from the fields in order, runs it once and closes the
 * statement. Thirty placeholders set columns, auto_tab_key is always reset to NULL, and the last
 * two, sourceId and key, select the row. Optional fields become SQL NULL when absent, and any
 * throwable from preparing, binding or running is rethrown unchanged through sneakyThrow.
 */
package unnamed;

public final class SeriesUpdateBinder implements Invokable {
    /**
     * Each field feeds the placeholder at the same position as its declaration, from categoryId at
     * 1 to key at 32.
     */
    public final String categoryId;
    public final String countryCode;
    public final String tabKey;
    public final String title;
    public final String titleWords;
    public final String titleCompact;
    public final Integer year;
    public final Integer ratingX10;
    public final Long modifiedAt;
    public final long providerOrder;
    /**
     * Bound as 1 for true and 0 for false.
     */
    public final boolean isAdult;
    public final Long xtreamSeriesId;
    public final String quality;
    public final String variant;
    public final String versionKey;
    public final String plot;
    /**
     * Both encoded URL fields are turned into bytes by Backoff.toByteArray and bound as blobs, or
     * as NULL when that returns null.
     */
    public final AddressRequest coverUrlEnc;
    public final AddressRequest backdropUrlEnc;
    public final String director;
    public final String cast;
    public final long rowHash;
    public final long updatedAt;
    public final Long rawHash;
    public final Integer genre;
    public final int genreFrom;
    public final Long titleKey;
    public final String originCc;
    public final String cardKey;
    public final String ownTabKey;
    public final int ownWeak;
    /**
     * sourceId and key appear only in the WHERE clause, so they choose which row changes and are
     * never overwritten.
     */
    public final long sourceId;
    public final String key;

    /**
     * Stores each argument in the field of the same name without validation.
     */
    public SeriesUpdateBinder(String categoryId, String countryCode, String tabKey, String title, String titleWords, String titleCompact, Integer year, Integer ratingX10, Long modifiedAt, long providerOrder, boolean isAdult, Long xtreamSeriesId, String quality, String variant, String versionKey, String plot, SeriesDao commonJvmAndroid, AddressRequest coverUrlEnc, AddressRequest backdropUrlEnc, String director, String cast, long rowHash, long updatedAt, Long rawHash, Integer genre, int genreFrom, Long titleKey, String originCc, String cardKey, String ownTabKey, int ownWeak, long sourceId, String key) {
        this.categoryId = categoryId;
        this.countryCode = countryCode;
        this.tabKey = tabKey;
        this.title = title;
        this.titleWords = titleWords;
        this.titleCompact = titleCompact;
        this.year = year;
        this.ratingX10 = ratingX10;
        this.modifiedAt = modifiedAt;
        this.providerOrder = providerOrder;
        this.isAdult = isAdult;
        this.xtreamSeriesId = xtreamSeriesId;
        this.quality = quality;
        this.variant = variant;
        this.versionKey = versionKey;
        this.plot = plot;
        this.coverUrlEnc = coverUrlEnc;
        this.backdropUrlEnc = backdropUrlEnc;
        this.director = director;
        this.cast = cast;
        this.rowHash = rowHash;
        this.updatedAt = updatedAt;
        this.rawHash = rawHash;
        this.genre = genre;
        this.genreFrom = genreFrom;
        this.titleKey = titleKey;
        this.originCc = originCc;
        this.cardKey = cardKey;
        this.ownTabKey = ownTabKey;
        this.ownWeak = ownWeak;
        this.sourceId = sourceId;
        this.key = key;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so any throwable, checked or not, passes through
        // unchanged; the RuntimeException return type lets callers write throw sneakyThrow(th) so
        // the compiler sees the path end.
        throw (T) thrown;
    }

    @Override // unnamed.Invokable
    public final Object invoke(Object obj) {
        try {
            // One statement with 32 positional placeholders; cast and key are quoted with
            // backticks because both are SQL keywords.
            DbStatement dbStatement = ((Database2) obj).prepare("UPDATE series SET category_id = ?, country_code = ?, tab_key = ?, title = ?, title_words = ?, title_compact = ?, year = ?, rating_x10 = ?, modified_at = ?, provider_order = ?, is_adult = ?, xtream_series_id = ?, quality = ?, variant = ?, version_key = ?, plot = ?, cover_url_enc = ?, backdrop_url_enc = ?, director = ?, `cast` = ?, row_hash = ?, updated_at = ?, raw_hash = ?, genre = ?, genre_from = ?, title_key = ?, origin_cc = ?, card_key = ?, own_tab_key = ?, own_weak = ?, auto_tab_key = NULL WHERE source_id = ? AND `key` = ?");
            try {
                String str = this.categoryId;
                // Optional fields follow one pattern: bindNull on null, otherwise bind the value
                // at the same 1-based index.
                if (str == null) {
                    dbStatement.bindNull(1);
                } else {
                    dbStatement.bindString(1, str);
                }
                // countryCode through titleCompact are bound with no null check, so callers must
                // supply them.
                dbStatement.bindString(2, this.countryCode);
                dbStatement.bindString(3, this.tabKey);
                dbStatement.bindString(4, this.title);
                dbStatement.bindString(5, this.titleWords);
                dbStatement.bindString(6, this.titleCompact);
                Integer num = this.year;
                if (num == null) {
                    dbStatement.bindNull(7);
                } else {
                    // Integer values widen to long for bindLong, e.g. 87 binds as 87L.
                    dbStatement.bindLong(7, num.intValue());
                }
                Integer num2 = this.ratingX10;
                if (num2 == null) {
                    dbStatement.bindNull(8);
                } else {
                    dbStatement.bindLong(8, num2.intValue());
                }
                Long l = this.modifiedAt;
                if (l == null) {
                    dbStatement.bindNull(9);
                } else {
                    dbStatement.bindLong(9, l.longValue());
                }
                dbStatement.bindLong(10, this.providerOrder);
                dbStatement.bindLong(11, this.isAdult ? 1L : 0L);
                Long l2 = this.xtreamSeriesId;
                if (l2 == null) {
                    dbStatement.bindNull(12);
                } else {
                    dbStatement.bindLong(12, l2.longValue());
                }
                String str2 = this.quality;
                if (str2 == null) {
                    dbStatement.bindNull(13);
                } else {
                    dbStatement.bindString(13, str2);
                }
                String str3 = this.variant;
                if (str3 == null) {
                    dbStatement.bindNull(14);
                } else {
                    dbStatement.bindString(14, str3);
                }
                // versionKey is required and bound directly, unlike the optional strings around
                // it.
                dbStatement.bindString(15, this.versionKey);
                String str4 = this.plot;
                if (str4 == null) {
                    dbStatement.bindNull(16);
                } else {
                    dbStatement.bindString(16, str4);
                }
                byte[] byteArray = Backoff.toByteArray(this.coverUrlEnc);
                if (byteArray == null) {
                    dbStatement.bindNull(17);
                } else {
                    dbStatement.bindBlob(17, byteArray);
                }
                byte[] byteArray2 = Backoff.toByteArray(this.backdropUrlEnc);
                if (byteArray2 == null) {
                    dbStatement.bindNull(18);
                } else {
                    dbStatement.bindBlob(18, byteArray2);
                }
                String str5 = this.director;
                if (str5 == null) {
                    dbStatement.bindNull(19);
                } else {
                    dbStatement.bindString(19, str5);
                }
                String str6 = this.cast;
                if (str6 == null) {
                    dbStatement.bindNull(20);
                } else {
                    dbStatement.bindString(20, str6);
                }
                // rowHash and updatedAt are primitives and always bound; rawHash after them is
                // optional.
                dbStatement.bindLong(21, this.rowHash);
                dbStatement.bindLong(22, this.updatedAt);
                Long l3 = this.rawHash;
                if (l3 == null) {
                    dbStatement.bindNull(23);
                } else {
                    dbStatement.bindLong(23, l3.longValue());
                }
                Integer num3 = this.genre;
                if (num3 == null) {
                    dbStatement.bindNull(24);
                } else {
                    dbStatement.bindLong(24, num3.intValue());
                }
                dbStatement.bindLong(25, this.genreFrom);
                Long l4 = this.titleKey;
                if (l4 == null) {
                    dbStatement.bindNull(26);
                } else {
                    dbStatement.bindLong(26, l4.longValue());
                }
                String str7 = this.originCc;
                if (str7 == null) {
                    dbStatement.bindNull(27);
                } else {
                    dbStatement.bindString(27, str7);
                }
                // cardKey, ownTabKey and ownWeak are bound without null handling; position 30 is
                // the last SET placeholder before the literal NULL for auto_tab_key.
                dbStatement.bindString(28, this.cardKey);
                dbStatement.bindString(29, this.ownTabKey);
                dbStatement.bindLong(30, this.ownWeak);
                // Positions 31 and 32 fill the WHERE clause; the row count is never checked, so a
                // missing row is not reported here.
                dbStatement.bindLong(31, this.sourceId);
                dbStatement.bindString(32, this.key);
                // moveToNext executes the update; its return value is not used.
                dbStatement.moveToNext();
            } finally {
                // Runs whether or not binding or execution threw, so a prepared statement is
                // closed on every path.
                dbStatement.close();
            }
            return UnitValue.INSTANCE;
        } catch (Throwable th) {
            // Also catches failures from prepare, which happen before the inner try, and rethrows
            // them as they are.
            throw sneakyThrow(th);
        }
    }
}
