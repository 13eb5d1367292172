/*
 * Brings one source's stored data in line with a finished import of either films or series. It
 * checks first that the source is unchanged. It then rewrites the source's categories only when
 * the set differs, and deletes removed keys and episodes in chunks. It then refreshes source
 * state, rebuilds the word list from the current titles, and stores the import version. Before
 * each group of changes it calls applyOnce with the shared request, observer and run parameters.
 * The state holder is set to true after direct writes. The steps run in one fixed order, so later
 * reads see the earlier deletes and commits.
 */
package unnamed;

import androidx.room.RoomDatabase;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Reconciles one source's stored catalogue with a finished import. Every step that writes first
 * calls applyOnce and then sets state.enabled, so the caller can tell whether anything changed.
 */
public final class SourceSyncTask implements Runnable {
    /**
     * Provides the import repository through its primary field, along with the queryCardsAndTitles
     * and refreshSourceState helpers used in both branches.
     */
    public final LayoutHelper $registry;
    /**
     * Parameters of the finished import: source id, media kind, deleted keys, deleted episodes and
     * the version to store.
     */
    public final FinishParams $run;
    public final ItemDiff $diff;
    /**
     * Category list the source should end with; compared as a set against the stored categories.
     */
    public final ArrayList $pendingItems;
    public final FilmQueryRepository this$2;
    /**
     * Set to true after a direct write. It is never reset here, so once set it stays set.
     */
    public final BooleanHolder $state;
    public final SyncTransfer this$0;
    public final SeriesDao this$1;
    /**
     * Handed to applyOnce, together with the observer and run parameters, before each change.
     */
    public final BooleanHolder $request;
    public final SyncObserver this$3;

    /**
     * Only stores references; no work happens until run is called.
     */
    public SourceSyncTask(LayoutHelper layoutHelper, FinishParams run, ItemDiff diff, ArrayList pendingItems,
                   FilmQueryRepository filmQueryRepository, BooleanHolder state, SyncTransfer syncTransfer,
                   SeriesDao seriesDao, BooleanHolder request, SyncObserver observer) {
        this.$registry = layoutHelper;
        this.$run = run;
        this.$diff = diff;
        this.$pendingItems = pendingItems;
        this.this$2 = filmQueryRepository;
        this.$state = state;
        this.this$0 = syncTransfer;
        this.this$1 = seriesDao;
        this.$request = request;
        this.this$3 = observer;
    }

    /**
     * Runs every step on the calling thread, and each step finishes before the next begins. An
     * exception from any step, such as from checkSourceUnchanged, stops the steps after it, and
     * writes already made are not undone here.
     */
    @Override
    public final void run() {
        FinishParams finishParams = this.$run;
        long $sourceId = finishParams.sourceId;
        LayoutHelper layoutHelper = this.$registry;
        VodImportRepository vodImportRepository = (VodImportRepository) layoutHelper.primary;
        // Reads the same field as $sourceId, so both hold one value; $sourceId feeds the title
        // queries and word rebuild, sourceId the rest.
        long sourceId = finishParams.sourceId;
        Set set = finishParams.deletedEpisodes;
        MediaKind mediaKind = finishParams.mediaKind;
        String str = mediaKind.label;
        Long l = finishParams.version;
        // Keys removed from the film or series table. The series branch also uses them to drop
        // episodes of whole deleted series.
        Set set2 = finishParams.deletedKeys;
        // Runs before any write below.
        vodImportRepository.checkSourceUnchanged(sourceId);
        ItemDiff diff = this.$diff;
        boolean empty = diff.added.isEmpty();
        BooleanHolder request = this.$request;
        SyncObserver observer = this.this$3;
        // A non-empty added or removed set counts as a change even if nothing else differs.
        if (!empty || !diff.removed.isEmpty()) {
            LayoutHelper.applyOnce(request, observer, finishParams);
        }
        // Stored categories are looked up by source id and media kind label, so films and series
        // keep separate category lists.
        HashSet hashSetLoadCategories = vodImportRepository.loadCategories(sourceId, str);
        ArrayList arrayList = this.$pendingItems;
        // Categories are compared as sets, so order or duplicates in pendingItems alone never
        // cause a rewrite.
        boolean equals = hashSetLoadCategories.equals(CollectionUtils.toSet(arrayList));
        FilmQueryRepository filmQueryRepository = this.this$2;
        BooleanHolder state = this.$state;
        if (!equals) {
            LayoutHelper.applyOnce(request, observer, finishParams);
            // getClass() on a null reference throws NullPointerException, so these calls act as
            // null checks before the write.
            filmQueryRepository.getClass();
            // Categories are cleared first. With an empty pending list, the source is left with no
            // categories.
            Coroutines.execute(filmQueryRepository.database, false, true, new ClearCategoriesAction(sourceId, str, (byte) 0));
            if (!arrayList.isEmpty()) {
                // The insert is skipped for an empty list because the clear above already leaves
                // the source with none.
                Coroutines.execute(filmQueryRepository.database, false, true,
                        new StorageWriteAction(filmQueryRepository, arrayList, (byte) 1));
            }
            // Set even when only the clear ran, since removing categories is itself a write.
            state.enabled = true;
        }
        // Ordinal 0 syncs the film tables and ordinal 1 the series tables; any other kind throws.
        int iOrdinal = mediaKind.ordinal();
        SyncTransfer syncTransfer = this.this$0;
        if (iOrdinal == 0) {
            // Filled by MediaQueryProvider during runCarrying. keep later goes to
            // CatalogueSyncAction and carry to CarryCommitAction.
            HashSet keep = new HashSet();
            HashMap carry = new HashMap();
            CarryResult carryResult = (CarryResult) vodImportRepository.runCarrying(
                    new MediaQueryProvider(layoutHelper, finishParams, keep, carry, (byte) 0));
            // Any of the four collections being non-empty triggers applyOnce, but state is not set
            // here because no direct write happens yet.
            if (!keep.isEmpty() || !carry.isEmpty() || !((Collection) carryResult.first).isEmpty() ||
                    !((Collection) carryResult.second).isEmpty()) {
                LayoutHelper.applyOnce(request, observer, finishParams);
            }
            // Taken before the deletes below run, and passed unchanged to refreshSourceState.
            CodecAdapter codecAdapterQueryCardsAndTitles = layoutHelper.queryCardsAndTitles("film", finishParams);
            if (!((Collection) set2).isEmpty()) {
                LayoutHelper.applyOnce(request, observer, finishParams);
                // Deletes run in chunks of 500 keys to bound the parameters per statement; for
                // example, 1200 keys run as 500, 500 and 200.
                for (List keys : (ArrayList<List>) CollectionUtils.chunked((Iterable) set2, 500)) {
                    filmQueryRepository.getClass();
                    keys.getClass();
                    // Placeholder text is built per chunk, so a short last chunk (200 of 1200
                    // keys) gets a shorter IN list.
                    String sql = StringHelpers.appendPlaceholders(keys,
                            new StringBuilder().append("DELETE FROM film WHERE source_id = ? AND `key` IN ("), ")");
                    Coroutines.execute(filmQueryRepository.database, false, true,
                            new Continuation4(sql, sourceId, keys, (byte) 22));
                }
                state.enabled = true;
            }
            // A true result is treated as a write.
            if (layoutHelper.refreshSourceState("film", finishParams, carryResult, codecAdapterQueryCardsAndTitles)) {
                LayoutHelper.applyOnce(request, observer, finishParams);
                state.enabled = true;
            }
            // Commits the carry map only after deletes and the state refresh have run.
            vodImportRepository.runCarrying(new CarryCommitAction(layoutHelper, finishParams, diff, carry, (byte) 0));
            // The stored word list is read before the rebuild so the two can be compared as sets.
            List listListSourceItems = filmQueryRepository.listSourceItems(sourceId, "film");
            RoomDatabase database = filmQueryRepository.database;
            Iterable titleRows = (List) Coroutines.execute(database, true, false, new FilmTitlesQuery($sourceId, (byte) 3));
            ArrayList arrayList2 = new ArrayList(ComposeUtilKt.sizeOrDefault(titleRows, 10));
            // Each title row becomes a TitleEntry with the two ints placed before the title.
            for (FilmTitleRow row : (Iterable<FilmTitleRow>) titleRows) {
                String title = row.title;
                int first = row.first;
                int second = row.second;
                arrayList2.add(new TitleEntry(first, second, title));
            }
            // Word frequencies are rebuilt from every title and written only when they differ, as
            // a set, from the stored items.
            ArrayList arrayListBuildWordFrequencies = CommonUtils.buildWordFrequencies($sourceId, "film", arrayList2, listListSourceItems);
            if (!CollectionUtils.toSet(listListSourceItems).equals(CollectionUtils.toSet(arrayListBuildWordFrequencies))) {
                LayoutHelper.applyOnce(request, observer, finishParams);
                Coroutines.execute(database, false, true,
                        new WriteSourceItemsAction(filmQueryRepository, sourceId, "film", arrayListBuildWordFrequencies, (byte) 6));
                state.enabled = true;
            }
            // Runs after the word list is settled and uses the keep set filled by the first
            // runCarrying call.
            vodImportRepository.runCarrying(new CatalogueSyncAction(layoutHelper, finishParams, diff, keep, (byte) 0));
            // The stored version is overwritten only when it differs from the import's version.
            if (!ObjectsUtil.areEqual((Long) Coroutines.execute(syncTransfer.context, true, false,
                    new SourceQueryAction(sourceId, (byte) 21)), l)) {
                LayoutHelper.applyOnce(request, observer, finishParams);
                Coroutines.execute(syncTransfer.context, false, true, new StoreVersionAction(l, sourceId, (byte) 1));
                state.enabled = true;
            }
        } else if (iOrdinal == 1) {
            // Same steps as the film branch, but deletes go through seriesDao and also cover
            // episodes.
            HashSet keys = new HashSet();
            HashMap remaining = new HashMap();
            CarryResult carryResult2 = (CarryResult) vodImportRepository.runCarrying(
                    new MediaQueryProvider(layoutHelper, finishParams, keys, remaining, (byte) 1));
            if (!keys.isEmpty() || !remaining.isEmpty() || !((Collection) carryResult2.first).isEmpty() ||
                    !((Collection) carryResult2.second).isEmpty()) {
                LayoutHelper.applyOnce(request, observer, finishParams);
            }
            CodecAdapter codecAdapterQueryCardsAndTitles2 = layoutHelper.queryCardsAndTitles("series", finishParams);
            boolean noDeletedSeries = ((Collection) set2).isEmpty();
            SeriesDao seriesDao = this.this$1;
            if (!noDeletedSeries) {
                LayoutHelper.applyOnce(request, observer, finishParams);
                for (List seriesKeys : (ArrayList<List>) CollectionUtils.chunked((Iterable) set2, 500)) {
                    seriesDao.getClass();
                    seriesKeys.getClass();
                    String sql = StringHelpers.appendPlaceholders(seriesKeys,
                            new StringBuilder().append("DELETE FROM series WHERE source_id = ? AND `key` IN ("), ")");
                    // Uses the series DAO's database and statement, unlike the film branch, which
                    // uses the film repository.
                    Coroutines.execute(seriesDao.database, false, true, new Continuation4(sql, sourceId, seriesKeys, (byte) 14));
                }
                state.enabled = true;
            }
            // Episode deletes run after the series deletes and only when some episodes were
            // removed.
            if (!((Collection) set).isEmpty()) {
                // Episodes of series that are deleted as a whole need no separate delete.
                ArrayList remainingEpisodes = new ArrayList();
                // For example, with deleted keys {A} and episodes (A,e1),(B,e2), only (B,e2) is
                // kept.
                for (Object element : (Iterable) set) {
                    if (!set2.contains(((EpisodeRef) element).seriesKey)) {
                        remainingEpisodes.add(element);
                    }
                }
                // LinkedHashMap keeps series in first-seen order, so the episode deletes run in a
                // stable order.
                Map bySeries = new LinkedHashMap();
                // Groups episode keys by series. For example, (B,e2),(C,e3),(B,e4) gives B:[e2,e4]
                // and C:[e3].
                for (Object element : remainingEpisodes) {
                    EpisodeRef episodeRef = (EpisodeRef) element;
                    String seriesKey = episodeRef.seriesKey;
                    Object list2 = bySeries.get(seriesKey);
                    if (list2 == null) {
                        list2 = new ArrayList();
                        bySeries.put(seriesKey, list2);
                    }
                    ((List) list2).add(episodeRef.key);
                }
                if (!bySeries.isEmpty()) {
                    for (Map.Entry entry : (Set<Map.Entry>) bySeries.entrySet()) {
                        String serieKey = (String) entry.getKey();
                        // Each series is chunked on its own because one statement binds a single
                        // series_key.
                        for (List episodeGroup : (ArrayList<List>) CollectionUtils.chunked((List) entry.getValue(), 500)) {
                            // Read from the run parameters again; it equals sourceId.
                            long sourceId8 = finishParams.sourceId;
                            seriesDao.getClass();
                            serieKey.getClass();
                            episodeGroup.getClass();
                            String sql = StringHelpers.appendPlaceholders(episodeGroup,
                                    new StringBuilder()
                                    .append("DELETE FROM episode WHERE source_id = ? AND series_key = ? AND `key` IN ("),
                                    ")");
                            Coroutines.execute(seriesDao.database, false, true,
                                    new SqlQuery(sql, sourceId8, serieKey, episodeGroup, (byte) 0));
                        }
                    }
                    // Set once after all groups; a non-empty bySeries always yields at least one
                    // delete.
                    state.enabled = true;
                }
            }
            if (layoutHelper.refreshSourceState("series", finishParams, carryResult2, codecAdapterQueryCardsAndTitles2)) {
                LayoutHelper.applyOnce(request, observer, finishParams);
                state.enabled = true;
            }
            vodImportRepository.runCarrying(new CarryCommitAction(layoutHelper, finishParams, diff, remaining, (byte) 1));
            List listListSourceItems2 = filmQueryRepository.listSourceItems(sourceId, "series");
            // Series titles come from the series DAO's database, not the film repository.
            Iterable seriesRows = (List) Coroutines.execute(seriesDao.database, true, false, new SourceQueryAction($sourceId, (byte) 16));
            ArrayList arrayList3 = new ArrayList(ComposeUtilKt.sizeOrDefault(seriesRows, 10));
            for (SeriesTitleRow row : (Iterable<SeriesTitleRow>) seriesRows) {
                String title = row.title;
                int first = row.first;
                int second = row.second;
                arrayList3.add(new TitleEntry(first, second, title));
            }
            ArrayList arrayListBuildWordFrequencies2 = CommonUtils.buildWordFrequencies($sourceId, "series", arrayList3, listListSourceItems2);
            if (!CollectionUtils.toSet(listListSourceItems2).equals(CollectionUtils.toSet(arrayListBuildWordFrequencies2))) {
                LayoutHelper.applyOnce(request, observer, finishParams);
                // The series word list is written through the film repository's database, just as
                // in the film branch.
                Coroutines.execute(filmQueryRepository.database, false, true,
                        new WriteSourceItemsAction(filmQueryRepository, sourceId, "series", arrayListBuildWordFrequencies2, (byte) 6));
                state.enabled = true;
            }
            vodImportRepository.runCarrying(new CatalogueSyncAction(layoutHelper, finishParams, diff, keys, (byte) 1));
            if (!ObjectsUtil.areEqual((Long) Coroutines.execute(syncTransfer.context, true, false,
                    new SourceQueryAction(sourceId, (byte) 26)), l)) {
                LayoutHelper.applyOnce(request, observer, finishParams);
                Coroutines.execute(syncTransfer.context, false, true, new StoreVersionAction(l, sourceId, (byte) 2));
                state.enabled = true;
                // Ends the method after the version write; no step follows in either branch.
                return;
            }
        } else {
            // Reached for any media kind other than the first two ordinals.
            Errors.throwUnsupported();
        }
    }
}
