/*
 * Runs one SQL query on a database connection and maps every result row to a Series object. invoke
 * prepares the statement, binds parameters, resolves each column index by name, then steps through
 * the rows. Parameter 1 is sourceId, parameters from 2 take the args strings, and the remaining
 * placeholders are addressed relative to baseIndex.
 */
package unnamed;

import androidx.room.util.SQLiteStatementUtil;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ItemsQuery implements Invokable {
   public final String sql;
   public final long sourceId;
   /**
    * With baseIndex equal to args.size(), the fixed parameters follow the last argument without a
    * gap; for example 3 args fill 2 to 4 and the fixed ones take 5 to 9.
    */
   public final List args;
   public final int baseIndex;
   public final boolean enabled;
   public final byte[] blob;
   public final String category;

   public ItemsQuery(String sql, long sourceId, List args, int baseIndex, boolean enabled, byte[] blob, String category, Object owner) {
      this.sql = sql;
      this.sourceId = sourceId;
      this.args = args;
      this.baseIndex = baseIndex;
      this.enabled = enabled;
      this.blob = blob;
      this.category = category;
   }

   @Override
   public final Object invoke(Object connection) {
      Database2 database = (Database2)connection;
      DbStatement statement = database.prepare(this.sql);
      ArrayList list;
      try {
         // SQLite parameters are 1-based, so sourceId takes 1 and the loop starts args at 2;
         // enabled is bound below as 1 or 0, since SQLite has no boolean type.
         statement.bindLong(1, this.sourceId);
         Iterator iterator = this.args.iterator();
         int index = 2;
         while (iterator.hasNext()) {
            statement.bindText(index, (String)iterator.next());
            index++;
         }

         // the blob is bound to several placeholders after the argument list
         statement.bindLong(this.baseIndex + 2, this.enabled ? 1 : 0);
         statement.bindBlob(this.baseIndex + 3, this.blob);
         statement.bindBlob(this.baseIndex + 4, this.blob);
         // category takes baseIndex+5 between the blob bindings at +3, +4 and +6, so the order of
         // these calls must match the placeholder order in sql.
         statement.bindText(this.baseIndex + 5, this.category);
         statement.bindBlob(this.baseIndex + 6, this.blob);

         // Indices are resolved by name once, before stepping, and getColumnIndexOrThrow throws
         // when the result lacks a named column, so a schema mismatch fails here instead of while
         // reading rows.
         int sourceIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "source_id");
         int keyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "key");
         int categoryIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "category_id");
         int countryCodeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "country_code");
         int tabKeyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "tab_key");
         int titleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
         int titleWordsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title_words");
         int titleCompactIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title_compact");
         int yearIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "year");
         int ratingIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "rating_x10");
         int modifiedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "modified_at");
         int providerOrderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "provider_order");
         int isAdultIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_adult");
         int seriesIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xtream_series_id");
         int qualityIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "quality");
         int variantIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "variant");
         int versionKeyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "version_key");
         int plotIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "plot");
         int coverUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cover_url_enc");
         int backdropUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "backdrop_url_enc");
         int directorIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "director");
         int castIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cast");
         int rowHashIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "row_hash");
         int updatedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "updated_at");
         int rawHashIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "raw_hash");
         int genreIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "genre");
         int genreFromIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "genre_from");
         int titleKeyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title_key");
         int originCcIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "origin_cc");
         int cardKeyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "card_key");
         int ownTabKeyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "own_tab_key");
         int ownWeakIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "own_weak");
         int autoTabKeyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "auto_tab_key");
         list = new ArrayList<>();
         // step returns true while a row is available; an empty result yields an empty list, never
         // null.
         while (statement.step()) {
            long rowSourceId = statement.getLong(sourceIdIndex);
            String key = statement.getText(keyIndex);
            // Nullable columns are tested with isNull before reading, while columns such as key,
            // title and version_key are read directly.
            String categoryId = statement.isNull(categoryIdIndex) ? null : statement.getText(categoryIdIndex);
            String countryCode = statement.getText(countryCodeIndex);
            String tabKey = statement.getText(tabKeyIndex);
            String title = statement.getText(titleIndex);
            String titleWords = statement.getText(titleWordsIndex);
            String titleCompact = statement.getText(titleCompactIndex);
            // SQLite integers come back as long and are cast to int for year, rating_x10, genre,
            // genre_from and own_weak.
            Integer year = statement.isNull(yearIndex) ? null : Integer.valueOf((int)statement.getLong(yearIndex));
            Integer rating = statement.isNull(ratingIndex) ? null : Integer.valueOf((int)statement.getLong(ratingIndex));
            Long modifiedAt = statement.isNull(modifiedAtIndex) ? null : Long.valueOf(statement.getLong(modifiedAtIndex));
            long providerOrder = statement.getLong(providerOrderIndex);
            // is_adult is stored as an integer, and any nonzero value means true.
            boolean isAdult = (int)statement.getLong(isAdultIndex) != 0;
            Long seriesId = statement.isNull(seriesIdIndex) ? null : Long.valueOf(statement.getLong(seriesIdIndex));
            String quality = statement.isNull(qualityIndex) ? null : statement.getText(qualityIndex);
            String variant = statement.isNull(variantIndex) ? null : statement.getText(variantIndex);
            String versionKey = statement.getText(versionKeyIndex);
            String plot = statement.isNull(plotIndex) ? null : statement.getText(plotIndex);
            // The cover and backdrop blobs may be null here; wrapping them is left to
            // Backoff.wrapBytes.
            AddressRequest coverUrl = Backoff.wrapBytes(statement.isNull(coverUrlIndex) ? null : statement.getBlob(coverUrlIndex));
            AddressRequest backdropUrl = Backoff.wrapBytes(statement.isNull(backdropUrlIndex) ? null : statement.getBlob(backdropUrlIndex));
            String director = statement.isNull(directorIndex) ? null : statement.getText(directorIndex);
            String cast = statement.isNull(castIndex) ? null : statement.getText(castIndex);
            long rowHash = statement.getLong(rowHashIndex);
            long updatedAt = statement.getLong(updatedAtIndex);
            Long rawHash = statement.isNull(rawHashIndex) ? null : Long.valueOf(statement.getLong(rawHashIndex));
            Integer genre = statement.isNull(genreIndex) ? null : Integer.valueOf((int)statement.getLong(genreIndex));
            int genreFrom = (int)statement.getLong(genreFromIndex);
            Long titleKey = statement.isNull(titleKeyIndex) ? null : Long.valueOf(statement.getLong(titleKeyIndex));
            String originCc = statement.isNull(originCcIndex) ? null : statement.getText(originCcIndex);
            String cardKey = statement.getText(cardKeyIndex);
            String ownTabKey = statement.getText(ownTabKeyIndex);
            int ownWeak = (int)statement.getLong(ownWeakIndex);
            String autoTabKey = statement.isNull(autoTabKeyIndex) ? null : statement.getText(autoTabKeyIndex);
            // Series takes its values by position, so this argument order must track its
            // constructor; swapping two same-typed values, such as rowHash and updatedAt, would
            // still compile.
            list.add(new Series(rowSourceId, key, categoryId, countryCode, tabKey, title, titleWords, titleCompact, year, rating,
                  modifiedAt, providerOrder, isAdult, seriesId, quality, variant, versionKey, plot, coverUrl, backdropUrl,
                  director, cast, rowHash, updatedAt, rawHash, genre, genreFrom, titleKey, originCc, cardKey, ownTabKey,
                  ownWeak, autoTabKey));
         }
      } finally {
         // Closing in finally releases the statement even when binding, a missing column or row
         // mapping throws, and the list is returned only on success.
         statement.close();
      }

      return list;
   }
}
