/*
 * Packs eight unrelated callbacks into one Invokable: a constructor stores up to six captured
 * objects and a kind byte, and invoke casts those slots to the types that kind expects and runs
 * one branch on its single argument. Kind 0 moves a list's scroll target by a multiple of its
 * fully visible items. Kind 1 answers a name query from a NameIndex, first flushing any deferred
 * batch of results into the index's tables. Kind 2 collects a NameClaim, kind 3 closes a host and
 * launches an action, kinds 4 and 5 forward drag and swipe events, and kind 6 formats a timed
 * entry. Any other kind runs a transfer handler with optional progress reporting.
 */
package unnamed;

import kotlin.collections.EmptySet;

import kotlin.collections.EmptyList;
import kotlin.text.Regex;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

// One function body shared by several call sites; kind selects which one runs.
public final class MultiCaseLambda implements Invokable {
    /**
     * Selects the branch of invoke; values 0 to 6 have their own branch and any other value runs
     * the default transfer branch.
     */
    public final byte kind;
    /**
     * The six slots have no fixed meaning; each branch casts them to its own types, so a caller
     * must fill them in the exact positions that branch reads, or invoke throws
     * ClassCastException.
     */
    public final Object first;
    public final Object third;
    public final Object second;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;

    public MultiCaseLambda(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    /**
     * Builds a kind 3 instance; scope is stored in third and handler in second, matching the slots
     * the kind 3 branch reads rather than the parameter order.
     */
    public MultiCaseLambda(ClosableHost host, CoroutineScope scope, ActionHandler handler, String actionId, ActionCallback callback, String extra) {
        kind = 3;
        this.first = host;
        this.third = scope;
        this.second = handler;
        this.fourth = actionId;
        this.fifth = callback;
        this.sixth = extra;
    }

    @Override
    public final Object invoke(Object arg) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object sixth = this.sixth;
        Object fifth = this.fifth;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                {
                    ScrollListState state = (ScrollListState) first;
                    ItemCounter counter = (ItemCounter) second;
                    CoroutineScope scope = (CoroutineScope) third;
                    IntState current = (IntState) fourth;
                    ScrollSpec spec = (ScrollSpec) fifth;
                    HashMap map = (HashMap) sixth;
                    // arg is a signed multiplier applied to the count of fully visible items, so
                    // its sign sets the scroll direction.
                    int step = (Integer) arg;
                    ListLayoutInfo info = state.layoutInfo();
                    List visible = info.visibleItems;
                    int fullyVisible;
                    // An empty layout counts zero items, which the max(1, ...) below turns into a
                    // move of one item per unit of step.
                    if (visible.isEmpty()) {
                        fullyVisible = 0;
                    } else {
                        Iterator iterator = visible.iterator();
                        fullyVisible = 0;
                        while (iterator.hasNext()) {
                            VisibleItem item = (VisibleItem) iterator.next();
                            int offset = item.offset;
                            // An item counts only when it starts at or after offset 0 and ends no
                            // later than the viewport end minus the trailing padding; the
                            // increment-then-negative test catches int overflow of the counter.
                            if (offset >= 0 && offset + item.size <= info.viewportEnd - info.afterPadding && ++fullyVisible < 0) {
                                // throwCountOverflow never returns
                                CollectionChecks.throwCountOverflow();
                                throw null;
                            }
                        }
                    }
                    int currentIndex = current.getValue();
                    // Example: 4 fully visible items, step -1 and current index 10 give 4 * -1 +
                    // 10 = 6; a result below 0 or past the last index (count - 1) is clamped to
                    // that bound.
                    int target = RangeUtils.coerceIn(Math.max(1, fullyVisible) * step + currentIndex, 0, counter.count() - 1);
                    // No scroll is launched when clamping leaves the target on the current index,
                    // such as stepping forward from the last item.
                    if (target != current.getValue()) {
                        // The scroll runs in a coroutine on scope; this branch returns Unit
                        // without waiting for it.
                        CoroutineLauncher.launch(scope, null, null, new ScrollToIndexTask(state, target, spec, map, null), 3);
                    }
                    return unit;
                }
            case 1:
                {
                    Holder2 lastQuery = (Holder2) first;
                    Holder2 resultHolder = (Holder2) second;
                    NameIndex index = (NameIndex) third;
                    FlagHolder firstFlag = (FlagHolder) fourth;
                    SizedCache options = (SizedCache) fifth;
                    FlagHolder secondFlag = (FlagHolder) sixth;
                    String query = (String) arg;
                    // Results are memoised by the raw query string: when it equals the last query,
                    // the cached list in resultHolder is returned and nothing below runs.
                    if (!query.equals(lastQuery.value)) {
                        HashSet missedKeys = index.seenKeys;
                        HashSet aliasNames = index.fuzzyKeys;
                        HashMap entriesByName = index.alternatesByKey;
                        HashMap aliasTargets = index.prefixMap;
                        HashMap assignedNames = index.keyAssigned;
                        HashSet restrictedIds = index.nameKeys;
                        Trie primaryTrie = index.exactTrie;
                        LinkedHashMap pending = index.exactResults;
                        EmptyList emptyList = EmptyList.INSTANCE;
                        // A non-null exactResults marks a pending batch of deferred results; the
                        // block consumes it once, so later queries go straight to the lookup.
                        if (pending != null) {
                            LinkedHashMap pendingPrimary = index.primaryResults;
                            // getClass() throws NullPointerException when a map is null, so the
                            // four result maps must be set together; all four are detached before
                            // the flush so the same batch is never processed twice.
                            pendingPrimary.getClass();
                            LinkedHashMap pendingSecondary = index.secondaryResults;
                            pendingSecondary.getClass();
                            LinkedHashMap pendingCandidates = index.fallbackResults;
                            pendingCandidates.getClass();
                            index.exactResults = null;
                            index.primaryResults = null;
                            index.secondaryResults = null;
                            index.fallbackResults = null;
                            // First pass: each pending key is looked up in the exact trie with
                            // probe mode 0.
                            for (Map.Entry entry : (Set<Map.Entry>) pending.entrySet()) {
                                String key = (String) entry.getKey();
                                List value = (List) entry.getValue();
                                primaryTrie.visit(key, new LookupProbe(index, key, value, (byte) 0));
                            }
                            for (Map.Entry entry : (Set<Map.Entry>) pending.entrySet()) {
                                String key = (String) entry.getKey();
                                List value = (List) entry.getValue();
                                // Second pass uses the key as shortened by substringBeforeAt: the
                                // exact trie is searched again (mode 1) only when that changes the
                                // key, while the alternate trie is searched every time (mode 2).
                                String normalized = MiscUtilsKt.substringBeforeAt(key);
                                if (!normalized.equals(key)) {
                                    primaryTrie.visit(normalized, new LookupProbe(index, key, value, (byte) 1));
                                }
                                index.alternateTrie.visit(normalized, new LookupProbe(index, key, value, (byte) 2));
                            }
                            // Primary matches are registered with false as the last flag; the
                            // secondary matches below pass true.
                            for (Object value : pendingPrimary.values()) {
                                Pair3 pair = (Pair3) value;
                                index.addAlternates((SignatureEntry) pair.first, (List) pair.second, false);
                            }
                            // Secondary candidates are registered only when the same id has
                            // neither a primary entry nor a name from the name step.
                            for (Object value : pendingSecondary.values()) {
                                Pair3 pair = (Pair3) value;
                                SignatureEntry candidate = (SignatureEntry) pair.first;
                                List names = (List) pair.second;
                                if (!pendingPrimary.containsKey(candidate.key) && !restrictedIds.contains(candidate.key)) {
                                    index.addAlternates(candidate, names, true);
                                }
                            }
                            // Maps each fallback name to the set of candidate keys claiming it
                            // across all groups, so a name claimed by two ids gets a set of size 2
                            // and is rejected for alias claims below.
                            HashMap claimantsByName = new HashMap<>();
                            Iterator groups = pendingCandidates.values().iterator();
                            while (groups.hasNext()) {
                                for (NameClaim claim : (List<NameClaim>) groups.next()) {
                                    String name = claim.name;
                                    Object claimants = claimantsByName.get(name);
                                    if (claimants == null) {
                                        claimants = new HashSet<>(2);
                                        claimantsByName.put(name, claimants);
                                    }
                                    ((Collection) claimants).add(claim.candidate.key);
                                }
                            }
                            for (List group : (Collection<List>) pendingCandidates.values()) {
                                String firstId = ((NameClaim) CollectionUtils.first((List) group)).candidate.key;
                                boolean restricted = restrictedIds.contains(firstId);
                                // A group led by a restricted id (one the name step named) is
                                // skipped unless that name came from a secondary match.
                                if (restricted && !index.exactNameKeys.contains(firstId)) {
                                    continue;
                                }
                                // order numbers only the claims accepted in this group, from 0, so
                                // the first accepted claim gets 0 and the second gets 1 whatever
                                // claims were skipped between them.
                                int order = 0;
                                claims: for (NameClaim claim : (List<NameClaim>) group) {
                                    SignatureEntry candidate = claim.candidate;
                                    String alias = claim.alias;
                                    String name = claim.name;
                                    String id = candidate.key;
                                    // A claim is skipped when its id already has this exact name
                                    // assigned, and in a restricted group when it carries no
                                    // alias.
                                    if (!name.equals(assignedNames.get(id)) && (!restricted || alias != null)) {
                                        // An alias claim must pass four checks: the alias has
                                        // targets, no other id already holds an entry for the
                                        // name, exactly one id claims the name, and every excluded
                                        // id is the candidate itself.
                                        if (alias != null) {
                                            List targets = (List) aliasTargets.get(alias);
                                            if (targets == null) {
                                                targets = emptyList;
                                            }
                                            // The alias targets are copied, and an empty copy
                                            // causes the claim to be skipped.
                                            Collection aliasGroup = CollectionUtils.copyList(targets);
                                            if (aliasGroup.isEmpty()) {
                                                aliasGroup = null;
                                            }
                                            if (aliasGroup == null) {
                                                continue;
                                            }
                                            List existing = (List) entriesByName.get(name);
                                            if (existing == null) {
                                                existing = emptyList;
                                            }
                                            // Any existing entry for the name that belongs to a
                                            // different id rejects the claim; entries of the same
                                            // id are allowed.
                                            if (!existing.isEmpty()) {
                                                Iterator existingIterator = existing.iterator();
                                                while (existingIterator.hasNext()) {
                                                    if (!ObjectsUtil.equal(((CandidateUpdate) existingIterator.next()).key.key, id)) {
                                                        continue claims;
                                                    }
                                                }
                                            }
                                            Set nameClaimants = (Set) claimantsByName.get(name);
                                            if (nameClaimants == null) {
                                                nameClaimants = EmptySet.INSTANCE;
                                            }
                                            // The name must be claimed by exactly one id: a set
                                            // holding only A passes, while one holding A and B, or
                                            // no set at all, fails.
                                            if (nameClaimants.size() != 1) {
                                                continue;
                                            }
                                            // Every excluded id must be the candidate itself.
                                            Iterable excluded = (Iterable) claim.excludedIds;
                                            boolean onlySelf = true;
                                            // An empty collection passes at once; any other
                                            // iterable is walked until an id different from the
                                            // candidate appears.
                                            if (!(excluded instanceof Collection) || !((Collection) excluded).isEmpty()) {
                                                for (Object excludedId : excluded) {
                                                    if (!ObjectsUtil.equal((String) excludedId, id)) {
                                                        onlySelf = false;
                                                        break;
                                                    }
                                                }
                                            }
                                            if (!onlySelf) {
                                                continue;
                                            }
                                            // The group is stored under the id, a NUL character
                                            // and the order, so one id with order 0 and order 1
                                            // owns two separate alias groups; its targets also
                                            // join aliasNames, which the alias check below reads.
                                            index.entryByKey.put(id + "\0" + order, aliasGroup);
                                            ReceiverGroup.addAll(aliasNames, aliasGroup);
                                        }
                                        // Plain claims and accepted alias claims both reach this
                                        // point; the name's bucket is created with capacity 1 on
                                        // first use.
                                        Object bucket = entriesByName.get(name);
                                        if (bucket == null) {
                                            bucket = new ArrayList<>(1);
                                            entriesByName.put(name, bucket);
                                        }
                                        Collection assignmentsForName = (Collection) bucket;
                                        int next = order + 1;
                                        WriteStrategy mode;
                                        // Each accepted claim becomes a deferred name update
                                        // carrying its order, and a matching link is queued on
                                        // index.pending.
                                        assignmentsForName.add(new CandidateUpdate(candidate, mode = WriteStrategy.DEFERRED, MatchKind.NAME, order));
                                        index.pending.add(new AlternateLink(id, name, mode));
                                        // Ids from restricted groups are also recorded in
                                        // exactKeys.
                                        if (restricted) {
                                            index.exactKeys.add(id);
                                        }
                                        // order advances only here, after a claim has been
                                        // accepted.
                                        order = next;
                                    }
                                }
                            }
                            // The key tables only the deferred pass reads (indexEntry reads them
                            // while the result maps are set) and the consumed alias targets are
                            // cleared once the flush has rebuilt the entries.
                            assignedNames.clear();
                            index.normalizedTrie.clear();
                            index.acronymTrie.clear();
                            index.sourceTrie.clear();
                            aliasTargets.clear();
                        }
                        // The lookup uses the normalised query while the memo compares the raw
                        // string, so two spellings that normalise alike each pass through this
                        // lookup.
                        String lookupKey = TextNormalizer.normalize(query);
                        List matches = (List) entriesByName.get(lookupKey);
                        if (matches == null) {
                            // missedKeys is a negative cache: a key already in it yields the empty
                            // list without calling addPrefixes again.
                            if (!missedKeys.contains(lookupKey)) {
                                // addPrefixes may add entries for the key, so the table is read a
                                // second time.
                                index.addPrefixes(lookupKey, null);
                                matches = (List) entriesByName.get(lookupKey);
                                if (matches == null) {
                                    // A miss is cached only for an indexable key and only while
                                    // the cache holds fewer than 10000 keys; beyond that, misses
                                    // are retried on each new query.
                                    if (missedKeys.size() < 10000 && index.isIndexable(lookupKey)) {
                                        missedKeys.add(lookupKey);
                                    }
                                    matches = emptyList;
                                }
                            } else {
                                matches = emptyList;
                            }
                        }
                        // The result is stored before the alias check, so it is cached even when
                        // no alias test runs.
                        resultHolder.value = matches;
                        boolean aliasHit;
                        // The alias test runs only when options is non-null and some alias names
                        // exist; otherwise both flags become false.
                        if (options != null && !aliasNames.isEmpty()) {
                            Regex pattern = LocaleNameUtils.EMPTY_KEY;
                            String normalized = TextOps.trim(query).toString();
                            int length = normalized.length();
                            // Lower-case only when upper-case ASCII or non-ASCII characters occur.
                            for (int i = 0; i < length; i++) {
                                char charAt = normalized.charAt(i);
                                if ('A' <= charAt && charAt < '[' || charAt > '\u007f') {
                                    Locale locale = Locale.ROOT;
                                    normalized = StringOps.lowerCase(locale, normalized, locale);
                                    break;
                                }
                            }
                            if (aliasNames.contains(normalized)) {
                                aliasHit = true;
                            } else {
                                aliasHit = false;
                            }
                        } else {
                            aliasHit = false;
                        }
                        // Both flags receive the same value.
                        firstFlag.value = aliasHit;
                        secondFlag.value = aliasHit;
                        // lastQuery is set last, so if anything above throws, the next call with
                        // the same query computes the result again.
                        lastQuery.value = query;
                    }
                    return (List) resultHolder.value;
                }
            case 2:
                {
                    NameIndex index = (NameIndex) first;
                    String group = (String) second;
                    LinkedHashMap claims = (LinkedHashMap) third;
                    String name = (String) fourth;
                    String alias = (String) fifth;
                    HashSet excludedIds = (HashSet) sixth;
                    // arg is a position in index.items; the item is claimed only when its
                    // countryCode equals group, and the claim is handed to addUnique with the
                    // claims map.
                    int position = (Integer) arg;
                    List candidates = index.items;
                    if (ObjectsUtil.equal(((SignatureEntry) candidates.get(position)).countryCode, group)) {
                        LocaleNameUtils.addUnique(claims, new NameClaim((SignatureEntry) candidates.get(position), name, alias, excludedIds));
                    }
                    return unit;
                }
            case 3:
                {
                    ClosableHost host = (ClosableHost) first;
                    CoroutineScope scope = (CoroutineScope) third;
                    ActionHandler handler = (ActionHandler) second;
                    String actionId = (String) fourth;
                    ActionCallback callback = (ActionCallback) fifth;
                    String extra = (String) sixth;
                    ActionInput input = (ActionInput) arg;
                    // The host is closed before the action is launched, and the launch does not
                    // wait for the action to finish.
                    host.close();
                    CoroutineLauncher.launch(scope, null, null, new LaunchedAction(handler, actionId, input, callback, extra, null, (byte) 11), 3);
                    return unit;
                }
            case 4:
                {
                    EventContext context = (EventContext) first;
                    DragTracker tracker = (DragTracker) second;
                    Invokable callback = (Invokable) third;
                    NumericHolder startHolder = (NumericHolder) fourth;
                    NumericHolder lastHolder = (NumericHolder) fifth;
                    DragConfig config = (DragConfig) sixth;
                    DragEvent event = (DragEvent) arg;
                    // Drag events are passed with both numeric holders and the config to
                    // DragTracker.handle, with the context last.
                    DragTracker.handle(tracker, callback, startHolder, lastHolder, config, event, context);
                    return unit;
                }
            case 5:
                {
                    EventContext context = (EventContext) first;
                    SwipeTracker tracker = (SwipeTracker) second;
                    Invokable callback = (Invokable) third;
                    NumericHolder startHolder = (NumericHolder) fourth;
                    NumericHolder lastHolder = (NumericHolder) fifth;
                    SwipeConfig config = (SwipeConfig) sixth;
                    SwipeEvent event = (SwipeEvent) arg;
                    // Same forwarding as kind 4, for swipe events and SwipeTracker.
                    SwipeTracker.handle(tracker, callback, startHolder, lastHolder, config, event, context);
                    return unit;
                }
            case 6:
                {
                    ZoneId zone = (ZoneId) first;
                    DateTimeFormatter formatter = (DateTimeFormatter) second;
                    LocalDate today = (LocalDate) third;
                    String dayPrefix = (String) fourth;
                    Locale locale = (Locale) fifth;
                    String format = (String) sixth;
                    TimedEntry entry = (TimedEntry) arg;
                    Instant timestamp = entry.timestamp;
                    // The entry's calendar day is taken in zone, while the time text comes from
                    // formatting the instant with formatter.
                    LocalDate entryDate = timestamp.atZone(zone).toLocalDate();
                    String time = formatter.format(timestamp);
                    // The day prefix is added only when the entry's date is at least one whole day
                    // before today: one day earlier gives prefix, space and time, while the same
                    // day or a later date gives the time alone.
                    String when = ChronoUnit.DAYS.between(entryDate, today) >= 1L ? StringOps.concat(dayPrefix, " ", time) : time;
                    // format receives exactly two arguments, the time text first and the entry
                    // label second.
                    return new FormattedEntry(entry, String.format(locale, format, Arrays.copyOf(new Object[]{when, entry.label}, 2)));
                }
            default:
                {
                    Holder2 listenerHolder = (Holder2) first;
                    SuspendFunction2 handler = (SuspendFunction2) second;
                    RequestInfo request = (RequestInfo) third;
                    Holder2 progressHolder = (Holder2) fourth;
                    ProgressReporter reporter = (ProgressReporter) fifth;
                    FlagHolder reportedFlag = (FlagHolder) sixth;
                    ByteSource source = (ByteSource) arg;
                    ProgressListener listener = (ProgressListener) listenerHolder.value;
                    // With a listener set, the source is wrapped in a ProgressSource and then a
                    // BufferedByteSource, so every read by the handler passes through progress
                    // reporting.
                    if (listener != null) {
                        ProgressSource progressSource = new ProgressSource(source, listener, new ProgressCallback(listener, listenerHolder, progressHolder, reporter, reportedFlag, (byte) 5));
                        source = new BufferedByteSource(progressSource);
                    }
                    TransferResult result = (TransferResult) handler.matches(source, request);
                    // listenerHolder is read again after the handler, so the drain runs only if a
                    // listener is still set when the transfer completes.
                    if (result.status == ResultStatus.COMPLETE && listenerHolder.value != null) {
                        // Drain up to 64 KiB of leftover input in 8 KiB chunks.
                        ChunkBuffer buffer = new ChunkBuffer();
                        long read;
                        // Each read asks for at most 8192 bytes and never more than what remains
                        // of 65536; after 61440 bytes the last request is 4096, and a negative
                        // count (end of input) returns at once.
                        for (long total = 0L; total < 65536L; total += read) {
                            read = source.read(Math.min(8192L, 65536L - total), buffer);
                            if (read < 0L) {
                                return result;
                            }
                            // Drained bytes are discarded; the reads still pass through the
                            // wrapped source.
                            buffer.clear();
                        }
                    }
                    return result;
                }
        }
    }
}
