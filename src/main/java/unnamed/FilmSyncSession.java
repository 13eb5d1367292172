/*
 * Runs one film import from construction to commit. The constructor replaces the source's film
 * categories, reads whether films are already stored, loads the existing rows and builds the
 * VodImportBatch writer. sync passes each film to processItem, which filters it, classifies it,
 * derives a key and either matches it to a stored row or normalises it into a diff. finish flushes
 * the writer and, when asked, commits keys, changes and removals in one importSource call. The
 * writer, the SyncStats and both counters are shared across these steps, and finish reads what
 * sync left in the writer.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.EmptySet;
import kotlin.text.StringsKt;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Imports the films of one source, the film twin of {@link SeriesImporter}: it stores the film categories,
 * diffs each film against the stored rows through its {@link VodImportBatch} and, at the end, removes what a list read
 * to its end no longer gives.
 */
public final class FilmSyncSession {
    public final CatalogSync environment;
    public final long id;
    /**
     * Category rules keyed by a Pair3 of media kind and category id; processItem looks films up
     * under MediaKind.FILM.
     */
    public final LinkedHashMap itemsByType;
    /**
     * Handed to the title resolver for every film.
     */
    public final Set filmIds;
    /** The first commit's category-language result (TitleMatcher.buildResult, pending: its language votes are lost). */
    public final Object indexer;
    public final TitleResolver matcher;
    public final String title;
    public final CategoryRule defaultSort;
    public final Lazy ratings;
    public final Lazy scores;
    public final SyncStats stats;
    /**
     * Written to the store by the constructor and passed again to importSource in finish.
     */
    public final List entries;
    /**
     * sync reads this counter and updateCount before and after its run and reports only the
     * difference, so earlier runs on the same session are not counted again.
     */
    public final AtomicInteger insertCount;
    public final AtomicInteger updateCount;
    /**
     * A null value sends sync through the BatchBuffer path instead of the timed visitor.
     */
    public ProviderOptions options;
    /**
     * Read after the category replacement; in finish it keeps z2 true even when a latency window
     * exists.
     */
    public final boolean indexed;
    public final VodImportBatch writer;

    /**
     * Construction already writes: the film categories are replaced here (and whether films are stored is read
     * after), so building a session has store side effects.
     */
    public FilmSyncSession(CatalogSync syncContext, long id, List list, String name, ProviderOptions providerOptions) throws IOException {
        CatalogStore vodImportRepository = syncContext.store;
        this.environment = syncContext;
        this.id = id;
        // The first commit reads the film categories through LanguageParser, TitleMatcher and its title formatter
        // (pending: their word lists and patterns are lost); they are read here as the series import's plan reads them.
        SeriesImportPlan plan = new SeriesImportPlan(id, list, name, syncContext.rules, vodImportRepository.loadOverrides(id, "film"), providerOptions != null ? providerOptions.selection : null, vodImportRepository.loadMappings(id), syncContext.label, MediaKind.FILM);
        this.itemsByType = plan.categoryRules;
        this.filmIds = plan.tokens;
        this.indexer = null;
        this.matcher = plan.titleResolver;
        this.title = plan.title;
        this.defaultSort = plan.defaultRule;
        DefaultValueFactory filterStrategy = new DefaultValueFactory((byte) 11);
        LazyMode lazyMode = LazyMode.NONE;
        // Neither value is read in this class; finish passes both Lazy objects to CacheBundle.of.
        this.ratings = LazyFactory.create(lazyMode, filterStrategy);
        this.scores = LazyFactory.create(lazyMode, new SyncValueFactory(syncContext, (byte) 20));
        this.stats = new SyncStats();
        // Only FILM categories become entries.
        this.entries = plan.categories;
        this.insertCount = new AtomicInteger(0);
        this.updateCount = new AtomicInteger(0);
        this.options = providerOptions;
        ExecutionTracker tracker = this.environment.pipeline;
        TraceStage traceStage = TraceStage.WRITE;
        long startTime = tracker.now();
        // Timing is recorded even when replaceCategories throws.
        try {
            this.environment.store.replaceCategories(this.id, MediaKind.FILM, this.entries);
        } finally {
            EntityBuilders.recordTiming(tracker, startTime, traceStage);
        }
        // Read after replaceCategories, so it reflects the store once the new categories are in
        // place.
        this.indexed = this.environment.store.hasEntries(this.id, MediaKind.FILM);
        // The existing-row map, loaded under the LOAD stage, is the writer's starting state.
        Map map = (Map) this.environment.pipeline.measure(TraceStage.LOAD, new LoadJob(this.environment, this, (byte) 29));
        CatalogSync context = this.environment;
        ImporterHook itemCallback = new ImporterHook(this, (byte) 0);
        ImporterHook itemCallback2 = new ImporterHook(this, (byte) 1);
        // The two ImporterHook instances differ only in their byte tag.
        CollectorHooks cacheSnapshot = new CollectorHooks(context, itemCallback, this.id, itemCallback2, (byte) 3);
        ExecutionTracker contextTracker = context.pipeline;
        WriteGate dispatchQueue = context.events;
        this.writer = new VodImportBatch(map, cacheSnapshot, contextTracker, "film", dispatchQueue);
    }

    /**
     * Handles one film; providerOptions must be non-null because forCategory is called on it
     * first, and a film the filter rejects only increments rejected.
     */
    public static final void processItem(FilmSyncSession session, Invokable filter, ValueHolder3 rejected, ValueHolder3 accepted, CatalogSync syncContext, RawFilm film, ProviderOptions providerOptions) {
        ExecutionTracker executionTracker = syncContext.pipeline;
        String categoryId = film.categoryId;
        // A null category id, or one without a FILM rule, falls back to defaultSort.
        CategoryRule categoryReading = categoryId != null ? (CategoryRule) session.itemsByType.get(new Pair3(MediaKind.FILM, categoryId)) : null;
        if (categoryReading == null) {
            categoryReading = session.defaultSort;
        }
        ProviderOptions categoryOptions = providerOptions.forCategory(categoryId);
        TitleResolver formatter = session.matcher;
        SyncStats syncStats = session.stats;
        VodImportBatch vodImportBatch = session.writer;
        String formatted = formatter.resolve(film.categoryId, categoryReading, film.name, categoryOptions, session.filmIds);
        if (!((Boolean) filter.invoke(formatted)).booleanValue()) {
            rejected.value++;
            return;
        }
        accepted.value++;
        // flagged only reaches addDiff, for films that are normalised successfully.
        boolean flagged = ObjectsUtil.equal(categoryReading.mode, CategoryMode.PRIMARY);
        // A null watched (the adult flag) counts as not adult. Films with a TMDB id are counted
        // only when not adult.
        boolean isAdult = categoryReading.hidden || ObjectsUtil.equal(film.watched, Boolean.TRUE);
        // A hidden category also makes every film in it adult, whatever its watched value.
        if (!isAdult) {
            Long tmdbId = film.tmdbId;
            if (tmdbId != null && tmdbId > 0L) {
                syncStats.recentCount++;
            }
        }
        // The DIFF result is used both for matching stored rows and in the normalise request.
        long diffId = ((Number) executionTracker.measure(TraceStage.DIFF, new DiffRequest(film, categoryReading, formatted, syncContext, categoryOptions))).longValue();
        Number streamId = film.streamId;
        String key = null;
        // The key comes from streamId with "x:", else from a URL that parses as a whole long with
        // "m:"; a URL such as "abc" gives no key.
        if (streamId != null) {
            key = StringHelpers.concatLongAndString(streamId.longValue(), "x:");
        } else {
            String url = film.url;
            if (url != null) {
                Number parsed = StringsKt.toLongOrNull(url);
                if (parsed != null) {
                    key = StringHelpers.concatLongAndString(parsed.longValue(), "m:");
                }
            }
        }
        // A film whose key matches a stored row stops here; a film without a key always goes on to
        // normalisation.
        if (key != null && vodImportBatch.matchExisting(diffId, film.providerOrder, key, isAdult)) {
            return;
        }
        // Counts every film that reaches normalisation, whether it succeeds or fails.
        vodImportBatch.extraCount++;
        NormaliseRequest normaliseRequest = new NormaliseRequest(syncContext, session, film, categoryReading, formatted, diffId, categoryOptions);
        NormaliseResult result = (NormaliseResult) executionTracker.measure(TraceStage.NORMALISE, normaliseRequest);
        if (result instanceof NormaliseSuccess) {
            CatalogueRow itemRecord = ((NormaliseSuccess) result).record;
            TitleSource state = itemRecord.titleSource;
            if (state == TitleSource.OFFLINE_INDEX) {
                // The two offline counts are separate checks on one field, so each record
                // increments at most one of them.
                syncStats.offlineIndexCount++;
            }
            if (state == TitleSource.OFFLINE_TITLE) {
                syncStats.offlineTitleCount++;
            }
            vodImportBatch.addDiff(itemRecord, flagged);
            return;
        }
        if (result instanceof NormaliseError) {
            // A normalisation error is recorded as one skip with its reason and adds no diff.
            vodImportBatch.recordSkip(((NormaliseError) result).reason, 1);
            return;
        }
        // Any other result type is rejected rather than silently dropped.
        throw new NoWhenBranchMatchedException();
    }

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
            CatalogSync syncContext = this.environment;
            SyncResult2 syncResult;
            // With options, the work runs as a timed lambda. Without them, items go through a
            // BatchBuffer's offer.
            if (providerOptions != null) {
                ExecutionTracker tracker = syncContext.pipeline;
                EntryVisitor multiCaseLambda = new EntryVisitor(providerOptions, this, filter, accepted, rejected, syncContext, (byte) 5);
                syncResult = (SyncResult2) tracker.runTimed(callback, multiCaseLambda);
            } else {
                BatchBuffer channel = new BatchBuffer(BufferLimit.INSTANCE, BufferTrigger.INSTANCE, new EntryVisitor(this, filter, accepted, rejected, syncContext, (byte) 5));
                MethodRef offer = new MethodRef(1, channel, BatchBuffer.class, "offer", "offer(Ljava/lang/Object;)V", 0, (byte) 9);
                Object blocking = syncContext.pipeline.runTimed(callback, offer);
                // When channel.worker is null, the buffer is drained on this thread before the
                // writer flushes.
                if (channel.worker == null) {
                    channel.drain();
                }
                syncResult = (SyncResult2) blocking;
            }
            // The writer is flushed before its page sink is ended; a throwable from here or above
            // aborts the sink instead.
            vodImportBatch.flush();
            vodImportBatch.pageSink.end();
            // Insert and update counts are deltas: 5 inserts before and 12 after reports 7.
            return new FinishResult(syncResult, rejected.value, accepted.value, insertCount.get() - insertsBefore, updateCount.get() - updatesBefore, 0);
        } catch (Throwable th) {
            vodImportBatch.pageSink.abort();
            // The original throwable is passed on unwrapped, checked exceptions included.
            throw rethrow(th);
        }
    }

    /**
     * z decides whether anything is committed; when it is false, only the writer is flushed and
     * the summary gets size 0 and changed false.
     */
    public final SyncSummary finish(SyncResult2 syncResult2, boolean z) {
        CatalogSync syncContext = this.environment;
        CatalogStore vodImportRepository = syncContext.store;
        VodImportBatch vodImportBatch = this.writer;
        int genericErrors = syncResult2.genericErrors;
        HashSet seenKeys;
        Map existingRows;
        try {
            // Same flush-then-end order as sync, aborting the sink on failure; seenKeys and
            // existingRows are read after the flush.
            vodImportBatch.flush();
            seenKeys = vodImportBatch.seenKeys;
            existingRows = vodImportBatch.existingRows;
            vodImportBatch.pageSink.end();
        } catch (Throwable th) {
            vodImportBatch.pageSink.abort();
            throw th;
        }
        // genericErrors are recorded as NO_ID skips whether or not z is set.
        vodImportBatch.recordSkip(ParseErrorKind.NO_ID, genericErrors);
        boolean changed;
        int size;
        if (z) {
            ChangeSet changeSet = ChangeSet.resolveRecentItems(existingRows.keySet(), seenKeys, vodImportRepository.lookupId(this.id, MediaKind.FILM), ((Number) syncContext.recentLimit.get()).longValue());
            Set keys = changeSet.keys;
            changed = changeSet.changed;
            size = keys.size();
            HashSet changedKeys = vodImportBatch.changedKeys;
            // Keys stored before but not seen in this run are removed: existing {a, b, c} with
            // seen {a, c} gives {b}.
            Set removedKeys = CommonUtils2.minusAll(existingRows.keySet(), seenKeys);
            LongProvider latencyWindow = vodImportBatch.latencyWindow;
            long[] array = latencyWindow != null ? latencyWindow.toArray() : null;
            // Without a latency window an empty array is sent, never null.
            long[] windowValues = array == null ? new long[0] : array;
            // z2 is false only when a latency window exists and films were not already stored at
            // construction.
            boolean z2 = vodImportBatch.latencyWindow == null || this.indexed;
            Long lastId = changeSet.lastId;
            FinishParams finishParams = new FinishParams(this.id, MediaKind.FILM, this.entries, keys, changedKeys, removedKeys, windowValues, z2, lastId, EmptySet.INSTANCE);
            ExecutionTracker tracker = syncContext.pipeline;
            TraceStage traceStage = TraceStage.FINISH;
            long startTime = tracker.now();
            // The FINISH timing is recorded even if importSource throws.
            try {
                vodImportRepository.importSource(finishParams);
            } finally {
                EntityBuilders.recordTiming(tracker, startTime, traceStage);
            }
        } else {
            size = 0;
            changed = false;
        }
        ParseCompletion outcome = syncResult2.outcome;
        // Generic errors are added to the base count: 10 plus 2 gives 12.
        int baseCount = syncResult2.baseCount + genericErrors;
        SyncSummary summary = this.writer.buildSummary(outcome, z, baseCount, size, changed, this.title);
        return SyncSummary.of(summary, CacheBundle.of(this.ratings, this.scores), this.indexer, 65535);
    }

    /**
     * Throws any throwable unchecked through an unchecked generic cast; its declared return type
     * only lets callers write throw rethrow(th).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
