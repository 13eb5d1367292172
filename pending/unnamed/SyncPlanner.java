/*
 * Fetches and parses a list of guide files in order and builds one GuideLoadReport from them. For
 * each file, plan picks a fetch path by account kind and hands a GuideFileLoader the candidate
 * signatures, the identity keys already known and a shared SizedCache; it then folds the loader's
 * results into maps, sets, counters and a ListingRow per fetched file. Byte, row, time and
 * file-count budgets decide when to skip header or public files or end the walk. Deferred groups
 * left in the shared cache are written through the CacheWriter by flushDeferred, once just before
 * the first public file and again after the loop. Between public files, throttle waits in short
 * steps so that a cancel or public stop can interrupt the wait.
 */
package unnamed;

import kotlin.text.Regex;
import kotlin.collections.EmptyList;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

public final class SyncPlanner {
    /**
     * Non-public files are opened through openConnection. Public files go through
     * BundleUtils.request using the store, primary and base members. The secondary AtomicLong is
     * read before and after each fetch, and the difference is the wire bytes that file sent.
     */
    public final HttpTransport transport;
    public final CacheWriter sink;
    public final Supplier2 clock;
    public final GuideFileContext fileCache;
    /**
     * Caps how many header files are fetched; once the cap is reached, later header files are
     * skipped with MAX_HEADER_FILES.
     */
    public final byte maxHeaderFiles;
    /**
     * Compared with the header wire total before each header file is fetched, so the last header
     * file allowed may push the total past this value.
     */
    public final int maxWireBytes;
    /**
     * Payload byte budget for the whole walk; it also bounds each file's parse budget.
     */
    public final long maxBytes;
    /**
     * Compared with elapsedSince the clock value taken at the start of plan, checked before each
     * file once a row exists.
     */
    public final int maxElapsedMs;
    public final int maxDurationMs;
    /**
     * Capacity given to every SizedCache that plan creates.
     */
    public final short chunkSize;
    /**
     * Once keptRows reaches this value and a row exists, the walk ends with KEPT_ROWS.
     */
    public final int maxKeptRows;
    /**
     * Passed to each SizedCache together with chunkSize.
     */
    public final Invokable placeholderFilter;
    /**
     * Public files beyond this count are not fetched and their labels are reported as overflow.
     */
    public final byte maxPublicFiles;
    public final int maxBatchBytes;
    /**
     * Like maxWireBytes, but it counts only wire bytes sent for public files.
     */
    public final int maxPublicWireBytes;
    /**
     * Read before each public file after the first to get the wait passed to throttle.
     */
    public final Supplier2 sleepMs;
    /**
     * Called by throttle with each sleep step of at most 50.
     */
    public final Invokable sleeper;
    /**
     * Given to the SyncPolicy built in plan; plan calls getClass on it, so a null value fails
     * before any file is read.
     */
    public final Invokable resolver;

    /**
     * All limits are fixed here; callers choose only the transport, sink, clock, delay source and
     * resolver.
     */
    public SyncPlanner(HttpTransport transport, CacheWriter sink, Supplier2 clock, Supplier2 sleepMs, Invokable resolver) {
        GuideFileContext fileCache = new GuideFileContext(sink);
        Invokable placeholderFilter = new ReferenceInvoker(1, NameSetFilter.INSTANCE, NameSetFilter.class, "isPlaceholder", "isPlaceholder(Ljava/lang/String;)Z", 0, (byte) 2);
        ArgFunction sleeper = new ArgFunction((byte) 14);
        this.transport = transport;
        this.sink = sink;
        this.clock = clock;
        this.fileCache = fileCache;
        this.maxHeaderFiles = 8;
        this.maxWireBytes = 150000000;
        this.maxBytes = 4294967296L;
        this.maxElapsedMs = 360000;
        this.maxDurationMs = 480000;
        this.chunkSize = 7000;
        this.maxKeptRows = 700000;
        this.placeholderFilter = placeholderFilter;
        this.maxPublicFiles = 8;
        this.maxBatchBytes = 250000000;
        this.maxPublicWireBytes = 300000000;
        this.sleepMs = sleepMs;
        this.sleeper = sleeper;
        this.resolver = resolver;
    }

    /**
     * Static, so the planner is passed in explicitly. Each set bit in flags makes one argument
     * unused: bit 64 gives an empty exclude set, bits 256, 512 and 1024 give null for the age,
     * prefix and base host, and bit 4096 gives a DefaultCondition in place of afterFlushArg.
     */
    public static GuideLoadReport plan(SyncPlanner syncPlanner, List urls, List signatures, Instant instant, long xtreamAgeMs, String source, Supplier2 cancelled, Set excludeIdsArg, Integer ageMinutesArg, String prefixArg, String baseHostArg, Supplier2 publicStop, Supplier2 afterFlushArg, long batchTime, int flags) {
        Set emptySet = EmptyMarker.EMPTY_SET;
        Set excludeIds = (flags & 64) != 0 ? emptySet : excludeIdsArg;
        Invokable resolver = syncPlanner.resolver;
        Integer ageMinutes = (flags & 256) != 0 ? null : ageMinutesArg;
        String targetPrefix = (flags & 512) != 0 ? null : prefixArg;
        String baseHost = (flags & 1024) != 0 ? null : baseHostArg;
        Supplier2 afterFlush = (flags & 4096) != 0 ? new DefaultCondition((byte) 8) : afterFlushArg;
        long maxBytes = syncPlanner.maxBytes;
        Invokable placeholderFilter = syncPlanner.placeholderFilter;
        short chunkSize = syncPlanner.chunkSize;
        HttpTransport transport = syncPlanner.transport;
        // The getClass calls act as null checks, so a null list, set or resolver throws
        // NullPointerException before any fetch starts.
        urls.getClass();
        signatures.getClass();
        excludeIds.getClass();
        resolver.getClass();
        SyncPolicy policy = new SyncPolicy(instant, resolver);
        // Start time for the elapsed-time budget; the loader also receives it.
        long clockValue = ((Number) syncPlanner.clock.get()).longValue();
        AccountKind headerKind = AccountKind.HEADER;
        AccountKind publicKind = AccountKind.PUBLIC;
        AccountKind xtreamKind = AccountKind.XTREAM;

        // Keys the header files are expected to cover, collected only when a header file is present
        boolean hasHeader = false;
        // Header signature keys are needed only when at least one header file is in the list.
        if (!urls.isEmpty()) {
            for (GuideUrl guideUrl : (List<GuideUrl>) urls) {
                if (guideUrl.kind == headerKind) {
                    hasHeader = true;
                    break;
                }
            }
        }
        Collection headerSigKeys;
        if (hasHeader) {
            // Signatures are mapped and filtered by the two ArgFunction steps into a set. If that
            // set is empty, the COVERED stop below can never fire.
            ListSequence signatureSequence = new ListSequence(signatures, (byte) 0);
            ArgFunction arg = new ArgFunction((byte) 12);
            TransformingIterable transforming = new TransformingIterable(signatureSequence, true, arg);
            pg9 filteredKeys = new pg9(transforming, new ArgFunction((byte) 13));
            HashSet keys = new HashSet();
            Iterator keyIterator = filteredKeys.iterator();
            while (keyIterator.hasNext()) {
                keys.add(keyIterator.next());
            }
            headerSigKeys = keys;
        } else {
            headerSigKeys = emptySet;
        }

        // Known identity key mapped to its MatchKind. A later file's putAll overwrites the kind
        // for a key it also reports.
        HashMap kindByIdentityKey = new HashMap();
        // Identity key mapped to the AccountKind of the last file, or deferred group, that
        // supplied it. The report's xtream keys and public count are derived from it.
        HashMap accountByIdentityKey = new HashMap();
        LinkedHashSet addedNames = new LinkedHashSet();
        LinkedHashSet removedNames = new LinkedHashSet();
        ArrayList lists = new ArrayList();
        ArrayList paths = new ArrayList();
        ArrayList extras = new ArrayList();
        ArrayList rows = new ArrayList();
        HashSet seenIds = new HashSet();
        HashSet nonPublicIds = new HashSet();
        LinkedHashSet completedIdentityKeys = new LinkedHashSet();
        LinkedHashSet skippedIdentityKeys = new LinkedHashSet();
        LinkedHashSet overflowIdentityKeys = new LinkedHashSet();
        ArrayList deferredKeys = new ArrayList();
        // Mutable counters shared by reference with flushDeferred and the loader, so updates made
        // inside them are visible here.
        ValueHolder3 flushedRows = new ValueHolder3();
        ValueHolder3 missCount = new ValueHolder3();
        ValueHolder3 evictionCount = new ValueHolder3();
        ValueHolder3 publicRows = new ValueHolder3();
        ValueHolder3 keptRows = new ValueHolder3();
        // Held in a Holder2 so the loader and flushDeferred both see the cache, even after plan
        // replaces it with a fresh one.
        Holder2 fileCache = new Holder2();
        fileCache.value = new SizedCache(chunkSize, placeholderFilter);
        Iterator<GuideUrl> source2 = urls.iterator();
        GuideStopReason listEnd = GuideStopReason.LIST_END;
        // Minus one means no header file has been fetched yet. After a header fetch it holds that
        // file's new-key count, or 0 on failure, which feeds the NO_PROGRESS check.
        int headerProgress = -1;
        // Stays LIST_END unless a header stop or a public budget sets it. Header stops overwrite
        // it, but public budgets set it only while it is still LIST_END.
        GuideStopReason stopReason = listEnd;
        GuideStopReason headerStop = null;
        LinkedHashMap labelGroups = null;
        HashMap nameCounts = null;
        long payloadByteCount = 0L;
        long wireByteCount = 0L;
        long publicWireByteCount = 0L;
        int index = 0;
        int headerFiles = 0;
        boolean flushedOnce = false;
        int publicFiles = 0;
        GuideStopReason finalReason;
        while (true) {
            if (!source2.hasNext()) {
                finalReason = stopReason;
                break;
            }
            GuideUrl fileUrl = source2.next();
            int next = index + 1;
            GuideStopReason timeReason = GuideStopReason.TIME;
            // Global budgets are checked only once a row exists, so the first fetched file is
            // always attempted. For example, with rows empty, a large payloadByteCount or elapsed
            // time is not looked at.
            if (!rows.isEmpty()) {
                GuideStopReason limitReason;
                if (payloadByteCount >= maxBytes) {
                    limitReason = GuideStopReason.MAX_BYTES;
                } else if (keptRows.value >= syncPlanner.maxKeptRows) {
                    limitReason = GuideStopReason.KEPT_ROWS;
                } else if (elapsedSince(syncPlanner, clockValue) >= syncPlanner.maxElapsedMs) {
                    limitReason = timeReason;
                } else {
                    limitReason = null;
                }
                if (limitReason != null) {
                    // Remaining public files are reported as overflow
                    for (GuideUrl rest : (List<GuideUrl>) urls.subList(index, urls.size())) {
                        if (rest.kind == publicKind) {
                            String restLabel = rest.label;
                            if (restLabel != null) {
                                overflowIdentityKeys.add(restLabel);
                            }
                        }
                    }
                    finalReason = limitReason;
                    break;
                }
            }
            AccountKind kind = fileUrl.kind;
            String url = fileUrl.url;
            boolean header = kind == headerKind;
            boolean pub = kind == publicKind;
            if (header) {
                // Once a header stop is chosen, every later header file is skipped without another
                // check, while non-header files continue.
                if (headerStop != null) {
                    index = next;
                    continue;
                }
                // Covered means every expected header key is already known from earlier files.
                if (!headerSigKeys.isEmpty() && kindByIdentityKey.keySet().containsAll(headerSigKeys)) {
                    headerStop = GuideStopReason.COVERED;
                } else if (headerFiles >= syncPlanner.maxHeaderFiles) {
                    headerStop = GuideStopReason.MAX_HEADER_FILES;
                } else if (wireByteCount >= syncPlanner.maxWireBytes) {
                    headerStop = GuideStopReason.MAX_WIRE_BYTES;
                } else if (!fileUrl.ranked && headerProgress == 0) {
                    headerStop = GuideStopReason.NO_PROGRESS;
                } else {
                    headerStop = null;
                }
                if (headerStop != null) {
                    stopReason = headerStop;
                    index = next;
                    continue;
                }
                // Counted only when the file will actually be fetched.
                headerFiles++;
            }
            String label = pub ? fileUrl.label : null;
            List emptyList = EmptyList.INSTANCE;
            List candidates;
            Supplier2 stopCheck;
            HashMap passedCounts;
            if (pub) {
                // Before the first public file, deferred groups gathered so far are written,
                // skipping keys already known. The cache is then replaced and afterFlush is told.
                // Replacing the cache before the flush would lose those groups.
                if (!flushedOnce) {
                    Set keySet = kindByIdentityKey.keySet();
                    stopCheck = cancelled;
                    flushDeferred(cancelled, fileCache, syncPlanner, policy, batchTime, kindByIdentityKey, accountByIdentityKey, seenIds, publicRows, nonPublicIds, deferredKeys, flushedRows, keptRows, missCount, evictionCount, keySet);
                    fileCache.value = new SizedCache(chunkSize, placeholderFilter);
                    afterFlush.get();
                    flushedOnce = true;
                } else {
                    stopCheck = cancelled;
                }
                if ((Boolean) publicStop.get()) {
                    finalReason = stopReason;
                    break;
                }
                // A labelled public file is matched only against signatures whose country code
                // equals the label.
                if (label != null) {
                    // Built once per plan call. Signatures are grouped by normalized country code,
                    // falling back to the raw code when normalization returns null; groups keep
                    // the signature order.
                    if (labelGroups == null) {
                        labelGroups = new LinkedHashMap();
                        for (SignatureEntry signatureEntry : (List<SignatureEntry>) signatures) {
                            CountryCodes countryCodes = CountryCodes.INSTANCE;
                            String countryCode = CountryCodes.normalizeCountryCode(signatureEntry.countryCode);
                            if (countryCode == null) {
                                countryCode = signatureEntry.countryCode;
                            }
                            Object group = labelGroups.get(countryCode);
                            if (group == null) {
                                group = new ArrayList();
                                labelGroups.put(countryCode, group);
                            }
                            ((List) group).add(signatureEntry);
                        }
                    }
                    // Built once per plan call from signature names. Each name is trimmed, then
                    // passed through HashUtils.lowercase with Locale.ROOT if it has any character
                    // from 'A' to 'Z' ('[' follows 'Z') or above 0x7f. Blank results are dropped.
                    // The first occurrence maps to 1, and repeats are combined by the
                    // ScoreFunctionDispatch merge function.
                    if (nameCounts == null) {
                        Regex pattern2 = LocaleNameUtils.EMPTY_KEY;
                        nameCounts = new HashMap();
                        for (SignatureEntry signatureEntry : (List<SignatureEntry>) signatures) {
                            String name = signatureEntry.name;
                            if (name != null) {
                                String normalized = StringUtils.trim(name).toString();
                                int length = normalized.length();
                                for (int position = 0; position < length; position++) {
                                    char ch = normalized.charAt(position);
                                    if ('A' <= ch && ch < '[' || ch > '\u007f') {
                                        Locale root = Locale.ROOT;
                                        normalized = HashUtils.lowercase(root, normalized, root);
                                        break;
                                    }
                                }
                                if (normalized.length() <= 0) {
                                    normalized = null;
                                }
                                if (normalized != null) {
                                    nameCounts.merge(normalized, 1, new ScoreFunctionDispatch((byte) 19));
                                }
                            }
                        }
                    }
                    candidates = (List) labelGroups.get(label);
                    if (candidates == null) {
                        candidates = emptyList;
                    }
                    // Skip a labelled file whose signatures are all known or excluded already
                    boolean pending = false;
                    // A label with no matching signatures also leaves pending false, so that file
                    // is skipped and its label marked completed.
                    if (!candidates.isEmpty()) {
                        for (SignatureEntry signatureEntry : (List<SignatureEntry>) candidates) {
                            if (!kindByIdentityKey.containsKey(signatureEntry.key) && !excludeIds.contains(signatureEntry.key)) {
                                pending = true;
                                break;
                            }
                        }
                    }
                    if (!pending) {
                        skippedIdentityKeys.add(label);
                        completedIdentityKeys.add(label);
                        index = next;
                        continue;
                    }
                } else {
                    candidates = signatures;
                }
                // Over-budget public files are passed over one by one instead of ending the loop,
                // so later non-public files still get fetched.
                if (publicFiles >= syncPlanner.maxPublicFiles) {
                    if (stopReason == listEnd) {
                        stopReason = GuideStopReason.MAX_PUBLIC_FILES;
                    }
                    if (label != null) {
                        overflowIdentityKeys.add(label);
                    }
                    index = next;
                    continue;
                }
                if (publicWireByteCount >= syncPlanner.maxPublicWireBytes) {
                    if (stopReason == listEnd) {
                        stopReason = GuideStopReason.MAX_PUBLIC_WIRE_BYTES;
                    }
                    if (label != null) {
                        overflowIdentityKeys.add(label);
                    }
                    index = next;
                    continue;
                }
                // No wait before the first public file. If the wait is cancelled, the exception is
                // rethrown when cancelled is set or publicStop is not. A public stop alone just
                // ends the walk with the current stopReason.
                if (publicFiles > 0) {
                    try {
                        syncPlanner.throttle(((Number) syncPlanner.sleepMs.get()).longValue(), new StopCheck(cancelled, publicStop, (byte) 0));
                    } catch (CancelledException e) {
                        if ((Boolean) cancelled.get() || !(Boolean) publicStop.get()) {
                            throw e;
                        }
                        finalReason = stopReason;
                        break;
                    }
                }
                if ((Boolean) publicStop.get()) {
                    finalReason = stopReason;
                    break;
                }
                publicFiles++;
                // Name counts reach the loader only for labelled public files.
                passedCounts = label != null ? nameCounts : null;
            } else {
                stopCheck = cancelled;
                candidates = signatures;
                passedCounts = null;
            }
            // Checked for every file that reaches the fetch, whatever its kind.
            if ((Boolean) cancelled.get()) {
                throw new CancelledException();
            }
            // Filled by the loader with the identity keys this file matched, mapped to their
            // MatchKind.
            HashMap localIdentity = new HashMap();
            long ageMs;
            // Public files use age 0. Otherwise ageMinutes wins when given, e.g. 90 gives 5400000
            // ms, and only xtream files fall back to xtreamAgeMs.
            if (pub) {
                ageMs = 0L;
            } else if (ageMinutes != null) {
                ageMs = ageMinutes.intValue() * 60000L;
            } else {
                ageMs = kind == xtreamKind ? xtreamAgeMs : 0L;
            }
            String prefix;
            // The prefix applies only to non-public files. Xtream files always get it; other kinds
            // get it only when the URL host equals baseHost, ignoring case.
            if (!pub && targetPrefix != null && !StringUtils.isBlank(targetPrefix)) {
                if (kind != xtreamKind) {
                    if (baseHost == null || StringUtils.isBlank(baseHost)) {
                        prefix = null;
                    } else {
                        UrlSanitizer urlSanitizer = UrlSanitizer.INSTANCE;
                        prefix = UrlSanitizer.normalizeHost(url).equalsIgnoreCase(baseHost) ? targetPrefix : null;
                    }
                } else {
                    prefix = targetPrefix;
                }
            } else {
                prefix = null;
            }
            Holder2 holder = new Holder2();
            // The remaining payload budget, capped at 4294967296. For example, with the default
            // maxBytes and 1000000000 bytes read, the next file gets 3294967296.
            long budget = Math.min(4294967296L, maxBytes - payloadByteCount);
            XmltvLimits parseOptions = new XmltvLimits(budget, 125);
            long wireBefore = ((AtomicLong) transport.secondary).get();
            Supplier2 wireCheck;
            // Header files receive the header wire total so far, public files get a
            // ProgressCondition, and other kinds get a ConstantSupplier.
            if (header) {
                wireCheck = new ElapsedCondition(wireByteCount, syncPlanner, wireBefore);
            } else if (pub) {
                wireCheck = new ProgressCondition(syncPlanner, wireBefore, (byte) 0);
            } else {
                wireCheck = new ConstantSupplier((byte) 1);
            }
            Set idKeys;
            // Public files treat every known or excluded key as already taken. Non-public files
            // receive only ID-matched keys here, with name-matched keys passed separately.
            if (pub) {
                if (excludeIds.isEmpty()) {
                    idKeys = kindByIdentityKey.keySet();
                } else {
                    HashSet hashSet = new HashSet(kindByIdentityKey.size() + excludeIds.size());
                    hashSet.addAll(kindByIdentityKey.keySet());
                    hashSet.addAll(excludeIds);
                    idKeys = hashSet;
                }
            } else {
                LinkedHashMap idMatches = new LinkedHashMap();
                for (Map.Entry entry : (Set<Map.Entry>) kindByIdentityKey.entrySet()) {
                    if ((MatchKind) entry.getValue() == MatchKind.ID) {
                        idMatches.put(entry.getKey(), entry.getValue());
                    }
                }
                idKeys = idMatches.keySet();
            }
            Set nameKeys;
            if (pub) {
                nameKeys = emptySet;
            } else {
                LinkedHashMap nameMatches = new LinkedHashMap();
                for (Map.Entry entry : (Set<Map.Entry>) kindByIdentityKey.entrySet()) {
                    if ((MatchKind) entry.getValue() == MatchKind.NAME) {
                        nameMatches.put(entry.getKey(), entry.getValue());
                    }
                }
                nameKeys = nameMatches.keySet();
            }
            CacheStats stats = new CacheStats((byte) 1);
            if (pub) {
                // Public fetches watch both cancelled and publicStop. Other kinds watch cancelled
                // alone.
                stopCheck = new StopCheck(cancelled, publicStop, (byte) 1);
            }
            GuideFileLoader loader = new GuideFileLoader(parseOptions, wireCheck, syncPlanner, candidates, policy, ageMs, idKeys, nameKeys, passedCounts, source, stopCheck, localIdentity, fileCache, keptRows, stats, fileUrl, batchTime, clockValue, wireBefore, holder);
            LoadResult result;
            NetworkException failure;
            try {
                // The fetch may raise NetworkException without declaring it
                if (false) {
                    throw (NetworkException) null;
                }
                Object fetched;
                if (pub) {
                    fetched = BundleUtils.request(transport.store, url, transport.primary, 3, null, (CancelToken) transport.base, new GuideCallback(loader, (byte) 1), 24);
                } else {
                    fetched = transport.openConnection(url, prefix, loader);
                }
                result = (LoadResult) fetched;
                failure = null;
            } catch (CancelledException e) {
                if (!pub || (Boolean) cancelled.get() || !(Boolean) publicStop.get()) {
                    throw e;
                }
                finalReason = stopReason;
                break;
            } catch (NetworkException e) {
                // A real cancel outranks the network error, and a public stop ends the walk.
                // Otherwise the failure is recorded and the loop goes on to the next file with no
                // result.
                if ((Boolean) cancelled.get()) {
                    throw new CancelledException();
                }
                if (pub && (Boolean) publicStop.get()) {
                    finalReason = stopReason;
                    break;
                }
                failure = e;
                result = null;
            }
            long bytes;
            // Without a result, the bytes come from the LimitedXmlInputStream the loader left in
            // holder, or 0 if it never got that far.
            if (result != null) {
                bytes = result.bytesRead;
            } else {
                LimitedXmlInputStream readProgress = (LimitedXmlInputStream) holder.value;
                if (readProgress != null) {
                    bytes = readProgress.bytesRead;
                } else {
                    bytes = 0L;
                }
            }
            long bytesSent = ((AtomicLong) transport.secondary).get() - wireBefore;
            payloadByteCount += bytes;
            // A failed file still adds the programme total the loader counted before failing.
            int fileRows = result != null ? result.writtenCount : stats.programmeTotal;
            keptRows.value += fileRows;
            if (header) {
                wireByteCount += bytesSent;
            }
            if (pub) {
                publicWireByteCount += bytesSent;
                publicRows.value += fileRows;
            }
            // Counted before putAll, so only keys new to this plan call count. The increment is
            // guarded against int overflow.
            int newKeys = 0;
            for (String key : (Set<String>) localIdentity.keySet()) {
                if (!kindByIdentityKey.containsKey(key) && ++newKeys < 0) {
                    ComposeUtilKt.throwCountOverflow();
                    throw null;
                }
            }
            kindByIdentityKey.putAll(localIdentity);
            for (Object key : localIdentity.keySet()) {
                accountByIdentityKey.put((String) key, kind);
            }
            if (result != null) {
                Set ids = result.matchedSet;
                ReceiverGroup.addAll(addedNames, result.unknownIds);
                ReceiverGroup.addAll(removedNames, result.duplicateIds);
                ReceiverGroup.addAll(lists, result.ignoredIds);
                ReceiverGroup.addAll(seenIds, ids);
                if (!pub) {
                    ReceiverGroup.addAll(nonPublicIds, ids);
                }
            }
            List filePaths = result != null ? result.conflicts : null;
            if (filePaths == null) {
                filePaths = emptyList;
            }
            // paths and extras receive exactly one entry per fetched file, using an empty list
            // when there is no result, so their positions line up with rows.
            paths.add(filePaths);
            Object fileExtras = result != null ? result.nameMatches : null;
            if (fileExtras == null) {
                fileExtras = emptyList;
            }
            extras.add(fileExtras);
            if (header) {
                // A failed header file counts as zero progress.
                headerProgress = failure != null ? 0 : newKeys;
            }
            ParseOutcome complete = ParseOutcome.COMPLETE;
            // Only a clean, fully read public file marks its label completed.
            boolean clean = failure == null && result != null && result.status == complete && result.complete && !result.stopped && result.condition == null;
            if (pub && label != null && clean) {
                completedIdentityKeys.add(label);
            }
            UrlSanitizer urlSanitizer = UrlSanitizer.INSTANCE;
            String host = UrlSanitizer.normalizeHost(url);
            AccountKind kind2 = fileUrl.kind;
            ParseOutcome status = result != null ? result.status : null;
            boolean reachedEnd = result != null && result.complete;
            LimitReason detail = result != null ? result.condition : null;
            boolean stopped = result != null && result.stopped;
            NetworkFailure reason;
            Integer code;
            if (failure != null) {
                reason = failure.reason;
                code = failure.httpCode;
            } else {
                reason = null;
                code = null;
            }
            int channelCount;
            int programmeCount;
            int listCount;
            int skippedCount;
            if (result != null) {
                channelCount = result.channelCount;
                programmeCount = result.flushedCount;
                listCount = result.ignoredIds.size();
                skippedCount = result.conflictCount;
            } else {
                channelCount = 0;
                programmeCount = 0;
                listCount = 0;
                skippedCount = 0;
            }
            // Union of the ids the loader claimed and the keys it matched, counted for the row.
            HashSet seen = (HashSet) stats.claimedIds;
            int seenCount = SetOps.plus(seen, localIdentity.keySet()).size();
            // Separate from clean: it ignores the complete flag, which the row reports on its own
            // as reachedEnd.
            boolean incomplete = result == null || result.status != complete || result.stopped || result.condition != null;
            Long retryAfter;
            // Only public failures carry a retry delay. Negative values are dropped and the rest
            // are clamped to 3600..86400, so 120 becomes 3600 and 100000 becomes 86400.
            if (pub) {
                Long failureRetry = failure != null ? failure.retryAfter : null;
                if (failureRetry != null) {
                    if (failureRetry.longValue() < 0L) {
                        failureRetry = null;
                    }
                    if (failureRetry != null) {
                        retryAfter = Coroutines.clamp(failureRetry, 3600L, 86400L);
                    } else {
                        retryAfter = null;
                    }
                } else {
                    retryAfter = null;
                }
            } else {
                retryAfter = null;
            }
            // The age is stored in whole minutes, so 5400000 ms is recorded as 90.
            rows.add(new ListingRow(host, kind2, bytes, bytesSent, fileRows, newKeys, status, detail, stopped, reason, code, channelCount, programmeCount, listCount, skippedCount, seenCount, incomplete, reachedEnd, (int) (ageMs / 60000L), label, retryAfter));
            // A file whose parse stopped ends the walk with TIME. Remaining public labels after
            // this file, excluding it, are reported as overflow.
            if (result != null && result.stopped) {
                for (GuideUrl rest : (List<GuideUrl>) urls.subList(next, urls.size())) {
                    if (rest.kind == publicKind) {
                        String restLabel = rest.label;
                        if (restLabel != null) {
                            overflowIdentityKeys.add(restLabel);
                        }
                    }
                }
                finalReason = timeReason;
                break;
            }
            index = next;
        }
        // If the early flush happened, the final flush runs only when publicStop is off, and it
        // skips both known and excluded keys. Otherwise the one flush here skips known keys only.
        if (flushedOnce) {
            if (!(Boolean) publicStop.get()) {
                Set knownKeys;
                if (!excludeIds.isEmpty()) {
                    knownKeys = SetOps.plus(kindByIdentityKey.keySet(), excludeIds);
                } else {
                    knownKeys = kindByIdentityKey.keySet();
                }
                flushDeferred(cancelled, fileCache, syncPlanner, policy, batchTime, kindByIdentityKey, accountByIdentityKey, seenIds, publicRows, nonPublicIds, deferredKeys, flushedRows, keptRows, missCount, evictionCount, knownKeys);
            }
        } else {
            flushDeferred(cancelled, fileCache, syncPlanner, policy, batchTime, kindByIdentityKey, accountByIdentityKey, seenIds, publicRows, nonPublicIds, deferredKeys, flushedRows, keptRows, missCount, evictionCount, kindByIdentityKey.keySet());
        }
        int knownCount = kindByIdentityKey.size();
        // Copied so the report does not share the working map.
        HashMap knownKinds = new HashMap(kindByIdentityKey);
        List added = CollectionUtils.copyList(addedNames);
        List removed = CollectionUtils.copyList(removedNames);
        int flushedRowCount = flushedRows.value;
        int missTotal = missCount.value;
        int evictionTotal = evictionCount.value;
        // Keys whose last supplier was an xtream file or deferred group.
        LinkedHashMap xtreamAccounts = new LinkedHashMap();
        for (Map.Entry entry : (Set<Map.Entry>) accountByIdentityKey.entrySet()) {
            if ((AccountKind) entry.getValue() == xtreamKind) {
                xtreamAccounts.put(entry.getKey(), entry.getValue());
            }
        }
        Set xtreamKeys = CollectionUtils.copySet(xtreamAccounts.keySet());
        int publicRowCount = publicRows.value;
        int publicCount = 0;
        // publicCount is the number of keys whose last supplier was public, guarded against int
        // overflow.
        Collection accountKinds = accountByIdentityKey.values();
        if (!accountKinds.isEmpty()) {
            for (AccountKind accountKind : (Collection<AccountKind>) accountKinds) {
                if (accountKind == publicKind && ++publicCount < 0) {
                    ComposeUtilKt.throwCountOverflow();
                    throw null;
                }
            }
        }
        return new GuideLoadReport(rows, finalReason, knownCount, knownKinds, added, removed, lists, paths, extras, seenIds, deferredKeys, flushedRowCount, missTotal, evictionTotal, xtreamKeys, completedIdentityKeys, skippedIdentityKeys, overflowIdentityKeys, publicRowCount, publicCount, nonPublicIds);
    }

    /**
     * Difference in the clock's own units between now and start.
     */
    public static final long elapsedSince(SyncPlanner syncPlanner, long start) {
        return ((Number) syncPlanner.clock.get()).longValue() - start;
    }

    /**
     * Writes each cached group whose key is not in skipKeys as its own GuideBatch, then records
     * the written keys as NAME matches in the caller's maps and counters. If cancelled is already
     * set on entry, nothing is written, but the cache's miss and eviction counts are still added.
     */
    public static final void flushDeferred(Supplier2 cancelled, Holder2 holder2, SyncPlanner syncPlanner, SyncPolicy syncPolicy, long batchTime, HashMap kinds, HashMap accounts, HashSet seenIds, ValueHolder3 publicRows, HashSet nonPublicIds, ArrayList deferredKeys, ValueHolder3 flushedRows, ValueHolder3 keptRows, ValueHolder3 missCount, ValueHolder3 evictionCount, Set skipKeys) {
        List notes;
        int hitCount;
        if (!(Boolean) cancelled.get()) {
            SizedCache lruCache = (SizedCache) holder2.value;
            CacheWriter cacheWriter = syncPlanner.sink;
            lruCache.getClass();
            cacheWriter.getClass();
            ArrayList applied = new ArrayList();
            LinkedHashMap entries = lruCache.entries;
            // A cancel seen mid-loop stops further writes. The entries are cleared after the loop
            // either way.
            for (Map.Entry entry : (Set<Map.Entry>) entries.entrySet()) {
                String key = (String) entry.getKey();
                ContentGroup group = (ContentGroup) entry.getValue();
                if (skipKeys.contains(key)) {
                    continue;
                }
                if ((Boolean) cancelled.get()) {
                    break;
                }
                // Rows are filtered through the cache's policy before writing; their count becomes
                // the note's row count.
                List kept = TaggedValue.filterOut(group.channels, lruCache.policy);
                Map earliest;
                // When the policy asks for it, the batch carries the earliest startUtc among the
                // group's items. An empty group throws NoSuchElementException.
                if (syncPolicy.shouldSync(key)) {
                    // Earliest start among the group's items
                    Iterator iterator = group.channels.iterator();
                    if (!iterator.hasNext()) {
                        CollectionErrors.throwNoSuchElement();
                        return;
                    }
                    Long min = ((ProgrammeEntity) iterator.next()).startUtc;
                    while (iterator.hasNext()) {
                        Long start = ((ProgrammeEntity) iterator.next()).startUtc;
                        if (((Comparable) min).compareTo((Object) start) > 0) {
                            min = start;
                        }
                    }
                    earliest = Collections.singletonMap(key, min);
                } else {
                    earliest = Alignment.EMPTY_MAP;
                }
                cacheWriter.write(new GuideBatch(ComposeUtilKt.listOfSingle(key), kept, earliest, batchTime));
                // Each written group is recorded with state DEFERRED, its label, its kept row
                // count and its source account.
                applied.add(new AppliedNote(new DeferredKey(key, group.label, EntryState.DEFERRED), ((ArrayList) kept).size(), group.account));
            }
            entries.clear();
            // The local hitCount is reused below to sum written rows, and the cache's own hitCount
            // is reset along with the entries.
            hitCount = 0;
            lruCache.hitCount = 0;
            notes = applied;
        } else {
            notes = EmptyList.INSTANCE;
            hitCount = 0;
        }
        // Written keys become NAME matches and are marked seen. Their rows count toward publicRows
        // for public groups; other keys go into nonPublicIds instead.
        for (AppliedNote appliedNote : (List<AppliedNote>) notes) {
            DeferredKey deferredKey = appliedNote.note;
            AccountKind origin = appliedNote.origin;
            String key = deferredKey.key;
            kinds.put(deferredKey.key, MatchKind.NAME);
            accounts.put(key, origin);
            seenIds.add(key);
            if (origin == AccountKind.PUBLIC) {
                publicRows.value += appliedNote.rows;
                continue;
            }
            nonPublicIds.add(key);
        }
        ArrayList keys = new ArrayList(ComposeUtilKt.collectionSizeOrDefault(notes, 10));
        for (AppliedNote appliedNote : (List<AppliedNote>) notes) {
            keys.add(appliedNote.note);
        }
        ReceiverGroup.addAll(deferredKeys, keys);
        for (AppliedNote appliedNote : (List<AppliedNote>) notes) {
            hitCount += appliedNote.rows;
        }
        // Written rows count toward both the flushed and the kept totals, so they also weigh
        // against maxKeptRows.
        flushedRows.value += hitCount;
        keptRows.value += hitCount;
        // Read from the holder after writing. Because plan swaps in a fresh cache after the early
        // flush, each call adds the counts of the cache it just flushed.
        SizedCache cache = (SizedCache) holder2.value;
        missCount.value += cache.missCount;
        evictionCount.value += cache.evictionCount;
    }

    /**
     * Sleeps duration in steps of at most 50, e.g. 120 becomes 50, 50, 20. The stop check runs
     * before each step and once more at the end. Zero or a negative value returns at once, without
     * any check.
     */
    public final void throttle(long duration, StopCheck cancellationCheck) {
        if (duration > 0L) {
            long totalRemaining = duration;
            while (totalRemaining > 0L) {
                if ((Boolean) cancellationCheck.get()) {
                    throw new CancelledException();
                }
                long step = Math.min(totalRemaining, 50L);
                try {
                    // The sleeper may raise InterruptedException without declaring it
                    if (false) {
                        throw (InterruptedException) null;
                    }
                    sleeper.invoke(step);
                    totalRemaining -= step;
                } catch (InterruptedException e) {
                    // The interrupt flag is restored before the interrupt is reported as a cancel.
                    Thread.currentThread().interrupt();
                    throw new CancelledException();
                }
            }
            if ((Boolean) cancellationCheck.get()) {
                throw new CancelledException();
            }
        }
    }
}
