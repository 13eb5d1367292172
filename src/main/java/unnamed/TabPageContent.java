/*
 * Renders one movies or series tab page through a composer from a tab state and shared page
 * parameters. invoke first folds the caller's changed flags with the composer's own equality
 * checks into a dirty mask, then either skips the group or rebuilds the screen's callbacks.
 * Callbacks bound to the view model are remembered in composer slots and recreated only when the
 * view model instance, the wrapped callback or the page parameters change; the rest is read from
 * pageParams and the stored fields on each run. Both branches end by calling their tab screen and
 * returning Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function5;
import androidx.lifecycle.ViewModel;
import java.time.Clock;

/**
 * Shared body for the movies and series tab pages. kind decides which view model and callback
 * types the untyped fields are cast to: kind 0 the films page (the tab screen filmTabs), any other the series page
 * (seriesTabs).
 */
public final class TabPageContent implements ChannelSource {
    /**
     * Read once per call; the casts of next, first and second in each branch assume the matching
     * types, so a mismatched kind fails with ClassCastException on the first cast.
     */
    public final byte kind;
    /**
     * The page's view model; each remembered reference to a view model method below is keyed on
     * its identity through changedInstance, so a new view model instance rebuilds all of those
     * references.
     */
    public final ViewModel next;
    /**
     * The films branch casts it to a two-argument function, the series branch to SuspendFunction3;
     * either way it is compared with changed and wrapped before it reaches the screen.
     */
    public final kotlin.Function first;
    /**
     * The films branch casts it to a two-argument function and wraps it alone; the series branch
     * casts it to Function5 and captures it together with the view model and first.
     */
    public final kotlin.Function second;
    /**
     * actionA, actionB and actionC are passed straight through as the screen's eighth, tenth and
     * fourteenth arguments, with no remembering.
     */
    public final Supplier2 actionA;
    public final Supplier2 actionB;
    public final Supplier2 actionC;

    public TabPageContent(ViewModel next, kotlin.Function first, kotlin.Function second, Supplier2 actionA,
            Supplier2 actionB, Supplier2 actionC, byte kind) {
        this.kind = kind;
        this.next = next;
        this.first = first;
        this.second = second;
        this.actionA = actionA;
        this.actionB = actionB;
        this.actionC = actionC;
    }

    /**
     * tab, params, composerArg and flagsArg arrive untyped and are cast per branch; flagsArg must
     * be an Integer, since the unboxing cast throws on any other type and on null.
     */
    @Override
    public final Object invoke(Object tab, Object params, Object composerArg, Object flagsArg) {
        byte kind = this.kind;
        // Value merged into dirty when the composer reports tabState as changed; an unchanged
        // tabState merges 2 instead.
        int changedBit = 4;
        switch (kind) {
            case 0:
                {
                    MoviesViewModel viewModel = (MoviesViewModel) this.next;
                    kotlin.jvm.functions.Function2 firstCallback = (kotlin.jvm.functions.Function2) this.first;
                    kotlin.jvm.functions.Function2 secondCallback = (kotlin.jvm.functions.Function2) this.second;
                    Supplier2 actionA = this.actionA;
                    Supplier2 actionB = this.actionB;
                    Supplier2 actionC = this.actionC;
                    MovieEntry tabState = (MovieEntry) tab;
                    TabPageParams pageParams = (TabPageParams) params;
                    Composer composer = (Composer) composerArg;
                    int flags = (Integer) flagsArg;
                    // Compared against rememberedValue to detect a slot with nothing stored yet,
                    // so each remember block below also builds its object on the first
                    // composition.
                    Object empty = ComposerConstants.EMPTY;
                    int dirty;
                    // Bits 1 and 2 of flags carry the caller's knowledge about tabState; when both
                    // are clear the composer compares tabState itself. Example: flags 0 and an
                    // unchanged tabState give dirty 2, a changed one gives 4.
                    if ((flags & 6) == 0) {
                        dirty = (!composer.changed(tabState) ? 2 : changedBit) | flags;
                    } else {
                        dirty = flags;
                    }
                    // Bits 4 and 5 do the same for pageParams, and bit 6 picks identity comparison
                    // (changedInstance) over equality (changed). Example: flags 0 and changed
                    // params turn dirty 4 into 36, unchanged params turn it into 20.
                    if ((flags & 0x30) == 0) {
                        dirty |= ((flags & 0x40) == 0 ? composer.changed(pageParams)
                                : composer.changedInstance(pageParams)) ? 32 : 16;
                    }
                    // The second argument is false only when bits 0, 1, 4 and 7 of dirty equal 146
                    // exactly, that is bit 0 clear and bits 1, 4 and 7 set, and bit 7 can only
                    // come from flags. Example: dirty 20 masks to 16, so the body runs; flags 0x80
                    // with both inputs unchanged gives dirty 146, and the group may then be
                    // skipped.
                    if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
                        // Each remember block follows one pattern: a change test, a read of the
                        // slot, and a write only when the key changed or the slot was empty.
                        // rememberedValue takes no key, so each block finds its object only by its
                        // place in the call sequence; moving or skipping one block would hand
                        // later blocks another block's stored object.
                        boolean selectTabChanged = composer.changedInstance(viewModel);
                        Object selectTabRef = composer.rememberedValue();
                        if (selectTabChanged || selectTabRef == empty) {
                            ReferenceInvoker reference = new ReferenceInvoker(1, viewModel, MoviesViewModel.class,
                                    "selectTab", "selectTab(I)V", 0, (byte) 24);
                            composer.updateRememberedValue(reference);
                            selectTabRef = reference;
                        }
                        Invokable onSelectTab = (Invokable) selectTabRef;
                        boolean focusChanged = composer.changedInstance(viewModel);
                        Object focusRef = composer.rememberedValue();
                        if (focusChanged || focusRef == empty) {
                            FunctionReference2 reference = new FunctionReference2(2, viewModel,
                                    MoviesViewModel.class, "focusFilm", "focusFilm(ILjava/lang/String;)V", 0,
                                    (byte) 12);
                            composer.updateRememberedValue(reference);
                            focusRef = reference;
                        }
                        Invokable2 onFocus = (Invokable2) focusRef;
                        boolean firstChanged = composer.changed(firstCallback);
                        Object firstMapper = composer.rememberedValue();
                        // Rebuilt when the composer sees a different first callback by equality,
                        // not when the view model changes.
                        if (firstChanged || firstMapper == empty) {
                            firstMapper = new ChannelRequestMapper(firstCallback, (byte) 1);
                            composer.updateRememberedValue(firstMapper);
                        }
                        Invokable onFirst = (Invokable) firstMapper;
                        boolean secondChanged = composer.changed(secondCallback);
                        Object secondMapper = composer.rememberedValue();
                        if (secondChanged || secondMapper == empty) {
                            secondMapper = new ChannelRequestMapper(secondCallback, (byte) 2);
                            composer.updateRememberedValue(secondMapper);
                        }
                        Invokable onSecond = (Invokable) secondMapper;
                        // paramsChanged is 1 when dirty marks pageParams as changed (bits 4 to 6
                        // equal 32), or when bit 6 asks for identity comparison and
                        // changedInstance reports a new instance; changedInstance is only called
                        // in that second case. Example: dirty 36 gives 1 at once, dirty 20 without
                        // bit 6 gives 0.
                        int paramsChanged = (dirty & 0x70) != 32
                                && ((dirty & 0x40) == 0 || !composer.changedInstance(pageParams)) ? 0 : 1;
                        Object paramsConsumer = composer.rememberedValue();
                        if (paramsChanged != 0 || paramsConsumer == empty) {
                            paramsConsumer = new RecordConsumer(pageParams, (byte) 0);
                            composer.updateRememberedValue(paramsConsumer);
                        }
                        Invokable onParams = (Invokable) paramsConsumer;
                        // The open, search and menu handlers come from pageParams on every run and
                        // are not remembered, so they follow whatever the current params hold.
                        Invokable onOpen = pageParams.onOpen;
                        // The films screen takes the view model's coroutineClock, while the series
                        // branch passes its clock field.
                        Clock clock = viewModel.coroutineClock;
                        Supplier2 onSearch = pageParams.onSearch;
                        Supplier2 onMenu = pageParams.onMenu;
                        // onVisibleRangeChanged receives a kotlin IntRange, so the screen reports
                        // its visible range as one range object.
                        boolean rangeChanged = composer.changedInstance(viewModel);
                        Object rangeRef = composer.rememberedValue();
                        if (rangeChanged || rangeRef == empty) {
                            ReferenceInvoker reference = new ReferenceInvoker(1, viewModel, MoviesViewModel.class,
                                    "onVisibleRangeChanged", "onVisibleRangeChanged(Lkotlin/ranges/IntRange;)V", 0,
                                    (byte) 26);
                            composer.updateRememberedValue(reference);
                            rangeRef = reference;
                        }
                        Invokable onRangeChanged = (Invokable) rangeRef;
                        // removeFilmFromContinue takes a long and a String and is bound to the
                        // view model as a two-argument function.
                        boolean removeChanged = composer.changedInstance(viewModel);
                        Object removeRef = composer.rememberedValue();
                        if (removeChanged || removeRef == empty) {
                            FunctionReference2 reference = new FunctionReference2(2, viewModel,
                                    MoviesViewModel.class, "removeFilmFromContinue",
                                    "removeFilmFromContinue(JLjava/lang/String;)V", 0, (byte) 13);
                            composer.updateRememberedValue(reference);
                            removeRef = reference;
                        }
                        Invokable2 onRemove = (Invokable2) removeRef;
                        // A ViewModelAction wrapping the view model stands in for a method
                        // reference here; it is still keyed only on the view model instance.
                        boolean actionChanged = composer.changedInstance(viewModel);
                        Object actionRef = composer.rememberedValue();
                        if (actionChanged || actionRef == empty) {
                            actionRef = new ViewModelAction(viewModel, (byte) 17);
                            composer.updateRememberedValue(actionRef);
                        }
                        Invokable onViewModelAction = (Invokable) actionRef;
                        // filmMoveChoices and moveFilm take a Continuation as their last
                        // parameter, so both are suspending view model methods passed on as plain
                        // function objects.
                        boolean choicesChanged = composer.changedInstance(viewModel);
                        Object choicesRef = composer.rememberedValue();
                        if (choicesChanged || choicesRef == empty) {
                            FunctionReference2 reference = new FunctionReference2(2, viewModel,
                                    MoviesViewModel.class, "filmMoveChoices",
                                    "filmMoveChoices(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                                    0, (byte) 14);
                            composer.updateRememberedValue(reference);
                            choicesRef = reference;
                        }
                        Invokable2 onMoveChoices = (Invokable2) choicesRef;
                        boolean moveChanged = composer.changedInstance(viewModel);
                        Object moveRef = composer.rememberedValue();
                        if (moveChanged || moveRef == empty) {
                            FunctionReference4 reference = new FunctionReference4(4, viewModel,
                                    MoviesViewModel.class, "moveFilm",
                                    "moveFilm(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                                    0, (byte) 5);
                            composer.updateRememberedValue(reference);
                            moveRef = reference;
                        }
                        kotlin.jvm.functions.Function4 onMove = (kotlin.jvm.functions.Function4) moveRef;
                        // The shell's parts (remote, rail, trailing slot and its action) are read from
                        // pageParams; only the PIN digit, delete and cancel handlers below are
                        // remembered per view model.
                        boolean remoteControlled = pageParams.remoteControlled;
                        Options options = pageParams.options;
                        TopBarTrailingSlot trailing = pageParams.trailing;
                        Invokable2 onTopBarAction = pageParams.onTopBarAction;
                        // The PIN digit handler takes one int; together with delete and cancel
                        // below it gives the screen three PIN callbacks, each rebuilt when the
                        // view model instance changes.
                        boolean pinDigitChanged = composer.changedInstance(viewModel);
                        Object pinDigitRef = composer.rememberedValue();
                        if (pinDigitChanged || pinDigitRef == empty) {
                            ReferenceInvoker reference = new ReferenceInvoker(1, viewModel, MoviesViewModel.class,
                                    "pinDigit", "pinDigit(I)V", 0, (byte) 25);
                            composer.updateRememberedValue(reference);
                            pinDigitRef = reference;
                        }
                        Invokable onPinDigit = (Invokable) pinDigitRef;
                        boolean pinDeleteChanged = composer.changedInstance(viewModel);
                        Object pinDeleteRef = composer.rememberedValue();
                        if (pinDeleteChanged || pinDeleteRef == empty) {
                            NoArgReference reference = new NoArgReference(0, viewModel, MoviesViewModel.class,
                                    "pinDelete", "pinDelete()V", 0, (byte) 29);
                            composer.updateRememberedValue(reference);
                            pinDeleteRef = reference;
                        }
                        Supplier2 onPinDelete = (Supplier2) pinDeleteRef;
                        boolean pinCancelChanged = composer.changedInstance(viewModel);
                        Object pinCancelRef = composer.rememberedValue();
                        if (pinCancelChanged || pinCancelRef == empty) {
                            ActionReference reference = new ActionReference(0, viewModel, MoviesViewModel.class,
                                    "pinCancel", "pinCancel()V", 0, (byte) 0);
                            composer.updateRememberedValue(reference);
                            pinCancelRef = reference;
                        }
                        // Arguments follow the screen's fixed parameter order; only bits 1 to 3 of
                        // dirty, the tabState bits, are forwarded as its changed flags, and
                        // presence is read from the view model on each run.
                        FilmTabsKt.filmTabs(tabState, onSelectTab, onFocus, onFirst, onSecond, null, onParams,
                                actionA, onOpen, actionB, clock, null, false, actionC, onSearch, onMenu,
                                onRangeChanged, null, onRemove, onViewModelAction, onMoveChoices, onMove, remoteControlled,
                                options, trailing, onTopBarAction, onPinDigit, onPinDelete,
                                (Supplier2) pinCancelRef, viewModel.presence, composer,
                                dirty & 0xe);
                    } else {
                        // The skip path builds no callback and calls no screen, and still returns
                        // Unit below.
                        composer.skipToGroupEnd();
                    }
                    return UnitValue.INSTANCE;
                }
            // Any kind other than 0 lands here; the dirty computation and skip test match the
            // films branch, while the view model type, the callback types and the screen differ.
            default:
                {
                    SeriesViewModel viewModel = (SeriesViewModel) this.next;
                    SuspendFunction3 firstCallback = (SuspendFunction3) this.first;
                    Function5 secondCallback = (Function5) this.second;
                    Supplier2 actionA = this.actionA;
                    Supplier2 actionB = this.actionB;
                    Supplier2 actionC = this.actionC;
                    SeriesTabState tabState = (SeriesTabState) tab;
                    TabPageParams pageParams = (TabPageParams) params;
                    Composer composer = (Composer) composerArg;
                    int flags = (Integer) flagsArg;
                    Object empty = ComposerConstants.EMPTY;
                    int dirty;
                    // Same folding as the films branch with the operands of the OR swapped, which
                    // gives the same value.
                    if ((flags & 6) == 0) {
                        dirty = flags | (!composer.changed(tabState) ? 2 : changedBit);
                    } else {
                        dirty = flags;
                    }
                    if ((flags & 0x30) == 0) {
                        dirty |= ((flags & 0x40) == 0 ? composer.changed(pageParams)
                                : composer.changedInstance(pageParams)) ? 32 : 16;
                    }
                    if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
                        boolean selectTabChanged = composer.changedInstance(viewModel);
                        Object selectTabRef = composer.rememberedValue();
                        if (selectTabChanged || selectTabRef == empty) {
                            selectTabRef = new UnaryReference(1, viewModel, SeriesViewModel.class, "selectTab",
                                    "selectTab(I)V", 0, (byte) 11);
                            composer.updateRememberedValue(selectTabRef);
                        }
                        Invokable onSelectTab = (Invokable) selectTabRef;
                        boolean focusChanged = composer.changedInstance(viewModel);
                        Object focusRef = composer.rememberedValue();
                        if (focusChanged || focusRef == empty) {
                            FunctionReference2 reference = new FunctionReference2(2, viewModel,
                                    SeriesViewModel.class, "focusSeries", "focusSeries(ILjava/lang/String;)V", 0,
                                    (byte) 20);
                            composer.updateRememberedValue(reference);
                            focusRef = reference;
                        }
                        Invokable2 onFocus = (Invokable2) focusRef;
                        boolean firstChanged = composer.changed(firstCallback);
                        Object firstWrapper = composer.rememberedValue();
                        if (firstChanged || firstWrapper == empty) {
                            // The SuspendFunction3 callback is wrapped in a TaggedDispatcher,
                            // rebuilt only when the composer sees a different callback by
                            // equality.
                            firstWrapper = new TaggedDispatcher(firstCallback, (byte) 11);
                            composer.updateRememberedValue(firstWrapper);
                        }
                        Invokable onFirst = (Invokable) firstWrapper;
                        // The single | operators make all three change tests run every time
                        // instead of stopping at the first true one, so the composer sees the same
                        // sequence of checks on each run; the lambda is rebuilt when the view
                        // model, the Function5 or the SuspendFunction3 changes.
                        boolean secondChanged = composer.changedInstance(viewModel) | composer.changed(secondCallback)
                                | composer.changed(firstCallback);
                        Object secondLambda = composer.rememberedValue();
                        if (secondChanged || secondLambda == empty) {
                            secondLambda = new CapturingLambda(viewModel, secondCallback, firstCallback, (byte) 22);
                            composer.updateRememberedValue(secondLambda);
                        }
                        Invokable onSecond = (Invokable) secondLambda;
                        // Identical pageParams test to the films branch; the consumer differs only
                        // in the byte passed to RecordConsumer.
                        int paramsChanged = (dirty & 0x70) != 32
                                && ((dirty & 0x40) == 0 || !composer.changedInstance(pageParams)) ? 0 : 1;
                        Object paramsConsumer = composer.rememberedValue();
                        if (paramsChanged != 0 || paramsConsumer == empty) {
                            paramsConsumer = new RecordConsumer(pageParams, (byte) 1);
                            composer.updateRememberedValue(paramsConsumer);
                        }
                        Invokable onParams = (Invokable) paramsConsumer;
                        Invokable onOpen = pageParams.onOpen;
                        Clock clock = viewModel.clock;
                        Supplier2 onSearch = pageParams.onSearch;
                        Supplier2 onMenu = pageParams.onMenu;
                        boolean rangeChanged = composer.changedInstance(viewModel);
                        Object rangeRef = composer.rememberedValue();
                        if (rangeChanged || rangeRef == empty) {
                            UnaryReference reference = new UnaryReference(1, viewModel, SeriesViewModel.class,
                                    "onVisibleRangeChanged", "onVisibleRangeChanged(Lkotlin/ranges/IntRange;)V", 0,
                                    (byte) 13);
                            composer.updateRememberedValue(reference);
                            rangeRef = reference;
                        }
                        Invokable onRangeChanged = (Invokable) rangeRef;
                        boolean removeChanged = composer.changedInstance(viewModel);
                        Object removeRef = composer.rememberedValue();
                        if (removeChanged || removeRef == empty) {
                            FunctionReference2 reference = new FunctionReference2(2, viewModel,
                                    SeriesViewModel.class, "removeSeriesFromContinue",
                                    "removeSeriesFromContinue(JLjava/lang/String;)V", 0, (byte) 21);
                            composer.updateRememberedValue(reference);
                            removeRef = reference;
                        }
                        Invokable2 onRemove = (Invokable2) removeRef;
                        boolean actionChanged = composer.changedInstance(viewModel);
                        Object actionRef = composer.rememberedValue();
                        if (actionChanged || actionRef == empty) {
                            // A CallbackWrapper around the view model takes the place that
                            // ViewModelAction has in the films branch, under the same view model
                            // key.
                            actionRef = new CallbackWrapper(viewModel, (byte) 12);
                            composer.updateRememberedValue(actionRef);
                        }
                        Invokable onViewModelAction = (Invokable) actionRef;
                        boolean choicesChanged = composer.changedInstance(viewModel);
                        Object choicesRef = composer.rememberedValue();
                        if (choicesChanged || choicesRef == empty) {
                            FunctionReference2 reference = new FunctionReference2(2, viewModel,
                                    SeriesViewModel.class, "seriesMoveChoices",
                                    "seriesMoveChoices(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                                    0, (byte) 22);
                            composer.updateRememberedValue(reference);
                            choicesRef = reference;
                        }
                        Invokable2 onMoveChoices = (Invokable2) choicesRef;
                        boolean moveChanged = composer.changedInstance(viewModel);
                        Object moveRef = composer.rememberedValue();
                        if (moveChanged || moveRef == empty) {
                            FunctionReference4 reference = new FunctionReference4(4, viewModel,
                                    SeriesViewModel.class, "moveSeries",
                                    "moveSeries(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                                    0, (byte) 6);
                            composer.updateRememberedValue(reference);
                            moveRef = reference;
                        }
                        kotlin.jvm.functions.Function4 onMove = (kotlin.jvm.functions.Function4) moveRef;
                        boolean remoteControlled = pageParams.remoteControlled;
                        Options options = pageParams.options;
                        TopBarTrailingSlot trailing = pageParams.trailing;
                        Invokable2 onTopBarAction = pageParams.onTopBarAction;
                        boolean pinDigitChanged = composer.changedInstance(viewModel);
                        Object pinDigitRef = composer.rememberedValue();
                        if (pinDigitChanged || pinDigitRef == empty) {
                            UnaryReference reference = new UnaryReference(1, viewModel, SeriesViewModel.class,
                                    "pinDigit", "pinDigit(I)V", 0, (byte) 12);
                            composer.updateRememberedValue(reference);
                            pinDigitRef = reference;
                        }
                        Invokable onPinDigit = (Invokable) pinDigitRef;
                        boolean pinDeleteChanged = composer.changedInstance(viewModel);
                        Object pinDeleteRef = composer.rememberedValue();
                        if (pinDeleteChanged || pinDeleteRef == empty) {
                            // The films branch uses a NoArgReference for pinDelete, but here both
                            // pinDelete and pinCancel are ActionReference objects.
                            ActionReference reference = new ActionReference(0, viewModel, SeriesViewModel.class,
                                    "pinDelete", "pinDelete()V", 0, (byte) 25);
                            composer.updateRememberedValue(reference);
                            pinDeleteRef = reference;
                        }
                        Supplier2 onPinDelete = (Supplier2) pinDeleteRef;
                        boolean pinCancelChanged = composer.changedInstance(viewModel);
                        Object pinCancelRef = composer.rememberedValue();
                        if (pinCancelChanged || pinCancelRef == empty) {
                            ActionReference reference = new ActionReference(0, viewModel, SeriesViewModel.class,
                                    "pinCancel", "pinCancel()V", 0, (byte) 26);
                            composer.updateRememberedValue(reference);
                            pinCancelRef = reference;
                        }
                        // Mirrors the films call argument for argument, including the nulls and
                        // the false flag, and forwards the same tabState bits of dirty.
                        SeriesTabsKt.seriesTabs(tabState, onSelectTab, onFocus, onFirst, onSecond, null, onParams,
                                actionA, onOpen, actionB, clock, null, false, actionC, onSearch, onMenu,
                                onRangeChanged, null, onRemove, onViewModelAction, onMoveChoices, onMove, remoteControlled,
                                options, trailing, onTopBarAction, onPinDigit, onPinDelete,
                                (Supplier2) pinCancelRef, viewModel.presence, composer,
                                dirty & 0xe);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return UnitValue.INSTANCE;
                }
        }
    }
}
