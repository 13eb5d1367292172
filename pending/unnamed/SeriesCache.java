/*
 * Holds the per-series state used while importing one series' episodes: the pairing request data,
 * a batch writer seeded with existing rows, and an index of saved episode stamps keyed by series
 * and episode key. The constructor loads all of this from the repository and times the category
 * write and the existing-row load as separate trace stages. Callers run work through
 * runTransaction, which flushes and reports how many writes, loads and changed rows the work
 * caused. They finish with snapshot, which flushes again and hands everything to the store's
 * syncSeries.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public final class SeriesCache {
    public final long seriesId;
    public final ProviderOptions seriesInfo;
    public final CatalogSync store;
    public final FlushStats stats;
    public final PairingRequestData state;
    public int loadCount;
    public int writeCount;
    public int nextId = 0;
    public final boolean hasIndex;
    public final VodImportBatch cache;
    public final LinkedHashMap savedIndex;
    public final HashSet addedKeys;
    public final HashSet removedKeys;
    public final HashMap pendingByKey;
    /**
     * Rows queued for flushPending; only rows whose stamp differs from savedIndex are written, and
     * the list is emptied after each flush.
     */
    public final ArrayList dirtyItems;

    public SeriesCache(CatalogSync catalogSync, long j, List list, ProviderOptions providerOptions) throws IOException {
        MediaKind series = MediaKind.SERIES;
        list.getClass();
        providerOptions.getClass();
        this.store = catalogSync;
        this.seriesId = j;
        this.seriesInfo = providerOptions;
        CountryLanding settings = catalogSync.settings;
        VodImportRepository vodImportRepository = catalogSync.store;
        HashMap idsByKind = vodImportRepository.loadIdsByKind(j, "series");
        TitleVoteData neIdentity = providerOptions.selection;
        HashMap aliases = vodImportRepository.loadAliases(j);
        String seriesKey = catalogSync.seriesId;
        this.state = new PairingRequestData(j, list, null, settings, idsByKind, neIdentity, aliases, seriesKey);
        this.pendingByKey = new HashMap();
        this.dirtyItems = new ArrayList(2000);
        this.stats = new FlushStats();
        ExecutionTracker executionTracker = catalogSync.clock;
        TraceStage writeStage = TraceStage.WRITE;
        long jNow = executionTracker.now();
        try {
            vodImportRepository.writeCategories(this.seriesId, series, (ArrayList) this.state.categories);
        } finally {
            // The finally block records the WRITE stage time whether or not writeCategories
            // throws.
            EntityBuilders.recordStage(executionTracker, jNow, writeStage);
        }
        this.hasIndex = vodImportRepository.hasIndex(j, series);
        TraceStage loadStage = TraceStage.LOAD;
        long jNow2 = executionTracker.now();
        HashMap existing;
        try {
            existing = vodImportRepository.loadExisting(this.seriesId);
        } catch (Throwable th) {
            EntityBuilders.recordStage(executionTracker, jNow2, loadStage);
            throw th;
        }
        executionTracker.record(loadStage, executionTracker.now() - jNow2);
        SeriesCacheCallback onLoad = new SeriesCacheCallback(this, (byte) 0);
        SeriesCacheCallback onFlush = new SeriesCacheCallback(this, (byte) 1);
        GuideBatch guideBatch = new GuideBatch(catalogSync, onLoad, j, onFlush, (byte) 2);
        this.cache = new VodImportBatch(existing, guideBatch, executionTracker, "series", null);
        Iterable saved = (List) Coroutines.query(vodImportRepository.database.getReader().connection, true, false, new SourceQueryAction(j, (byte) 11));
        int capacity = ComposeHelpers.calculateCapacity(ComposeUtilKt.sizeOrDefault(saved, 10));
        int minCapacity = 16;
        // Capacity comes from the saved query size, or 10 if it has no size, passed through
        // calculateCapacity and then raised to at least 16.
        int mapCapacity = capacity < 16 ? 16 : capacity;
        LinkedHashMap linkedHashMap = new LinkedHashMap(mapCapacity);
        // Each saved episode maps its series and episode key pair to its stamp; a repeated pair
        // keeps the stamp of the later row.
        for (SavedEpisode savedEpisode : (Iterable<SavedEpisode>) saved) {
            String episodeSeries = savedEpisode.seriesKey;
            String episodeKey = savedEpisode.episodeKey;
            linkedHashMap.put(new EpisodeRef(episodeSeries, episodeKey), savedEpisode.stamp);
        }
        this.savedIndex = linkedHashMap;
        // Both key sets start at the saved index size with a floor of 16, so 5 saved episodes give
        // capacity 16 and 40 give 40.
        int size = this.savedIndex.size();
        if (size < 16) {
            size = 16;
        }
        this.addedKeys = new HashSet(size);
        int size2 = this.savedIndex.size();
        int removedCapacity = size2 >= 16 ? size2 : minCapacity;
        this.removedKeys = new HashSet(removedCapacity);
    }

    public final FinishResult runTransaction(Invokable invokable, Invokable invokable2) {
        int i = this.writeCount;
        int i2 = this.loadCount;
        FlushStats flushStats = this.stats;
        int i3 = flushStats.count;
        ValueHolder3 valueHolder3 = new ValueHolder3();
        ValueHolder3 valueHolder32 = new ValueHolder3();
        try {
            CatalogSync catalogSync = this.store;
            SyncResult2 syncResult2 = (SyncResult2) invokable2.invoke(new ActionDispatcher4(catalogSync, this, invokable, valueHolder32, valueHolder3, (byte) 7));
            // Flushing inside the try makes rows written by this flush count toward the returned
            // deltas, and a failing flush also triggers the reset below.
            flushPending();
            // Each count is a delta: if writeCount was 10 before the work and 14 after, the result
            // carries 4.
            return new FinishResult(syncResult2, valueHolder3.value, valueHolder32.value, this.writeCount - i, this.loadCount - i2, flushStats.count - i3);
        } catch (Throwable th) {
            // On any failure the batch's page sink is reset before the exception is rethrown.
            this.cache.pageSink.reset();
            throw th;
        }
    }

    public final SeriesImportReport snapshot(SyncOrigin syncOrigin, boolean z) {
        // Flushes first so buffered and dirty rows reach the store before syncSeries reads the
        // cache and stats.
        flushPending();
        SyncResult2 syncResult2 = new SyncResult2(this.nextId, 0, syncOrigin);
        Set set = this.savedIndex.keySet();
        FlushStats flushStats = this.stats;
        boolean z2 = this.hasIndex;
        return this.store.syncSeries(this.seriesId, this.state, this.cache, syncResult2, this.addedKeys, set, flushStats, z2, z);
    }

    public final void flushPending() {
        VodImportBatch vodImportBatch = this.cache;
        vodImportBatch.flushBuffer();
        vodImportBatch.pageSink.drain();
        ArrayList arrayList = this.dirtyItems;
        // With nothing dirty, the method returns after the batch flush and leaves stats unchanged.
        if (arrayList.isEmpty()) {
            return;
        }
        ArrayList arrayList2 = new ArrayList();
        for (Object obj : arrayList) {
            EpisodeRow episodeRow = (EpisodeRow) obj;
            EpisodeRef episodeRef = new EpisodeRef(episodeRow.seriesKey, episodeRow.key);
            Long l = (Long) this.savedIndex.get(episodeRef);
            long jLongValue = ((Number) episodeRow.displayLabel.getValue()).longValue();
            // A row is skipped only when the saved index has its key and the stamp equals the
            // row's label value; with three rows where one matches, two are written and count
            // rises by 2.
            if (l != null && l.longValue() == jLongValue) {
                continue;
            }
            arrayList2.add(obj);
        }
        if (!arrayList2.isEmpty()) {
            CatalogSync catalogSync = this.store;
            ExecutionTracker executionTracker = catalogSync.clock;
            SwitchedTask switchedTask = new SwitchedTask(catalogSync, arrayList2, (byte) 12);
            executionTracker.measure(TraceStage.WRITE, switchedTask);
        }
        FlushStats flushStats = this.stats;
        int i2 = flushStats.count;
        flushStats.count = arrayList2.size() + i2;
        // The list is cleared only after the write returns, so an exception from the write leaves
        // the rows queued.
        arrayList.clear();
    }
}
