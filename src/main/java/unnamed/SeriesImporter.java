/*
 * Imports one source's series. The constructor builds a SeriesImportPlan from the store's
 * overrides and mappings, replaces the stored categories, loads the existing rows and creates the
 * VodImportBatch collector. run hands source entries to an EntryVisitor built with this importer,
 * the filter and the accepted/rejected counters that processEntry takes. processEntry resolves,
 * hashes and normalises each entry before adding it to the collector. complete flushes the
 * collector, records the NO_ID skips and builds the ImportSummary. Stage timings go to the
 * config's ExecutionTracker, and outcomes are tracked in SyncStats, the atomic counters and the
 * collector's skip records.
 */
package unnamed;

import kotlin.Lazy;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Imports the series entries of one source, recording stage timings, skip reasons and counts.
 */
public final class SeriesImporter {

    public final CatalogSync config;
    public final long seriesId;
    public final SeriesImportPlan plan;
    /**
     * Both caches are created in the constructor, passed to every normalise call and bundled into
     * the report by complete.
     */
    public final Lazy primaryCache;
    public final Lazy secondaryCache;
    public final SyncStats stats;
    /**
     * run snapshots both counters when it starts, so its FinishResult reports only that run's
     * additions and skips.
     */
    public final AtomicInteger addedCount;
    public final AtomicInteger skippedCount;
    public ProviderOptions options;
    /**
     * Whether the store held series entries for this id, read after the category write; passed on
     * to summarize.
     */
    public final boolean fromCache;
    public final VodImportBatch collector;

    public SeriesImporter(CatalogSync config, long seriesId, List entries, String name, ProviderOptions options)
            throws IOException {
        MediaKind seriesKind = MediaKind.SERIES;
        ExecutionTracker pipeline = config.pipeline;
        // entries must be non-null; getClass() throws NullPointerException otherwise.
        entries.getClass();
        this.config = config;
        this.seriesId = seriesId;
        ImportRules rules = config.rules;
        CatalogStore store = config.store;
        HashMap overrides = store.loadOverrides(seriesId, "series");
        // profile is null when no options are given.
        TitleVoteData profile = options != null ? options.selection : null;
        HashMap mappings = store.loadMappings(seriesId);
        String label = config.label;
        this.plan = new SeriesImportPlan(seriesId, entries, name, rules, overrides, profile, mappings, label);
        DefaultValueFactory defaultFactory = new DefaultValueFactory((byte) 11);
        LazyMode mode = LazyMode.NONE;
        this.primaryCache = LazyFactory.create(mode, defaultFactory);
        this.secondaryCache = LazyFactory.create(mode, new SyncValueFactory(config, (byte) 20));
        stats = new SyncStats();
        this.addedCount = new AtomicInteger(0);
        this.skippedCount = new AtomicInteger(0);
        this.options = options;
        TraceStage write = TraceStage.WRITE;
        long writeStart = pipeline.now();
        // The category write is timed as WRITE, and the finally records the timing even if
        // replaceCategories throws.
        try {
            store.replaceCategories(this.seriesId, seriesKind, (ArrayList) this.plan.categories);
        } finally {
            EntityBuilders.recordTiming(pipeline, writeStart, write);
        }
        fromCache = store.hasEntries(seriesId, seriesKind);
        TraceStage load = TraceStage.LOAD;
        long loadStart = pipeline.now();
        HashMap existing;
        // LOAD timing is recorded on both paths: in the catch before rethrowing, and through
        // pipeline.record after success.
        try {
            existing = store.loadExisting(this.seriesId);
        } catch (Throwable e) {
            EntityBuilders.recordTiming(pipeline, loadStart, load);
            throw e;
        }
        pipeline.record(load, pipeline.now() - loadStart);
        // this escapes to the hooks before collector is assigned, so collector is still null while
        // they are built.
        ImporterHook firstHook = new ImporterHook(this, (byte) 0);
        ImporterHook secondHook = new ImporterHook(this, (byte) 1);
        CollectorHooks hooks = new CollectorHooks(config, firstHook, seriesId, secondHook, (byte) 2);
        WriteGate events = config.events;
        collector = new VodImportBatch(existing, hooks, pipeline, "series", events);
    }

    /**
     * Resolves, filters, hashes and normalises one raw entry, then hands it to the collector
     * unless it is unchanged, empty or a duplicate.
     */
    public static final void processEntry(SeriesImporter importer, Invokable filter, ValueHolder3 rejected,
            ValueHolder3 accepted, CatalogSync sync, RawSeries entry, ProviderOptions options) {
        ExecutionTracker pipeline = sync.pipeline;
        SeriesImportPlan plan = importer.plan;
        SyncStats stats = importer.stats;
        VodImportBatch collector = importer.collector;
        String categoryId = entry.categoryId;
        Number id = entry.seriesId;
        CategoryRule rule;
        // Looks up the rule by (SERIES, categoryId); a null category id or a missing rule falls
        // back to plan.defaultRule.
        if (categoryId == null
                || (rule = (CategoryRule) ((LinkedHashMap) plan.categoryRules)
                        .get(new Pair3(MediaKind.SERIES, categoryId))) == null) {
            rule = plan.defaultRule;
        }
        ProviderOptions categoryOptions = options.forCategory(categoryId);
        String title = plan.titleResolver
                .resolve(entry.categoryId, rule, entry.name, categoryOptions, (Set) plan.tokens);
        // An entry whose resolved title fails the filter only bumps rejected; every later step
        // applies to accepted entries.
        if (!(Boolean) filter.invoke(title)) {
            rejected.value++;
            return;
        }
        accepted.value++;
        // Under a non-hidden rule, an entry with a positive updatedAt counts as recent; null or 0
        // does not.
        if (!rule.hidden) {
            Long duration = entry.updatedAt;
            stats.getClass();
            if (duration != null && duration > 0L) {
                stats.recentCount++;
            }
        }
        TraceStage diff = TraceStage.DIFF;
        long diffStart = pipeline.now();
        long hash;
        // Hashing time is recorded as DIFF even if the hash throws.
        try {
            hash = EntryHasher.hash(entry, rule, title, sync.hashOptions, categoryOptions);
        } finally {
            EntityBuilders.recordTiming(pipeline, diffStart, diff);
        }
        // An entry with a provider id is probed against existing rows under "x:" plus the id (id
        // 42 probes "x:42"), and a true result from matchExisting ends processing before
        // normalisation.
        if (id != null) {
            VodImportBatch current = importer.collector;
            String existingKey = "x:" + id;
            if (current.matchExisting(hash, entry.providerOrder, existingKey, rule.hidden)) {
                return;
            }
        }
        // Incremented for each entry that reaches normalisation, whether or not it is later added.
        collector.extraCount++;
        TraceStage normalise = TraceStage.NORMALISE;
        long normaliseStart = pipeline.now();
        CatalogueRow normalised;
        try {
            normalised = sync.normalise(importer.seriesId, entry, rule, title, hash, categoryOptions,
                    plan.normaliser, importer.primaryCache, importer.stats, importer.secondaryCache);
        } finally {
            EntityBuilders.recordTiming(pipeline, normaliseStart, normalise);
        }
        // A null normalised row is recorded as one EMPTY_TITLE skip.
        if (normalised == null) {
            collector.recordSkip(ParseErrorKind.EMPTY_TITLE, 1);
            return;
        }
        String key;
        // With an id the key is "x:" plus the id; without one it is "h:" plus a digest of title,
        // year, language and origin, so entries without an id dedupe on content.
        if (id != null) {
            key = ComposeUtilKt.withPrefix(id.longValue(), "x:");
        } else {
            byte[] table = KeyDigest.TABLE;
            key = HashUtils.concat("h:",
                    KeyDigest.digest(normalised.title, normalised.year, normalised.language, normalised.origin));
        }
        // seenKeys.add returns false for a key already seen in this batch, and that entry is
        // recorded as DUPLICATE_KEY.
        if (!collector.seenKeys.add(key)) {
            collector.recordSkip(ParseErrorKind.DUPLICATE_KEY, 1);
            return;
        }
        TitleSource source = normalised.titleSource;
        stats.getClass();
        source.getClass();
        // Only the two offline title sources are counted; any other source leaves stats unchanged.
        if (source == TitleSource.OFFLINE_INDEX) {
            stats.offlineIndexCount++;
        }
        if (source == TitleSource.OFFLINE_TITLE) {
            stats.offlineTitleCount++;
        }
        // The second argument is true only when the rule's mode equals CategoryMode.PRIMARY.
        collector.addDiff(CatalogueRow.withKey(normalised, key), ObjectsUtil.equal(rule.mode, CategoryMode.PRIMARY));
    }

    public final FinishResult run(Invokable filter, Invokable source) {
        try {
            VodImportBatch collector = this.collector;
            AtomicInteger added = this.addedCount;
            int addedBefore = added.get();
            AtomicInteger skipped = this.skippedCount;
            int skippedBefore = skipped.get();
            // Fresh rejected and accepted holders for each run, filled by the visitor.
            ValueHolder3 rejected = new ValueHolder3();
            ValueHolder3 accepted = new ValueHolder3();
            ProviderOptions options = this.options;
            CatalogSync sync = this.config;
            try {
                SyncResult2 result;
                // With options set, the visitor receives them and runTimed feeds it the source
                // directly; without options, entries pass through a BatchBuffer.
                if (options != null) {
                    ExecutionTracker pipeline = sync.pipeline;
                    EntryVisitor visitor = new EntryVisitor(options, this, filter, accepted, rejected, sync, (byte) 4);
                    result = (SyncResult2) pipeline.runTimed(source, visitor);
                } else {
                    // Entries are buffered and the buffer is drained if it did not start its own worker.
                    BatchBuffer buffer = new BatchBuffer(BufferLimit.INSTANCE, BufferTrigger.INSTANCE,
                            new EntryVisitor(this, filter, accepted, rejected, sync, (byte) 4));
                    Object streamed = sync.pipeline.runTimed(source,
                            new MethodRef(1, buffer, BatchBuffer.class, "offer", "offer(Ljava/lang/Object;)V", 0, (byte) 9));
                    result = (SyncResult2) streamed;
                    if (buffer.worker == null) {
                        buffer.drain();
                    }
                }
                // Flushing and ending the page sink happen only after the source is consumed; any
                // throwable in this block aborts the page sink and is rethrown.
                collector.flush();
                collector.pageSink.end();
                // Added and skipped are deltas against the counts captured on entry; the last
                // argument is 0.
                return new FinishResult(result, rejected.value, accepted.value, added.get() - addedBefore,
                        skipped.get() - skippedBefore, 0);
            } catch (Throwable e) {
                collector.pageSink.abort();
                throw e;
            }
        } catch (Throwable e) {
            // Rethrows the original throwable unchanged, checked or not, without a throws clause
            // on run.
            throw sneakyThrow(e);
        }
    }

    public final ImportSummary complete(SyncResult2 result, boolean last) {
        VodImportBatch collector = this.collector;
        // result must be non-null.
        result.getClass();
        try {
            // Flush and end are done here as well; a failure aborts the page sink and rethrows
            // before any summary work.
            collector.flush();
            collector.pageSink.end();
        } catch (Throwable e) {
            collector.pageSink.abort();
            throw e;
        }
        // result.genericErrors is recorded as NO_ID skips in a single call carrying that count.
        collector.recordSkip(ParseErrorKind.NO_ID, result.genericErrors);
        CacheBundle bundle = new CacheBundle();
        boolean fromCache = this.fromCache;
        ImportSummary summary = config.summarize(this.seriesId, this.plan, this.collector, result, null,
                EmptyMarker.INSTANCE, bundle, fromCache, last);
        SyncSummary report = summary.report;
        Lazy primary = this.primaryCache;
        Lazy secondary = this.secondaryCache;
        // The report is rebuilt to carry both caches, with 196607 passed through unchanged;
        // inserted, updated, removed and details are copied from the first summary.
        SyncSummary merged = SyncSummary.of(report, CacheBundle.of(primary, secondary), null, 196607);
        return new ImportSummary(merged, summary.inserted, summary.updated, summary.removed, summary.details);
    }

    /**
     * The cast to the erased T lets any Throwable be thrown without being declared; it never
     * returns normally, so callers write throw sneakyThrow(e).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
