/*
 * Runs one of many unrelated one-argument callbacks picked by tag, each casting its two captured
 * objects and the argument to the types that case expects. The cases run DAO inserts on a
 * connection, write to MutableState holders, place layout items on a Canvas2, step a lifecycle
 * observer down, prepare navigation options, dispatch touch events, stream a size-limited feed
 * body and record shutdown causes. Most cases return UnitValue.INSTANCE, but some return a
 * disposable, an empty string, a Pair5, a converted measure, a byte array or null. Any Throwable,
 * including checked ones, leaves invoke unchanged through rethrow.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import okhttp3.ResponseBody;
import kotlin.Unit;
import android.view.MotionEvent;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import kotlin.jvm.internal.Ref.IntRef;

/**
 * SwitchFunction2's tags 0 to 15, 17 to 28 and its default, split off from it (tag 16, the film page's open, is
 * built): they name classes that have no file yet. The types of first, second and the argument all depend on the
 * tag, so a mismatched pairing fails with ClassCastException when invoked.
 */
public final class SwitchFunction2Cases implements Invokable {
    public final byte tag;
    public final Object first;
    public final Object second;

    /**
     * The captured values are kept as plain Object, and each case in invoke casts them to its own
     * types.
     */
    public SwitchFunction2Cases(Object first, Object second, byte tag) {
        this.tag = tag;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object argument) {
        try {
            byte tag = this.tag;
            // These locals are shared across cases: total counts streamed bytes in case 27, index
            // drives the loops of cases 10 and 17, and result is what case 8 returns.
            long total = 0L;
            Unit result = null;
            int index = 0;
            switch (tag) {
                case 0:
                    {
                        CallbackHolder holder = (CallbackHolder) this.first;
                        Invokable callback = (Invokable) this.second;
                        ((DataHolder) argument).getClass();
                        // The callback is stored in the holder before the returned
                        // SwitchDisposable (tag 6) wraps that same holder.
                        holder.callback = callback;
                        return new SwitchDisposable(holder, (byte) 6);
                    }
                case 1:
                    {
                        IntRef start = (IntRef) this.first;
                        IntRef end = (IntRef) this.second;
                        RegexMatch match = (RegexMatch) argument;
                        // The value -1 marks start as unset, so only the first match writes it,
                        // while end moves to one past every later match. For example, matches over
                        // 2..4 and then 7..9 leave start 2 and end 10.
                        if (start.element == -1) {
                            start.element = match.range().first;
                        }
                        end.element = match.range().last + 1;
                        // Each match is answered with an empty string.
                        return "";
                    }
                // Cases 2, 3, 11, 12, 13 and 22 share one shape: they run a DAO adapter on the
                // given connection with either one row or a list of rows.
                case 2:
                    {
                        RecordDao dao = (RecordDao) this.first;
                        RecordRow row = (RecordRow) this.second;
                        DbConnection connection = (DbConnection) argument;
                        connection.getClass();
                        dao.insertAdapter.insert(connection, row);
                        return UnitValue.INSTANCE;
                    }
                case 3:
                    {
                        RecordDao dao = (RecordDao) this.first;
                        ArrayList rows = (ArrayList) this.second;
                        DbConnection connection = (DbConnection) argument;
                        connection.getClass();
                        dao.insertAdapter.insertAll(connection, rows);
                        return UnitValue.INSTANCE;
                    }
                case 4:
                    {
                        ScreenViewModel viewModel = (ScreenViewModel) this.first;
                        Supplier2 onDone = (Supplier2) this.second;
                        String value = (String) argument;
                        value.getClass();
                        onDone.getClass();
                        // Starts a StartupCoroutine carrying the view model, the callback and the
                        // string in the scope obtained for viewModel. invoke returns without
                        // waiting for it.
                        CoroutineUtils.launch(ScopeProvider2.of(viewModel), null, null, new StartupCoroutine(viewModel, onDone, value, null, (byte) 9), 3);
                        return UnitValue.INSTANCE;
                    }
                case 5:
                    {
                        Supplier2 onDismiss = (Supplier2) this.first;
                        MutableState flag = (MutableState) this.second;
                        // An argument of 0 sets the flag to true. Any other value calls onDismiss,
                        // and only if one was given.
                        if (((Integer) argument).intValue() == 0) {
                            flag.setValue(Boolean.TRUE);
                        } else if (onDismiss != null) {
                            onDismiss.get();
                        }
                        return UnitValue.INSTANCE;
                    }
                case 6:
                    {
                        PendingTask task = (PendingTask) this.first;
                        DeferredResult deferred = (DeferredResult) this.second;
                        Throwable error = (Throwable) argument;
                        // A non-null error fails the deferred first. task.complete() runs in both
                        // cases, so a success leaves the deferred untouched here.
                        if (error != null) {
                            deferred.completeExceptionally(error);
                        }
                        task.complete();
                        return UnitValue.INSTANCE;
                    }
                case 7:
                    {
                        RangeRegistry registry = (RangeRegistry) this.first;
                        FloatRangeState range = (FloatRangeState) this.second;
                        DataHolder scope = (DataHolder) argument;
                        // The range is added to the registry and the registry is marked active.
                        // The returned Pair5 (tag 1) keeps both the registry and the range.
                        registry.ranges.add(range);
                        registry.active.setValue(Boolean.TRUE);
                        return new Pair5(registry, range, (byte) 1);
                    }
                case 8:
                    {
                        LifecycleTracker tracker = (LifecycleTracker) this.first;
                        StateOwner owner = (StateOwner) this.second;
                        Map.Entry entry = (Map.Entry) argument;
                        entry.getClass();
                        StateObserver observer = (StateObserver) entry.getKey();
                        TrackedObserver tracked = (TrackedObserver) entry.getValue();
                        // Step the observer down one state at a time until it reaches the tracker's state.
                        while (true) {
                            StateLevel observerState = tracked.state;
                            StateLevel currentState = tracker.state;
                            ArrayList parentStates = tracker.parentStates;
                            // Stops once the observer's state is at or below the tracker's, or as
                            // soon as the tracker has flagged a new event.
                            if (observerState.compareTo(currentState) <= 0 || tracker.newEventOccurred) {
                                break;
                            }
                            ObserverMap observers = tracker.observers;
                            observers.getClass();
                            observer.getClass();
                            // Stops if the observer is no longer in the tracker's observer map.
                            if (!((EntryIndex) observers.entries).contains(observer)) {
                                break;
                            }
                            StateEventCompanion companion = StateEvent.Companion;
                            StateLevel state = tracked.state;
                            companion.getClass();
                            state.getClass();
                            // Ordinals 2, 3 and 4 map to ON_DESTROY, ON_STOP and ON_PAUSE. Any
                            // other state has no downward event.
                            int ordinal = state.ordinal();
                            StateEvent event;
                            if (ordinal != 2) {
                                if (ordinal != 3) {
                                    if (ordinal != 4) {
                                        event = null;
                                    } else {
                                        event = StateEvent.ON_PAUSE;
                                    }
                                } else {
                                    event = StateEvent.ON_STOP;
                                }
                            } else {
                                event = StateEvent.ON_DESTROY;
                            }
                            // With no downward event, Checks.illegalState is called and the case
                            // returns result, which is still null at this point.
                            if (event == null) {
                                Checks.illegalState(tracked.state, "no event down from ");
                                return result;
                            }
                            // The event's target state stays on parentStates only while the event
                            // is dispatched. Each pass relies on dispatchEvent lowering
                            // tracked.state, because the loop exits only through the checks above.
                            parentStates.add(event.targetState());
                            tracked.dispatchEvent(owner, event);
                            CollectionHelpers.removeLast(parentStates);
                        }
                        result = UnitValue.INSTANCE;
                        return result;
                    }
                case 9:
                    {
                        int[] lineCount = (int[]) this.first;
                        Invokable onLayout = (Invokable) this.second;
                        LayoutSnapshot snapshot = (LayoutSnapshot) argument;
                        snapshot.getClass();
                        // lineCount is a one-element array that serves as a mutable cell. It takes
                        // the latest layout's line count before the optional onLayout sees the
                        // snapshot.
                        lineCount[0] = snapshot.layout.lineCount;
                        if (onLayout != null) {
                            onLayout.invoke(snapshot);
                        }
                        return UnitValue.INSTANCE;
                    }
                case 10:
                    {
                        List children = (List) this.first;
                        PlacementSpec spec = (PlacementSpec) this.second;
                        Canvas2 scope = (Canvas2) argument;
                        // Each collected pair holds a placeable and an optional offset supplier. A
                        // null list places nothing, and a null supplier places at offset 0L.
                        ArrayList placeables = CoroutineIntrinsics.collectPlaceables(children, (Supplier2) spec.offsetSupplier);
                        if (placeables != null) {
                            int size = placeables.size();
                            for (; index < size; index++) {
                                ValuePair pair = (ValuePair) placeables.get(index);
                                LayoutItem placeable = (LayoutItem) pair.first;
                                Supplier2 offset = (Supplier2) pair.second;
                                Canvas2.placeWithOffset(scope, placeable, offset != null ? ((Duration2) offset.get()).value : 0L);
                            }
                        }
                        return UnitValue.INSTANCE;
                    }
                case 11:
                    {
                        ItemDao dao = (ItemDao) this.first;
                        ArrayList rows = (ArrayList) this.second;
                        DbConnection connection = (DbConnection) argument;
                        connection.getClass();
                        dao.secondaryInsertAdapter.insertAll(connection, rows);
                        return UnitValue.INSTANCE;
                    }
                case 12:
                    {
                        ItemDao dao = (ItemDao) this.first;
                        ItemRow row = (ItemRow) this.second;
                        DbConnection connection = (DbConnection) argument;
                        connection.getClass();
                        dao.insertAdapter.insert(connection, row);
                        return UnitValue.INSTANCE;
                    }
                case 13:
                    {
                        ItemDao dao = (ItemDao) this.first;
                        List rows = (List) this.second;
                        DbConnection connection = (DbConnection) argument;
                        connection.getClass();
                        dao.insertAdapter.insertAll(connection, rows);
                        return UnitValue.INSTANCE;
                    }
                case 14:
                    {
                        ToggleModel model = (ToggleModel) this.first;
                        MutableState state = (MutableState) this.second;
                        Boolean checked = (Boolean) argument;
                        checked.booleanValue();
                        // The same Boolean is written to the model and to the local state, so the
                        // two stay equal.
                        model.checked.setValue(checked);
                        state.setValue(checked);
                        return UnitValue.INSTANCE;
                    }
                case 15:
                    {
                        List options = (List) this.first;
                        Invokable onSelect = (Invokable) this.second;
                        // When getOrNull yields no option for the index, onSelect is not called.
                        OptionItem option = (OptionItem) ListUtils.getOrNull((Integer) argument, options);
                        if (option != null) {
                            onSelect.invoke(option);
                        }
                        return UnitValue.INSTANCE;
                    }
                case 17:
                    {
                        ArrayList placeables = (ArrayList) this.first;
                        List bounds = (List) this.second;
                        Canvas2 scope = (Canvas2) argument;
                        scope.getClass();
                        // placeables and bounds are walked in step: item i goes to the rounded
                        // left and top of bounds i. bounds therefore needs at least as many
                        // entries as placeables.
                        for (Object item : placeables) {
                            int next = index + 1;
                            // index turns negative only if it wraps past Integer.MAX_VALUE.
                            if (index < 0) {
                                MiscUtils.throwIndexOverflow();
                                throw null;
                            }
                            scope.placeAt((LayoutItem) item, scope.roundToPx(((Rect2) bounds.get(index)).left), scope.roundToPx(((Rect2) bounds.get(index)).top), 0.0F);
                            index = next;
                        }
                        return UnitValue.INSTANCE;
                    }
                case 18:
                    {
                        LayoutItem placeable = (LayoutItem) this.first;
                        Rect2 bounds = (Rect2) this.second;
                        Canvas2 scope = (Canvas2) argument;
                        scope.getClass();
                        // x is the rounded width of bounds, and y is the rounded height minus the
                        // placeable's height, so the placeable's bottom edge meets that height.
                        // For example, at one pixel per unit, bounds 10..110 by 0..50 and a
                        // placeable 20 high give x 100 and y 30.
                        scope.placeAt(placeable, scope.roundToPx(bounds.right() - bounds.left), scope.roundToPx(bounds.bottom() - bounds.top) - placeable.height, 0.0F);
                        return UnitValue.INSTANCE;
                    }
                case 19:
                    ((CallbackTarget) this.first).deliver((DeliveryToken) this.second, argument);
                    return UnitValue.INSTANCE;
                case 20:
                    {
                        Destination target = (Destination) this.first;
                        RouteState routeState = ((RouteController) this.second).state;
                        NavOptionsSpec options = (NavOptionsSpec) argument;
                        options.getClass();
                        Unit done = Unit.INSTANCE;
                        AnimSpec anim = options.anim;
                        // Enter and exit animations are cleared before anything else, and every
                        // path returns Unit.INSTANCE.
                        anim.enter = 0;
                        anim.exit = 0;
                        // Only a graph target is examined. The loop walks its hierarchy looking
                        // for the parent of the current destination, and finding it leaves the
                        // options with just the cleared animations.
                        if (target instanceof DestinationGraph) {
                            int kind = Destination.KIND;
                            Iterator iterator = DestinationUtils.hierarchy(target).iterator();
                            Destination candidate;
                            Destination current;
                            do {
                                if (!iterator.hasNext()) {
                                    int graphKind = DestinationGraph.GRAPH_KIND;
                                    DestinationGraph graph = routeState.graph();
                                    // If no hierarchy entry matched, the options pop up to the id
                                    // of the last destination in the sequence generated from the
                                    // route's graph by ParentStep. They also turn off single-top
                                    // and restore saved state.
                                    options.popUpTo(((Destination) SequenceUtils.last(SequenceUtils.generate(new ParentStep((byte) 15), graph))).identity.id);
                                    options.launchSingleTop = false;
                                    options.restoreState = true;
                                    return done;
                                }
                                candidate = (Destination) iterator.next();
                                current = routeState.currentDestination();
                            } while (!ObjectsUtil.areEqual(candidate, current != null ? current.parent : null));
                        }
                        return done;
                    }
                case 21:
                    {
                        UnitConverter converter = (UnitConverter) this.first;
                        Invokable mapper = (Invokable) this.second;
                        Integer position = (Integer) argument;
                        position.getClass();
                        // The position is mapped to a Measure by mapper, and the Measure's value
                        // is then converted.
                        return converter.convert(((Measure) mapper.invoke(position)).value);
                    }
                case 22:
                    {
                        NodeDao dao = (NodeDao) this.first;
                        NodeRow row = (NodeRow) this.second;
                        DbConnection connection = (DbConnection) argument;
                        connection.getClass();
                        dao.entityAdapter.handle(connection, row);
                        return UnitValue.INSTANCE;
                    }
                case 23:
                    {
                        SourceSwitcher switcher = (SourceSwitcher) this.first;
                        RunningJob job = (RunningJob) this.second;
                        Throwable error = (Throwable) argument;
                        // Under the switcher's lock, activeJob is cleared only if it is still this
                        // job, so a job that replaced it in the meantime is kept. The error is
                        // ignored.
                        synchronized (switcher.lock) {
                            if (switcher.activeJob == job) {
                                switcher.activeJob = null;
                            }
                        }
                        return UnitValue.INSTANCE;
                    }
                case 24:
                    {
                        EventLogger logger = (EventLogger) this.first;
                        TouchFilter filter = (TouchFilter) this.second;
                        MotionEvent event = (MotionEvent) argument;
                        // A down event decides whether the rest of the gesture is dispatched.
                        if (event.getActionMasked() == 0) {
                            // Action 0 is MotionEvent.ACTION_DOWN. Only the handler's answer to a
                            // down event sets dispatchState, and for other actions its answer is
                            // discarded.
                            logger.dispatchState = ((Boolean) ((TouchHandler) filter.onTouchEvent()).invoke(event)).booleanValue() ? DispatchState.Dispatching
                                    : DispatchState.NotDispatching;
                        } else {
                            ((TouchHandler) filter.onTouchEvent()).invoke(event);
                        }
                        return UnitValue.INSTANCE;
                    }
                case 25:
                    {
                        String description = (String) this.first;
                        MutableState checkedState = (MutableState) this.second;
                        PropertyReceiver receiver = (PropertyReceiver) argument;
                        receiver.getClass();
                        BuilderHelper.setDescription(receiver, description);
                        BuilderHelper.setRole(receiver, 0);
                        // The checked value is read from the state on every invocation, so the
                        // receiver always gets the current value.
                        Boolean checked = (Boolean) checkedState.getValue();
                        checked.booleanValue();
                        Key key = ToggleKeys.CHECKED;
                        PropertyRef property = ToggleKeys.PROPERTIES[0];
                        key.getClass();
                        receiver.set(key, checked);
                        return UnitValue.INSTANCE;
                    }
                case 26:
                    {
                        ShutdownController controller = (ShutdownController) this.first;
                        Throwable cause = (Throwable) this.second;
                        Throwable error = (Throwable) argument;
                        synchronized (controller.stateLock) {
                            // A non-cancellation error is attached to the cause as suppressed, and
                            // a CancellationException is dropped. When there is no cause,
                            // closeCause becomes null whatever the error is.
                            if (cause != null) {
                                if (error != null) {
                                    if (error instanceof CancellationException) {
                                        error = null;
                                    }
                                    if (error != null) {
                                        ExceptionUtils.addSuppressed(cause, error);
                                    }
                                }
                            } else {
                                cause = null;
                            }
                            controller.closeCause = cause;
                            MutableFlow state = controller.state;
                            RunState shutDown = RunState.ShutDown;
                            state.getClass();
                            // state moves to ShutDown only if it is still null, so an existing
                            // state is kept.
                            state.compareAndSet(null, shutDown);
                        }
                        return UnitValue.INSTANCE;
                    }
                case 27:
                    {
                        FeedFetcher fetcher = (FeedFetcher) this.first;
                        ResumeHandle handle = (ResumeHandle) this.second;
                        ResponseBody body = (ResponseBody) argument;
                        // OkHttp reports -1 when the length is unknown. Such a body passes this
                        // check, and only the streaming count below limits it.
                        long contentLength = body.contentLength();
                        fetcher.getClass();
                        // Feeds larger than 128 KiB are rejected, both by declared and by actual size.
                        if (contentLength > 131072L) {
                            throw new FeedException("feed_size");
                        }
                        ByteArrayOutputStream output = new ByteArrayOutputStream();
                        byte[] buffer = new byte[4096];
                        InputStream input = body.byteStream();
                        try {
                            while (true) {
                                // Checking the handle's context before each read lets cancellation
                                // stop the download between chunks of at most 4096 bytes.
                                JobUtils.ensureActive(handle.context());
                                int read = input.read(buffer);
                                if (read < 0) {
                                    break;
                                }
                                total += (long) read;
                                // For example, reads of 131072 and then 1 byte throw on the second
                                // read, before that byte is written to the output.
                                if (total > 131072L) {
                                    throw new FeedException("feed_size");
                                }
                                output.write(buffer, 0, read);
                            }
                        } catch (Throwable e) {
                            try {
                                throw e;
                            } finally {
                                CursorUtils.closeFinally(input, e);
                            }
                        }
                        input.close();
                        return output.toByteArray();
                    }
                case 28:
                    {
                        SeekRequest request = (SeekRequest) this.first;
                        PlaybackState playback = (PlaybackState) this.second;
                        ScrollDelta delta = (ScrollDelta) argument;
                        // direction is -1 for a reversed delta and 1 otherwise. It scales the
                        // offset that copyWith builds, whose last argument depends on whether the
                        // playback orientation is horizontal.
                        float direction = delta.reversed ? -1.0F : 1.0F;
                        long offset = delta.offset;
                        request.dispatch(1, OffsetMath.times(direction, playback.orientation == Axis.Horizontal ? OffsetMath.copyWith(offset, 0.0F, 1) : OffsetMath.copyWith(offset, 0.0F, 2)));
                        return UnitValue.INSTANCE;
                    }
                default:
                    {
                        SearchGrid grid = (SearchGrid) this.first;
                        SuspendFunction2 callback = (SuspendFunction2) this.second;
                        EntitlementState entitlement = (EntitlementState) argument;
                        entitlement.getClass();
                        // Without a grid the callback is skipped. Otherwise it gets the
                        // entitlement id and the grid's query.
                        if (grid != null) {
                            callback.invoke(entitlement.id, grid.query);
                        }
                        return UnitValue.INSTANCE;
                    }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Throws the Throwable under an unchecked cast to T, which lets checked exceptions leave
     * invoke without being declared. The RuntimeException return type lets callers write throw
     * rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
