package unnamed;

import kotlin.Lazy;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public final class FilmSyncSession {
    public final SyncContext environment;
    public final long id;
    public final LinkedHashMap itemsByType;
    public final Set filmIds;
    public final Result indexer;
    public final Formatter matcher;
    public final String title;
    public final CategoryReading defaultSort;
    public final ItemCounter ordering;
    public final Lazy ratings;
    public final Lazy scores;
    public final SyncStats stats;
    public final ArrayList entries;
    public final AtomicInteger insertCount;
    public final AtomicInteger updateCount;
    public ProviderOptions options;
    public final boolean indexed;
    public final VodImportBatch writer;

    /**
     * Construction already writes: importSiblings and claimSiblingScope run here, so building a
     * session has repository side effects.
     */
    public FilmSyncSession(SyncContext syncContext, long id, List list, String name, ProviderOptions providerOptions) throws IOException {
        VodImportRepository vodImportRepository = syncContext.repository;
        this.environment = syncContext;
        this.id = id;
        SortGuids sortGuids = LanguageParser.INSTANCE;
        this.itemsByType = LanguageParser.parseAll(list);
        LinkedHashMap groups = LanguageParser.resolveGroups(list);
        Set set = (Set) groups.get(MediaKinds.FILM);
        // A list with no FILM group gives EmptySet, so filmIds is never null.
        this.filmIds = set == null ? EmptySet.INSTANCE : set;
        String titleMatcherTag = TitleMatcher.TAG;
        this.indexer = TitleMatcher.buildResult(list, this.itemsByType, MediaKinds.FILM, providerOptions != null ? providerOptions.selection : null, syncContext.landing, name, vodImportRepository.loadCategoryProviders(id), syncContext.extras);
        String searchIndexerTag = SearchIndexer.TAG;
        // Needs indexer.visibleDecisions, so it must follow the indexer.
        this.matcher = SearchIndexer.build(MediaKinds.FILM, this.itemsByType, LanguageParser.toMatchGroup(name, this.itemsByType.values()), syncContext.landing, name, vodImportRepository.loadCategoryCountries(id, "film"), this.indexer.visibleDecisions);
        this.title = LanguageParser.mostCommonName(this.itemsByType.values());
        this.defaultSort = LanguageParser.parseName("", MediaKinds.FILM);
        this.ordering = new ItemCounter(MediaKinds.FILM);
        ItemFilterStrategy filterStrategy = new ItemFilterStrategy((byte) 15);
        LazyMode lazyMode = LazyMode.NONE;
        this.ratings = LazyFactory.create(lazyMode, filterStrategy);
        this.scores = LazyFactory.create(lazyMode, new ModeCollector(syncContext, (byte) 2));
        this.stats = new SyncStats();
        // Only FILM items become entries.
        ArrayList films = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (((CategoryItem) next).kind == MediaKinds.FILM) {
                films.add(next);
            }
        }
        this.entries = AppUtils.buildMediaItems(id, films, this.itemsByType, this.matcher, this.ordering);
        this.insertCount = new AtomicInteger(0);
        this.updateCount = new AtomicInteger(0);
        this.options = providerOptions;
        ExecutionTracker tracker = this.environment.tracker;
        TraceStage traceStage = TraceStage.WRITE;
        long startTime = tracker.now();
        // Timing is recorded even when importSiblings throws.
        try {
            this.environment.repository.importSiblings(this.id, MediaKinds.FILM, this.entries);
        } finally {
            EntityBuilders.recordTiming(tracker, startTime, traceStage);
        }
        this.indexed = this.environment.repository.claimSiblingScope(this.id, MediaKinds.FILM);
        Map map = (Map) this.environment.tracker.measure(TraceStage.LOAD, new LoadJob(this.environment, this, (byte) 29));
        SyncContext context = this.environment;
        ItemCallback itemCallback = new ItemCallback(this, (byte) 0);
        ItemCallback itemCallback2 = new ItemCallback(this, (byte) 1);
        CacheSnapshot cacheSnapshot = new CacheSnapshot(context, itemCallback, this.id, itemCallback2, (byte) 3);
        ExecutionTracker contextTracker = context.tracker;
        DispatchQueue dispatchQueue = context.dispatcher;
        // The writer is built last because it takes the map loaded above.
        this.writer = new VodImportBatch(map, cacheSnapshot, contextTracker, "film", dispatchQueue);
    }

    /**
     * Processes one film, counting it in rejected or accepted. A null or unknown categoryId falls
     * back to defaultSort.
     */
    public static final void processItem(FilmSyncSession session, Invokable filter, ValueHolder3 rejected, ValueHolder3 accepted, SyncContext syncContext, RawFilm film, ProviderOptions providerOptions) {
        ExecutionTracker executionTracker = syncContext.tracker;
        String categoryId = film.categoryId;
        CategoryReading categoryReading = categoryId != null ? (CategoryReading) session.itemsByType.get(new Pair3(MediaKinds.FILM, categoryId)) : null;
        if (categoryReading == null) {
            categoryReading = session.defaultSort;
        }
        ProviderOptions categoryOptions = providerOptions.forCategory(categoryId);
        Formatter formatter = session.matcher;
        SyncStats syncStats = session.stats;
        VodImportBatch vodImportBatch = session.writer;
        String formatted = formatter.format(film.categoryId, categoryReading, film.name, categoryOptions, session.filmIds);
        // A filter returning false counts the film as rejected and writes nothing.
        if (!((Boolean) filter.invoke(formatted)).booleanValue()) {
            rejected.value++;
            return;
        }
        accepted.value++;
        boolean flagged = ObjectsUtil.equal(categoryReading.flag, Flags.FLAGGED);
        // A null watched (the adult flag) counts as not adult. Films with a TMDB id are counted
        // only when not adult.
        boolean isAdult = categoryReading.adult || ObjectsUtil.equal(film.watched, Boolean.TRUE);
        if (!isAdult) {
            Long tmdbId = film.tmdbId;
            if (tmdbId != null && tmdbId > 0L) {
                syncStats.recentCount++;
            }
        }
        long diffId = ((Number) executionTracker.measure(TraceStage.DIFF, new DiffRequest(film, categoryReading, formatted, syncContext, categoryOptions))).longValue();
        Number streamId = film.streamId;
        String key = null;
        // streamId takes priority with "x:"; otherwise a numeric url uses "m:". A non-numeric url,
        // or neither value, gives no key and skips tryMatch.
        if (streamId != null) {
            key = StringHelpers.concatLongAndString(streamId.longValue(), "x:");
        } else {
            String url = film.url;
            if (url != null) {
                Number parsed = NumberParser.toLongOrNull(url);
                if (parsed != null) {
                    key = StringHelpers.concatLongAndString(parsed.longValue(), "m:");
                }
            }
        }
        // A match ends processing without normalising or counting a pending write.
        if (key != null && vodImportBatch.tryMatch(diffId, film.order, key, isAdult)) {
            return;
        }
        // Counted before normalising, so errors are included too.
        vodImportBatch.pendingWrites++;
        NormaliseRequest normaliseRequest = new NormaliseRequest(syncContext, session, film, categoryReading, formatted, diffId, categoryOptions);
        NormaliseResult result = (NormaliseResult) executionTracker.measure(TraceStage.NORMALISE, normaliseRequest);
        if (result instanceof SuccessResult) {
            ItemRecord itemRecord = ((SuccessResult) result).record;
            ItemState state = itemRecord.state;
            if (state == ItemState.OFFLINE_INDEX) {
                syncStats.offlineIndexCount++;
            }
            if (state == ItemState.OFFLINE_TITLE) {
                syncStats.offlineTitleCount++;
            }
            vodImportBatch.addDiff(itemRecord, flagged);
            return;
        }
        if (result instanceof ErrorResult) {
            vodImportBatch.recordSkip(((ErrorResult) result).reason, 1);
            return;
        }
        // Results other than success or error are treated as unreachable.
        Branches.unreachable();
    }

    /**
     * Insert and update counts are deltas from entry, so repeated calls on one session each report
     * only their own changes.
     */
    public final FinishResult sync(Invokable filter, Invokable callback) {
        VodImportBatch vodImportBatch = this.writer;
        AtomicInteger insertCount = this.insertCount;
        int insertsBefore = insertCount.get();
        AtomicInteger updateCount = this.updateCount;
        int updatesBefore = updateCount.get();
        ValueHolder3 rejected = new ValueHolder3();
        ValueHolder3 accepted = new ValueHolder3();
        try {
            ProviderOptions providerOptions = this.options;
            SyncContext syncContext = this.environment;
            SyncResult2 syncResult;
            // With options, the work runs as a timed lambda. Without them, items go through a
            // BufferedChannel's offer.
            if (providerOptions != null) {
                ExecutionTracker tracker = syncContext.tracker;
                MultiCaseLambda multiCaseLambda = new MultiCaseLambda(providerOptions, this, filter, accepted, rejected, syncContext, (byte) 5);
                syncResult = (SyncResult2) tracker.runTimed(callback, multiCaseLambda);
            } else {
                BufferedChannel channel = new BufferedChannel(FilmSyncOpenHook.INSTANCE, FilmSyncCloseHook.INSTANCE, new TaskDispatcher(this, filter, accepted, rejected, syncContext, (byte) 5));
                ReferenceDispatcher offer = new ReferenceDispatcher(1, channel, BufferedChannel.class, "offer", "offer(Ljava/lang/Object;)V", 0, (byte) 29);
                Object blocking = syncContext.tracker.runTimed(callback, offer);
                if (channel.pending == null) {
                    channel.drain();
                }
                syncResult = (SyncResult2) blocking;
            }
            // Flush before ending the page sink. Any throwable aborts the sink and is rethrown
            // unchanged.
            vodImportBatch.flush();
            vodImportBatch.pageSink.end();
            return new FinishResult(syncResult, rejected.value, accepted.value, insertCount.get() - insertsBefore, updateCount.get() - updatesBefore, 0);
        } catch (Throwable th) {
            vodImportBatch.pageSink.abort();
            throw rethrow(th);
        }
    }

    public final SyncSummary finish(SyncResult2 syncResult2, boolean z) {
        SyncContext syncContext = this.environment;
        VodImportRepository vodImportRepository = syncContext.repository;
        VodImportBatch vodImportBatch = this.writer;
        int genericErrors = syncResult2.genericErrors;
        HashSet seenKeys;
        Map existingRows;
        try {
            // seenKeys and existingRows are read only after the flush. A failure aborts the sink.
            vodImportBatch.flush();
            seenKeys = vodImportBatch.seenKeys;
            existingRows = vodImportBatch.existingRows;
            vodImportBatch.pageSink.end();
        } catch (Throwable th) {
            vodImportBatch.pageSink.abort();
            throw th;
        }
        // Generic errors are logged as NO_ID skips and also added to baseCount below.
        vodImportBatch.recordSkip(ParseErrorKind.NO_ID, genericErrors);
        boolean changed;
        int size;
        // When z is false nothing is imported; size is 0 and changed is false.
        if (z) {
            ChangeSet changeSet = PlayerTrackUtils.resolveRecentItems(existingRows.keySet(), seenKeys, vodImportRepository.lookupId(this.id, MediaKinds.FILM), ((Number) syncContext.recentLimit.get()).longValue());
            Set keys = changeSet.keys;
            changed = changeSet.changed;
            size = keys.size();
            HashSet changedKeys = vodImportBatch.changedKeys;
            Set removedKeys = CommonUtils2.minusAll(existingRows.keySet(), seenKeys);
            LongProvider latencyWindow = vodImportBatch.latencyWindow;
            long[] array = latencyWindow != null ? latencyWindow.toArray() : null;
            // A missing latency window becomes an empty array, never null.
            long[] windowValues = array == null ? new long[0] : array;
            // True when there is no latency window or the scope was claimed at construction.
            boolean z2 = vodImportBatch.latencyWindow == null || this.indexed;
            Long lastId = changeSet.lastId;
            FinishParams finishParams = new FinishParams(this.id, MediaKinds.FILM, this.entries, keys, changedKeys, removedKeys, windowValues, z2, lastId, EmptySet.INSTANCE);
            ExecutionTracker tracker = syncContext.tracker;
            TraceStage traceStage = TraceStage.FINISH;
            long startTime = tracker.now();
            try {
                vodImportRepository.importSource(finishParams);
            } finally {
                // Timing is recorded even when importSource throws.
                EntityBuilders.recordTiming(tracker, startTime, traceStage);
            }
        } else {
            size = 0;
            changed = false;
        }
        SyncOutcome outcome = syncResult2.outcome;
        int baseCount = syncResult2.baseCount + genericErrors;
        SyncSummary summary = this.writer.buildSummary(outcome, z, baseCount, size, changed, this.title);
        return SyncSummary.of(summary, LazyPairs.combine(this.ratings, this.scores), this.indexer, 65535);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
