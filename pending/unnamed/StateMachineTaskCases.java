/*
 * Dispatches one argument to one of many small handlers: screen events, a live-stream request,
 * player commands, scroll and seek progress, animation frames, menu and track picks, focus
 * properties, a SQL query and catalog deduplication. The state byte, fixed by the constructor,
 * picks the switch branch. Each branch reads the four Object fields back with the casts that match
 * what its constructor stored, so what a field holds depends on the state. Most branches return
 * UnitValue.INSTANCE, but state 2 returns the request result, state 4 a DisposeHandle and state 14
 * a list of rows.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import androidx.compose.ui.focus.FocusState;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * StateMachineTask's states other than 1, 13 and 15 (and its five-argument constructor, built), split off from it: each names a class that has no file yet. Their
 * first-commit lines, to go back into StateMachineTask when they compile. Runs one of several small handlers; the
 * state byte fixed at construction selects the branch of invoke, and each branch casts the four generic fields to
 * the types its constructor stored.
 */
public final class StateMachineTaskCases implements Invokable {
    /**
     * Selects the invoke branch. The values 0, 7, 10 and 19 come from the typed constructors, and
     * any other value comes from the five-argument one.
     */
    public final byte state;
    /**
     * The four Object fields carry per-state arguments, and the type each one holds depends on the
     * constructor that set state.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;

    /**
     * State 0, the screen event handler. Each parameter name matches the field it fills, so
     * secondArg is the last parameter.
     */
    public StateMachineTaskCases(EventHandlerHolder firstArg, MutableState thirdArg, Counter fourthArg, MutableState secondArg) {
        this.state = (byte) 0;
        this.firstArg = firstArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.secondArg = secondArg;
    }

    /**
     * State 7, the animation frame clock. thirdArg holds an optional State that overrides the play
     * time.
     */
    public StateMachineTaskCases(MutableState thirdArg, TransitionClock firstArg, FloatBox secondArg, CoroutineScope fourthArg) {
        this.state = (byte) 7;
        this.thirdArg = thirdArg;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.fourthArg = fourthArg;
    }

    /**
     * State 19, which is run by the default branch and applies a selected name.
     */
    public StateMachineTaskCases(MutableState thirdArg, MutableState secondArg, Counter fourthArg, MutableState firstArg) {
        this.state = (byte) 19;
        this.thirdArg = thirdArg;
        this.secondArg = secondArg;
        this.fourthArg = fourthArg;
        this.firstArg = firstArg;
    }

    /**
     * The caller supplies state, so this constructor serves every state that has no typed
     * constructor. A value with no case of its own runs the default branch.
     */
    public StateMachineTaskCases(Object firstArg, Object secondArg, kotlin.Function fourthArg, MutableState thirdArg, byte state) {
        this.state = state;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.fourthArg = fourthArg;
        this.thirdArg = thirdArg;
    }

    /**
     * State 10, the menu action picker. fourthArg is the action run for the first menu choice.
     */
    public StateMachineTaskCases(IndexedList firstArg, Supplier2 fourthArg, MutableState thirdArg, MutableState secondArg) {
        this.state = (byte) 10;
        this.firstArg = firstArg;
        this.fourthArg = fourthArg;
        this.thirdArg = thirdArg;
        this.secondArg = secondArg;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any throwable from a branch is rethrown unchanged through sneakyThrow, so checked
        // exceptions pass out without being wrapped.
        try {
            switch (this.state) {
                case 0:
                    EventHandlerHolder eventHolder = (EventHandlerHolder) this.firstArg;
                    MutableState screenState = (MutableState) this.thirdArg;
                    Counter counter = (Counter) this.fourthArg;
                    MutableState resetFlag = (MutableState) this.secondArg;
                    ScreenEvent event = (ScreenEvent) obj;
                    // Submit with a target sets a TargetState built from the handler's key and
                    // target. With a handler but no target it calls onMissingTarget, and with no
                    // handler nothing happens.
                    if (event.equals(SubmitEvent.INSTANCE)) {
                        ActionHandler handler = eventHolder.handler;
                        String target = handler != null ? handler.target : null;
                        if (target != null) {
                            screenState.setValue(new TargetState(handler.key, target));
                        } else if (handler != null) {
                            handler.onMissingTarget.invoke();
                        }
                    } else if (event.equals(DismissEvent.INSTANCE)) {
                        ActionHandler handler2 = eventHolder.handler;
                        if (handler2 != null) {
                            handler2.onDismiss.invoke();
                        }
                    } else if (event.equals(OpenPrimaryEvent.INSTANCE)) {
                        screenState.setValue(PrimaryState.INSTANCE);
                    } else if (event.equals(OpenSecondaryEvent.INSTANCE)) {
                        screenState.setValue(SecondaryState.INSTANCE);
                    } else if (event.equals(ResetEvent.INSTANCE)) {
                        counter.set(0);
                        resetFlag.setValue(Boolean.TRUE);
                    } else {
                        // Events that match none of the singletons must be SelectEvent. Anything
                        // else reaches Errors.throwUnsupported, and null is returned only if that
                        // call comes back.
                        if (!(event instanceof SelectEvent)) {
                            Errors.throwUnsupported();
                            return null;
                        }
                        screenState.setValue(new SelectionState(((SelectEvent) event).value));
                    }
                    return UnitValue.INSTANCE;
                case 2:
                    Evictor evictor = (Evictor) this.firstArg;
                    LabeledText labeledText = (LabeledText) this.thirdArg;
                    SuspendFunction2 suspendFunction2 = (SuspendFunction2) this.secondArg;
                    LinkedHashMap linkedHashMap = (LinkedHashMap) this.fourthArg;
                    CancelToken cancelToken = (CancelToken) obj;
                    // Builds the player-API URL with the action get_live_streams and sends it
                    // through the evictor's client with the request options and the cancel token.
                    // The callback is a Filter of the suspend function and map, wrapped in a
                    // DispatchingCallback built with the evictor's main dispatcher.
                    return (ApiResult) evictor.client.request(UrlUtils.buildPlayerApiUrl((FailureValue) labeledText, new Pair3("action", "get_live_streams")), ((FailureValue) labeledText).options, cancelToken, new DispatchingCallback(evictor.mainDispatcher, new Filter(suspendFunction2, linkedHashMap, (byte) 17), (byte) 24));
                case 3:
                    Supplier2 enabledCheck = (Supplier2) this.firstArg;
                    MutableState visibleState = (MutableState) this.thirdArg;
                    MutableState dismissedState = (MutableState) this.secondArg;
                    Counter counter2 = (Counter) this.fourthArg;
                    FocusState subscriptionContext = (FocusState) obj;
                    // Counts only while visible and not focused, and only when the enabled check
                    // is false and the item has not been dismissed.
                    if (((Boolean) visibleState.getValue()).booleanValue() && !subscriptionContext.isFocused()) {
                        if (!((Boolean) enabledCheck.invoke()).booleanValue() && !((Boolean) dismissedState.getValue()).booleanValue()) {
                            HashUtils.add(counter2, 1);
                        }
                    }
                    return UnitValue.INSTANCE;
                case 4:
                    Layer layer = (Layer) this.firstArg;
                    ReferenceSlot referenceSlot = (ReferenceSlot) this.thirdArg;
                    TextFieldValue textFieldValue = (TextFieldValue) this.secondArg;
                    RenderTarget renderTarget = (RenderTarget) this.fourthArg;
                    DataHolder dataHolder2 = (DataHolder) obj;
                    // Nothing is registered while the layer is inactive, but a DisposeHandle is
                    // still returned.
                    if (layer.isActive()) {
                        TrackOutputProvider trackOutputProvider = layer.outputProvider;
                        LayerCallback startCallback = layer.startCallback;
                        LayerCallback endCallback = layer.endCallback;
                        // holder2 starts empty so the BufferingHandler can hold it now. It is
                        // filled with the guarded slot only after onBuffering has been called.
                        Holder2 holder2 = new Holder2();
                        BufferingHandler bufferingHandler = new BufferingHandler(trackOutputProvider, startCallback, holder2, (byte) 25);
                        EventSink eventSink = referenceSlot.owner;
                        eventSink.onBuffering(textFieldValue, renderTarget, bufferingHandler, endCallback);
                        GuardedSlot guardedSlot = new GuardedSlot(referenceSlot, eventSink);
                        // The same GuardedSlot goes into the reference slot, the holder and the
                        // layer's activeSlot, so all three refer to one registration.
                        referenceSlot.slot.set(guardedSlot);
                        holder2.value = guardedSlot;
                        layer.activeSlot = guardedSlot;
                    }
                    return new DisposeHandle((byte) 1);
                case 5:
                    FloatBox lastProgress = (FloatBox) this.firstArg;
                    SeekAction seekAction = (SeekAction) this.thirdArg;
                    FloatBox targetValue = (FloatBox) this.secondArg;
                    ObservableHolder observableHolder = (ObservableHolder) this.fourthArg;
                    TimedRequest timedRequest = (TimedRequest) obj;
                    // Example: progress 10 with lastProgress 4 gives a delta of 6. If consume
                    // returns 5, the gap of 1 exceeds 0.5, so the request is made inactive and its
                    // action runs.
                    float delta = ((Number) timedRequest.progress.getValue()).floatValue() - lastProgress.value;
                    float consumed = seekAction.consume(delta);
                    // lastProgress is updated before the gap check, so the next call measures only
                    // new progress.
                    lastProgress.value = ((Number) timedRequest.progress.getValue()).floatValue();
                    // targetValue takes the request's value passed through its owner's converter,
                    // read as a float.
                    targetValue.value = ((Number) ((Invokable) timedRequest.owner.converter).invoke(timedRequest.value)).floatValue();
                    if (Math.abs(delta - consumed) > 0.5f) {
                        timedRequest.active.setValue(Boolean.FALSE);
                        timedRequest.action.invoke();
                    }
                    observableHolder.getClass();
                    return UnitValue.INSTANCE;
                case 6:
                    NameIndex nameIndex = (NameIndex) this.firstArg;
                    String expectedKey = (String) this.thirdArg;
                    LinkedHashMap matches = (LinkedHashMap) this.secondArg;
                    String matchLabel = (String) this.fourthArg;
                    int intValue = ((Integer) obj).intValue();
                    // An entry is added only for an exact match whose country code equals expectedKey.
                    if (nameIndex.isExactMatch(intValue)) {
                        Object entry = nameIndex.items.get(intValue);
                        if (ObjectsUtil.areEqual(((SignatureEntry) entry).countryCode, expectedKey)) {
                            Object matchedEntry = nameIndex.items.get(intValue);
                            LocaleNameUtils.addUnique(matches, new NameClaim((SignatureEntry) matchedEntry, matchLabel, null, EmptyMarker.INSTANCE));
                        }
                    }
                    return UnitValue.INSTANCE;
                case 7:
                    MutableState overrideState = (MutableState) this.thirdArg;
                    TransitionClock clock = (TransitionClock) this.firstArg;
                    FloatBox lastScale = (FloatBox) this.secondArg;
                    CoroutineScope frameScope = (CoroutineScope) this.fourthArg;
                    long frameTime = ((Long) obj).longValue();
                    // A non-null State in overrideState supplies the play time in place of the
                    // frame time.
                    State animatedValue = (State) overrideState.getValue();
                    long playTime = animatedValue != null ? ((Number) animatedValue.getValue()).longValue() : frameTime;
                    ItemList3 itemList3 = clock.states;
                    // A startTime of Long.MIN_VALUE is treated as not yet started, and a changed
                    // duration scale in the coroutine context also restarts the clock. A restart
                    // marks every item to restart and stores the new scale, so the next frame does
                    // not restart again.
                    if (clock.startTime == Long.MIN_VALUE || lastScale.value != DurationScale.of(frameScope.getCoroutineContext())) {
                        clock.startTime = frameTime;
                        Object[] restartItems = itemList3.items;
                        int restartCount = itemList3.size;
                        for (int restartIndex = 0; restartIndex < restartCount; restartIndex++) {
                            ((FloatRangeState) restartItems[restartIndex]).needsRestart = true;
                        }
                        lastScale.value = DurationScale.of(frameScope.getCoroutineContext());
                    }
                    float scale = lastScale.value;
                    // A scale of 0 snaps every item to its animation's target value and marks it
                    // to restart. running is not updated in this branch.
                    if (scale == 0.0f) {
                        Object[] snapItems = itemList3.items;
                        int snapCount = itemList3.size;
                        for (int snapIndex = 0; snapIndex < snapCount; snapIndex++) {
                            FloatRangeState floatRangeState = (FloatRangeState) snapItems[snapIndex];
                            Object targetValue2 = floatRangeState.animation.targetValue;
                            floatRangeState.state.setValue(targetValue2);
                            floatRangeState.needsRestart = true;
                        }
                    } else {
                        // Example: a playTime of 1000, a startTime of 400 and a scale of 2 give an
                        // elapsed time of 300. An item restarted on this frame gets startOffset
                        // 300 and local time 0.
                        long elapsed = (long) ((playTime - clock.startTime) / scale);
                        Object[] runItems = itemList3.items;
                        int runCount = itemList3.size;
                        boolean allFinished = true;
                        for (int runIndex = 0; runIndex < runCount; runIndex++) {
                            FloatRangeState floatRangeState2 = (FloatRangeState) runItems[runIndex];
                            boolean finished = floatRangeState2.finished;
                            if (!finished) {
                                // Each unfinished item clears its parent's pendingFlag before it
                                // is advanced.
                                floatRangeState2.parent.pendingFlag.setValue(Boolean.FALSE);
                                if (floatRangeState2.needsRestart) {
                                    floatRangeState2.needsRestart = false;
                                    floatRangeState2.startOffset = elapsed;
                                }
                                long localTime = elapsed - floatRangeState2.startOffset;
                                Object currentValue = floatRangeState2.animation.valueAt(localTime);
                                floatRangeState2.state.setValue(currentValue);
                                // Finished items are skipped on later frames but still count
                                // toward allFinished.
                                finished = floatRangeState2.animation.isFinishedAt(localTime);
                                floatRangeState2.finished = finished;
                            }
                            if (!finished) {
                                allFinished = false;
                            }
                        }
                        // running stays true while any item is unfinished. With no items,
                        // allFinished stays true and running becomes false.
                        clock.running.setValue(Boolean.valueOf(!allFinished));
                    }
                    return UnitValue.INSTANCE;
                case 8:
                    PlayerHolder playerHolder = (PlayerHolder) this.firstArg;
                    ChannelSource channelSource = (ChannelSource) this.secondArg;
                    CatchupSource catchupSource = (CatchupSource) this.fourthArg;
                    MutableState dialogVisible = (MutableState) this.thirdArg;
                    PlayerCommand command = (PlayerCommand) obj;
                    // Both play commands first deactivate the player holder and hide the dialog.
                    // Any other command type is ignored.
                    if (command instanceof PlayChannel) {
                        playerHolder.setActive(false);
                        dialogVisible.setValue(Boolean.FALSE);
                        PlayChannel playChannel = (PlayChannel) command;
                        channelSource.play(playChannel.channel, playChannel.stream, playChannel.title, playChannel.position);
                    } else if (command instanceof PlayCatchup) {
                        playerHolder.setActive(false);
                        dialogVisible.setValue(Boolean.FALSE);
                        PlayCatchup playCatchup = (PlayCatchup) command;
                        CatchupWindow catchupWindow = playCatchup.window;
                        // The catchup window's start and end are passed as epoch milliseconds, and
                        // its offset is passed unchanged.
                        catchupSource.playCatchup(playCatchup.channel, playCatchup.stream, playCatchup.title, catchupWindow.start.toEpochMilli(), catchupWindow.end.toEpochMilli(), catchupWindow.offset);
                    }
                    return UnitValue.INSTANCE;
                case 9:
                    FloatBox scrollOffset = (FloatBox) this.firstArg;
                    FlingScrollState flingScrollState = (FlingScrollState) this.thirdArg;
                    SeekRequest seekRequest = (SeekRequest) this.secondArg;
                    ActionDispatcher4 actionDispatcher4 = (ActionDispatcher4) this.fourthArg;
                    TimedRequest timedRequest2 = (TimedRequest) obj;
                    MutableState progressValue = timedRequest2.progress;
                    Supplier2 finishAction = timedRequest2.action;
                    MutableState activeFlag = timedRequest2.active;
                    // scrollDelta is the progress not yet applied to scrollOffset.
                    float scrollDelta = ((Number) progressValue.getValue()).floatValue() - scrollOffset.value;
                    if (!TaggedValue.isNearZero(scrollDelta)) {
                        // toPixels reports how much of the delta was used. If the remainder is not
                        // near zero, the request stops and returns without updating the offset or
                        // asking the dispatcher.
                        if (!TaggedValue.isNearZero(scrollDelta - flingScrollState.toPixels(seekRequest, scrollDelta))) {
                            activeFlag.setValue(Boolean.FALSE);
                            finishAction.invoke();
                            return UnitValue.INSTANCE;
                        }
                        // Only a delta that was fully used is added to scrollOffset.
                        scrollOffset.value += scrollDelta;
                    }
                    // The dispatcher sees the updated offset, and a true result ends the request.
                    if (((Boolean) actionDispatcher4.invoke(scrollOffset.value)).booleanValue()) {
                        activeFlag.setValue(Boolean.FALSE);
                        finishAction.invoke();
                    }
                    return UnitValue.INSTANCE;
                case 10:
                    IndexedList menuActions = (IndexedList) this.firstArg;
                    Supplier2 firstAction = (Supplier2) this.fourthArg;
                    MutableState secondFlag = (MutableState) this.thirdArg;
                    MutableState thirdFlag = (MutableState) this.secondArg;
                    // An index outside the list yields null and an actionIndex of -1, which does
                    // nothing.
                    MenuAction menuAction = (MenuAction) CollectionUtils.getOrNull(((Integer) obj).intValue(), menuActions);
                    // g08.$SwitchMap$unnamed$cz7 maps the action's ordinal to a case number. 1
                    // runs firstAction, 2 raises the flag from thirdArg, 3 raises the flag from
                    // secondArg, and any other number reaches Errors.throwUnsupported.
                    int actionIndex = menuAction == null ? -1 : g08.$SwitchMap$unnamed$cz7[menuAction.ordinal()];
                    if (actionIndex != -1) {
                        if (actionIndex != 1) {
                            if (actionIndex != 2) {
                                if (actionIndex != 3) {
                                    Errors.throwUnsupported();
                                    return null;
                                }
                                thirdFlag.setValue(Boolean.TRUE);
                            } else {
                                secondFlag.setValue(Boolean.TRUE);
                            }
                        } else {
                            firstAction.invoke();
                        }
                    }
                    return UnitValue.INSTANCE;
                case 11:
                    SeriesPageState seriesPageState = (SeriesPageState) this.firstArg;
                    CoroutineScope launchScope = (CoroutineScope) this.secondArg;
                    SuspendFunction2 loadEpisodes = (SuspendFunction2) this.fourthArg;
                    MutableState seasonState = (MutableState) this.thirdArg;
                    Season season = (Season) obj;
                    // Reapplies the current selection before the episode-loading coroutine starts.
                    seriesPageState.select((SeasonSelection) seriesPageState.selection.getValue());
                    // The ContinuationTask carries the load function, the chosen season, the page
                    // state and the season state into the launched coroutine.
                    CoroutineUtils.launch(launchScope, null, null, new ContinuationTask(loadEpisodes, season, seriesPageState, seasonState, null, (byte) 20), 3);
                    return UnitValue.INSTANCE;
                case 12:
                    SeriesPageState seriesPageState2 = (SeriesPageState) this.firstArg;
                    Deferred2 seasonTarget = (Deferred2) this.thirdArg;
                    SeriesPageContent seriesPageContent = (SeriesPageContent) this.secondArg;
                    Deferred2 episodeTarget = (Deferred2) this.fourthArg;
                    Builder builder = (Builder) obj;
                    // Focus is refused while the page is loading.
                    builder.setCanFocus(!seriesPageState2.loading);
                    builder.setLabel(seriesPageState2.title);
                    Deferred2 defaultTarget = Deferred2.DEFAULT;
                    builder.setUp(defaultTarget);
                    // Down goes to the season target only when seasons are shown and that target
                    // exists. Right goes to the episode target only when episodes are LOADED and
                    // that target exists. Otherwise Deferred2.DEFAULT is used, as it always is for
                    // up.
                    builder.setDown(!seriesPageState2.showSeasons || seasonTarget == null ? defaultTarget : seasonTarget);
                    builder.setRight(seriesPageContent.episodesState != LoadState4.LOADED || episodeTarget == null ? defaultTarget : episodeTarget);
                    return UnitValue.INSTANCE;
                case 14:
                    String query = (String) this.firstArg;
                    byte[] sourceFingerprint = (byte[]) this.thirdArg;
                    String sectionArg = (String) this.secondArg;
                    List list = (List) this.fourthArg;
                    Database2 database2 = (Database2) obj;
                    // Parameter 1 is the fingerprint blob and parameter 2 is the section. Each
                    // list string takes the next index from 3, so a list of two binds at 3 and 4.
                    DbStatement statement = database2.prepare(query);
                    try {
                        statement.bindBlob(1, sourceFingerprint);
                        statement.bindText(2, sectionArg);
                        Iterator it = list.iterator();
                        int bindIndex = 3;
                        while (it.hasNext()) {
                            statement.bindText(bindIndex, (String) it.next());
                            bindIndex++;
                        }
                        // Column indices are looked up by name once, before any row is read.
                        int fingerprintColumn = CommonUtils2.columnIndex(statement, "source_fp");
                        int sectionColumn = CommonUtils2.columnIndex(statement, "section");
                        int idColumn = CommonUtils2.columnIndex(statement, "id");
                        int countryCodeColumn = CommonUtils2.columnIndex(statement, "country_code");
                        int nameColumn = CommonUtils2.columnIndex(statement, "name");
                        int createdAtColumn = CommonUtils2.columnIndex(statement, "created_at");
                        ArrayList arrayList = new ArrayList();
                        // Each row becomes a CacheEntry2, and a query with no rows gives an empty
                        // list.
                        while (statement.step()) {
                            byte[] blob = statement.getBlob(fingerprintColumn);
                            String section = statement.getText(sectionColumn);
                            long id = statement.getLong(idColumn);
                            String countryCode = statement.getText(countryCodeColumn);
                            String entryName = statement.getText(nameColumn);
                            long createdAt = statement.getLong(createdAtColumn);
                            arrayList.add(new CacheEntry2(blob, section, id, countryCode, entryName, createdAt));
                        }
                        return arrayList;
                    } finally {
                        // The statement is closed whether reading succeeds or throws.
                        statement.close();
                    }
                case 16:
                    HashSet hashSet = (HashSet) this.firstArg;
                    ValueHolder3 filmCounter = (ValueHolder3) this.thirdArg;
                    ValueHolder3 otherCounter = (ValueHolder3) this.secondArg;
                    ArrayList categories = (ArrayList) this.fourthArg;
                    CatalogEntry catalogEntry = (CatalogEntry) obj;
                    Set keys = NumberParser.KEYS;
                    MediaKind kind = NumberParser.kindOf(catalogEntry.kind);
                    // An entry is skipped when its kind, its title or its normalized title is
                    // null.
                    if (kind != null) {
                        String title = catalogEntry.title();
                        if (title != null) {
                            String key = NumberParser.normalize(title);
                            if (key != null) {
                                Pair3 pair3 = new Pair3(kind, key);
                                // The set holds (kind, normalized title) pairs, so a duplicate is
                                // dropped and takes no position.
                                if (hashSet.add(pair3)) {
                                    // The position is the kind's counter before it is incremented.
                                    // Films and all other kinds count separately, so the first
                                    // film and the first non-film both get 0.
                                    int position = MediaKind.FILM == kind ? filmCounter.value : otherCounter.value;
                                    if (MediaKind.FILM == kind) {
                                        filmCounter.value++;
                                    } else {
                                        otherCounter.value++;
                                    }
                                    // The title is normalized again for the item, which is added
                                    // only when that result is non-null.
                                    String normalized = NumberParser.normalize(title);
                                    CategoryItem categoryItem = null;
                                    if (normalized != null) {
                                        // The item's display name is the trimmed title.
                                        categoryItem = new CategoryItem(normalized, StringUtils.trim(title).toString(), kind, position);
                                    }
                                    if (categoryItem != null) {
                                        categories.add(categoryItem);
                                    }
                                }
                            }
                        }
                    }
                    return UnitValue.INSTANCE;
                case 17:
                    ArrayList trackOptions = (ArrayList) this.firstArg;
                    Invokable invokable2 = (Invokable) this.secondArg;
                    Supplier2 onTrackSelected = (Supplier2) this.fourthArg;
                    MutableState trackTypeState = (MutableState) this.thirdArg;
                    // An index outside the list gives null, and then nothing happens.
                    TrackOption trackOption = (TrackOption) CollectionUtils.getOrNull(((Integer) obj).intValue(), trackOptions);
                    if (trackOption != null) {
                        // The track type state is reset to NONE before the option's value is
                        // passed on and the callback is called.
                        trackTypeState.setValue(TrackType.NONE);
                        invokable2.invoke(trackOption.value);
                        onTrackSelected.invoke();
                    }
                    return UnitValue.INSTANCE;
                case 18:
                    IndexedList pairOptions = (IndexedList) this.firstArg;
                    Invokable invokable3 = (Invokable) this.secondArg;
                    Supplier2 onPairSelected = (Supplier2) this.fourthArg;
                    MutableState pairTypeState = (MutableState) this.thirdArg;
                    // Works like state 17, except the options are Pair3 items and the pair's
                    // second value is passed on.
                    Pair3 selectedPair = (Pair3) CollectionUtils.getOrNull(((Integer) obj).intValue(), pairOptions);
                    if (selectedPair != null) {
                        pairTypeState.setValue(TrackType.NONE);
                        invokable3.invoke(selectedPair.second);
                        onPairSelected.invoke();
                    }
                    return UnitValue.INSTANCE;
                default:
                    // Runs for state 19 and for any state with no case above.
                    MutableState configHolder = (MutableState) this.thirdArg;
                    MutableState selectedState = (MutableState) this.secondArg;
                    Counter counter3 = (Counter) this.fourthArg;
                    MutableState doneFlag = (MutableState) this.firstArg;
                    String selected = (String) obj;
                    // A null selection falls back to the configured profile's name. With no config
                    // it stays null.
                    if (selected == null) {
                        Config config = ((ConfigState) configHolder.getValue()).config;
                        if (config != null) {
                            selected = config.profile.name;
                        }
                    }
                    selectedState.setValue(selected);
                    HashUtils.add(counter3, 1);
                    doneFlag.setValue(Boolean.TRUE);
                    return UnitValue.INSTANCE;
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The unchecked cast to T lets a checked throwable be thrown with no throws clause. No value
     * is ever returned; the return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
