package unnamed;

import okhttp3.ResponseBody;
import android.content.Context;
import android.content.IntentFilter;
import android.view.View;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;

/**
 * One Invokable that carries two captured values and chooses its behaviour by kind. apply casts
 * primary, secondary and input to the types that kind expects, so a mismatched kind or argument
 * fails with ClassCastException at call time.
 */
public final class ObfuscatedTaskRunner implements Invokable {

    public final byte kind;

    public final Object primary;

    public final Object secondary;

    /**
     * kind selects the branch in apply. Any value outside 0 to 23 runs the default branch, the
     * live-stream parser.
     */
    public ObfuscatedTaskRunner(Object extra1, Object extra2, byte kind) {
        this.kind = kind;
        primary = extra1;
        secondary = extra2;
    }

    /**
     * Fixed to kind 14, the page-state rewrite. pageIndex may be null, which means every stored
     * page is visited.
     */
    public ObfuscatedTaskRunner(Long pageIndex, Invokable parser, PageCache2 cache) {
        kind = 14;
        this.primary = pageIndex;
        this.secondary = parser;
    }

    @Override
    public final Object invoke(Object input) {
        // checked exceptions from the callees pass through undeclared
        try {
            ParseFailure unexpectedShape = ParseFailure.UNEXPECTED_SHAPE;
            ParseFailure loginRejected = ParseFailure.LOGIN_REJECTED;
            VoidResult done = VoidResult.INSTANCE;
            switch (kind) {
                case 0: {
                    String tag = (String) primary;
                    SemanticValue value = (SemanticValue) secondary;
                    PropertyReceiver receiver = (PropertyReceiver) input;
                    PropertyReceivers.setTag(receiver, tag);
                    PropertyKey key = CustomProperties.VALUE_KEY;
                    receiver.set(key, value);
                    return done;
                }
                case 1: {
                    MediaKind mediaKind = (MediaKind) primary;
                    CategoryFilter filter = (CategoryFilter) secondary;
                    ByteSource source = (ByteSource) input;
                    ByteSequence prefix = CategoryParser.PREFIX_BYTES;
                    CatalogEndpoint endpoint;
                    // FILM reads VOD categories and every other media kind reads series
                    // categories. The same endpoint is passed to the exception below.
                    if (mediaKind == MediaKind.FILM) {
                        endpoint = CatalogEndpoint.VOD_CATEGORIES;
                    } else {
                        endpoint = CatalogEndpoint.SERIES_CATEGORIES;
                    }
                    JsonElement root = CategoryParser.parseBody(source, filter, endpoint);
                    JsonArray array;
                    if (root instanceof JsonArray) {
                        array = (JsonArray) root;
                    } else {
                        array = null;
                    }
                    // Only a top-level JSON array is accepted. Any other root fails as a login
                    // rejection if CategoryParser recognizes one, otherwise as an unexpected
                    // shape.
                    if (array == null) {
                        ParseFailure failure = CategoryParser.isLoginRejection(root) ? loginRejected : unexpectedShape;
                        throw new CategoryFetchException(null, failure, endpoint);
                    }
                    List items = array;
                    ArrayList list = new ArrayList<>(items.size());
                    // Items that are not objects, or that lack category_id, are dropped without
                    // error. A missing category_name becomes an empty string.
                    for (JsonElement item : (List<JsonElement>) items) {
                        JsonObjectNode object;
                        if (item instanceof JsonObjectNode) {
                            object = (JsonObjectNode) item;
                        } else {
                            object = null;
                        }
                        if (object != null) {
                            String rawId = JsonFields.stringOrNull(object, "category_id");
                            if (rawId != null) {
                                String categoryId = TextNormalizer.normalize(rawId);
                                String rawName = JsonFields.stringOrNull(object, "category_name");
                                if (rawName == null) {
                                    rawName = "";
                                }
                                String categoryName = TextNormalizer.normalize(rawName);
                                // Position is the index among kept categories, so it has no gaps.
                                // If the second of three items is dropped, the other two get 0 and
                                // 1.
                                int position = list.size();
                                list.add(new Category(categoryId, categoryName, mediaKind, position));
                            }
                        }
                    }
                    return list;
                }
                case 2: {
                    Invokable parser = (Invokable) primary;
                    ExecutionTracker tracker = (ExecutionTracker) secondary;
                    ResponseBody body = (ResponseBody) input;
                    ByteSource source = body.source();
                    // With a tracker, reads go through TrackedSource inside a new buffer. Without
                    // one, the body's own source goes straight to the parser.
                    if (tracker != null) {
                        TrackedSource tracked = new TrackedSource(source, tracker);
                        source = new BufferedByteSource(tracked);
                    }
                    return parser.apply(source);
                }
                case 3: {
                    FilmQueryRepository repository = (FilmQueryRepository) primary;
                    Listener2 listener = (Listener2) secondary;
                    DatabaseConnection connection = (DatabaseConnection) input;
                    repository.listenerAdapter.insert(connection, listener);
                    return done;
                }
                case 4: {
                    SyncRunner runner = (SyncRunner) primary;
                    RepositoryQuery query = (RepositoryQuery) secondary;
                    DatabaseConnection connection = (DatabaseConnection) input;
                    runner.repositoryQueryAdapter.insert(connection, query);
                    return done;
                }
                case 5: {
                    SyncRunner runner = (SyncRunner) primary;
                    VodGenreTextEntity genreText = (VodGenreTextEntity) secondary;
                    DatabaseConnection connection = (DatabaseConnection) input;
                    runner.vodGenreTextAdapter.insert(connection, genreText);
                    return done;
                }
                case 6: {
                    SyncRunner runner = (SyncRunner) primary;
                    VodEnrichEntity enrichment = (VodEnrichEntity) secondary;
                    DatabaseConnection connection = (DatabaseConnection) input;
                    runner.vodEnrichAdapter.insert(connection, enrichment);
                    return done;
                }
                case 7: {
                    Context context = (Context) primary;
                    StateHolder state = (StateHolder) secondary;
                    DisposableScope scope = (DisposableScope) input;
                    // Both screen off and the start of dreaming are delivered to the same
                    // receiver.
                    IntentFilter filter = new IntentFilter();
                    filter.addAction("android.intent.action.SCREEN_OFF");
                    filter.addAction("android.intent.action.DREAMING_STARTED");
                    StateReceiver receiver = new StateReceiver(state, (byte) 1);
                    ReceiverRegistrar.register(context, receiver, filter, 4);
                    return new Disposer(scope, context, receiver);
                }
                case 8: {
                    MoveRepository repository = (MoveRepository) primary;
                    Constants2 constants = (Constants2) secondary;
                    DatabaseConnection connection = (DatabaseConnection) input;
                    repository.constantsAdapter.update(connection, constants);
                    return done;
                }
                case 9: {
                    ChannelStore store = (ChannelStore) primary;
                    List picks = (List) secondary;
                    DatabaseConnection connection = (DatabaseConnection) input;
                    store.trackPickAdapter.insertAll(connection, picks);
                    return done;
                }
                case 10: {
                    ChannelStore store = (ChannelStore) primary;
                    ArrayList channels = (ArrayList) secondary;
                    DatabaseConnection connection = (DatabaseConnection) input;
                    store.channelAdapter.insertAll(connection, channels);
                    return done;
                }
                case 11: {
                    ChannelStore store = (ChannelStore) primary;
                    ChannelQuery query = (ChannelQuery) secondary;
                    DatabaseConnection connection = (DatabaseConnection) input;
                    store.channelAdapter.insert(connection, query);
                    return done;
                }
                case 12: {
                    ChannelStore store = (ChannelStore) primary;
                    PlayPositionEntity position = (PlayPositionEntity) secondary;
                    DatabaseConnection connection = (DatabaseConnection) input;
                    store.playPositionAdapter.insert(connection, position);
                    return done;
                }
                case 13: {
                    ChannelStore store = (ChannelStore) primary;
                    VodTrackPickEntity pick = (VodTrackPickEntity) secondary;
                    DatabaseConnection connection = (DatabaseConnection) input;
                    store.trackPickAdapter.insert(connection, pick);
                    return done;
                }
                case 14: {
                    Long pageId = (Long) primary;
                    Invokable transform = (Invokable) secondary;
                    PreferenceEditor editor = (PreferenceEditor) input;
                    // With no stored page states there is nothing to rewrite, and the editor is
                    // left untouched.
                    String encoded = (String) editor.get(PreferenceKeys.PAGE_STATES);
                    if (encoded != null) {
                        Map decoded = PageStateCodec.INSTANCE.decode(encoded);
                        // The decoded map is copied into a LinkedHashMap so that entries can be
                        // removed or replaced while insertion order is kept.
                        LinkedHashMap states = new LinkedHashMap<>(decoded);
                        List pairs;
                        // With a pageId, only that page is visited, and only if it has stored
                        // state. A null pageId visits every page.
                        if (pageId != null) {
                            PageState state = (PageState) states.get(pageId);
                            pairs = CollectionUtils.listOfNonNull(state != null ? new KeyValuePair(pageId, state) : null);
                        } else {
                            Set entries = states.entrySet();
                            int capacity = CollectionUtils.sizeOrDefault(entries, 10);
                            ArrayList all = new ArrayList<>(capacity);
                            for (Map.Entry entry : (Set<Map.Entry>) entries) {
                                Object key = entry.getKey();
                                Object value = entry.getValue();
                                all.add(new KeyValuePair(key, value));
                            }
                            pairs = all;
                        }
                        boolean changed = false;
                        // The loop walks the separate pairs list, so removing from or putting into
                        // states here does not disturb the iteration.
                        for (KeyValuePair pair : (List<KeyValuePair>) pairs) {
                            long id = ((Number) pair.first).longValue();
                            PageState current = (PageState) pair.second;
                            PageState updated = (PageState) transform.apply(current);
                            // transform must return a non-null PageState. A result equal to the
                            // current one by Equality.areEqual writes nothing.
                            if (!Equality.areEqual(updated, current)) {
                                // an entry with nothing left in it is dropped
                                if (updated.label == null && updated.anchor == null && updated.items.isEmpty() && updated.extras.isEmpty()) {
                                    states.remove(Long.valueOf(id));
                                } else {
                                    states.put(id, updated);
                                }
                                changed = true;
                            }
                        }
                        // States are saved once, after every page has been handled, and only if at
                        // least one page changed.
                        if (changed) {
                            PageCache2.saveStates(editor, states);
                        }
                    }
                    return done;
                }
                case 15: {
                    TrackState trackState = (TrackState) primary;
                    WatchEventEntity event = (WatchEventEntity) secondary;
                    DatabaseConnection connection = (DatabaseConnection) input;
                    return trackState.watchEventAdapter.insertReturning(connection, event);
                }
                case 16: {
                    PlayerHolder holder = (PlayerHolder) primary;
                    WatchingViewModel viewModel = (WatchingViewModel) secondary;
                    holder.frameCopierSetter = new MethodReference(1, viewModel, WatchingViewModel.class, "setFrameCopier",
                            "setFrameCopier(Lapp/norverio/feature/player/FrameCopier;)V", 0, (byte) 11);
                    return new Disposer(holder, viewModel, (byte) 7);
                }
                case 17: {
                    CommandSink sink = (CommandSink) primary;
                    ValueSource stoppableState = (StateHolder) secondary;
                    PlayerCommand command = (PlayerCommand) input;
                    // A cancelled command stops the Stoppable held in the state instead of being
                    // forwarded to the sink.
                    if (command.cancelled) {
                        ((Stoppable) stoppableState.getValue()).stop();
                    } else {
                        sink.submit(command.primary, command.secondary);
                    }
                    return done;
                }
                case 18: {
                    ValueSource uiState = (StateHolder) primary;
                    WatchingViewModel viewModel = (WatchingViewModel) secondary;
                    LayoutInfo layout = (LayoutInfo) input;
                    // A layout is applied only when a channel is selected and its details carry a
                    // non-null id. Otherwise the layout is ignored.
                    ChannelSelection selection = ((WatchingUiState) uiState.getValue()).selection;
                    if (selection != null) {
                        String id = selection.details.id;
                        if (id != null) {
                            viewModel.updateLayout(layout, id);
                        }
                    }
                    return done;
                }
                case 19: {
                    ValueSource titleState = (StateHolder) primary;
                    WatchingChannel channel = (WatchingChannel) secondary;
                    PropertyReceiver receiver = (PropertyReceiver) input;
                    String value = (String) titleState.getValue();
                    // titleState must hold a non-null String. An empty title falls back to the
                    // channel name, or to an empty string when there is no channel or no name.
                    if (value.length() == 0) {
                        String name = channel != null ? channel.name : null;
                        value = name != null ? name : "";
                    }
                    PropertyReceivers.setText(receiver, value);
                    return done;
                }
                case 20: {
                    LayoutItem item = (LayoutItem) primary;
                    Position position = (Position) secondary;
                    PlacementContext placement = (PlacementContext) input;
                    placement.place(item, position.x, position.y, 0.0F);
                    return done;
                }
                case 21: {
                    Deferred2 start = (Deferred2) primary;
                    Deferred2 end = (Deferred2) secondary;
                    EdgeBuilder builder = (EdgeBuilder) input;
                    // Only start and end come from the captured values. Top and bottom always get
                    // Deferred2.DEFAULT.
                    builder.setStart(start);
                    Deferred2 fallback = Deferred2.DEFAULT;
                    builder.setTop(fallback);
                    builder.setEnd(end);
                    builder.setBottom(fallback);
                    return done;
                }
                case 22: {
                    Holder holder = (Holder) primary;
                    View view = (View) secondary;
                    InsetsObserver observer = holder.insetsObserver;
                    // only the first attachment installs the listeners
                    if (holder.attachCount == 0) {
                        // The observer's pending state is reset before attaching, so an observer
                        // that was used before starts fresh.
                        observer.prepared = false;
                        observer.animating = false;
                        observer.pendingInsets = null;
                        int version = InsetsSupport.VERSION;
                        InsetsListeners.attach(view, observer);
                        // Insets are requested right away only when the view is already attached
                        // to a window.
                        if (view.isAttachedToWindow()) {
                            view.requestApplyInsets();
                        }
                        view.addOnAttachStateChangeListener(observer);
                        InsetsAnimations.attach(view, observer);
                    }
                    // Every call increments the count, including calls that skip setup. Only a
                    // return to zero lets a later call install the listeners again.
                    holder.attachCount++;
                    return new Disposer(holder, view, (byte) 8);
                }
                case 23: {
                    RecordStore store = (RecordStore) primary;
                    RecordEntity record = (RecordEntity) secondary;
                    DatabaseConnection connection = (DatabaseConnection) input;
                    store.recordAdapter.upsert(connection, record);
                    return done;
                }
                default: {
                    StreamLimits limits = (StreamLimits) primary;
                    EntryCallback callback = (EntryCallback) secondary;
                    ByteSource source = (ByteSource) input;
                    JsonFormat format = LiveStreamParser.FORMAT;
                    ByteSequence prefix = LiveStreamParser.PREFIX_BYTES;
                    // A leading LiveStreamParser.PREFIX_BYTES sequence, if present, is skipped
                    // before the first JSON byte is inspected.
                    if (source.startsWith(prefix)) {
                        source.skip(prefix.bytes.length);
                    }
                    long offset = 0L;
                    StreamEndpoint endpoint;
                    int firstByte;
                    // skip leading whitespace, bounded by the size limit
                    while (true) {
                        // request(offset + 1) asks for the byte at offset to be buffered. A false
                        // result means the input ended before that byte.
                        long next = offset + 1L;
                        boolean available = source.request(next);
                        endpoint = StreamEndpoint.LIVE_STREAMS;
                        if (!available) {
                            firstByte = -1;
                            break;
                        }
                        firstByte = source.buffer().getByte(offset) & 0xff;
                        // Space, tab, line feed and carriage return count as leading whitespace.
                        if (firstByte != 32 && firstByte != 9 && firstByte != 10 && firstByte != 13) {
                            break;
                        }
                        // Leading whitespace alone may not run past limits.maxBytes. For example,
                        // with maxBytes 4, a whitespace byte at offset 4 fails as TOO_LARGE.
                        if (next > limits.maxBytes) {
                            LiveStreamParser.fail(ParseFailure.TOO_LARGE, endpoint);
                            throw null;
                        }
                        offset = next;
                    }
                    // If the input ends before any non-whitespace byte, the body counts as EMPTY.
                    if (firstByte == -1) {
                        LiveStreamParser.fail(ParseFailure.EMPTY, endpoint);
                        throw null;
                    }
                    // Only a top-level array ('[') is streamed. A top-level object ('{') is read
                    // whole to tell a login rejection from an unexpected shape. Any other first
                    // byte is NOT_JSON.
                    if (firstByte != 91) {
                        if (firstByte == 123) {
                            ParseFailure failure = LiveStreamParser.isLoginRejection(LiveStreamParser.readObject(source, limits, endpoint)) ? loginRejected : unexpectedShape;
                            throw new StreamParseException(null, failure, endpoint);
                        }
                        LiveStreamParser.fail(ParseFailure.NOT_JSON, endpoint);
                        throw null;
                    }
                    InputStream stream = source.inputStream();
                    // The 65536-byte limit applies to each element separately, because bytesRead
                    // is reset after each one is decoded.
                    LimitedInputStream limited = new LimitedInputStream(stream, 65536L);
                    Iterator iterator;
                    int accepted;
                    int skipped;
                    try {
                        // lets the compiler accept the catch of StreamParseException below
                        if (false) {
                            throw (StreamParseException) null;
                        }
                        iterator = ((NodeSequence) JsonStreams.decodeSequence(LiveStreamParser.FORMAT, limited, (NodeDeserializer) JsonElement.Companion.serializer())).iterator();
                        accepted = 0;
                        skipped = 0;
                    } catch (StreamParseException e) {
                        throw e;
                    } catch (JsonDecodeException e) {
                        throw LiveStreamParser.wrapError(e, endpoint);
                    } catch (IllegalArgumentException e) {
                        throw LiveStreamParser.wrapError(e, endpoint);
                    } catch (IllegalStateException e) {
                        throw LiveStreamParser.wrapError(e, endpoint);
                    } catch (IndexOutOfBoundsException e) {
                        throw LiveStreamParser.wrapError(e, endpoint);
                    }
                    StopReason stopReason;
                    while (true) {
                        JsonElement node;
                        try {
                            if (false) {
                                throw (StreamParseException) null;
                            }
                            if (iterator.hasNext()) {
                                node = (JsonElement) iterator.next();
                            } else {
                                node = null;
                            }
                        } catch (StreamParseException e) {
                            throw e;
                        } catch (JsonDecodeException e) {
                            throw LiveStreamParser.wrapError(e, endpoint);
                        } catch (IllegalArgumentException e) {
                            throw LiveStreamParser.wrapError(e, endpoint);
                        } catch (IllegalStateException e) {
                            throw LiveStreamParser.wrapError(e, endpoint);
                        } catch (IndexOutOfBoundsException e) {
                            throw LiveStreamParser.wrapError(e, endpoint);
                        }
                        // Running out of elements ends the parse with COMPLETE.
                        if (node == null) {
                            return new LiveStreamResult(accepted, skipped, StopReason.COMPLETE);
                        }
                        limited.bytesRead = 0L;
                        // At most 200000 entries are accepted. One more element ends the parse
                        // with ENTRY_LIMIT before that element is examined, and it is not counted
                        // as skipped.
                        stopReason = StopReason.ENTRY_LIMIT;
                        if (accepted == 200000) {
                            return new LiveStreamResult(accepted, skipped, stopReason);
                        }
                        JsonObjectNode object;
                        if (node instanceof JsonObjectNode) {
                            object = (JsonObjectNode) node;
                        } else {
                            object = null;
                        }
                        LiveStreamEntry entry;
                        if (object != null) {
                            Long streamId = LiveStreamParser.longField(object, "stream_id");
                            if (streamId != null) {
                                // A negative stream_id is treated as missing, so its element is
                                // skipped.
                                if (streamId.longValue() < 0L) {
                                    streamId = null;
                                }
                                if (streamId != null) {
                                    long id = streamId;
                                    String rawName = LiveStreamParser.stringField(object, "name");
                                    String name = rawName == null ? "" : rawName;
                                    String streamType = LiveStreamParser.stringField(object, "stream_type");
                                    String epgChannelId = LiveStreamParser.stringField(object, "epg_channel_id");
                                    String categoryId = LiveStreamParser.stringField(object, "category_id");
                                    List categoryIds = LiveStreamParser.stringListField(object, "category_ids");
                                    Long number = LiveStreamParser.longField(object, "num");
                                    Boolean adult = LiveStreamParser.booleanField(object, "is_adult");
                                    Boolean archive = LiveStreamParser.booleanField(object, "tv_archive");
                                    // A missing tv_archive means false. A missing, zero or
                                    // negative tv_archive_duration becomes 0.
                                    boolean hasArchive = archive != null ? archive.booleanValue() : false;
                                    Integer duration = LiveStreamParser.intField(object, "tv_archive_duration");
                                    int archiveDuration;
                                    if (duration != null) {
                                        if (duration.intValue() <= 0) {
                                            duration = null;
                                        }
                                        if (duration != null) {
                                            archiveDuration = duration;
                                        } else {
                                            archiveDuration = 0;
                                        }
                                    } else {
                                        archiveDuration = 0;
                                    }
                                    // The running accepted count is passed in, so each entry gets
                                    // its index among accepted entries only.
                                    entry = new LiveStreamEntry(id, name, streamType, epgChannelId, categoryId, categoryIds, number, adult, hasArchive, accepted, archiveDuration);
                                } else {
                                    entry = null;
                                }
                            } else {
                                entry = null;
                            }
                        } else {
                            entry = null;
                        }
                        // Elements that are not objects, or that lack a usable stream_id, are
                        // counted as skipped and never reach the callback.
                        if (entry == null) {
                            skipped++;
                            continue;
                        }
                        // A false result from the callback stops the parse. That entry is not
                        // counted, and the result keeps ENTRY_LIMIT as its stop reason.
                        if (!(Boolean) callback.apply(entry)) {
                            break;
                        }
                        accepted++;
                    }
                    return new LiveStreamResult(accepted, skipped, stopReason);
                }
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * The cast to T is erased at runtime, so checked throwables are rethrown unwrapped and
     * undeclared. The return type lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
