/*
 * Routes one invoke call to one of many unrelated actions chosen by mode. These cover removing a
 * delegate, reporting errors, building an ImeSession or a modifier, wiring server transform
 * phases, and logging startup or reload timing. Other modes do change detection, painter and layer
 * drawing, and row writes through repository helpers with a Database2. Two modes fetch content
 * through ContentClient, and the default branch runs a keyed collection check. Mode 14 is
 * forwarded to a new Filter, which holds its body. Any throwable, checked or not, leaves invoke
 * unchanged through sneakyThrow.
 */
package unnamed;

import io.ktor.server.application.Application;
import kotlin.Unit;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Filter's modes other than 5, 6, 14, 17 and 18, split off from it with their lines kept (with the WriteTask constructor, which builds mode 14, whose body Filter holds; WriteTask is pending): each names a class or
 * member with no file yet. One class serves many callbacks. The mode fixes which types state, arg and value must have, and
 * a mismatch fails with ClassCastException at the cast.
 */
public final class FilterRest implements Invokable {
    /**
     * Selects the branch of invoke; any mode without a case of its own runs the default branch.
     */
    public final byte mode;
    public final Object state;
    public final Object arg;

    public FilterRest(Object state, Object arg, byte mode) {
        this.mode = mode;
        this.state = state;
        this.arg = arg;
    }

    /**
     * Builds mode 14: written receives the byte count from the channel writes in Filter. The owner
     * argument is not stored.
     */
    public FilterRest(WriteTask owner, ValueHolder3 written, WritableByteChannel channel) {
        this.mode = 14;
        this.state = written;
        this.arg = channel;
    }

    @Override
    public final Object invoke(Object value) {
        // The whole switch sits in this try so that every throwable, including checked
        // IOExceptions from channel writes, is passed to sneakyThrow.
        try {
            Unit unit = Unit.INSTANCE;
            switch (mode) {
                case 0: {
                    EventChannel eventChannel = (EventChannel) state;
                    ScopedDelegate delegate = (ScopedDelegate) arg;
                    // The incoming value is ignored; only the stored delegate is removed.
                    eventChannel.remove(delegate);
                    return unit;
                }
                case 1: {
                    ZapRequestHolder holder = (ZapRequestHolder) state;
                    String key = (String) arg;
                    Exception error = (Exception) value;
                    ((ErrorSink) holder.logger).report(key, error);
                    return unit;
                }
                case 2: {
                    ImeHost host = (ImeHost) state;
                    ViewScope viewScope = (ViewScope) arg;
                    // Each call returns a new ImeSession whose dispatcher is a TaskDispatcher3 in
                    // variant 1 over the stored view scope.
                    return new ImeSession(host, new TaskDispatcher3(viewScope, (byte) 1));
                }
                case 3: {
                    PositionAware target = (PositionAware) state;
                    PositionProvider provider = (PositionProvider) arg;
                    // The provider is set before reset is called. Every call returns a fresh
                    // PlaceholderModifier in variant 0.
                    target.setPositionProvider(provider);
                    target.reset();
                    return new PlaceholderModifier((byte) 0);
                }
                case 4: {
                    Layout2 layout = (Layout2) state;
                    Combinable modifier = (Combinable) arg;
                    // The incoming modifier is the receiver, and the stored one is combined onto
                    // it before the result replaces the layout's modifier.
                    layout.setModifier(((Combinable) value).combine(modifier));
                    return unit;
                }
                case 7: {
                    ReleaseHolder holder = (ReleaseHolder) state;
                    NodeHolder node = (NodeHolder) arg;
                    // Releases and clears the holder's releasable, then cancels the node's sink
                    // with Unit and clears it. The null checks make a repeated call do nothing for
                    // whichever part is already cleared.
                    Releasable releasable = holder.releasable;
                    if (releasable != null) {
                        releasable.release();
                    }
                    holder.releasable = null;
                    CompletionSink sink = node.sink;
                    if (sink != null) {
                        sink.cancel(unit);
                    }
                    node.sink = null;
                    return unit;
                }
                case 8: {
                    TimestampState timestamps = (TimestampState) state;
                    LayoutSpec spec = (LayoutSpec) arg;
                    ResourceScopeHolder app = (ResourceScopeHolder) value;
                    TransformChain first = app.xTransform;
                    TransformChain second = app.yTransform;
                    // timestampUs holds System.currentTimeMillis, so it is in milliseconds. It is
                    // refreshed here only while isActive is false, that is after mode 9 has logged
                    // the first start. Each later pass through mode 8 therefore restarts the clock
                    // for the next reload message.
                    if (!timestamps.isActive) {
                        timestamps.timestampUs = System.currentTimeMillis();
                    }
                    // The x chain gets a step at keyA and a new AfterTransform phase; the y chain
                    // gets a step at keyD and a new BodyTransformationCheckPostRender phase. Each
                    // new phase is linked to its existing phase before a step is registered on it.
                    // The two PhaseStep4 hooks go on the holder itself.
                    first.bind(spec.x);
                    second.bind(spec.y);
                    Phase transformPhase = DataTable.keyA;
                    first.register(transformPhase, new PhaseStep(3, null));
                    Phase afterTransform = new Phase("AfterTransform");
                    first.link(transformPhase, afterTransform);
                    first.register(afterTransform, new PhaseStep2(3, null, (byte) 1));
                    Phase renderPhase = DataTable.keyD;
                    second.register(renderPhase, new PhaseStep3(3, null, (byte) 2));
                    PhaseStep4 firstHook = new PhaseStep4(3, null, (byte) 0);
                    app.register(Hooks.FIRST, firstHook);
                    PhaseStep4 secondHook = new PhaseStep4(3, null, (byte) 1);
                    app.register(Hooks.SECOND, secondHook);
                    Phase postRender = new Phase("BodyTransformationCheckPostRender");
                    second.link(renderPhase, postRender);
                    second.register(postRender, new PhaseStep3(3, null, (byte) 0));
                    return unit;
                }
                case 9: {
                    TimestampState timestamps = (TimestampState) state;
                    Application events = (Application) arg;
                    // Elapsed seconds are computed from the mode 8 timestamp; for example, 2500 ms
                    // since then gives 2.5.
                    double seconds = (System.currentTimeMillis() - timestamps.timestampUs) / 1000.0;
                    boolean firstStart = timestamps.isActive;
                    LogSink log = (LogSink) events.getEnvironment().getLog();
                    // The first call with isActive true logs a start and clears the flag, so every
                    // later call logs an auto-reload.
                    if (firstStart) {
                        log.log("Application started in " + seconds + " seconds.");
                        timestamps.isActive = false;
                    } else {
                        log.log("Application auto-reloaded in " + seconds + " seconds.");
                    }
                    return unit;
                }
                case 10: {
                    wa9 previous = (wa9) state;
                    Invokable callback = (Invokable) arg;
                    wa9 current = (wa9) value;
                    // previous is fixed at construction, so the callback fires on every value that
                    // differs from it by ObjectsUtil.areEqual, not just on the first change.
                    if (!ObjectsUtil.areEqual(previous, current)) {
                        callback.invoke(current);
                    }
                    return unit;
                }
                case 11: {
                    af painter = (af) state;
                    pq8 tint = (pq8) arg;
                    DrawScopeDelegate scope = (DrawScopeDelegate) value;
                    // Content is rendered first so that the painter is drawn over it with the
                    // stored tint. Mode 12 does the same with the holder's current image.
                    scope.renderContent();
                    Painting.drawPainter(scope, painter, tint, 0.0F, null, 60);
                    return unit;
                }
                case 12: {
                    ImageHolder holder = (ImageHolder) state;
                    pq8 tint = (pq8) arg;
                    DrawScopeDelegate scope = (DrawScopeDelegate) value;
                    scope.renderContent();
                    Painting.drawPainter(scope, holder.image, tint, 0.0F, null, 60);
                    return unit;
                }
                case 13: {
                    StateBox box = (StateBox) state;
                    ItemEntry entry = (ItemEntry) arg;
                    box.store.remove(entry);
                    return unit;
                }
                case 14:
                    // A new Filter with the same state, arg and mode is built on each call; its
                    // mode 14 case does the work.
                    return new Filter(state, arg, mode).invoke(value);
                case 15: {
                    Evictor evictor = (Evictor) state;
                    FailureValue account = (FailureValue) arg;
                    CancelToken token = (CancelToken) value;
                    // Series details are loaded through the evictor's client for this account,
                    // with the value as the cancel token and 2 passed as the last argument.
                    return ContentClient.loadSeriesDetails(evictor.client, account, token, 2);
                }
                case 16: {
                    Evictor evictor = (Evictor) state;
                    CancelToken token = (CancelToken) value;
                    ContentClient client = evictor.client;
                    FailureValue account = (FailureValue) arg;
                    // The request URL adds action=get_live_categories to the account's player API
                    // URL and sends the account's headers. The response is mapped by a
                    // ResultMapper in variant 1 around CategoryFilter(7), and the result is cast
                    // to List.
                    CategoryFilter executor = new CategoryFilter(7);
                    return (List) client.executeXtream(
                            UrlUtils.buildPlayerApiUrl(account, new Pair3("action", "get_live_categories")),
                            account.headers, token, new ResultMapper(executor, (byte) 1));
                }
                case 19: {
                    ProgramRepository2 repository = (ProgramRepository2) state;
                    CountryEntity country = (CountryEntity) arg;
                    Database2 db = (Database2) value;
                    // Modes 19 to 23 and 25 to 28 write through a repository helper, with the
                    // Database2 passed as value. Modes 19 and 21 return the store result; the
                    // others return Unit.
                    return repository.metaCache.store(db, country);
                }
                case 20: {
                    ProgramRepository2 repository = (ProgramRepository2) state;
                    List channels = (List) arg;
                    Database2 db = (Database2) value;
                    repository.channelCache.storeAll(db, channels);
                    return unit;
                }
                case 21: {
                    ProgramRepository2 repository = (ProgramRepository2) state;
                    CategoryRow category = (CategoryRow) arg;
                    Database2 db = (Database2) value;
                    return repository.entryCache.store(db, category);
                }
                case 22: {
                    ProgramRepository2 repository = (ProgramRepository2) state;
                    ChannelOverride override = (ChannelOverride) arg;
                    Database2 db = (Database2) value;
                    repository.loader.update(db, override);
                    return unit;
                }
                case 23: {
                    ScoreTable table = (ScoreTable) state;
                    ChannelScore score = (ChannelScore) arg;
                    Database2 db = (Database2) value;
                    table.store.update(db, score);
                    return unit;
                }
                case 24: {
                    Layer layer = (Layer) state;
                    Placement placement = (Placement) arg;
                    DrawScopeDelegate scope = (DrawScopeDelegate) value;
                    scope.renderContent();
                    // After the content, the layer is drawn when either visibleState or
                    // hiddenState holds true; when both are false, only the content is drawn. A
                    // null state value fails at unboxing with NullPointerException.
                    if ((Boolean) layer.visibleState.getValue() || (Boolean) layer.hiddenState.getValue()) {
                        Painting.drawLayer(scope, placement, 0L, 0L, 0.0F, null, 0, 126);
                    }
                    return unit;
                }
                case 25: {
                    NameTable table = (NameTable) state;
                    NamePair pair = (NamePair) arg;
                    Database2 db = (Database2) value;
                    table.store.upsert(db, pair);
                    return unit;
                }
                case 26: {
                    CatalogSource catalog = (CatalogSource) state;
                    PinnedChannel pinned = (PinnedChannel) arg;
                    Database2 db = (Database2) value;
                    catalog.pins.upsert(db, pinned);
                    return unit;
                }
                case 27: {
                    CatalogSource catalog = (CatalogSource) state;
                    FavouriteBlock favourite = (FavouriteBlock) arg;
                    Database2 db = (Database2) value;
                    catalog.favourites.upsert(db, favourite);
                    return unit;
                }
                case 28: {
                    ProgrammeRepository repository = (ProgrammeRepository) state;
                    ArrayList programmes = (ArrayList) arg;
                    Database2 db = (Database2) value;
                    repository.helper.storeAll(db, programmes);
                    return unit;
                }
                default: {
                    RunnerTask task = (RunnerTask) state;
                    BoolRef flag = (BoolRef) arg;
                    String key = (String) value;
                    // Returns false only when the collection for the key is empty and flag.enabled
                    // is false. For example, empty with enabled true gives true, and any non-empty
                    // collection gives true.
                    return !(((Collection) task.invoke(key)).isEmpty() && !flag.enabled);
                }
            }
        } catch (Throwable error) {
            // sneakyThrow never returns; the throw keyword only tells Java that the method ends
            // here.
            throw sneakyThrow(error);
        }
    }

    // Rethrows checked exceptions (such as those from channel writes) unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no check is made and the original throwable, with
        // its stack trace, is thrown as is.
        throw (T) thrown;
    }
}
