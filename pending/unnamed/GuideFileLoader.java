/*
 * Loads one XMLTV guide file from the BufferedSource passed to invoke. It strips up to two gzip
 * layers, sniffs whether the text uses a wide or non-ASCII-compatible encoding, and wraps the
 * stream in a LimitedXmlInputStream that applies the size limits and the cancellation and time
 * checks. Channel entries feed a NameIndex, and programme entries are resolved to channels and
 * handed to a SegmentTracker until input ends, the time budget runs out or the kept-row cap is
 * hit. After a complete parse, deferred candidates are written to the cache or queued as unmatched
 * groups, and the counters are returned in a LoadResult.
 */
package unnamed;

import kotlin.collections.EmptyList;
import kotlin.NoWhenBranchMatchedException;

import android.os.StrictMode;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.IllegalCharsetNameException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;

import okio.BufferedSource;
import okio.Okio;

import org.xmlpull.v1.XmlPullParser;

public final class GuideFileLoader implements Invokable {
    public final XmltvLimits xmltvLimits;
    public final Supplier2 isCancelled;
    public final SyncPlanner config;
    public final List channelIds;
    public final SyncPolicy source;
    public final long windowMs;
    public final Set sdIds;
    public final Set mpxIds;
    public final HashMap channelNameMap;
    public final String fileName;
    public final Supplier2 shouldAbort;
    public final HashMap matchKinds;
    /**
     * Its value is read as the SizedCache of unmatched channels that is given to the resolver and
     * the tracker.
     */
    public final Holder2 collectorRef;
    /**
     * Its value is subtracted from config.maxKeptRows to give this file's programme cap.
     */
    public final ValueHolder3 skipped;
    public final CacheStats stats;
    public final GuideUrl policy;
    public final long writeMs;
    /**
     * Start point for both the read limit check and the elapsed-time test made before each entry.
     */
    public final long readStartMs;
    public final long parseStartMs;
    /**
     * Receives the limited stream before parsing starts.
     */
    public final Holder2 streamRef;

    public GuideFileLoader(XmltvLimits xmltvLimits, Supplier2 isCancelled, SyncPlanner config, List channelIds, SyncPolicy source,
            long windowMs, Set sdIds, Set mpxIds, HashMap channelNameMap, String fileName, Supplier2 shouldAbort,
            HashMap matchKinds, Holder2 collectorRef, ValueHolder3 skipped, CacheStats stats, GuideUrl policy,
            long writeMs, long readStartMs, long parseStartMs, Holder2 streamRef) {
        this.xmltvLimits = xmltvLimits;
        this.isCancelled = isCancelled;
        this.config = config;
        this.channelIds = channelIds;
        this.source = source;
        this.windowMs = windowMs;
        this.sdIds = sdIds;
        this.mpxIds = mpxIds;
        this.channelNameMap = channelNameMap;
        this.fileName = fileName;
        this.shouldAbort = shouldAbort;
        this.matchKinds = matchKinds;
        this.collectorRef = collectorRef;
        this.skipped = skipped;
        this.stats = stats;
        this.policy = policy;
        this.writeMs = writeMs;
        this.readStartMs = readStartMs;
        this.parseStartMs = parseStartMs;
        this.streamRef = streamRef;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            BufferedSource input = (BufferedSource) obj;
            // The read check and the parse check differ only in their start time and kind byte;
            // both go to the limited stream.
            LimitCheck readCheck = new LimitCheck(config, readStartMs, (byte) 1);
            LimitCheck parseCheck = new LimitCheck(config, parseStartMs, (byte) 2);
            // unwrap at most two gzip layers
            for (int pass = 0; pass < 2 && input.rangeEquals(0L, EncodingSniffer.gzipMagic); pass++) {
                InputStream stream;
                // Only the outermost stream is wrapped in CountingInputStream; a second gzip layer
                // reads the already-inflated source directly.
                if (pass == 0) {
                    stream = new CountingInputStream(input.inputStream());
                } else {
                    stream = input.inputStream();
                }
                // The 65536 is the inflater's buffer size; re-buffering the result lets the next
                // pass peek at the inflated bytes for another gzip header.
                input = Okio.buffer(Okio.source(new GZIPInputStream(stream, 65536)));
            }
            // a BOM or NUL byte, an unterminated XML declaration or a declared charset outside the known set marks a wide encoding
            boolean wideEncoding = false;
            // request and buffer().getByte only fill and peek the buffer, so the parser still sees
            // these bytes.
            if (input.request(2L)) {
                int first = input.buffer().getByte(0L) & 0xff;
                int second = input.buffer().getByte(1L) & 0xff;
                // 254,255 and 255,254 are the UTF-16 byte order marks, and 60 is '<', so a '<'
                // followed by a zero byte, or a leading zero, means characters wider than one
                // byte.
                if (first == 254 && second == 255 || first == 255 && second == 254 || first == 0 || first == 60 && second == 0) {
                    wideEncoding = true;
                }
            }
            if (!wideEncoding && input.request(4L) && input.rangeEquals(0L, EncodingSniffer.xmlDeclaration)) {
                input.request(1024L);
                long limit = Math.min(input.buffer().size(), 1024L);
                // 62 is '>'; the search covers at most the first 1024 bytes, or fewer if the file
                // is shorter.
                long end = input.buffer().indexOf((byte) 62, 0L, limit);
                if (end < 0L) {
                    wideEncoding = true;
                } else {
                    // ISO-8859-1 maps each byte to one char, so positions in this string match
                    // byte offsets in the declaration.
                    String declaration = input.buffer().snapshot((int) (end + 1L)).string(StandardCharsets.ISO_8859_1);
                    int index = StringUtils.indexOfText(declaration, "encoding", 0, false, 6);
                    if (index >= 0) {
                        // Skips forward to the first quote after the word; either quote style
                        // works, and the closing quote must match the opening one.
                        while (index < declaration.length() && declaration.charAt(index) != '"' && declaration.charAt(index) != '\'') {
                            index++;
                        }
                        if (index < declaration.length()) {
                            int start = index + 1;
                            int close = StringUtils.indexOfChar(declaration, declaration.charAt(index), start, 4);
                            if (close >= 0) {
                                // For example, encoding="UTF-8" yields the name UTF-8, taken
                                // between the two quotes.
                                String charsetName = declaration.substring(start, close);
                                Charset charset = null;
                                try {
                                    if (Charset.isSupported(charsetName)) {
                                        charset = Charset.forName(charsetName);
                                    }
                                } catch (IllegalCharsetNameException e) {
                                    // an invalid name is treated like an undeclared encoding
                                }
                                // A missing or unsupported charset leaves wideEncoding false; a
                                // supported one counts as wide unless its canonical upper-case
                                // name is in asciiCharsets, so aliases are compared by one
                                // spelling.
                                if (charset != null) {
                                    String upper = charset.name().toUpperCase(Locale.ROOT);
                                    wideEncoding = !EncodingSniffer.asciiCharsets.contains(upper);
                                }
                            }
                        }
                    }
                }
            }
            InputStream stream = input.inputStream();
            LimitReason encodingHint = wideEncoding ? LimitReason.WIDE_ENCODING : null;
            LimitedXmlInputStream limitedStream = new LimitedXmlInputStream(stream, xmltvLimits, encodingHint, readCheck, isCancelled, parseCheck);
            // Set before any parsing, so the holder already refers to the stream if reading fails.
            streamRef.value = limitedStream;
            GuideFileContext context = config.fileCache;
            SizedCache unmatched = (SizedCache) collectorRef.value;
            // For example, a maxKeptRows of 5000 with skipped.value 1200 allows 3800 programmes
            // from this file.
            int programmeCap = config.maxKeptRows - skipped.value;
            AccountKind options = policy.kind;
            HashSet claimedIds = (HashSet) stats.claimedIds;
            StrictMode.noteSlowCall("GuideFileLoader.load");
            NameIndex filter = new NameIndex(channelIds, sdIds, mpxIds, channelNameMap);
            // These holders and flags are shared with the resolver lambda and its callback; the
            // loop clears currentChannel after each channel entry and reads and resets recordName
            // after each programme.
            Holder2 currentChannel = new Holder2();
            Holder2 resolved = new Holder2();
            resolved.value = EmptyList.INSTANCE;
            FlagHolder channelMatched = new FlagHolder();
            FlagHolder recordName = new FlagHolder();
            MultiCaseLambda resolver = new MultiCaseLambda(currentChannel, resolved, filter, channelMatched, unmatched, recordName, (byte) 1);
            ResolverCallback callback = new ResolverCallback(resolver, channelMatched, (byte) 29);
            XmltvLimits contextLimits = (XmltvLimits) context.second;
            XmlPullParser parser = Xml.newPullParser();
            XmltvParser reader = new XmltvParser(limitedStream, contextLimits, callback, parser, fileName);
            SegmentTracker collector = new SegmentTracker(context, source, windowMs, matchKinds, unmatched, stats, options, writeMs);
            IOException failure;
            // Every pass that gets past the entry read ends in a return, so the loop repeats only
            // through continue, once per channel or programme kept under the cap.
            while (true) {
                long elapsed;
                int timeLimit;
                try {
                    // lets the IOException handler below compile whatever the callees declare
                    if (false) {
                        throw (IOException) null;
                    }
                    // shouldAbort is polled before every entry, so a cancellation takes effect
                    // between entries.
                    if ((Boolean) shouldAbort.invoke()) {
                        throw new CancelledException();
                    }
                    elapsed = SyncPlanner.elapsedSince(config, readStartMs);
                    timeLimit = config.maxDurationMs;
                } catch (IOException e) {
                    failure = e;
                    break;
                }
                HashSet seenNames = collector.skippedKeys;
                boolean timeUp;
                boolean capReached;
                // Once the elapsed time reaches maxDurationMs, no further entry is read and the
                // loop falls through to build a partial result with timeUp set.
                if (elapsed >= timeLimit) {
                    timeUp = true;
                    capReached = false;
                } else {
                    try {
                        XmltvItem item = reader.nextEntry();
                        if (item != null) {
                            if (item instanceof XmltvChannel) {
                                filter.indexEntry((XmltvChannel) item);
                                // A channel entry updates the name index and clears
                                // currentChannel, so the next programme goes through the resolver
                                // again.
                                currentChannel.value = null;
                                continue;
                            }
                            if (!(item instanceof XmltvProgramme)) {
                                // Any entry that is neither a channel nor a programme throws
                                // NoWhenBranchMatchedException.
                                throw new NoWhenBranchMatchedException();
                            }
                            XmltvProgramme programme = (XmltvProgramme) item;
                            List programmes = (List) resolver.apply(programme.channelId);
                            // recordName is passed to the resolver; when it is set, the
                            // programme's trimmed channel id is recorded once in the tracker's
                            // skippedKeys and the flag is cleared.
                            if (recordName.value) {
                                String name = StringUtils.trim(programme.channelId).toString();
                                int length = name.length();
                                // lower-cases only when the name has upper-case or non-ASCII characters
                                for (int index = 0; index < length; index++) {
                                    char c = name.charAt(index);
                                    // '[' is the character after 'Z', so this catches A to Z and
                                    // anything above ASCII; for example, "BBC One" becomes "bbc
                                    // one", while "bbc one" is kept without a copy.
                                    if ('A' <= c && c < '[' || c > '\u007f') {
                                        name = name.toLowerCase(Locale.ROOT);
                                        break;
                                    }
                                }
                                seenNames.add(name);
                                recordName.value = false;
                            }
                            collector.onRecord(programme, programmes);
                            // For example, with a cap of 3800 the loop stops once pendingCount
                            // plus pending.size() reaches 3800; the result then reports REFUSED
                            // with the reason KEPT_CAP.
                            if (collector.pendingCount + collector.pending.size() < programmeCap) {
                                continue;
                            }
                            capReached = true;
                            timeUp = false;
                        } else {
                            // A null entry means the input is exhausted.
                            timeUp = false;
                            capReached = false;
                        }
                    } catch (IOException e) {
                        failure = e;
                        break;
                    }
                }
                int flushed = collector.skippedCount;
                // Keys still waiting in pendingByKey are added to skippedCount before the flush.
                collector.skippedCount = collector.pendingByKey.size() + flushed;
                collector.flush();
                ParseOutcome status;
                if (capReached) {
                    status = ParseOutcome.REFUSED;
                } else {
                    // A reader that recorded no state is taken to have completed.
                    status = reader.state;
                    if (status == null) {
                        status = ParseOutcome.COMPLETE;
                    }
                }
                // A stop from this loop's time test and a TIME_UP reported by the reader are
                // treated alike.
                boolean stopped = timeUp || reader.failure == LimitReason.TIME_UP;
                ArrayList nameMatches = collector.queued;
                HashSet matchedIds = collector.writtenKeys;
                ArrayList conflicts = collector.history;
                // Deferred candidates are resolved only after a parse that completed, reached the
                // end of the tv element and was neither stopped nor capped; otherwise they are
                // left untouched.
                if (status == ParseOutcome.COMPLETE && reader.tvEnded && !stopped && !capReached) {
                    LinkedHashMap candidates = collector.perCandidateDeferred;
                    HashMap channels = collector.resultsByKey;
                    for (Map.Entry entry : (Set<Map.Entry>) candidates.entrySet()) {
                        String key = (String) entry.getKey();
                        Map value = (Map) entry.getValue();
                        // Keys that already have results from direct matches are skipped.
                        if (channels.containsKey(key)) {
                            continue;
                        }
                        // Buckets are tried in ascending numeric order. The first bucket with an
                        // eviction reason records a conflict, and the first non-empty one is
                        // written; either outcome ends the search for this key, and empty buckets
                        // without a reason are passed over.
                        for (Number number : (List<Number>) CollectionUtils.sorted((Iterable) value.keySet())) {
                            DeferredBucket candidate = (DeferredBucket) MapUtils.getValue(number.intValue(), value);
                            EvictionReason conflict = candidate.evictionReason;
                            String name = candidate.name;
                            WriteStrategy mode = candidate.mode;
                            if (conflict != null) {
                                conflicts.add(new ChannelConflict(key, name, mode, conflict));
                                break;
                            }
                            if (!candidate.entries.isEmpty()) {
                                ArrayList rows = candidate.entries;
                                GuideFileContext importContext = collector.settings;
                                // Rows go through TaggedValue.filterOut with importContext.third
                                // before writing, and the counters below use the size after
                                // filtering.
                                List mapped = TaggedValue.filterOut(rows, (Invokable) importContext.third);
                                boolean byId = mode == WriteStrategy.OVERRIDE;
                                Map earliestStart;
                                // The earliest start is sent only for non-OVERRIDE writes whose
                                // key the policy tracks; for starts 1000, 400 and 700 it sends
                                // 400.
                                if (!byId && collector.policy.shouldTrack(key)) {
                                    Iterator iterator = candidate.entries.iterator();
                                    if (!iterator.hasNext()) {
                                        Errors.noSuchElement();
                                        return null;
                                    }
                                    Long earliest = ((ProgrammeEntity) iterator.next()).startUtc;
                                    while (iterator.hasNext()) {
                                        Long next = ((ProgrammeEntity) iterator.next()).startUtc;
                                        if (earliest.compareTo(next) > 0) {
                                            earliest = next;
                                        }
                                    }
                                    earliestStart = Collections.singletonMap(key, earliest);
                                } else {
                                    earliestStart = Alignment.EMPTY_MAP;
                                }
                                CacheWriter writer = (CacheWriter) importContext.first;
                                writer.write(new GuideBatch(ListUtils.listOf(key), mapped, earliestStart, collector.sessionId));
                                // An OVERRIDE write is recorded as an ID match and increments
                                // rejectedCount, while any other mode is recorded as a NAME match
                                // and increments spareCount.
                                matchKinds.put(key, byId ? MatchKind.ID : MatchKind.NAME);
                                matchedIds.add(key);
                                ArrayList mappedList = (ArrayList) mapped;
                                int written = collector.pendingCount;
                                collector.pendingCount = mappedList.size() + written;
                                int total = stats.programmeTotal;
                                stats.programmeTotal = mappedList.size() + total;
                                if (byId) {
                                    collector.rejectedCount++;
                                } else {
                                    collector.spareCount++;
                                }
                                String normalized = StringUtils.trim(name).toString();
                                int length = normalized.length();
                                for (int index = 0; index < length; index++) {
                                    char c = normalized.charAt(index);
                                    if ('A' <= c && c < '[' || c > '\u007f') {
                                        Locale locale = Locale.ROOT;
                                        normalized = CaseUtils.lower(locale, normalized, locale);
                                        break;
                                    }
                                }
                                nameMatches.add(new NameMatch(key, normalized, mode));
                                break;
                            }
                        }
                    }
                    // Clearing the candidates and resetting entryCount keeps them from being
                    // processed again.
                    candidates.clear();
                    collector.entryCount = 0;
                    SizedCache pendingUnmatched = collector.quota;
                    // Unmatched groups are gathered only when the tracker has a quota cache.
                    if (pendingUnmatched != null) {
                        LinkedHashMap otherCandidates = collector.deferredByKey;
                        for (Map.Entry entry : (Set<Map.Entry>) otherCandidates.entrySet()) {
                            String key = (String) entry.getKey();
                            Map value = (Map) entry.getValue();
                            // A key qualifies only if it has no results and no match kind yet, and
                            // either the index did not match it or it is neither claimed nor an
                            // alternate key.
                            if (!channels.containsKey(key) && !matchKinds.containsKey(key)
                                    && (!filter.matchedKeys.contains(key) || !claimedIds.contains(key) && !collector.alternateKeys.contains(key))) {
                                for (Number number : (List<Number>) CollectionUtils.sorted((Iterable) value.keySet())) {
                                    int index = number.intValue();
                                    DeferredBucket candidate = (DeferredBucket) MapUtils.getValue(index, value);
                                    // A bucket with an eviction reason counts one eviction and
                                    // ends the search for this key.
                                    if (candidate.evictionReason != null) {
                                        pendingUnmatched.evictionCount++;
                                        break;
                                    }
                                    if (candidate.entries.isEmpty()) {
                                        continue;
                                    }
                                    // The alternate key joins the key and the bucket index with a
                                    // NUL, so key "abc" with bucket 2 becomes "abc\0" followed by
                                    // "2". If the index lists names for it, at least one must
                                    // appear in skippedKeys; otherwise a miss is counted and the
                                    // next bucket is tried.
                                    String alternateKey = new StringBuilder(key).append("\0").append(index).toString();
                                    List alternates = (List) filter.entryByKey.get(alternateKey);
                                    if (alternates != null) {
                                        boolean seen = false;
                                        for (Object alternate : alternates) {
                                            if (seenNames.contains((String) alternate)) {
                                                seen = true;
                                                break;
                                            }
                                        }
                                        if (!seen) {
                                            pendingUnmatched.missCount++;
                                            continue;
                                        }
                                    }
                                    String normalized = StringUtils.trim(candidate.name).toString();
                                    int length = normalized.length();
                                    for (int position = 0; position < length; position++) {
                                        char c = normalized.charAt(position);
                                        if ('A' <= c && c < '[' || c > '\u007f') {
                                            Locale locale = Locale.ROOT;
                                            normalized = CaseUtils.lower(locale, normalized, locale);
                                            break;
                                        }
                                    }
                                    ArrayList rows = candidate.entries;
                                    Map pendingChannels = pendingUnmatched.entries;
                                    AccountKind collectorOptions = collector.scheduler;
                                    if (!rows.isEmpty() && !pendingChannels.containsKey(key)) {
                                        // For example, with maxSize 500 and hitCount 450, a group
                                        // of 60 rows (510 in total) only counts an eviction, while
                                        // 40 rows are added and raise hitCount to 490.
                                        if (rows.size() + pendingUnmatched.hitCount > pendingUnmatched.maxSize) {
                                            pendingUnmatched.evictionCount++;
                                        } else {
                                            pendingChannels.put(key, new ContentGroup(normalized, rows, collectorOptions));
                                            int count = pendingUnmatched.hitCount;
                                            pendingUnmatched.hitCount = rows.size() + count;
                                        }
                                    }
                                    // After the alternate-name test passes, only this bucket is
                                    // considered for the key, whether or not it was stored.
                                    break;
                                }
                            }
                        }
                        // Clearing these candidates and resetting deferredCount keeps them from
                        // being queued twice.
                        otherCandidates.clear();
                        collector.deferredCount = 0;
                    }
                }
                boolean complete = reader.tvEnded;
                // When the cap was hit, KEPT_CAP replaces whatever reason the reader reported.
                LimitReason condition = capReached ? LimitReason.KEPT_CAP : reader.failure;
                long bytesRead = limitedStream.bytesRead;
                int channelCount = collector.callCount;
                int writtenCount = collector.pendingCount;
                int flushedCount = collector.skippedCount;
                Set matchedSet = CollectionUtils.toSet(matchedIds);
                int nameMatchCount = collector.spareCount;
                int idMatchCount = collector.rejectedCount;
                int conflictCount = collector.maxEntryCount;
                List unknownIds = CollectionUtils.toList(filter.orderedUnique);
                List duplicateIds = CollectionUtils.toList(filter.orderedFailed);
                List ignoredIds = CollectionUtils.toList(filter.pending);
                Set claimedSet = CollectionUtils.toSet(claimedIds);
                return new LoadResult(status, complete, condition, stopped, bytesRead, channelCount, writtenCount, flushedCount,
                        matchedSet, nameMatchCount, idMatchCount, conflicts, conflictCount, unknownIds, duplicateIds, ignoredIds,
                        nameMatches, claimedSet);
            }
            // The tracker is also flushed on the failure path before the IOException is rethrown.
            collector.flush();
            throw failure;
        } catch (Throwable thrown) {
            // Every throwable, including checked ones, leaves invoke unchanged; the throw keyword
            // only satisfies the compiler, because sneakyThrow never returns.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions unchanged without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure the cast to T is not checked at run time, so a checked exception
        // passes through without a throws clause.
        throw (T) thrown;
    }
}
