/*
 * Runs one deferred action, chosen by the stored kind byte, when invoke() is called, casting the
 * two stored operands to the types that branch needs. The constructors only fill the three final
 * fields; all work happens in invoke(). Some branches return a value: a key or motion result,
 * rewritten text, a found tree paired with changes, a duration or a descriptor. The rest return a
 * unit value after tearing down a listener or receiver, updating a holder or state cell, posting
 * an event or rescheduling work. A kind with no branch here reaches the IllegalStateException
 * after the switch.
 */
package unnamed;

import kotlin.collections.EmptyList;

import kotlin.Unit;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.accessibility.CaptioningManager;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import androidx.compose.runtime.MutableState;

/**
 * DispatchTask4's kinds other than 0, 7, 8, 14, 15, 22, 26, 27, 28 and the default, split off from it with their
 * lines kept: each names a class or member with no file yet. Runs one of several actions chosen by kind. The first and second fields are cast to whatever
 * types that case expects, so each constructor call must pair a kind with operands of matching
 * types. Any kind above 28 falls through to default.
 */
public final class DispatchTask4Cases implements Supplier2 {
    // Selects which action invoke() performs.
    public final byte kind;
    /**
     * First operand, cast by each branch to its own type, so a kind paired with an operand of
     * another type fails with ClassCastException inside invoke().
     */
    public final Object first;
    /**
     * Second operand; kind 13 compares it by identity and never casts it.
     */
    public final Object second;

    /**
     * Stores the MutableState as first and obj as second, the reverse of the argument order, so the
     * cases that cast first to MutableState receive the cell.
     */
    public DispatchTask4Cases(Object obj, MutableState obj2, byte b) {
        this.kind = b;
        this.first = obj2;
        this.second = obj;
    }

    /**
     * Keeps the argument order. A call whose second argument is statically a MutableState resolves
     * to the more specific overload above instead, which swaps the two operands.
     */
    public DispatchTask4Cases(Object obj, Object obj2, byte b) {
        this.kind = b;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * The kind is set to 14 whatever z holds, and z itself is not stored.
     */
    public DispatchTask4Cases(ProviderHolder arg0, CredentialKey arg1, boolean z) {
        this.kind = (byte) 14;
        this.first = arg0;
        this.second = arg1;
    }

    @Override // unnamed.Supplier2
    public final Object invoke() {
        // Each branch reads its operands only when invoke() runs, not at construction, so it sees
        // their state at call time.
        switch (this.kind) {
            case 1:
                BooleanHolder isWaiting = (BooleanHolder) this.first;
                ResultSink cont = SuspendLambda2.sinkOf((kotlin.coroutines.Continuation) this.second);
                // The flag is raised before the continuation is resumed, so nothing continued
                // through the sink can observe it still false.
                isWaiting.enabled = true;
                Unit unitValue2 = Unit.INSTANCE;
                cont.resume(unitValue2);
                // Returns the same kotlin Unit passed to resume, not the UnitValue the other
                // branches return.
                return unitValue2;
            case 2:
                ((CaptioningManager) this.first).removeCaptioningChangeListener((CaptioningListener) this.second);
                return UnitValue.INSTANCE;
            case 3:
                return Handler3.handleKey((Handler3) this.first, (KeyEvent) this.second);
            case 4:
                return Handler3.handleMotion((Handler3) this.first, (MotionEvent) this.second);
            case 5:
                Controller tracker = (Controller) this.first;
                Host2 host = (Host2) this.second;
                AxisAnimation animationX = tracker.xAnimation;
                AxisAnimation animationY = tracker.yAnimation;
                Float startX = tracker.xStart;
                Float startY = tracker.yStart;
                // The delta is the source's current value minus the recorded start, or 0 when the
                // animation or its start is missing; for example, source 12.5 and start 10 give
                // 2.5.
                float deltaX = (animationX == null || startX == null) ? 0.0f : ((Number) animationX.source.invoke()).floatValue() - startX.floatValue();
                float deltaY = (animationY == null || startY == null) ? 0.0f : ((Number) animationY.source.invoke()).floatValue() - startY.floatValue();
                // Only a real move refreshes accessibility bounds, invalidates the view and
                // reapplies layout; the starts are re-recorded below either way.
                if (deltaX != 0.0f || deltaY != 0.0f) {
                    int pointerId = tracker.pointerId;
                    int swapIndex = host.indexOf(pointerId);
                    HolderPair holderPairX = (HolderPair) host.getLayoutState().get(host.xKey);
                    if (holderPairX != null) {
                        // An IllegalStateException while computing the X bounds is discarded, so
                        // the Y bounds, invalidate and layout steps still run.
                        try {
                            Accessibility accessibility = host.xAccessibility;
                            if (accessibility != null) {
                                accessibility.info.setBoundsInScreen(host.boundsOf(holderPairX));
                            }
                        } catch (IllegalStateException e) {
                        }
                    }
                    HolderPair holderPairY = (HolderPair) host.getLayoutState().get(host.yKey);
                    if (holderPairY != null) {
                        try {
                            Accessibility accessibility2 = host.yAccessibility;
                            if (accessibility2 != null) {
                                accessibility2.info.setBoundsInScreen(host.boundsOf(holderPairY));
                            }
                        } catch (IllegalStateException e2) {
                        }
                    }
                    host.view.invalidate();
                    HolderPair target = (HolderPair) host.getLayoutState().get(swapIndex);
                    LayoutHolder holder;
                    // Layout is null when the swap index has no pair or the pair has no holder;
                    // drag states and applyLayout are then skipped.
                    Layout2 layout = (target == null || (holder = target.first) == null) ? null : holder.layout;
                    if (layout != null) {
                        if (animationX != null) {
                            DragState dragState = host.xMotion;
                            dragState.update(swapIndex, animationX);
                        }
                        if (animationY != null) {
                            DragState dragState2 = host.yMotion;
                            dragState2.update(swapIndex, animationY);
                        }
                        host.applyLayout(layout);
                    }
                }
                // The source is read again and stored as the new start, so the next call measures
                // only movement since this one: after start 10 and value 12.5, start becomes 12.5,
                // and a later 13 gives 0.5.
                if (animationX != null) {
                    Supplier2 source = animationX.source;
                    tracker.xStart = (Float) source.invoke();
                }
                if (animationY != null) {
                    Supplier2 source2 = animationY.source;
                    tracker.yStart = (Float) source2.invoke();
                }
                return UnitValue.INSTANCE;
            case 6:
                PowerManager powerManager = (PowerManager) this.first;
                Listener androidListener = (Listener) this.second;
                // Any Throwable from removing the listener is discarded, so this teardown returns
                // normally.
                try {
                    powerManager.removeThermalStatusListener(androidListener);
                } catch (Throwable th) {
                }
                return UnitValue.INSTANCE;
            case 9:
                Receiver2 receiverHolder = (Receiver2) this.first;
                Callback4 callback4 = (Callback4) this.second;
                Registry registry = receiverHolder.registry;
                // Removal and the emptiness check run under one lock, so two concurrent removals
                // cannot both find the set empty and unregister the receiver twice.
                synchronized (registry.lock) {
                    // The receiver is unregistered only when this call removed the callback and it
                    // was the last one; removing an absent callback changes nothing.
                    if (registry.callbacks.remove(callback4) && registry.callbacks.isEmpty()) {
                        Logger2.getInstance().debug(ConstraintTrackerHolder.TAG, registry.getClass().getSimpleName() + ": unregistering receiver");
                        registry.context.unregisterReceiver(registry.receiver);
                    }
                }
                return UnitValue.INSTANCE;
            case 10:
                Chain chain = (Chain) this.first;
                AnnotatedText text = (AnnotatedText) this.second;
                // With a null chain the given text is returned unchanged; otherwise the given text
                // is replaced by the chain's stored text as the starting point.
                if (chain == null) {
                    return text;
                }
                Listeners listeners = chain.listeners;
                text = chain.text;
                if (!listeners.isEmpty()) {
                    // Every listener receives the same holder in list order, so each sees the
                    // previous listener's rewrite, and the holder's final value is the result.
                    ValueHolder2 next = new ValueHolder2(text);
                    int size = listeners.size();
                    for (int i = 0; i < size; i++) {
                        Invokable invokable = (Invokable) listeners.get(i);
                        invokable.apply(next);
                    }
                    text = next.current;
                }
                // Storing the result back makes the next call start from the already transformed
                // text.
                chain.text = text;
                return text;
            case 11:
                String id = (String) this.first;
                WorkRunner runnable = (WorkRunner) this.second;
                WorkDatabase workDatabase = runnable.database;
                // getClass() throws NullPointerException for a null database before any task is
                // queued.
                workDatabase.getClass();
                Query query = new Query(workDatabase, id, runnable, (byte) 0);
                workDatabase.q(new RunnableTask(query, (byte) 12));
                WorkRescheduler.rescheduleEligibleWork(runnable.scheduler, workDatabase, runnable.workSpecs);
                return UnitValue.INSTANCE;
            case 12:
                Consumer2 consumer = (Consumer2) this.first;
                Event3 event3 = (Event3) this.second;
                // The payload is fetched when the action runs, not when the event was captured.
                Object obj = event3.payload.get();
                consumer.accept(obj);
                return UnitValue.INSTANCE;
            case 13: {
                Session session = (Session) this.first;
                Object anchorKey = this.second;
                ComposerState composer = session.composer;
                PageSource pageSource = composer.slots;
                Position found = null;
                // Each cursor is closed in a finally block, so a throwing read does not leave it
                // open.
                SlotCursor cursor = pageSource.openCursor();
                try {
                    int nextGroup;
                    // Find the first group whose node, or else one of its slots, holds the anchor key
                    search:
                    for (int group = 0; group < pageSource.groupCount; group = nextGroup) {
                        // Matching uses identity, not equals: a node or slot matches only if it is
                        // the key itself or a ValueWrapper holding that exact object.
                        if (cursor.hasNode(group)) {
                            Object node = cursor.node(group);
                            if (node == anchorKey
                                    || (node instanceof ValueWrapper ? ((ValueWrapper) node).value : null) == anchorKey) {
                                found = new Position(group, null);
                                // A node match ends the whole search with a null slot index.
                                break;
                            }
                        }
                        int[] groups = cursor.groups;
                        int slotStart = SlotLayout.dataIndex(group, groups);
                        nextGroup = group + 1;
                        // The next group's record tells where this group's slots end
                        int slotCount = (nextGroup < cursor.groupCount ? groups[nextGroup * 5 + 4] : cursor.slotCount) - slotStart;
                        for (int slot = 0; slot < slotCount; slot++) {
                            Object value = cursor.slot(group, slot);
                            if (value == anchorKey
                                    || (value instanceof ValueWrapper ? ((ValueWrapper) value).value : null) == anchorKey) {
                                found = new Position(group, slot);
                                // The labeled break leaves both the slot loop and the group loop
                                // at the first slot match.
                                break search;
                            }
                        }
                    }
                } finally {
                    cursor.close();
                }
                List list;
                if (found != null) {
                    int groupIndex = found.first;
                    Integer slotIndex = found.second;
                    SlotCursor treeCursor = pageSource.openCursor();
                    ArrayList tree;
                    try {
                        // The slot index is null for a node match, and buildTree receives it as
                        // is.
                        tree = ComposeUtilsKt.buildTree(treeCursor, groupIndex, slotIndex);
                    } finally {
                        treeCursor.close();
                    }
                    list = CollectionHelpers.copyOf(tree, composer.pendingNodes());
                } else {
                    // With no match the tree list is empty, but the composer's changes are still
                    // returned.
                    list = EmptyList.INSTANCE;
                }
                return new Pair2(list, composer.changes);
            }
            case 16:
                Resolver resolver = (Resolver) this.first;
                // The supplier is invoked on every call, so each resolution uses fresh input.
                long j = CoroutinesKt.unwrap(resolver.resolve((ResolverInput) ((Supplier2) this.second).invoke()));
                return new Duration2(j);
            case 17:
                Dispatcher2 dispatcher2 = (Dispatcher2) this.first;
                Event2 event2 = (Event2) this.second;
                dispatcher2.bus.post(event2);
                return UnitValue.INSTANCE;
            case 18:
                EnumHolder enumHolder = (EnumHolder) this.first;
                String name = (String) this.second;
                int length = enumHolder.constants.length;
                // The descriptor is sized to the constant count, and the constants are then added
                // by name in declaration order.
                GeneratedDescriptor descriptor = new EpisodeList(name, length);
                for (Enum constant : enumHolder.constants) {
                    descriptor.addElement(constant.name(), false);
                }
                return descriptor;
            case 19:
                ((Holder2) this.first).value = ComposeHelpers.createClient((ClientConfig) this.second, SharedClientHolder.SHARED_CLIENT);
                return UnitValue.INSTANCE;
            case 20:
                ((Holder2) this.first).value = ((StateData) this.second).getFocusState();
                return UnitValue.INSTANCE;
            case 21:
                State2 current = (State2) this.second;
                MutableState cell = (MutableState) this.first;
                State2 value = (State2) cell.getValue();
                // The cell is cleared only if it still equals the state captured as second; a cell
                // already holding a newer value is left alone.
                if (ObjectsUtil.areEqual(value, current)) {
                    cell.setValue(null);
                    return UnitValue.INSTANCE;
                }
                return UnitValue.INSTANCE;
            case 23:
                PlaybackViewModel playbackViewModel = (PlaybackViewModel) this.first;
                Supplier2 createPlayback = (Supplier2) this.second;
                // Reset runs before the new playback is created, so creation starts from the
                // cleared model.
                playbackViewModel.reset();
                createPlayback.invoke();
                return UnitValue.INSTANCE;
            case 24:
                AtomicBoolean requestStop = (AtomicBoolean) this.first;
                CancelToken handle = (CancelToken) this.second;
                // The stop flag is set before the handle is cancelled, so code that checks it
                // during cancellation already sees the stop request.
                requestStop.set(true);
                handle.cancel();
                return UnitValue.INSTANCE;
            case 25:
                DataPublisher publisher = (DataPublisher) this.first;
                Modifier2 data = (Modifier2) this.second;
                publisher.publish(data);
                return UnitValue.INSTANCE;
        }
        // Any kind without a branch, including the 14 set by the third constructor, ends here.
        throw new IllegalStateException("Unsupported kind: " + this.kind);
    }
}
