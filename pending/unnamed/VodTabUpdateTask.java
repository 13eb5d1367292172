/*
 * Recomputes VOD tab keys for one source and one kind ("film" or otherwise series) and returns how
 * many rows changed. For every user move row of that kind and source, it skips adult and hidden
 * entries and derives country codes and tab keys. It then either calls a DAO update over the whole
 * source or runs hand-built UPDATE statements over the given keys in chunks. The per-row counts
 * are summed into the result.
 */
package unnamed;

import app.norverio.core.data.db.NorverioDatabase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.Callable;

public final class VodTabUpdateTask implements Callable {
    public final byte[] digest;
    public final String kind;
    public final VodStore store;
    public final List keys;
    public final long revision;
    public VodTabUpdateTask(byte[] digest, String kind, VodStore store, List keys, long revision) {
        this.digest = digest;
        this.kind = kind;
        this.store = store;
        this.keys = keys;
        this.revision = revision;
    }

    @Override
    public final Object call() {
        int updatedCount = 0;
        // An empty digest or a kind outside vodKinds does no work and returns 0.
        if (this.digest.length == 0 || !Constants2.vodKinds.contains(this.kind)) {
            return 0;
        }
        // Any accepted kind other than "film" goes down the series tables and queries.
        boolean isFilm = ObjectsUtil.areEqual(this.kind, "film");
        VodStore store = this.store;
        NorverioDatabase database = store.database;
        // Rows come from the user move DAO filtered by kind and source digest, and each row is one
        // move rule applied below.
        Iterator it = ((List) database.getUserMoveDao().findByKind(this.kind, this.digest)).iterator();
        while (it.hasNext()) {
            UserMoveEntity userMoveEntity = (UserMoveEntity) it.next();
            String region = userMoveEntity.region;
            String countryCode = userMoveEntity.countryCode;
            String city = userMoveEntity.city;
            // A rule is skipped when its region or city is "adult", or when the store reports it
            // as not visible for this kind, city, country and source.
            if (!ObjectsUtil.areEqual(region, "adult") && !ObjectsUtil.areEqual(city, "adult") && store.isVisible(this.kind, city, countryCode, this.digest)) {
                LinkedHashMap categoryWords = VodStore.categoryWords;
                List countryCodes = VodKeyLists.countryCodes(countryCode);
                List tabKeys = VodKeyLists.tabKeys(userMoveEntity.region);
                List keys = this.keys;
                long revision = this.revision;
                int updated;
                // With no key list, the DAO updates every matching row of the source in one call.
                if (keys == null) {
                    TabKeyUpdater userCategoryDao = database.getUserCategoryDao();
                    updated = isFilm ? userCategoryDao.updateFilmTabKey(revision, this.digest, countryCodes, tabKeys, userMoveEntity.city) : userCategoryDao.updateSeriesTabKey(revision, this.digest, countryCodes, tabKeys, userMoveEntity.city);
                } else {
                    updated = 0;
                    // Keys are updated in chunks of 400 to stay within the SQL parameter limit.
                    for (List chunk : (ArrayList<List>) CollectionUtils.chunked(keys, 400)) {
                        int count;
                        if (isFilm) {
                            TabKeyUpdater userCategoryDao = database.getUserCategoryDao();
                            StringBuilder builder = TextBuilders.builderOf("UPDATE film SET auto_tab_key = COALESCE(auto_tab_key, tab_key), tab_key = ? WHERE source_id = ? AND `key` IN (");
                            // Each placeholder helper returns how many "?" it appended.
                            // TabKeyUpdateStatement needs these counts to bind the chunk, country
                            // codes and tab keys in the right order.
                            int keyCount = BuilderText.appendPlaceholders(chunk, builder, ") AND country_code IN (");
                            int countryCount = BuilderText.appendPlaceholders(countryCodes, builder, ") AND tab_key IN (");
                            // The lone "?" in this clause is the source fingerprint for the
                            // override subquery. COALESCE keeps the first saved auto_tab_key, so
                            // repeated moves do not overwrite it. Rows are also left alone when an
                            // override exists for their version key or when any row sharing that
                            // version key is adult.
                            int tabKeyCount = HashUtils.appendPlaceholders(tabKeys, builder,
                                    ") AND NOT is_adult AND tab_key != 'adult' AND NOT EXISTS (SELECT 1 FROM vod_override o WHERE o.source_fp = ",
                                    "?",
                                    " AND o.kind = 'film' AND o.`key` = film.version_key) AND NOT EXISTS (SELECT 1 FROM film af WHERE af.source_id = film.source_id AND af.version_key = film.version_key AND (af.is_adult != 0 OR af.tab_key = 'adult'))");
                            String sql = builder.toString();
                            // The Number returned by DbCalls.perform is used as the count of rows
                            // changed by this chunk. Byte 1 selects the film binding.
                            count = ((Number) DbCalls.perform(userCategoryDao.db, false, true,
                                    new TabKeyUpdateStatement(sql, city, revision, chunk, keyCount, countryCodes, countryCount, tabKeys, tabKeyCount, this.digest, (byte) 1))).intValue();
                        } else {
                            TabKeyUpdater userCategoryDao = database.getUserCategoryDao();
                            StringBuilder builder = TextBuilders.builderOf("UPDATE series SET auto_tab_key = COALESCE(auto_tab_key, tab_key), tab_key = ? WHERE source_id = ? AND `key` IN (");
                            int keyCount = BuilderText.appendPlaceholders(chunk, builder, ") AND country_code IN (");
                            int countryCount = BuilderText.appendPlaceholders(countryCodes, builder, ") AND tab_key IN (");
                            int tabKeyCount = HashUtils.appendPlaceholders(tabKeys, builder,
                                    ") AND NOT is_adult AND tab_key != 'adult' AND NOT EXISTS (SELECT 1 FROM vod_override o WHERE o.source_fp = ",
                                    "?",
                                    " AND o.kind = 'series' AND o.`key` = series.version_key) AND NOT EXISTS (SELECT 1 FROM series af WHERE af.source_id = series.source_id AND af.version_key = series.version_key AND (af.is_adult != 0 OR af.tab_key = 'adult'))");
                            String sql = builder.toString();
                            // This mirrors the film branch for the series table. Byte 0 selects
                            // the series binding.
                            count = ((Number) DbCalls.perform(userCategoryDao.db, false, true,
                                    new TabKeyUpdateStatement(sql, city, revision, chunk, keyCount, countryCodes, countryCount, tabKeys, tabKeyCount, this.digest, (byte) 0))).intValue();
                        }
                        // Chunk counts add up. For example, 900 keys run as chunks of 400, 400 and
                        // 100, and the three counts are summed.
                        updated += count;
                    }
                }
                updatedCount += updated;
            }
        }
        return updatedCount;
    }
}
