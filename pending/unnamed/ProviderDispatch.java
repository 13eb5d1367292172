/*
 * ProviderDispatch packs many unrelated zero-argument actions into one Supplier2. The byte kind
 * picks a branch in invoke, and payload is that branch's only input. Some branches compute a
 * value, such as an alternative-name map for a serial descriptor, a cookie map, query parameters,
 * route formats or an episode key. Others run a side effect, such as resetting a task handle or
 * invalidating a node, and return UnitValue.INSTANCE. The only state is the two final fields, so
 * every invoke works again from the current payload and caches nothing.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.collections.MapsKt;

import kotlinx.coroutines.Job;
import androidx.compose.runtime.State;
import android.app.RemoteAction;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * kind picks the branch in invoke, and payload is cast to the type that branch expects. A
 * mismatched pair fails with ClassCastException.
 */
public final class ProviderDispatch implements Supplier2 {
    /**
     * Values 0 to 28 have their own branches. Any other byte, negative ones included, falls to the
     * default branch, which casts payload to AppHelpersState.
     */
    public final byte kind;
    public final Object payload;

    /**
     * msg becomes payload and state becomes kind. Nothing checks the pair here, so a mismatch
     * shows up only when invoke casts the payload.
     */
    public ProviderDispatch(Object msg, byte state) {
        super();
        this.kind = state;
        this.payload = msg;
    }

    /**
     * source is not stored. This constructor always selects branch 3.
     */
    public ProviderDispatch(JsonSource source, SerialDescriptor descriptor) {
        this.kind = 3;
        // The descriptor is the payload that case 3 casts back to SerialDescriptor.
        this.payload = descriptor;
    }

    @Override
    public final Object invoke() {
        byte state = this.kind;
        Object payload = this.payload;
        // Each case casts payload to its own type. The cast is the only check that the constructor
        // got a matching pair.
        switch (state) {
            case 0: {
                ObjectsHolderA holder = (ObjectsHolderA) payload;
                // The snapshot is taken at invoke time. Only the task's work is deferred by
                // LazyValue.
                HolderSnapshot snapshot = holder.owner.snapshot();
                SnapshotTask task = new SnapshotTask(holder, snapshot, (byte) 1);
                return new LazyValue(task);
            }
            // The result is whatever ContextWrappers.wrap returns for the scope's current context,
            // read again on every call.
            case 1: return ContextWrappers.wrap(((ScopeHolder) payload).getContext());
            case 2: {
                // "input_method" is the key for Context.INPUT_METHOD_SERVICE.
                Object systemService = ((View) ((ViewHolderRef) payload).view).getContext().getSystemService("input_method");
                // If getSystemService returns null, the cast still succeeds and invoke returns
                // null.
                return (InputMethodManager) systemService;
            }
            case 3: {
                SerialDescriptor parent = (SerialDescriptor) payload;
                // map and result are the same object. result is used only for the final emptiness
                // test.
                LinkedHashMap map = new LinkedHashMap();
                Map result = map;
                Equality.areEqual(parent.kind(), DescriptorKinds.defaultKind);
                // Element indexes run from 0 to getElementsCount() - 1, and each index is passed
                // to putName with every alternative name found for that element.
                int length = parent.getElementsCount();
                for (int k = 0; k < length; ++k) {
                    Iterable row = parent.elementAnnotations(k);
                    // Only AlternativeNames instances from the element's annotations are
                    // collected, and matched is rebuilt for each element.
                    ArrayList matched = new ArrayList();
                    for (Object elem : row) {
                        if (elem instanceof AlternativeNames) {
                            matched.add(elem);
                        }
                    }
                    AlternativeNames annotation = (AlternativeNames) CollectionUtils.singleOrNull(matched);
                    // Elements with no AlternativeNames annotation, or with null names, add
                    // nothing.
                    if (annotation == null) continue;
                    String[] names = annotation.names();
                    if (names == null) continue;
                    // Example: if element 2 carries names {"a","b"}, putName runs twice, both
                    // times with k = 2.
                    for (String name : names) {
                        NameMaps.putName(map, parent, name, k);
                    }
                }
                // An empty result is replaced by the shared empty map.
                return result.isEmpty() ? MapsKt.emptyMap() : result;
            }
            case 4: {
                GenerateContentService service = (GenerateContentService) payload;
                GenerateContentProfile scope = service.profile;
                // A profile that is not a DeclaredProfile yields null, and so does a null profile,
                // because instanceof is false for null.
                DeclaredProfile func = scope instanceof DeclaredProfile ? (DeclaredProfile) scope : null;
                return func != null ? func.getDeclaration() : null;
            }
            case 5: {
                ScreenState screen = (ScreenState) payload;
                // The callback runs only while handled is false. This branch does not set handled.
                if (!((Boolean) screen.handled.getValue()).booleanValue()) {
                    StateHolder2 action = screen.callback;
                    if (action != null) {
                        // The callback's own result is discarded, and the branch always returns
                        // UnitValue.INSTANCE.
                        action.invoke();
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 6: {
                View inputView = ((InputViewHolder) payload).view;
                // The false argument is BaseInputConnection's fullEditor flag. A new connection is
                // made on every call.
                return new BaseInputConnection(inputView, false);
            }
            case 7: {
                TaskHandle handle = (TaskHandle) payload;
                // A closed handle is left untouched.
                if (!handle.closed) {
                    // Nothing here sets closed, so invoke can reset an open handle again, and each
                    // call repeats the cancel, clear and release steps.
                    handle.stopped = true;
                    handle.running = false;
                    Job job = handle.job;
                    if (job != null) {
                        // The job is cancelled and timers are stopped before any state is reset.
                        job.cancel(null);
                    }
                    // cancelTimers runs whether or not a job was present.
                    handle.cancelTimers();
                    handle.started = false;
                    handle.loaded = false;
                    handle.pending.clear();
                    handle.flagged = false;
                    handle.status = IdleStatus.instance;
                    // The store must be a TaskStoreImpl, or the cast fails. id is a boxed Long and
                    // is passed on as it is, null included.
                    TaskStore store = handle.store;
                    Long id = handle.id;
                    ((TaskStoreImpl) store).release(id);
                    // Dispatched last, so receivers see the fully reset state and the released id.
                    handle.dispatch(new ResetEvent());
                }
                return UnitValue.INSTANCE;
            }
            case 8: {
                ((LoadJob) payload).run();
                return UnitValue.INSTANCE;
            }
            case 9: {
                // The negated flag comes back boxed as a Boolean, so enabled = true returns false.
                return !((ToggleState) payload).enabled;
            }
            // nanoTime divided by 1,000,000 gives milliseconds: 2,500,000,000 ns is stored as
            // 2500. Because nanoTime has an arbitrary origin, this value can only be compared with
            // other nanoTime-based readings.
            case 10: {
                ((ThrottledLoader) payload).lastFetchMillis = System.nanoTime() / 1000000L;
                return UnitValue.INSTANCE;
            }
            case 11: {
                Cleaner emitter = (Cleaner) payload;
                // The descriptor's serial name is "kotlinx.serialization.Polymorphic".
                SerialDescriptorImpl descriptor = ResourcesKt.buildSerialDescriptor("kotlinx.serialization.Polymorphic", PolymorphicKinds.instance, new SerialDescriptor[0], new PointerStyleDispatch(emitter, (byte) 0));
                // A new descriptor is built on every call. The emitter goes both into the builder
                // lambda and, through baseClass, into the returned ContextDescriptorImpl.
                ClassRef module = emitter.baseClass;
                return new ContextDescriptorImpl(descriptor, module);
            }
            case 12: {
                // The whole branch delegates to RequestHandler.handle on the payload.
                return RequestHandler.handle((RequestHandler) payload);
            }
            case 13: {
                List cookieHeaders = ((RequestContext) payload).request.headers().getAll("Cookie");
                Object parsedCookies;
                // With no Cookie header, the result is an empty map.
                if (cookieHeaders == null) {
                    parsedCookies = MapsKt.emptyMap();
                } else {
                    // The header count is only the initial capacity. The map grows as cookies from
                    // all headers are added.
                    HashMap map = new HashMap(cookieHeaders.size());
                    for (String header : (List<String>) cookieHeaders) {
                        MatchSequence matches = RegexMatcher.findAllIn(CookieParser.pattern, header);
                        SequenceLambda toPair = new SequenceLambda((byte) 8);
                        // Each regex match is mapped and then filtered. The loop below reads every
                        // result as a KeyValuePair with a String second, so the casts fail if the
                        // mappers produce anything else.
                        MappedSequence mapped = new MappedSequence(matches, toPair);
                        SequenceLambda keep = new SequenceLambda((byte) 9);
                        Sequence2 pairs = new FilteredSequence(mapped, true, keep);
                        LinkedHashMap cookies = new LinkedHashMap();
                        for (Iterator iterator = pairs.iterator(); iterator.hasNext();) {
                            KeyValuePair pair = (KeyValuePair) iterator.next();
                            String value = (String) pair.second;
                            // strip surrounding quotes from the cookie value
                            if (StringUtils.startsWith(value, "\"", false) && StringUtils.endsWith(value, "\"", false)) {
                                // The length check keeps a lone quote from being cut: "\"abc\""
                                // becomes abc, while "\"" stays as is.
                                if (value.length() >= 2 && StringExtensions.startsWith(value, "\"", false) && StringExtensions.endsWith(value, "\"")) {
                                    value = value.substring(1, value.length() - 1);
                                }
                                Object name = pair.first;
                                // The pair is rebuilt whenever the outer quote test passes, even
                                // when the inner check leaves the value unchanged.
                                pair = new KeyValuePair(name, value);
                            }
                            // Within one header, a repeated cookie name keeps the last value.
                            cookies.put(pair.first, pair.second);
                        }
                        // Across several Cookie headers, a later header overwrites earlier values
                        // for the same name.
                        map.putAll(KotlinFacade.copyOf(cookies));
                    }
                    // A present but empty Cookie list gives an empty HashMap rather than the
                    // shared empty map.
                    parsedCookies = map;
                }
                return parsedCookies;
            }
            case 14: {
                ParamsSource mediaSourceFactory = (ParamsSource) payload;
                SelectionBuilder selectionBuilder = new SelectionBuilder((byte) 1);
                // Client params are read again on every call, so later changes to the client show
                // up in the next result.
                QueryParams queryParams = mediaSourceFactory.client.params();
                // Client params are appended before extraParams, so their order in the result
                // follows this sequence.
                queryParams.forEach(new ParamAppender(selectionBuilder, (byte) 20));
                QueryParams cst = mediaSourceFactory.extraParams;
                cst.forEach(new ParamAppender(selectionBuilder, (byte) 21));
                // build runs once, after both forEach passes have appended their params.
                return selectionBuilder.build();
            }
            case 15: {
                // scope starts at the root but is typed as Router, because the loop below walks
                // into children that are plain Routers.
                Router scope = (RootRouter) payload;
                StringFormats resolver = DefaultFormats.fallback;
                Routable pathSelector = scope.selector;
                resolve: {
                    // A root whose selector is not a RootPathSelector skips resolution and keeps
                    // DefaultFormats.fallback.
                    if (pathSelector instanceof RootPathSelector) {
                        // Each segment must equal a child's normalized literal. The first
                        // unmatched segment leaves the fallback formats.
                        for (String segment : (ArrayList<String>) ((RootPathSelector) pathSelector).segments) {
                            // Children are searched in iteration order and the first match wins.
                            // Later children with the same literal are never reached.
                            Iterator iterator = scope.children.iterator();
                            Object found = null;
                            while (iterator.hasNext()) {
                                Object candidate = iterator.next();
                                Routable element = ((Router) candidate).selector;
                                LiteralTokenMatcher matcher = element instanceof LiteralTokenMatcher ? (LiteralTokenMatcher) element : null;
                                String literal = matcher != null ? matcher.literal : null;
                                // A child whose selector is not a LiteralTokenMatcher, or whose
                                // literal is null, contributes a null normalized value to the
                                // comparison.
                                String normalized = literal != null ? Segments.normalize(literal) : null;
                                if (Equality.areEqual(normalized, segment)) {
                                    found = candidate;
                                    break;
                                }
                            }
                            // Example: for segments ["a","b"], scope moves to the root child
                            // matching "a", then to its child matching "b". With no segments,
                            // scope stays at the root, which is then resolved.
                            scope = (Router) found;
                            if (scope == null) {
                                break resolve;
                            }
                        }
                        // Reached only when every segment matched. A null result keeps the
                        // fallback.
                        ResolvedFormats resolved = FormatResolver.resolve(ComposeHelpers.listOfOne(scope));
                        if (resolved != null) {
                            resolver = resolved;
                        }
                    }
                }
                // A new ResolvedRoute is returned on every path, carrying either the resolved
                // formats or the fallback.
                return new ResolvedRoute(resolver);
            }
            case 16: {
                ((PendingAction) payload).run();
                return UnitValue.INSTANCE;
            }
            case 17: {
                // The state's value must be a Rect2 or null, or the cast fails.
                return (Rect2) ((BoundsHolder) payload).state.getValue();
            }
            case 18: {
                return (Rect2) ((State) payload).getValue();
            }
            case 19: {
                // Only the first element is used. An empty list throws IndexOutOfBoundsException.
                return ((ClassMetadata) ((ArrayList) payload).get(0)).toValue();
            }
            case 20: {
                // source is invoked on every call, and its result must be a SyncResult.
                return (SyncResult) ((CatalogSync) payload).source.invoke();
            }
            case 21: {
                EpisodeRecord metadata = (EpisodeRecord) payload;
                String key = metadata.key;
                String episodeId = metadata.episodeId;
                String seasonId = metadata.seasonId;
                String category = metadata.category;
                Integer year = metadata.year;
                Integer tvdbId = metadata.tvdbId;
                Long imdbId = metadata.imdbId;
                Boolean rating = metadata.rating;
                Long runtime = metadata.runtime;
                VideoQuality vq = metadata.quality;
                // The quality enters the key by its enum name, and a null quality stays null in
                // the array.
                String qualityStr = vq != null ? vq.name() : null;
                String language = metadata.language;
                String backdrop = metadata.backdrop;
                String trailer = metadata.trailer;
                String release = metadata.release;
                String description = metadata.description;
                String updated = metadata.updated;
                String hash = metadata.hash;
                Genre subtype = metadata.genre;
                // The genre enters the key as its numeric code, not as the Genre object.
                Integer genreCode = subtype != null ? Integer.valueOf(subtype.code) : null;
                // The season number is narrowed to int.
                Integer seasonNumber = (int) metadata.season.number;
                Long streamInfo = metadata.streamInfo;
                String epNumber = metadata.epNumber;
                // The array holds 22 values, each possibly null, and EpisodeKeys.keyOf receives
                // them in this fixed order.
                String episodeTitle = metadata.episodeTitle;
                // The key is built from values by position, so reordering this array changes every
                // key.
                return EpisodeKeys.keyOf(new Object[]{key, episodeId, seasonId, category, year, tvdbId, imdbId, rating, runtime, qualityStr, language, backdrop, trailer, release, description, updated, hash, genreCode, seasonNumber, streamInfo, epNumber, episodeTitle});
            }
            case 22: {
                PositionTracker worker = (PositionTracker) payload;
                // The mapper runs only when the packed position passes both checks. Otherwise the
                // branch returns null.
                MutableState plist = worker.position;
                // 9205357640488583168L is the packed "unspecified" value
                return ((PackedOffset) plist.getValue()).packed != 9205357640488583168L && !PackedOffset.isDegenerate(((PackedOffset) plist.getValue()).packed)
                        ? worker.mapper.map(((PackedOffset) plist.getValue()).packed) : null;
            }
            case 23: {
                return ((StateReader) payload).state.read();
            }
            case 24: {
                RemoteAction call = (RemoteAction) payload;
                // The action's intent is handed to IntentDispatcher.send, and the branch returns
                // UnitValue.INSTANCE.
                IntentDispatcher.send(call.getActionIntent());
                return UnitValue.INSTANCE;
            }
            case 25: {
                // The payload must be a ToggleNode, but only NodeBase's isAttached is read before
                // semanticsOf is called.
                NodeBase node = (ToggleNode) payload;
                // A detached node yields the empty semantics.
                return node.isAttached
                        ? AppHelpers.semanticsOf(node)
                        : SemanticsDefaults.empty;
            }
            case 26: {
                // The payload must be a ValueSourceImpl, and its value field is read directly.
                return ((ValueSourceImpl) (ValueSource) payload).value;
            }
            case 27: {
                long frameTime = ((FrameTimer) payload).elapsed();
                // The elapsed reading is wrapped as it is in a new Duration2.
                return new Duration2(frameTime);
            }
            case 28: {
                InvalidatableNode context = (InvalidatableNode) payload;
                // Cleared before invalidation so that measure, draw and semantics recompute it.
                context.cachedValue = null;
                // Measurement, then draw, then semantics are invalidated, and the branch always
                // returns TRUE.
                NodeInvalidator.invalidateMeasurement(context);
                CharUtils.invalidateDraw(context);
                ComposeHelpers.invalidateSemantics(context);
                return Boolean.TRUE;
            }
            default: {
                // Example: with current equal to latest, timer at Long.MIN_VALUE and paused false,
                // the result is false. Setting paused to true makes it true.
                AppHelpersState txtSurface = (AppHelpersState) payload;
                // False only when current equals latest, timer holds Long.MIN_VALUE and paused is
                // false. Anything else gives true.
                return Equality.areEqual(txtSurface.current.getValue(), txtSurface.source.latest())
                        && txtSurface.timer.read() == Long.MIN_VALUE
                        && !((Boolean) txtSurface.paused.getValue()).booleanValue() ? false : true;
            }
        }
    }
}
