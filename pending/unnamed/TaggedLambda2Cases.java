/*
 * invoke runs one branch per tag. Many branches render a composable and give it fresh
 * RecomposeFlags.update bits instead of the incoming flags. Others copy values into captured
 * holders, forward to captured callbacks, copy response headers, or assemble text context menu
 * items from a cached classification. Any tag without its own case, such as 8, 11 or 23, reaches
 * the default branch, which casts first to WatchingMenuDone. Every branch returns Unit except tag
 * 21, which returns the ClockDisplay it builds.
 */
package unnamed;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import android.app.RemoteAction;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.textclassifier.TextClassification;

import java.time.Clock;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

/**
 * One two-argument callback whose behaviour is chosen by tag. first and second hold the captured
 * values that each branch casts back, so every tag must be built with its matching pair of types
 * or the cast throws ClassCastException. TaggedLambda2's tags other than 8 and 23 (the players' video layers, built),
 * split off from it with their lines kept.
 */
public final class TaggedLambda2Cases implements SuspendFunction2 {

    /**
     * Selects the branch that invoke runs; it is fixed for the object's life.
     */
    public final byte tag;
    /**
     * The branch chosen by tag casts these captured values, so their types depend on that tag.
     */
    public final Object first;
    public final Object second;

    public TaggedLambda2Cases(Object first, Object second, byte tag) {
        this.tag = tag;
        this.first = first;
        this.second = second;
    }

    /**
     * Works like the three-argument constructor; i is not kept.
     */
    public TaggedLambda2Cases(Object a, Object b, int i, byte tag) {
        this.tag = tag;
        this.first = a;
        this.second = b;
    }

    /**
     * Always builds tag 2. contentBase is accepted but not kept, and headerSink becomes second.
     */
    public TaggedLambda2Cases(BooleanHolder booleanHolder, ContentBase contentBase, HeaderSink headerSink) {
        this.tag = 2;
        this.first = booleanHolder;
        this.second = headerSink;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Unit unit = Unit.INSTANCE;

        switch (this.tag) {
            // Inserts the node at index i and emits on changes only when its key does not match
            // the filter rule; nodes whose keys match are dropped without a signal.
            case 0: {
                Filter filter = (Filter) this.first;
                Tree treeMapNode = (Tree) this.second;
                int i = (Integer) arg1;
                Node mapNode = (Node) arg2;
                if (!filter.rule.matches(mapNode.key)) {
                    treeMapNode.insert(i, mapNode);
                    treeMapNode.changes.emit(unit);
                }
                return unit;
            }
            case 1: {
                Combinable dp = (Combinable) this.first;
                SuspendFunction2 function2 = (SuspendFunction2) this.second;
                Composer composer = (Composer) arg1;
                //noinspection unused
                int flags = (Integer) arg2;
                // The incoming flags are read but not used, and the render gets
                // RecomposeFlags.update(1) instead. Branches 4, 6, 12, 15 and 19 and the default
                // branch do the same, while 13 and 17 use update(49).
                VodUtils.render(dp, function2, composer, RecomposeFlags.update(1));
                return unit;
            }
            case 2: {
                BooleanHolder booleanHolder = (BooleanHolder) this.first;
                HeaderSink headerSink = (HeaderSink) this.second;
                // arg1 is the header name and arg2 holds its values.
                String second = (String) arg1;
                List b = (List) arg2;
                second.getClass();
                b.getClass();
                // The name test is case-sensitive, so a lower-case transfer-encoding neither sets
                // the flag nor throws. Transfer-Encoding values are still copied below.
                if (second.equals("Transfer-Encoding")) {
                    booleanHolder.enabled = true;
                } else if (second.equals("Upgrade")) {
                    // An Upgrade header aborts before any of its values are appended.
                    throw new InvalidHeaderException("Upgrade", "non-upgrading response");
                }
                // Each value is appended separately under the same name, so Accept with [a, b]
                // gives two appends.
                Iterator iterator = b.iterator();
                while (iterator.hasNext()) {
                    String headerValue = (String) iterator.next();
                    headerSink.headers.append(second, headerValue, true);
                }
                return unit;
            }
            case 3: {
                Holder2 holder = (Holder2) this.first;
                SerializableLong wrapperLong = (SerializableLong) this.second;
                Sample sample = (Sample) arg1;
                long longValue = (Long) arg2;
                // Hands both callback arguments out through the captured holders, overwriting
                // their earlier values.
                holder.value = sample;
                wrapperLong.value = longValue;
                return unit;
            }
            case 4: {
                ThemeWrapper themeWrapper = (ThemeWrapper) this.first;
                ThemeColors colors = (ThemeColors) this.second;
                Composer composer = (Composer) arg1;
                //noinspection unused
                int flags = (Integer) arg2;
                themeWrapper.render(colors, composer, RecomposeFlags.update(1));
                return unit;
            }
            case 5: {
                Resolver resolver = (Resolver) this.first;
                Event2 event2 = (Event2) this.second;
                Composer composer = (Composer) arg1;
                int flags = (Integer) arg2;
                // The body runs only when shouldExecute agrees; flags 2, for instance, passes 0
                // and false. Otherwise the group is skipped.
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    boolean changedInstance = composer.changedInstance(resolver);
                    Object modifierStateImpl = composer.rememberedValue();
                    // The derived state is rebuilt when the resolver instance changed or nothing
                    // is remembered yet, so a new resolver never reuses state built from the old
                    // one.
                    if (changedInstance || modifierStateImpl == ComposerConstants.EMPTY) {
                        modifierStateImpl = SnapshotStateKt.derivedStateOf(new DispatchSuspendLambda(0, resolver, Resolver.class, "data", "data()Landroidx/compose/foundation/text/contextmenu/data/TextContextMenuData;", 0, (byte) 2));
                        composer.updateRememberedValue(modifierStateImpl);
                    }

                    // The menu gets the current value of the remembered derived state.
                    TextContextMenu.show(event2, ((ContextMenuData) ((State) modifierStateImpl).getValue()), composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 6: {
                Event2 event2 = (Event2) this.first;
                ContextMenuData data = (ContextMenuData) this.second;
                Composer composer = (Composer) arg1;
                //noinspection unused
                int flags = (Integer) arg2;
                TextContextMenu.show(event2, data, composer, RecomposeFlags.update(1));
                return unit;
            }
            case 7: {
                SessionController sessionController = (SessionController) this.first;
                BackStackEntry entry = (BackStackEntry) this.second;
                Composer composer = (Composer) arg1;
                int flags = (Integer) arg2;
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    // Passes 0 as the flags, not the incoming ones.
                    sessionController.dispatcher.invoke(entry, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }

                return unit;
            }
            case 9: {
                Session session = (Session) this.first;
                Holder holder = (Holder) this.second;
                int index = (Integer) arg1;
                // The checks run in this order and the first match wins, so a BoundedSource that
                // is also a Wrapper is left alone. Values of any other type are ignored.
                if (arg2 instanceof Payload) {
                    ((PayloadQueue) session.pending).add((Payload) arg2);
                } else if (arg2 instanceof BoundedSource) {
                    // bounded sources are left untouched
                } else if (arg2 instanceof Wrapper) {
                    // Wrappers and remembered entries are recorded against holder and index before
                    // they are disposed or forgotten.
                    CoroutineIntrinsics.record(holder, index, arg2);
                    session.dispose((Wrapper) arg2);
                } else if (arg2 instanceof RememberedEntry) {
                    CoroutineIntrinsics.record(holder, index, arg2);
                    ((RememberedEntry) arg2).forget();
                }

                return unit;
            }
            case 10: {
                MutableState mutableState = (MutableState) this.first;
                TriCallback callback = (TriCallback) this.second;
                String query = (String) arg1;
                String extra = (String) arg2;
                query.getClass();
                extra.getClass();
                ResultsPage preview = ((SearchState) mutableState.getValue()).page;
                // The callback fires only when the current search state has a page, passing that
                // page's offset and limit; extra is only null-checked.
                if (preview != null) {
                    callback.invoke(query, preview.offset, preview.limit);
                }
                return unit;
            }
            case 12: {
                Supplier2 firstAction = (Supplier2) this.first;
                Supplier2 secondAction = (Supplier2) this.second;
                Composer composer = (Composer) arg1;
                //noinspection unused
                int flags = (Integer) arg2;
                CoroutinesKt.renderPair(firstAction, secondAction, composer, RecomposeFlags.update(1));
                return unit;
            }
            case 13: {
                ForwardingDispatcher dispatcher = (ForwardingDispatcher) this.first;
                DisplayCallback callback = (DisplayCallback) this.second;
                Composer composer = (Composer) arg1;
                //noinspection unused
                int flags = (Integer) arg2;
                TextInputKt.ProvideTextInputSession(dispatcher, callback, composer, RecomposeFlags.update(49));
                return unit;
            }
            case 14: {
                Damping secondOrderDynamicsAnimation0 = (Damping) this.first;
                Spring secondOrderDynamicsAnimation2 = (Spring) this.second;
                float f = (Float) arg1;
                @SuppressWarnings("unused")
                float f2 = (Float) arg2;
                // Moves value toward f by whatever step returns for the gap; with value 2 and f 5,
                // step(3) is added. arg2 is not used.
                secondOrderDynamicsAnimation0.value += secondOrderDynamicsAnimation2.step(f - secondOrderDynamicsAnimation0.value);
                return unit;
            }
            case 15: {
                SearchDone searchDone = (SearchDone) this.first;
                Supplier2 action = (Supplier2) this.second;
                Composer composer = (Composer) arg1;
                //noinspection unused
                int flags = (Integer) arg2;
                ScreenUtils.showSearchDone(searchDone, action, composer, RecomposeFlags.update(1));
                return unit;
            }
            case 16: {
                BackStackEntry backStackEntry = (BackStackEntry) this.first;
                ChannelSource episodeOpener = (ChannelSource) this.second;
                SeriesEpisodeItem listSeriesItem = (SeriesEpisodeItem) arg1;
                Boolean boolean0 = (Boolean) arg2;
                // Unboxing makes a null arg2 throw before any saved state is written, though the
                // boxed value is the one passed on.
                boolean booleanValue = boolean0;
                listSeriesItem.getClass();
                Analytics analyticsInt = backStackEntry.getSavedState();
                int j = listSeriesItem.season;
                // Saves the opened season and number, clears the three return keys, then opens the
                // episode by its key.
                analyticsInt.set(j, "norverio.series.opened_season");
                backStackEntry.getSavedState().set(listSeriesItem.number, "norverio.series.opened_number");
                backStackEntry.getSavedState().remove("norverio.series.return_season");
                backStackEntry.getSavedState().remove("norverio.series.return_number");
                backStackEntry.getSavedState().remove("norverio.series.return_ended");
                episodeOpener.invoke(listSeriesItem.key, j, listSeriesItem.number, boolean0);
                return unit;
            }
            case 17: {
                DummyMediaDrm drawer = (DummyMediaDrm) this.first;
                Drawable kotlinDrawableImageViewExt = (Drawable) this.second;
                Composer composer = (Composer) arg1;
                //noinspection unused
                int flags = (Integer) arg2;
                drawer.drawDrawable(kotlinDrawableImageViewExt, composer, RecomposeFlags.update(49));
                return unit;
            }
            case 18: {
                Host notesHost = (Host) this.first;
                LaunchScope scope = (LaunchScope) this.second;
                Sink contentReceiverKt = (Sink) arg1;
                Context context = (Context) arg2;
                // text stays null when there is no selection info.
                boolean hasSelection = notesHost.isActive();
                AnnotatedText annotatedString = notesHost.getSelectionInfo();
                String text = null;
                if (annotatedString != null) {
                    text = annotatedString.text;
                }
                SelectionRange textRange = notesHost.selection;
                SelectionRange textRange0 = null;
                if (textRange != null) {
                    long textRange1 = textRange.packed;
                    OffsetMapper textLayoutHelper = notesHost.measurer;
                    // The packed range holds the start in the high 32 bits and the end in the low
                    // 32. Each is mapped through the measurer and repacked, so start 3 and end 7
                    // become map(3) and map(7).
                    long textRect = RangeUtils.pack(textLayoutHelper.map((int) (textRange1 >> 32)), textLayoutHelper.map((int) (textRange1 & 0xFFFFFFFFL)));
                    textRange0 = new SelectionRange(textRect);
                }
                TextClassificationHelper textClassificationManager = notesHost.classifier;
                // The Updater adds the items that do not come from classification. It is invoked
                // exactly once on every path, after the leading highlight when there is one.
                Updater textContentManager = new Updater(notesHost, scope, context, (byte) 27);
                ByteKeyHolder defaultValue = Defaults.DEFAULT;
                // Classification is consulted only when text, a mapped range and a classifier all
                // exist. Otherwise only the updater items are added, plus the text items if text
                // and range exist.
                if (text != null && textRange0 != null && textClassificationManager != null) {
                    long range = textRange0.packed;
                    Object lock = textClassificationManager.lock;
                    SimpleMutex annotatedString2 = textClassificationManager.mutex;
                    boolean locked = annotatedString2.tryLock(null);
                    Classification textClassification = null;

                    // The cached classification is used only if the mutex could be acquired and the
                    // result matches both the range and the text; an acquired mutex is released
                    // whichever way that goes.
                    if (locked) {
                        Classification currentTextClassification = (Classification) textClassificationManager.result.getValue();
                        if (currentTextClassification == null || !SelectionRange.isSameRange(range, currentTextClassification.range) || !ObjectsUtil.areEqual(text, currentTextClassification.text)) {
                        } else {
                            textClassification = currentTextClassification;
                        }

                        annotatedString2.unlock(null);
                    }

                    if (textClassification == null) {
                        textContentManager.invoke(contentReceiverKt);
                    } else {
                        ArrayList drawables = textClassification.icons;
                        TextClassification textClassification2 = textClassification.classification;

                        // The first remote action becomes the leading highlight with icon 0. With
                        // no actions, a highlight indexed -1 is added only if the classification
                        // has an icon or label and also an intent or click listener.
                        if (!textClassification2.getActions().isEmpty()) {
                            Highlight highlight = new Highlight(lock, textClassification2, 0, (Drawable) drawables.get(0));
                            contentReceiverKt.consumer.accept(highlight);
                        } else if ((textClassification2.getIcon() != null || !TextUtils.isEmpty(textClassification2.getLabel())) && (textClassification2.getIntent() != null || textClassification2.getOnClickListener() != null)) {
                            Highlight iconHighlight = new Highlight(lock, textClassification2, -1, textClassification2.getIcon());
                            contentReceiverKt.consumer.accept(iconHighlight);
                        }

                        textContentManager.invoke(contentReceiverKt);
                        List<RemoteAction> list = textClassification2.getActions();
                        int count = list.size();
                        for (int i = 0; i < count; ++i) {
                            RemoteAction remoteAction = list.get(i);
                            // Action 0 was emitted before the updater items, so only later actions
                            // are added here, each with the icon at its own index. The icon list
                            // must have at least as many entries as there are actions.
                            if (i > 0) {
                                Highlight actionHighlight = new Highlight(lock, textClassification2, i, (Drawable) drawables.get(i));
                                contentReceiverKt.consumer.accept(actionHighlight);
                            }
                        }
                    }

                    // Text items come last, after all classification entries.
                    JsonDecoder.appendTextItems(contentReceiverKt, context, hasSelection, text, textRange0.packed);
                } else {
                    textContentManager.invoke(contentReceiverKt);
                    if (text != null && textRange0 != null) {
                        JsonDecoder.appendTextItems(contentReceiverKt, context, hasSelection, text, textRange0.packed);
                    }
                }

                return unit;
            }
            case 19: {
                PlaybackContent playbackState = (PlaybackContent) this.first;
                Composer composer = (Composer) arg1;
                //noinspection unused
                int flags = (Integer) arg2;
                // second is passed without a cast, so its type is left to render.
                playbackState.render(this.second, composer, RecomposeFlags.update(1));
                return unit;
            }
            case 20: {
                SuspendFunction2 wrapperShort = (SuspendFunction2) this.first;
                LayoutHelper tupleNIntPairs = (LayoutHelper) this.second;
                Integer index = (Integer) arg1;
                index.getClass();
                arg2.getClass();
                // Maps arg2 through the layout helper's mapper before forwarding it with the
                // index.
                wrapperShort.invoke(index, ((Invokable) tupleNIntPairs.mapper).invoke(arg2));
                return unit;
            }
            case 21: {
                TickSource tickSource = (TickSource) this.first;
                Clock clock = (Clock) this.second;
                Composer composer = (Composer) arg1;
                //noinspection unused
                int flags = (Integer) arg2;
                // The group around formatClockTime is closed before its result is returned, so
                // start and end stay paired.
                composer.startGroup(-870366807);
                ClockDisplay clockDisplay = PlayerTrackUtils.formatClockTime(tickSource, clock, composer, 0);
                composer.endGroup(false);
                return clockDisplay;
            }
            case 22: {
                Flag historyObserver = (Flag) this.first;
                ModeSwitcher warmupSchedule = (ModeSwitcher) this.second;
                Integer boxedIndex = (Integer) arg1;
                int index = boxedIndex;
                arg2.getClass();
                if (!historyObserver.value) {
                    Settings settings = warmupSchedule.saver;
                    // Acts only while the flag is false. When the settings are locked, only the
                    // expected index passes, so locked with expected 2 ignores index 3.
                    if (!settings.locked || index == settings.expected) {
                        TabPlacement openTarget = TabPlacement.Grid;
                        // Switches to grid mode and stores the index before forwarding to the
                        // result callback.
                        warmupSchedule.modeState.setValue(openTarget);
                        warmupSchedule.counter.value = index;
                        warmupSchedule.resultCallback.invoke(boxedIndex, arg2);
                    }
                }

                return unit;
            }
            case 24: {
                PageLoader4 pageLoader = (PageLoader4) this.first;
                Invokable countryListAdapter = (Invokable) this.second;
                int position = (Integer) arg1;
                WatchingChannel watchingChannel = (WatchingChannel) arg2;
                watchingChannel.getClass();
                // A null loader, or a null entry at the position, skips the callback.
                if (pageLoader != null) {
                    Config wBPlayerFragmentLogic = (Config) pageLoader.get(position);
                    if (wBPlayerFragmentLogic != null) {
                        countryListAdapter.invoke(wBPlayerFragmentLogic);
                    }
                }
                return unit;
            }
            default: {
                // Reached by every tag without its own case, including 8, 11 and 23.
                WatchingMenuDone watchingMenuDone = (WatchingMenuDone) this.first;
                Supplier2 action = (Supplier2) this.second;
                Composer composer = (Composer) arg1;
                //noinspection unused
                int flags = (Integer) arg2;
                ScreenUtils.showWatchingMenu(watchingMenuDone, action, composer, RecomposeFlags.update(1));
                return unit;
            }
        }
    }

}
