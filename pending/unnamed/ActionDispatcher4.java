/*
 * Packs thirteen separate callbacks into one Invokable. The byte kind picks a branch in invoke,
 * and the five Object fields hold that branch's captured values, cast back to their types on each
 * call. invoke combines those values with its argument and returns the branch's result, often
 * Unit.INSTANCE. The branches cover result-callback registration, text-field snapshot and cursor
 * drawing, fling tracking, navigation dispatch, title-token replacement, series playlist import,
 * accessibility semantics, an SQL update and playback key handling. Any throwable raised in a
 * branch leaves through rethrow unchanged.
 */
package unnamed;

import kotlin.reflect.KProperty;
import androidx.compose.ui.graphics.Canvas;

import androidx.compose.ui.semantics.SemanticsPropertyKey;

import androidx.compose.runtime.MutableState;
import kotlin.collections.EmptyList;
import kotlin.Unit;
import kotlin.text.MatchResult;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import java.io.Serializable;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ActionDispatcher4 implements Invokable {
    /**
     * Selects the branch in invoke. Kinds 0 to 11 have their own cases, and any other value falls
     * to the default playback branch.
     */
    public final byte kind;
    /**
     * first to fifth hold one branch's captured values, and their types depend on kind. If a value
     * does not match the types that kind expects, the casts in invoke throw ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    /**
     * Stores obj3 in fourth and obj4 in third. Callers must pass arguments in this crossed order
     * for the casts in invoke to line up.
     */
    public ActionDispatcher4(Object obj, Object obj2, Object obj3, Object obj4, Object res, byte b) {
        this.kind = b;
        this.first = obj;
        this.second = obj2;
        this.fourth = obj3;
        this.third = obj4;
        this.fifth = res;
    }

    /**
     * Puts the String into fourth and the Serializable into fifth. This matches branches such as
     * 3, 6, 10 and 11, which cast fourth to String.
     */
    public ActionDispatcher4(String str, Object obj, Object obj2, Object obj3, Serializable serializable, byte b) {
        this.kind = b;
        this.fourth = str;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fifth = serializable;
    }

    /**
     * Fixes kind to 2, so invoke adds the host to its container and binds it.
     */
    public ActionDispatcher4(Host host, Supplier2 supplier2, Options options, String str, Context2 context2) {
        this.kind = (byte) 2;
        this.first = host;
        this.second = supplier2;
        this.third = options;
        this.fourth = str;
        this.fifth = context2;
    }

    @Override // unnamed.Invokable
    public final Object invoke(Object obj) {
        // Every branch runs inside this try, so any throwable, checked or not, leaves through
        // rethrow without being wrapped.
        try {
            switch (this.kind) {
                case 0: {
                    ResultHolder holder = (ResultHolder) this.first;
                    SessionState stateMachine = (SessionState) this.second;
                    String resultKey = (String) this.fourth;
                    TrackGrouper retryPolicy = (TrackGrouper) this.third;
                    MutableState pendingRequests = (MutableState) this.fifth;
                    // The Entry8 registered below pairs this emitter with retryPolicy, and both
                    // replays further down emit through it.
                    ValueEmitter replaySubject = new ValueEmitter(pendingRequests, (byte) 0);
                    Bundle savedInstanceState = stateMachine.savedResults;
                    Map requestCodeToKey = stateMachine.requestCodeToKey;
                    LinkedHashMap pendingResults = stateMachine.pendingResults;
                    LinkedHashMap keyToRequestCode = stateMachine.keyToRequestCode;
                    // A key keeps its request code across repeated registrations. Only an unseen
                    // key gets a new code, which is recorded in both maps so lookups work in
                    // either direction.
                    if ((Integer) keyToRequestCode.get(resultKey) == null) {
                        // Take the first generated request code that is not in use yet
                        Iterator iterator = ((GeneratedSequence) SequenceBuilders.generate(new ValueFactory((byte) 2))).iterator();
                        Number code;
                        do {
                            if (!iterator.hasNext()) {
                                // Reached only when the generated sequence runs out before a code
                                // unused in requestCodeToKey turns up.
                                Preconditions2.throwNoSuchElement("Sequence contains no element matching the predicate.");
                                return null;
                            }
                            code = (Number) iterator.next();
                        } while (requestCodeToKey.containsKey(code.intValue()));
                        int requestCode = code.intValue();
                        requestCodeToKey.put(requestCode, resultKey);
                        keyToRequestCode.put(resultKey, requestCode);
                    }
                    // The callback is stored before any buffered result is replayed. put replaces
                    // any earlier callback registered for the same key.
                    stateMachine.callbacks.put(resultKey, new Entry8(replaySubject, retryPolicy));
                    // A result that arrived while no callback was registered is taken out of
                    // pendingResults, so it is emitted once to the new emitter.
                    if (pendingResults.containsKey(resultKey)) {
                        Object pendingResult = pendingResults.get(resultKey);
                        pendingResults.remove(resultKey);
                        replaySubject.emit(pendingResult);
                    }
                    // A result restored from savedResults is also removed after use. It is then
                    // re-emitted as a fresh Entry9 carrying the same data and result code.
                    Entry9 savedResult = (Entry9) ContextHelper.getParcelableCompat(resultKey, savedInstanceState);
                    if (savedResult != null) {
                        savedInstanceState.remove(resultKey);
                        int pendingResultCode = savedResult.resultCode;
                        Intent pendingResultIntent = savedResult.data;
                        replaySubject.emit(new Entry9(pendingResultIntent, pendingResultCode));
                    }
                    // holder.listener is set last, after both replays, and the returned Result4
                    // wraps that same holder.
                    holder.listener = new Handler3(stateMachine, resultKey, retryPolicy);
                    return new Result4(holder, (byte) 0);
                }
                case 1: {
                    TextFieldValue textFieldValue = (TextFieldValue) this.first;
                    LayoutState state = (LayoutState) this.second;
                    Rect2 viewportSize = (Rect2) this.fourth;
                    Painter navigationModal = (Painter) this.third;
                    Config editorConfigValueOverride = (Config) this.fifth;
                    // obj is the Target to fill. It receives the captured text value, bounds,
                    // painter and config, plus the state's current controller settings.
                    Target snapshot = (Target) obj;
                    LayoutController layoutController = state.controller;
                    snapshot.textFieldValue = textFieldValue;
                    snapshot.bounds = viewportSize;
                    snapshot.painter = navigationModal;
                    snapshot.config = editorConfigValueOverride;
                    // Without a controller, density, layout direction and dimensions are set to
                    // null rather than keeping earlier values.
                    snapshot.density = layoutController != null ? layoutController.density : null;
                    snapshot.layoutDirection = layoutController != null ? layoutController.layoutDirection : null;
                    snapshot.dimensions = layoutController != null ? (LayoutDimensions) ComposeHelpers.readCompositionLocal(layoutController, LocalKeys.DIMENSIONS) : null;
                    return Unit.INSTANCE;
                }
                case 2: {
                    Host host = (Host) this.first;
                    Supplier2 layoutId = (Supplier2) this.second;
                    Options componentName = (Options) this.third;
                    String state2 = (String) this.fourth;
                    Context2 lifecycleManager = (Context2) this.fifth;
                    // The host is attached to its container with its own layout params before bind
                    // runs. The Result4 of kind 2 wraps that same host.
                    host.container.addView(host, host.layoutParams);
                    host.bind(layoutId, componentName, state2, lifecycleManager);
                    return new Result4(host, (byte) 2);
                }
                case 3: {
                    String descriptor = (String) this.fourth;
                    Resources resources2 = (Resources) this.first;
                    String selectedLabel = (String) this.second;
                    Map urlParts = (Map) this.third;
                    ValueHolder3 skippedCount = (ValueHolder3) this.fifth;
                    // The channel query text is substituted into the descriptor. The result is the
                    // key that gets parsed and is later returned alongside the label.
                    String key = StringUtils.substitute(descriptor, ((ChannelQuery) obj).text);
                    TabDef accessFilter = TabDefParser.parse(key);
                    // A null parse result or Flags.INSTANCE gives null with no side effect.
                    // SpecialKind.INSTANCE gives null but bumps skippedCount. Any other TabDef
                    // gives a LabelResult unless buildLabel returns null.
                    if (accessFilter != null && !accessFilter.equals(Flags.INSTANCE)) {
                        if (accessFilter.equals(SpecialKind.INSTANCE)) {
                            skippedCount.value++;
                        } else {
                            String displayLabel = VodUtils.buildLabel(resources2, key, accessFilter, selectedLabel, urlParts);
                            if (displayLabel != null) {
                                return new LabelResult(key, displayLabel);
                            }
                        }
                    }
                    return null;
                }
                case 4: {
                    FlingScrollState flingScrollState = (FlingScrollState) this.first;
                    Holder2 lastSample = (Holder2) this.second;
                    FloatHolder lastDelta = (FloatHolder) this.fourth;
                    PlaybackState playbackState = (PlaybackState) this.third;
                    BooleanHolder moved = (BooleanHolder) this.fifth;
                    // obj is the previous value. The branch returns a boxed Boolean telling
                    // whether a fling sample was available.
                    float lastValue = (Float) obj;
                    FlingSample event = FlingScrollState.processFlingVelocity(flingScrollState.pointerState);
                    boolean handled;
                    // With no sample, false is returned and the trackers, lastSample, lastDelta
                    // and moved all keep their old values.
                    if (event != null) {
                        TrackOutputProvider velocityTrackers = flingScrollState.trackers;
                        long startTime = event.timestamp;
                        long velocity = event.position;
                        // The position packs x into the high and y into the low 32 bits
                        ((VelocityTracker) velocityTrackers.xTracker).addSample(Float.intBitsToFloat((int) (velocity >> 32)), startTime);
                        ((VelocityTracker) velocityTrackers.yTracker).addSample(Float.intBitsToFloat((int) (velocity & 0xffffffffL)), startTime);
                        // The new sample is merged into the one kept in lastSample. The merged
                        // position, passed through reverseIfNeeded and toFloat, becomes the new
                        // lastDelta.
                        FlingSample combined = ((FlingSample) lastSample.value).combine(event);
                        lastSample.value = combined;
                        // lastDelta is assigned inside this expression before the subtraction.
                        // moved is true only when the fresh value differs from obj by more than
                        // isNegligible allows.
                        moved.value = !TaggedValue.isNegligible((lastDelta.value = playbackState.toFloat(playbackState.reverseIfNeeded(combined.position))) - lastValue);
                        handled = true;
                    } else {
                        handled = false;
                    }
                    return handled;
                }
                case 5: {
                    BooleanHolder hasNavigated = (BooleanHolder) this.first;
                    ArrayList list = (ArrayList) this.second;
                    ValueHolder3 lastScrolledIndex = (ValueHolder3) this.fourth;
                    PagerHost feedEventManager = (PagerHost) this.third;
                    Bundle bundle = (Bundle) this.fifth;
                    PlaybackSession session = (PlaybackSession) obj;
                    // hasNavigated is set on every call, even when the session is not in list.
                    hasNavigated.value = true;
                    int indexOfInstance = list.indexOf(session);
                    List newSessions;
                    // Example: with lastScrolledIndex 2 and the session at index 4, sessions 2 to
                    // 4 are dispatched and the index moves to 5. An absent session dispatches an
                    // empty list and leaves the index unchanged.
                    if (indexOfInstance != -1) {
                        int end = indexOfInstance + 1;
                        // subList needs lastScrolledIndex.value to be at most end, so sessions are
                        // expected in list order. The result is a view backed by list, not a copy.
                        newSessions = list.subList(lastScrolledIndex.value, end);
                        lastScrolledIndex.value = end;
                    } else {
                        newSessions = EmptyList.INSTANCE;
                    }
                    feedEventManager.dispatch(session.destination, bundle, session, newSessions);
                    return Unit.INSTANCE;
                }
                case 6: {
                    BooleanHolder hasJapaneseKana = (BooleanHolder) this.first;
                    BooleanHolder hasKoreanHangul = (BooleanHolder) this.second;
                    String tag = (String) this.fourth;
                    Holder2 nameBuilder = (Holder2) this.third;
                    BooleanHolder flags = (BooleanHolder) this.fifth;
                    // obj is one regex match, and the returned string replaces it. Returning
                    // getValue therefore leaves the match as it was.
                    MatchResult result = (MatchResult) obj;
                    String token = (String) result.getGroupValues().get(1);
                    String trimmed = StringUtils.trim(token).toString();
                    // A non-numeric token naming a country other than tag is kept untouched, and
                    // no flags are set for it.
                    if (TitleParser.parseNumber(trimmed) == null) {
                        String country = CountryCodes2.lookup(trimmed);
                        if (country != null && !country.equals(tag)) {
                            return result.getValue();
                        }
                    }
                    String replacement;
                    // A tag token is recorded through applyTokens and replaced by a single space.
                    // Any other token keeps the full match text.
                    if (TitleParser.isOnlyTags(token)) {
                        String normalized = TextNormalizer.normalize(token);
                        knownTag: {
                            // hasJapaneseKana is set when normalized is an ignored word, or else
                            // when it starts with any entry of tagPrefixes. An empty prefix list
                            // sets nothing.
                            if (!TitleParser.ignoredWords.contains(normalized)) {
                                ArrayList scripts = TitleParser.tagPrefixes;
                                if (!scripts.isEmpty()) {
                                    Iterator iterator = scripts.iterator();
                                    do {
                                        if (!iterator.hasNext()) {
                                            // Leaving the labelled block skips the flag when no
                                            // prefix matched.
                                            break knownTag;
                                        }
                                    } while (!StringUtils.startsWith(normalized, (String) iterator.next(), false));
                                    hasJapaneseKana.value = true;
                                }
                            } else {
                                hasJapaneseKana.value = true;
                            }
                        }
                        // isNumberedWord is checked on the normalized token, independently of the
                        // prefix result.
                        if (TitleParser.isNumberedWord(normalized)) {
                            hasKoreanHangul.value = true;
                        }
                        // applyTokens receives the raw token, not the trimmed or normalized form.
                        TitleParser.applyTokens(nameBuilder, flags, token);
                        replacement = " ";
                    } else {
                        replacement = result.getValue();
                    }
                    return replacement;
                }
                case 7: {
                    CatalogSync catalogConnector = (CatalogSync) this.first;
                    SeriesCache state3 = (SeriesCache) this.second;
                    Invokable sessionRepository = (Invokable) this.fourth;
                    ValueHolder3 rejectedCount = (ValueHolder3) this.third;
                    ValueHolder3 acceptedCount = (ValueHolder3) this.fifth;
                    // obj is one playlist entry. Only entries whose url NumberParser classifies as
                    // SERIES are processed; all others return Unit without touching any counter.
                    OptionalMatch item = (OptionalMatch) obj;
                    Integer one = 1;
                    Set languageCodes = NumberParser.languageCodes;
                    String streamId = item.url;
                    MediaKind mediaKind = NumberParser.kindOf(streamId);
                    MediaKind mediaKind2 = MediaKind.SERIES;
                    if (mediaKind == mediaKind2) {
                        String itemResult = item.name;
                        String empty = "";
                        // An empty name falls back to originalName, and a null originalName falls
                        // back to the empty string.
                        if (itemResult.length() == 0) {
                            itemResult = item.originalName;
                            if (itemResult == null) {
                                itemResult = "";
                            }
                        }
                        SeasonMarker seasonInfo = SeriesTitleParser.findEpisodeMatch(itemResult);
                        String normalizedDisplayTitle = Normalizer.normalize(TitleUtils.truncateTitle(itemResult), Normalizer.Form.NFC);
                        // range.first comes from the untruncated itemResult but indexes the
                        // truncated NFC title. With a match, the series name is that title up to
                        // the match start; without one it is the whole title. Edge separators are
                        // trimmed in both cases.
                        String seriesName = TitleUtils.trimEdgeSeparators(seasonInfo != null ? normalizedDisplayTitle.substring(0, seasonInfo.range.first) : normalizedDisplayTitle);
                        // If nothing is left, the trimmed displayName is used, or the empty string
                        // when displayName is null.
                        if (seriesName.length() == 0) {
                            String streamSubtitle = item.displayName();
                            String str2 = streamSubtitle != null ? StringUtils.trim(streamSubtitle).toString() : null;
                            seriesName = str2 != null ? str2 : empty;
                        }
                        String categoryKey = NumberParser.categoryOf(item.displayName());
                        String itemCoverUrl = item.coverUrl;
                        String idText = item.idText;
                        // A non-negative id in the text wins over the item number
                        long seriesId = item.number;
                        if (idText != null) {
                            Long parsedId = NumberParser2.toLongOrNull(StringUtils.trim(idText).toString());
                            if (parsedId != null && parsedId.longValue() >= 0L) {
                                seriesId = parsedId;
                            }
                        }
                        int num = item.number;
                        ItemCounter categoryName = new ItemCounter(null, seriesName, categoryKey, itemCoverUrl, null, null, null, null, seriesId, num, null, null, null, null, null);
                        Settings settings = state3.settings;
                        ArrayList seriesList = state3.pendingEpisodes;
                        HashMap categoryCounters = state3.episodeCounters;
                        Counter result2 = state3.stats;
                        SyncSession syncSession = state3.session;
                        CategoryReading cr;
                        // Category settings are looked up under the pair (SERIES, categoryKey). A
                        // null key or a missing entry falls back to defaultCategory.
                        if (categoryKey == null || (cr = (CategoryReading) ((LinkedHashMap) settings.categories).get(new CategoryKey(mediaKind2, categoryKey))) == null) {
                            cr = (CategoryReading) settings.defaultCategory;
                        }
                        ProviderOptions catName = state3.providers.lookup(categoryKey);
                        String seenKey = ((SeenKeyBuilder) settings.keyBuilder).build(categoryKey, cr, seriesName, catName, (Set) settings.excludedTerms);
                        // sessionRepository decides from seenKey whether the item is accepted. A
                        // false answer only increments rejectedCount.
                        if (!(Boolean) sessionRepository.invoke(seenKey)) {
                            rejectedCount.value++;
                        } else {
                            // An accepted item is counted in three places: matchedCount on the
                            // cache, acceptedCount here and seriesCount on the session. All three
                            // are incremented before createEntry, which can still fail.
                            state3.matchedCount++;
                            acceptedCount.value++;
                            long catStableId = PairB.stableId(categoryName, cr, seenKey, catalogConnector.config, catName);
                            syncSession.seriesCount++;
                            NewEntry categoryUpdate = catalogConnector.createEntry(state3.playlistId, categoryName, cr, seenKey, catStableId, catName, (ItemFilter) settings.filter, null, null, null);
                            // A null entry records one EMPTY_TITLE error and adds no episode.
                            if (categoryUpdate == null) {
                                HashMap stringHashMap = (HashMap) result2.errors;
                                SessionSnapshot2 sessionSnapshot3 = SessionSnapshot2.DEFAULT;
                                ScoreFunctionDispatch sum = new ScoreFunctionDispatch((byte) 27);
                                stringHashMap.merge(ParseErrorKind.EMPTY_TITLE, one, sum);
                            } else {
                                byte[] table = EpisodeKeys.table;
                                // The directory key is derived from the created entry's title,
                                // year, category id and series id. Items whose entries agree on
                                // these four values share one directory path.
                                String directoryPath = Texts.concat("h:", EpisodeKeys.hash(categoryUpdate.title, categoryUpdate.year, categoryUpdate.categoryId, categoryUpdate.seriesId));
                                // Without an episode match, the season defaults to 1 and the
                                // episode number is the directory's running count plus one. For
                                // example, a stored count of 2 gives episode 3.
                                int option = seasonInfo != null ? seasonInfo.season : 1;
                                int optionKey;
                                if (seasonInfo != null) {
                                    optionKey = seasonInfo.number;
                                } else {
                                    Integer counted = (Integer) categoryCounters.get(directoryPath);
                                    optionKey = (counted != null ? counted : 0) + 1;
                                }
                                HashSet hashSet2 = state3.usedKeys;
                                Number episodeNum = NumberParser.parseStreamId(streamId);
                                String episodeKey2;
                                // A numeric stream id gives an "m:" key. If that key was already
                                // used, the item becomes a DUPLICATE_KEY error instead of being
                                // renamed.
                                if (episodeNum != null) {
                                    episodeKey2 = Key2.withPrefix(episodeNum.longValue(), "m:");
                                    if (!hashSet2.add(episodeKey2)) {
                                        episodeKey2 = null;
                                    }
                                } else {
                                    // Otherwise the key hashes the directory, season and episode
                                    // number, and a collision is resolved with suffixes instead of
                                    // an error.
                                    episodeKey2 = Texts.concat("h:", EpisodeKeys.hash(directoryPath, option, optionKey));
                                    if (!hashSet2.add(episodeKey2)) {
                                        // Append the first free "#n" suffix
                                        int suffix;
                                        // Each attempt is added to usedKeys inside the loop
                                        // condition. Example: with K and K#2 already taken, the
                                        // loop stops after adding K#3, leaving suffix at 3.
                                        for (suffix = 2; !hashSet2.add(episodeKey2 + "#" + suffix); suffix++) {
                                        }
                                        episodeKey2 = episodeKey2 + "#" + suffix;
                                    }
                                }
                                if (episodeKey2 == null) {
                                    HashMap stringHashMap2 = (HashMap) result2.errors;
                                    SessionSnapshot2 sessionSnapshot4 = SessionSnapshot2.DEFAULT;
                                    ScoreFunctionDispatch sum = new ScoreFunctionDispatch((byte) 27);
                                    stringHashMap2.merge(ParseErrorKind.DUPLICATE_KEY, one, sum);
                                } else {
                                    // The running count is stored only after a key was secured, so
                                    // items dropped as duplicates do not use up episode numbers.
                                    if (seasonInfo == null) {
                                        categoryCounters.put(directoryPath, optionKey);
                                    }
                                    state3.episodeRefs.add(new EpisodeRef(directoryPath, episodeKey2));
                                    // seenSeries.add is true only for the first episode of a
                                    // directory, so the series entry is added to the session once.
                                    // It is flagged by whether its category tab equals
                                    // Flags.INSTANCE.
                                    if (syncSession.seenSeries.add(directoryPath)) {
                                        syncSession.add(NewEntry.withKey(categoryUpdate, directoryPath), Equality.equal(cr.tab, Flags.INSTANCE));
                                    }
                                    long j2 = state3.playlistId;
                                    // A cleaned episode title is kept only when a season marker
                                    // was found.
                                    String addField = seasonInfo != null ? SeriesTitleParser.cleanTitle(itemResult, seriesName) : null;
                                    String substring = StringUtils.substringBefore('?', streamId, streamId);
                                    String substring2 = StringUtils.substringBefore('#', substring, substring);
                                    String substring3 = StringUtils.substringAfterLast('/', substring2, substring2);
                                    // Keep the extension only if it has 1 to 8 letters or digits
                                    String containerExtension;
                                    validExtension: {
                                        invalidExtension: {
                                            if (StringUtils.contains(substring3, '.')) {
                                                containerExtension = StringUtils.substringAfterLast('.', substring3, substring3);
                                                int extensionLength = containerExtension.length();
                                                if (1 <= extensionLength && extensionLength < 9) {
                                                    for (int index = 0; index < containerExtension.length(); index++) {
                                                        char charAt = containerExtension.charAt(index);
                                                        if ((charAt < 'a' || charAt > 'z')
                                                                && (charAt < 'A' || charAt > 'Z')
                                                                && (charAt < '0' || charAt > '9')) {
                                                            break invalidExtension;
                                                        }
                                                    }
                                                    break validExtension;
                                                }
                                            }
                                        }
                                        containerExtension = null;
                                    }
                                    String seriesId2 = item.url;
                                    // The episode carries the playlist id, the directory and
                                    // episode key chosen above, and the season and episode
                                    // numbers. It also carries the item's url, added time and
                                    // direct source.
                                    Episode episode = new Episode(j2, directoryPath, episodeKey2, option, optionKey, addField, null, containerExtension, null, seriesId2, null, item.added, item.directSource, 1024);
                                    seriesList.add(episode);
                                    result2.added++;
                                    // flush is called when the pending list reaches exactly 2000
                                    // entries.
                                    if (seriesList.size() == 2000) {
                                        state3.flush();
                                    }
                                }
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 8: {
                    Invokable function2 = (Invokable) this.first;
                    Deferred2 notPendingError = (Deferred2) this.second;
                    Deferred2 state4 = (Deferred2) this.fourth;
                    Map values = (Map) this.third;
                    Deferred2 receivePipelineInfo = (Deferred2) this.fifth;
                    Invocation place = (Invocation) obj;
                    // function2 runs with notPendingError before the ordinal is examined.
                    function2.invoke(notPendingError);
                    int ordinal = place.ordinal();
                    // Ordinal 0 finishes the resolved dispatcher when state4 is present, and
                    // otherwise releases receivePipelineInfo. Ordinal 1 only releases. Ordinal 2
                    // does nothing further, and any other ordinal goes to throwUnsupported.
                    if (ordinal == 0) {
                        if (state4 != null) {
                            ((Dispatcher3) ComposeHelpers.resolve(state4, values)).finish(true);
                        } else {
                            try {
                                Deferred2.release(receivePipelineInfo);
                            } catch (Throwable th) {
                                // Release failures are ignored
                            }
                        }
                    } else if (ordinal == 1) {
                        try {
                            Deferred2.release(receivePipelineInfo);
                        } catch (Throwable th2) {
                            // Release failures are ignored
                        }
                    } else if (ordinal != 2) {
                        Errors.throwUnsupported();
                        return null;
                    }
                    return Unit.INSTANCE;
                }
                case 9: {
                    LayerState autoRotateEnabled = (LayerState) this.first;
                    TextMeasurer textLayoutResult = (TextMeasurer) this.second;
                    TextFieldValue value2 = (TextFieldValue) this.fourth;
                    Layer layoutDirection = (Layer) this.third;
                    SolidColor cursorCompositionState = (SolidColor) this.fifth;
                    NodeHolder drawScope = (NodeHolder) obj;
                    // Content is drawn first so the cursor line lands on top of it.
                    drawScope.drawContent();
                    CanvasDrawScope canvasScope = drawScope.canvasScope;
                    float f = autoRotateEnabled.cursorAlpha.floatValue();
                    // A zero cursor alpha skips all cursor drawing and paint setup.
                    if (f != 0.0f) {
                        long j3 = value2.selection;
                        int defaultRange = TextRange.DEFAULT;
                        // The selection start sits in the high 32 bits of the packed range and is
                        // mapped through textLayoutResult before the cursor rect is taken. With no
                        // layout result, the rect is all zeros.
                        int i2 = textLayoutResult.mapOffset((int) (j3 >> 32));
                        ItemSpan span = layoutDirection.layoutResult();
                        Rect2 rect;
                        if (span != null) {
                            rect = span.layout.cursorRect(i2);
                        } else {
                            rect = new Rect2(0.0f, 0.0f, 0.0f, 0.0f);
                        }
                        // The stroke width is toPx(2) floored to whole pixels, with a minimum of
                        // 1. For example, 5.25 px becomes 5 and 0.75 px becomes 1.
                        float x = (float) Math.floor(drawScope.toPx(2.0f));
                        if (x < 1.0f) {
                            x = 1.0f;
                        }
                        float halfWidth = x / 2.0f;
                        // x is kept between halfWidth and the canvas width minus halfWidth.
                        // Example: width 100, stroke 3 and rect.left 99 give 100.5, which is
                        // clamped to 98.5.
                        float localX = rect.left + halfWidth;
                        float px = Float.intBitsToFloat((int) (canvasScope.size() >> 32)) - halfWidth;
                        if (localX > px) {
                            localX = px;
                        }
                        float clampedX = localX < halfWidth ? halfWidth : localX;
                        // Odd stroke widths are centred on a half pixel
                        float lineX;
                        // Example: stroke 3 at 98.5 stays at 98.5, since floor gives 98 and 0.5 is
                        // added. Stroke 2 at 11.3 rounds to 11.
                        if ((int) x % 2 == 1) {
                            lineX = (float) Math.floor(clampedX) + 0.5f;
                        } else {
                            lineX = (float) Math.rint(clampedX);
                        }
                        // Both end points pack x into the high 32 bits and y into the low 32 bits,
                        // giving a vertical line from rect.top to rect.bottom.
                        long start = (long) Float.floatToRawIntBits(lineX) << 32 | Float.floatToRawIntBits(rect.top) & 0xffffffffL;
                        long stop = (long) Float.floatToRawIntBits(lineX) << 32 | Float.floatToRawIntBits(rect.bottom) & 0xffffffffL;
                        Canvas canvas = canvasScope.drawContext.canvas;
                        Paint paint = canvasScope.paint;
                        // The paint is created once and cached on canvasScope. The checks below
                        // therefore reset only the properties a previous use left different.
                        if (paint == null) {
                            paint = PaintFactory.create();
                            paint.setStyle(1);
                            canvasScope.paint = paint;
                        }
                        android.graphics.Paint frameworkPaint = paint.internalPaint;
                        // The brush applies the alpha and canvas size to the paint before the
                        // stroke properties are set.
                        cursorCompositionState.applyTo(f, canvasScope.size(), paint);
                        if (!Equality.equal(paint.colorFilter, null)) {
                            paint.setColorFilter(null);
                        }
                        if (paint.blendMode != 3) {
                            paint.setBlendMode(3);
                        }
                        if (frameworkPaint.getStrokeWidth() != x) {
                            paint.setStrokeWidth(x);
                        }
                        if (frameworkPaint.getStrokeMiter() != 4.0f) {
                            frameworkPaint.setStrokeMiter(4.0f);
                        }
                        if (paint.getStrokeCap() != 0) {
                            paint.setStrokeCap(0);
                        }
                        if (paint.getStrokeJoin() != 0) {
                            paint.setStrokeJoin(0);
                        }
                        if (!frameworkPaint.isFilterBitmap()) {
                            paint.setFilterQuality(1);
                        }
                        canvas.drawLine(start, stop, paint);
                    }
                    return Unit.INSTANCE;
                }
                case 10: {
                    String contentDescription = (String) this.fourth;
                    String stateDescription = (String) this.first;
                    Supplier2 onClick = (Supplier2) this.second;
                    Supplier2 onLongClick = (Supplier2) this.third;
                    String longClickLabel = (String) this.fifth;
                    BuilderHelper semantics = (BuilderHelper) obj;
                    // The content description is set on every call. State description, click and
                    // long-click entries are added only for non-null inputs.
                    SemanticsBuilders.setContentDescription(semantics, contentDescription);
                    if (stateDescription != null) {
                        SemanticsPropertyKey stateKey = SemanticsProperties.STATE_DESCRIPTION;
                        KProperty property = BuilderHelper.PROPERTIES[0];
                        semantics.set(stateKey, stateDescription);
                    }
                    if (onClick != null) {
                        CallbackAdapter clickAction = new CallbackAdapter(onClick, (byte) 6);
                        // The click action has a null label and wraps onClick in a CallbackAdapter
                        // of kind 6. Long click uses kind 7 together with longClickLabel.
                        semantics.set(SemanticsTree.ON_CLICK, new LabeledAction(null, clickAction));
                    }
                    if (onLongClick != null) {
                        // setRole is applied only together with a long-click handler.
                        SemanticsBuilders.setRole(semantics, 0);
                        SemanticsBuilders.onLongClick(semantics, longClickLabel, new CallbackAdapter(onLongClick, (byte) 7));
                    }
                    return Unit.INSTANCE;
                }
                case 11: {
                    String guid = (String) this.fourth;
                    byte[] keyHash = (byte[]) this.first;
                    String section = (String) this.second;
                    String countryCode2 = (String) this.third;
                    String targetGuid = (String) this.fifth;
                    Database2 database = (Database2) obj;
                    // Rows are retargeted from targetGuid to guid, except rows whose subject_key
                    // already equals guid. guid is therefore bound twice, at positions 1 and 6.
                    DbStatement statement = database.prepare("UPDATE user_move SET target_key = ? WHERE source_fp = ? AND section = ? AND country_code = ? AND target_key = ? AND subject_key != ?");
                    int changes;
                    try {
                        statement.bindString(1, guid);
                        statement.bindBlob(2, keyHash);
                        statement.bindString(3, section);
                        statement.bindString(4, countryCode2);
                        statement.bindString(5, targetGuid);
                        statement.bindString(6, guid);
                        statement.moveToNext();
                        // The change count is read before the statement closes. The finally block
                        // closes the statement even if binding or stepping throws.
                        changes = ChangeCounter.changes(database);
                    } finally {
                        statement.close();
                    }
                    return changes;
                }
                default: {
                    ContinuationState3 state5 = (ContinuationState3) this.first;
                    Supplier2 onLeftBoundary = (Supplier2) this.second;
                    Supplier2[] onPositionChange = (Supplier2[]) this.fourth;
                    Supplier2 onRightBoundary = (Supplier2) this.third;
                    Invokable onUpdateAmplitude = (Invokable) this.fifth;
                    PlaybackAction2 action = (PlaybackAction2) obj;
                    // While the controller is active, STOP only calls onLeftBoundary.
                    boolean active = state5.controller.isActive();
                    if (active && action == PlaybackAction2.STOP) {
                        onLeftBoundary.invoke();
                    } else {
                        PlayerStatus status = state5.status;
                        ActivePlayer player = status instanceof ActivePlayer ? (ActivePlayer) status : null;
                        MediaSource source = player != null ? player.source : null;
                        // With a media source loaded, PLAY and PLAY_PAUSE go to the handler in
                        // onPositionChange[0], which is read at call time. If that slot is null,
                        // they go to onRightBoundary.
                        if (source != null && (action == PlaybackAction2.PLAY || action == PlaybackAction2.PLAY_PAUSE)) {
                            Supplier2 handler = onPositionChange[0];
                            if (handler != null) {
                                handler.invoke();
                            } else {
                                onRightBoundary.invoke();
                            }
                        } else if (action == PlaybackAction2.PLAY) {
                            onUpdateAmplitude.invoke(PlaybackAction.PLAY);
                        } else if (action == PlaybackAction2.PLAY_PAUSE) {
                            onUpdateAmplitude.invoke(PlaybackAction.PLAY_PAUSE);
                        } else if (action == PlaybackAction2.PAUSE || action == PlaybackAction2.STOP) {
                            onUpdateAmplitude.invoke(PlaybackAction.PAUSE);
                        }
                    }
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * The unchecked cast to T, inferred as RuntimeException at the call site, lets a checked
     * throwable be thrown without being declared or wrapped. The method never returns normally, so
     * callers write throw rethrow(t).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
