/*
 * Turns guide programme records into time ranges per target key, batches them for a CacheWriter,
 * and keeps counters for what was kept, deferred or skipped. onRecord is the entry point: a record
 * with a start and a stop is ranged at once, while one without a stop waits in pendingByKey until
 * the next record for its channel closes it. recordRange shifts each range per candidate, filters
 * it against the retention window and the horizon, then either queues it or stores it in capped
 * deferred buckets, depending on the update's mode. Queued entities reach the writer only when
 * flush runs, and flush also publishes each new key's result into stateMap.
 */
package unnamed;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SegmentTracker {
    public final GuideFileContext settings;
    public final SyncPolicy policy;
    public final long offsetMillis;
    public final Map stateMap;
    public final SizedCache quota;
    public final CacheStats stats;
    public final AccountKind scheduler;
    public final long sessionId;
    /**
     * Entities waiting for the next flush, capped at 2000 by recordRange; the list is replaced
     * after each write, not cleared.
     */
    public ArrayList pending;
    /**
     * Keys given a result since the last flush; because this class never clears resultsByKey, a
     * key is listed here only once.
     */
    public ArrayList pendingKeys;
    /**
     * Earliest shifted start for each tracked key in the current batch.
     */
    public HashMap minTimes;
    /**
     * Result per key, set by the key's first mode-0 entity; once present, it stops later mode 1
     * and mode 3 deferral for that key.
     */
    public final HashMap resultsByKey;
    public final HashSet writtenKeys;
    public final HashSet alternateKeys;
    /**
     * Open-ended record per channel id, waiting for the next record's start to serve as its stop.
     */
    public final HashMap pendingByKey;
    public final ArrayList queued;
    public final ArrayList history;
    /**
     * Key, then update index, then bucket, for modes 1 and 2; the total is bounded through
     * entryCount.
     */
    public final LinkedHashMap perCandidateDeferred;
    /**
     * Same shape for mode 3; the total is bounded through deferredCount against the quota.
     */
    public final LinkedHashMap deferredByKey;
    public final HashSet skippedKeys;
    public int callCount;
    public int pendingCount;
    public int skippedCount;
    public int rejectedCount;
    public int spareCount;
    /**
     * Number of entities currently held across perCandidateDeferred; maxEntryCount records its
     * peak.
     */
    public int entryCount;
    public int maxEntryCount;
    public int deferredCount;

    /**
     * getClass throws NullPointerException for a null scheduler or settings; all collections start
     * empty.
     */
    public SegmentTracker(GuideFileContext settings, SyncPolicy policy, long offsetMillis, Map stateMap, SizedCache quota, CacheStats stats, AccountKind scheduler, long sessionId) {
        scheduler.getClass();
        this.settings = settings;
        this.policy = policy;
        this.offsetMillis = offsetMillis;
        this.stateMap = stateMap;
        this.quota = quota;
        this.stats = stats;
        this.scheduler = scheduler;
        this.sessionId = sessionId;
        settings.getClass();
        this.pending = new ArrayList(2000);
        this.pendingKeys = new ArrayList();
        this.minTimes = new HashMap();
        this.resultsByKey = new HashMap();
        this.writtenKeys = new HashSet();
        this.alternateKeys = new HashSet();
        this.pendingByKey = new HashMap();
        this.queued = new ArrayList();
        this.history = new ArrayList();
        this.perCandidateDeferred = new LinkedHashMap();
        this.deferredByKey = new LinkedHashMap();
        this.skippedKeys = new HashSet();
    }

    // Returns the sum, or null when it overflows.
    public static Long addExact(long first, long second) {
        long sum = (first + second);
        // Overflow happened exactly when the sum's sign differs from the signs of both operands;
        // for example, Long.MAX_VALUE + 1 wraps to Long.MIN_VALUE, which makes both XORs negative.
        if (((first ^ sum) & (second ^ sum)) < 0) {
            return null;
        }
        return sum;
    }

    public final void recordRange(XmltvProgramme candidate, long startMs, long endMs, List overlaps) {
        // An empty or reversed range is counted once as skipped, and nothing else happens.
        if (endMs <= startMs) {
            this.skippedCount++;
            return;
        }
        String key = candidate.channelId;
        // When the settings' title function returns true, mode-0 bookkeeping still runs but the
        // entity is not queued.
        boolean skipPending = (Boolean) ((Invokable) this.settings.third).invoke(candidate.title);
        boolean outOfRange = false;
        for (CandidateUpdate update : (List<CandidateUpdate>) overlaps) {
            SignatureEntry candidateKey = update.key;
            String name = candidateKey.key;
            // The shift is the candidate's timestamp plus the tracker offset; an overflow at any
            // step leaves start and end null, and the range counts as out of range.
            Long offset = addExact(candidateKey.timestampMillis, this.offsetMillis);
            Long start;
            Long end;
            if (offset != null) {
                start = addExact(startMs, offset);
                end = addExact(endMs, offset);
            } else {
                end = null;
                start = null;
            }
            if (start != null && end != null) {
                long startValue = start;
                long endValue = end;
                // Shifted times must stay within +/-2^60
                if (startValue >= -1152921504606846976L && startValue < 1152921504606846976L
                        && endValue >= -1152921504606846976L && endValue < 1152921504606846976L) {
                    // The retention term clamps the key's hours to 0–24 and never falls below two
                    // hours: 5 gives 18,000,000 ms, 1 gives the 7,200,000 ms floor, and 30 clamps
                    // to 86,400,000 ms. Ranges that fail this test are dropped silently and do not
                    // touch skippedCount.
                    SyncPolicy policy = this.policy;
                    long nowMillis = policy.nowMillis;
                    // A read of a lost time class's constant (its static initialiser); the value is not used.
                    Instant baseInstant = Instant.EPOCH;
                    // Keep ranges ending within the retention window (at least two hours) and starting before the horizon
                    if (endValue > nowMillis
                            - Math.max(7200000L, MathUtils.clamp(((Number) policy.retentionHours.invoke(name)).intValue(), 0, 24) * 3600000L)
                            && startValue < policy.horizonMillis) {
                        ProgrammeEntity entity = new ProgrammeEntity(this.sessionId, name, startValue, endValue, candidate.title);
                        // Mode 0 queues the entity for writing, 1 defers it only for keys without
                        // a result, 2 always defers it, and 3 defers it against the quota.
                        switch (update.mode.ordinal()) {
                            case 0:
                                // A batch flushes at 2000 entities, or from 500 upward when the
                                // next entity starts a new key, so larger batches tend to end on a
                                // key boundary; for example, with 600 queued for key a, an entity
                                // for key b flushes first.
                                if (this.pending.size() < 2000) {
                                    if ((this.pending.size() >= 500) && (!Equality.areEqual(((ProgrammeEntity) ListUtils.last(this.pending)).channelKey, name))) {
                                        this.flush();
                                    }
                                } else {
                                    this.flush();
                                }
                                // A null from put means the key had no result yet: it is listed
                                // for the next flush, its start is recorded if tracked, and its
                                // deferred buckets in both maps are dropped, with their sizes
                                // subtracted from the counters.
                                if (this.resultsByKey.put(name, update.result) == null) {
                                    this.pendingKeys.add(name);
                                    if (policy.shouldTrack(name)) {
                                        this.minTimes.put(name, start);
                                    }
                                    Map removed = (Map) this.perCandidateDeferred.remove(name);
                                    if (removed != null) {
                                        Collection values = removed.values();
                                        if (values != null) {
                                            for (DeferredBucket bucket : (Collection<DeferredBucket>) values) {
                                                this.entryCount -= bucket.entries.size();
                                            }
                                        }
                                    }
                                    Map removedDeferred = (Map) this.deferredByKey.remove(name);
                                    if (removedDeferred != null) {
                                        Collection values = removedDeferred.values();
                                        if (values != null) {
                                            for (DeferredBucket bucket : (Collection<DeferredBucket>) values) {
                                                this.deferredCount -= bucket.entries.size();
                                            }
                                        }
                                    }
                                } else if (policy.shouldTrack(name)) {
                                    // This only lowers a start already present in the current
                                    // batch's map; after a flush the map is new, so a key first
                                    // seen earlier gets no entry.
                                    Number earliest = (Long) this.minTimes.get(name);
                                    if (earliest != null) {
                                        long earliestValue = earliest.longValue();
                                        if (start < earliestValue) {
                                            this.minTimes.put(name, start);
                                        }
                                    }
                                }
                                if (!skipPending) {
                                    this.pending.add(entity);
                                }
                                break;
                            case 1:
                                if (!this.resultsByKey.containsKey(name)) {
                                    this.deferCandidate(update, key, entity);
                                }
                                break;
                            case 2:
                                this.deferCandidate(update, key, entity);
                                break;
                            case 3:
                                if (!this.resultsByKey.containsKey(name)) {
                                    SizedCache quota = this.quota;
                                    if (quota != null) {
                                        String bucketKey = update.key.key;
                                        Object byIndex = this.deferredByKey.get(bucketKey);
                                        if (byIndex == null) {
                                            byIndex = new HashMap(2);
                                            this.deferredByKey.put(bucketKey, byIndex);
                                        }
                                        Map buckets = (Map) byIndex;
                                        Integer index = update.index;
                                        Object bucketObject = buckets.get(index);
                                        if (bucketObject == null) {
                                            bucketObject = new DeferredBucket(key, WriteStrategy.DEFERRED);
                                            buckets.put(index, bucketObject);
                                        }
                                        DeferredBucket bucket = (DeferredBucket) bucketObject;
                                        // Example: with maxSize 100 and hitCount 90, entities are
                                        // added while deferredCount is at most 9; at 10, 90 + 10 +
                                        // 1 = 101 evicts this bucket for PER_FILE.
                                        if (bucket.evictionReason == null) {
                                            EvictionReason reason;
                                            // Caps are 400 entries per bucket and
                                            // quota.hitCount + deferredCount + 1 <= maxSize
                                            // overall. An evicted bucket is emptied and ignores
                                            // every later entity.
                                            if (bucket.entries.size() >= 400) {
                                                reason = EvictionReason.PER_CANDIDATE;
                                            } else if (quota.hitCount + this.deferredCount + 1 <= quota.maxSize) {
                                                reason = null;
                                            } else {
                                                reason = EvictionReason.PER_FILE;
                                            }
                                            if (reason != null) {
                                                bucket.evictionReason = reason;
                                                this.deferredCount -= bucket.entries.size();
                                                bucket.entries = new ArrayList(0);
                                            } else {
                                                bucket.entries.add(entity);
                                                this.deferredCount++;
                                            }
                                        }
                                    }
                                }
                                break;
                            default:
                                Errors.unreachable();
                                return;
                        }
                    }
                    continue;
                }
            }
            outOfRange = true;
        }
        // skippedCount rises at most once per call, however many candidates fell out of range.
        if (outOfRange) {
            this.skippedCount++;
        }
    }

    public final void flush() {
        // Runs only when entities are queued or a new key waits to be published; otherwise the
        // call does nothing.
        if ((!this.pending.isEmpty()) || (!this.pendingKeys.isEmpty())) {
            ((CacheWriter) this.settings.first).write(new GuideBatch(this.pendingKeys, this.pending, this.minTimes, this.sessionId));
            Iterator keys = this.pendingKeys.iterator();
            while (keys.hasNext()) {
                Object next = keys.next();
                next.getClass();
                String key = (String) next;
                // Each key in the batch has its result copied into stateMap and is marked as
                // written.
                Object result = MapUtils.getValue(key, this.resultsByKey);
                this.stateMap.put(key, result);
                this.writtenKeys.add(key);
            }
            // Both counters grow by the same batch size.
            this.pendingCount += this.pending.size();
            this.stats.programmeTotal += this.pending.size();
            // New collections are assigned instead of calling clear(), so the GuideBatch just
            // written keeps its own lists intact.
            this.pending = new ArrayList(2000);
            this.pendingKeys = new ArrayList();
            this.minTimes = new HashMap();
        }
    }

    /**
     * Stores the entity in the bucket for the key and update index, creating both levels on
     * demand; a new bucket takes the channel id and mode of the update that created it.
     */
    public final void deferCandidate(CandidateUpdate update, String key, ProgrammeEntity entity) {
        String name = update.key.key;
        Object byIndex = this.perCandidateDeferred.get(name);
        if (byIndex == null) {
            byIndex = new HashMap(2);
            this.perCandidateDeferred.put(name, byIndex);
        }
        Map buckets = (Map) byIndex;
        Integer index = update.index;
        Object bucketObject = buckets.get(index);
        if (bucketObject == null) {
            bucketObject = new DeferredBucket(key, update.mode);
            buckets.put(index, bucketObject);
        }
        DeferredBucket bucket = (DeferredBucket) bucketObject;
        if (bucket.evictionReason == null) {
            EvictionReason reason;
            // The limits are 400 entities per bucket and 30,000 across all buckets, and reaching
            // either empties the whole bucket. For example, at entryCount 30,000 the next entity
            // for a bucket holding 12 evicts that bucket and drops entryCount to 29,988. An
            // evicted bucket keeps its reason and ignores every later entity.
            if (bucket.entries.size() < 400) {
                if (this.entryCount < 30000) {
                    reason = null;
                } else {
                    reason = EvictionReason.PER_FILE;
                }
            } else {
                reason = EvictionReason.PER_CANDIDATE;
            }
            if (reason != null) {
                bucket.evictionReason = reason;
                this.entryCount -= bucket.entries.size();
                bucket.entries = new ArrayList(0);
            } else {
                bucket.entries.add(entity);
                this.entryCount += 1;
                // Keeps the peak count of deferred entities.
                if (this.entryCount > this.maxEntryCount) {
                    this.maxEntryCount = this.entryCount;
                }
            }
        }
    }

    public final void onRecord(XmltvProgramme record, List updates) {
        String key = record.channelId;
        updates.getClass();
        // A record with an empty update list is ignored entirely, without even being counted as
        // skipped; callCount counts every other record.
        if (!updates.isEmpty()) {
            this.callCount++;
            for (CandidateUpdate update : (List<CandidateUpdate>) updates) {
                // Write-mode keys are claimed in the shared stats, and alternate-mode keys are
                // collected, before any range checks, so they are recorded even if every range is
                // later skipped.
                if (update.mode == WriteStrategy.WRITE) {
                    this.stats.claimedIds.add(update.key.key);
                }
                if (update.mode == WriteStrategy.ALTERNATE) {
                    this.alternateKeys.add(update.key.key);
                }
            }
            Long start = record.start;
            if (start != null) {
                // A held open record for this channel is closed at this record's start. For
                // example, A starts at 10:00 with no stop and B runs 11:00–12:00, giving ranges
                // 10:00–11:00 and 11:00–12:00. If this start is not after A's, A is dropped as
                // skipped. The held record is ranged with this record's updates.
                XmltvProgramme previous = (XmltvProgramme) this.pendingByKey.remove(key);
                if (previous != null) {
                    Long previousStart = previous.start;
                    previousStart.getClass();
                    long previousStartValue = previousStart;
                    if (start > previousStartValue) {
                        this.recordRange(previous, previousStartValue, start, updates);
                    } else {
                        this.skippedCount++;
                    }
                }
                Long end = record.stop;
                if (end != null) {
                    this.recordRange(record, start, end, updates);
                } else {
                    // Without a stop, this record waits for the next record on its channel.
                    this.pendingByKey.put(key, record);
                }
            } else {
                // A record without a start is counted as skipped, and any held record for its
                // channel stays in place.
                this.skippedCount++;
            }
        }
    }
}
