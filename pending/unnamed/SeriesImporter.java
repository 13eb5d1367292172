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
    public final Lazy primaryCache;
    public final Lazy secondaryCache;
    public final SyncStats stats;
    public final AtomicInteger addedCount;
    public final AtomicInteger skippedCount;
    public ProviderOptions options;
    public final boolean fromCache;
    public final EntryCollector collector;

    /**
     * Builds the plan, replaces the series categories, then loads existing entries. Each store
     * call may throw, and its stage is timed either way.
     */
    public SeriesImporter(CatalogSync config, long seriesId, List entries, String name, ProviderOptions options)
            throws IOException {
        ContentKind seriesKind = ContentKind.SERIES;
        ImportPipeline pipeline = config.pipeline;
        entries.getClass();
        this.config = config;
        this.seriesId = seriesId;
        ImportRules rules = config.rules;
        CatalogStore store = config.store;
        HashMap overrides = store.loadOverrides(seriesId, "series");
        TitleVoteData profile = options != null ? options.selection : null;
        HashMap mappings = store.loadMappings(seriesId);
        String label = config.label;
        this.plan = new SeriesImportPlan(seriesId, entries, name, rules, overrides, profile, mappings, label);
        DefaultValueFactory defaultFactory = new DefaultValueFactory((byte) 11);
        LazyMode mode = LazyMode.NONE;
        this.primaryCache = Lazies.lazy(mode, defaultFactory);
        this.secondaryCache = Lazies.lazy(mode, new SyncValueFactory(config, (byte) 20));
        stats = new SyncStats();
        this.addedCount = new AtomicInteger(0);
        this.skippedCount = new AtomicInteger(0);
        this.options = options;
        ImportStage write = ImportStage.WRITE;
        long writeStart = pipeline.now();
        try {
            store.replaceCategories(this.seriesId, seriesKind, (ArrayList) this.plan.categories);
        } finally {
            StageTimer.finish(pipeline, writeStart, write);
        }
        // Read after the category write and before this importer adds anything, so it reflects
        // SERIES entries already stored for this source.
        fromCache = store.hasEntries(seriesId, seriesKind);
        ImportStage load = ImportStage.LOAD;
        long loadStart = pipeline.now();
        HashMap existing;
        try {
            existing = store.loadExisting(this.seriesId);
        } catch (Throwable e) {
            StageTimer.finish(pipeline, loadStart, load);
            throw e;
        }
        // The success path records LOAD here and the failure path finishes it in the catch, so the
        // stage is timed once on either path.
        pipeline.record(load, pipeline.now() - loadStart);
        ImporterHook firstHook = new ImporterHook(this, (byte) 0);
        ImporterHook secondHook = new ImporterHook(this, (byte) 1);
        CollectorHooks hooks = new CollectorHooks(config, firstHook, seriesId, secondHook, (byte) 2);
        EventLog events = config.events;
        collector = new EntryCollector(existing, hooks, pipeline, "series", events);
    }

    /**
     * Resolves, filters, hashes and normalises one raw entry, then hands it to the collector
     * unless it is unchanged, empty or a duplicate.
     */
    public static final void processEntry(SeriesImporter importer, UnaryCallback filter, IntCounter rejected,
            IntCounter accepted, CatalogSync sync, RawEntry entry, ProviderOptions options) {
        ImportPipeline pipeline = sync.pipeline;
        SeriesImportPlan plan = importer.plan;
        SyncStats stats = importer.stats;
        EntryCollector collector = importer.collector;
        String categoryId = entry.categoryId;
        Number id = entry.id;
        CategoryRule rule;
        // Entries with no category, or with a category that has no rule, use plan.defaultRule.
        if (categoryId == null
                || (rule = (CategoryRule) ((LinkedHashMap) plan.categoryRules)
                        .get(new CategoryKey(ContentKind.SERIES, categoryId))) == null) {
            rule = (CategoryRule) plan.defaultRule;
        }
        // options must be non-null here; forCategory is called even when categoryId is null.
        ProviderOptions categoryOptions = options.forCategory(categoryId);
        String title = ((TitleResolver) plan.titleResolver)
                .resolve(entry.categoryId, rule, entry.name, categoryOptions, (Set) plan.tokens);
        // filter must return a non-null Boolean. Rejected titles are only counted: they are never
        // hashed, normalised or added.
        if (!(Boolean) filter.invoke(title)) {
            rejected.count++;
            return;
        }
        accepted.count++;
        // Runs before the unchanged check, so timedEntries also counts visible entries with a
        // positive duration that turn out unchanged.
        if (!rule.hidden) {
            Long duration = entry.duration;
            stats.getClass();
            if (duration != null && duration > 0L) {
                stats.recentCount++;
            }
        }
        ImportStage diff = ImportStage.DIFF;
        long diffStart = pipeline.now();
        long hash;
        // The finally block times DIFF even when hashing throws.
        try {
            hash = EntryHasher.hash(entry, rule, title, sync.hashOptions, categoryOptions);
        } finally {
            StageTimer.finish(pipeline, diffStart, diff);
        }
        // Only entries with an id can be recognised as unchanged, looked up under "x:" plus the
        // id, e.g. "x:42". Entries without an id are always normalised.
        if (id != null) {
            EntryCollector current = importer.collector;
            String existingKey = "x:" + id;
            if (current.isUnchanged(hash, entry.version, existingKey, rule.hidden)) {
                return;
            }
        }
        // Counts every entry that reaches normalisation, including ones later skipped as empty or
        // duplicate.
        collector.processed++;
        ImportStage normalise = ImportStage.NORMALISE;
        long normaliseStart = pipeline.now();
        NormalisedEntry normalised;
        try {
            normalised = sync.normalise(importer.seriesId, entry, rule, title, hash, categoryOptions,
                    (TitleNormaliser) plan.normaliser, importer.primaryCache, importer.stats, importer.secondaryCache);
        } finally {
            StageTimer.finish(pipeline, normaliseStart, normalise);
        }
        if (normalised == null) {
            collector.skip(SkipReason.EMPTY_TITLE, 1);
            return;
        }
        String key;
        // With an id the key is "x:" plus the id. Without one it is "h:" plus a digest of title,
        // year, language and origin, so id-less entries sharing those four values collide.
        if (id != null) {
            key = ComposeUtilKt.withPrefix(id.longValue(), "x:");
        } else {
            byte[] table = KeyDigest.TABLE;
            key = HashUtils.concat("h:",
                    KeyDigest.digest(normalised.title, normalised.year, normalised.language, normalised.origin));
        }
        // The first entry with a key wins; later ones are skipped as DUPLICATE_KEY.
        if (!collector.seenKeys.add(key)) {
            collector.skip(SkipReason.DUPLICATE_KEY, 1);
            return;
        }
        TitleSource source = normalised.titleSource;
        stats.getClass();
        source.getClass();
        if (source == TitleSource.OFFLINE_INDEX) {
            stats.offlineIndexCount++;
        }
        if (source == TitleSource.OFFLINE_TITLE) {
            stats.offlineTitleCount++;
        }
        // The flag is true only for rules whose mode is PRIMARY.
        collector.add(NormalisedEntry.withKey(normalised, key), ObjectsUtil.equal(rule.mode, CategoryMode.PRIMARY));
    }

    /**
     * Streams source through a visitor, then flushes and commits. Any throw from streaming,
     * flushing or committing aborts the batch and is rethrown unchanged.
     */
    public final ImportOutcome run(UnaryCallback filter, UnaryCallback source) {
        try {
            EntryCollector collector = this.collector;
            AtomicInteger added = this.addedCount;
            // Snapshots of the shared counters, so the outcome reports this run only. For example,
            // 10 added before and 25 after gives 15.
            int addedBefore = added.get();
            AtomicInteger skipped = this.skippedCount;
            int skippedBefore = skipped.get();
            IntCounter rejected = new IntCounter();
            IntCounter accepted = new IntCounter();
            ProviderOptions options = this.options;
            CatalogSync sync = this.config;
            try {
                StreamResult result;
                // With options, entries go straight to the visitor; without them, they pass
                // through a BatchBuffer.
                if (options != null) {
                    ImportPipeline pipeline = sync.pipeline;
                    EntryVisitor visitor = new EntryVisitor(options, this, filter, accepted, rejected, sync, (byte) 4);
                    result = (StreamResult) pipeline.stream(source, visitor);
                } else {
                    // Entries are buffered and the buffer is drained if it did not start its own worker.
                    BatchBuffer buffer = new BatchBuffer(BufferLimit.INSTANCE, BufferTrigger.INSTANCE,
                            new BufferedEntryVisitor(this, filter, accepted, rejected, sync, (byte) 4));
                    Object streamed = sync.pipeline.stream(source,
                            new MethodRef(1, buffer, BatchBuffer.class, "offer", "offer(Ljava/lang/Object;)V", 0, (byte) 9));
                    result = (StreamResult) streamed;
                    if (buffer.worker == null) {
                        buffer.drain();
                    }
                }
                // flush runs before commit.
                collector.flush();
                collector.batch.commit();
                return new ImportOutcome(result, rejected.count, accepted.count, added.get() - addedBefore,
                        skipped.get() - skippedBefore, 0);
            } catch (Throwable e) {
                collector.batch.abort();
                throw e;
            }
        } catch (Throwable e) {
            // Rethrows the original throwable, checked or not, without wrapping it.
            throw sneakyThrow(e);
        }
    }

    /**
     * result must be non-null. Remaining entries are committed before the NO_ID skips and the
     * summary are recorded.
     */
    public final ImportSummary complete(StreamResult result, boolean last) {
        EntryCollector collector = this.collector;
        result.getClass();
        try {
            collector.flush();
            collector.batch.commit();
        } catch (Throwable e) {
            collector.batch.abort();
            throw e;
        }
        // Adds result.unidentified as NO_ID skips after the commit and before summarising, so the
        // summary includes them.
        collector.skip(SkipReason.NO_ID, result.unidentified);
        CacheBundle bundle = new CacheBundle();
        boolean fromCache = this.fromCache;
        ImportSummary summary = config.summarize(this.seriesId, this.plan, this.collector, result, null,
                NoOverrides.INSTANCE, bundle, fromCache, last);
        ImportReport report = summary.report;
        Lazy primary = this.primaryCache;
        Lazy secondary = this.secondaryCache;
        // The report is replaced by a copy carrying both lazy caches; inserted, updated, removed
        // and details pass through unchanged.
        ImportReport merged = ImportReport.copyWith(report, CacheBundle.of(primary, secondary), null, 196607);
        return new ImportSummary(merged, summary.inserted, summary.updated, summary.removed, summary.details);
    }

    /**
     * The unchecked cast lets a checked throwable escape undeclared; the return type only allows
     * the form "throw sneakyThrow(e)".
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
