/*
 * Composes PlayerOverlay for one screen. invoke receives a focus flag, inner padding, the Composer
 * and change bits, and works out which inputs changed. It then either skips to the end of the
 * group or builds the callbacks PlayerOverlay needs and calls it once with them and the captured
 * fields. Most callbacks are references to SearchViewModel methods kept in the composer's
 * remembered slots and rebuilt when the view model instance changes. A few also key on a captured
 * lambda or state holder. Slots are read by position, so the sequence of rememberedValue calls
 * must be the same on every composition.
 */
package unnamed;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;
import java.time.Clock;
import java.util.List;
import java.util.Set;

public final class ScreenContent implements ChannelSource {
   public final SearchViewModel viewModel;
   /**
    * State holder whose value is read as the SearchState passed first to PlayerOverlay. It is also
    * a key for the remembered state action.
    */
   public final MutableState stateFlow$delegate;
   public final SuspendFunction3 actions;
   public final Supplier2 onBack;
   public final SuspendFunction2 onSelect;
   public final SuspendFunction2 onRemove;
   public final boolean isEditable;
   /**
    * May be null, in which case no notice is checked for a subscription error.
    */
   public final HomeUiState selectedFilm;
   /**
    * Must be non-null, because its onOpen is read twice per composition.
    */
   public final MenuState menuState;
   public final List channels;
   public final String query;
   public final String channelId;
   public final String title;
   public final Invokable onRetry;
   public final Supplier2 onOpenMenu;
   public final Supplier2 onClose;
   /**
    * Read on each composition as the Set of favourites passed to PlayerOverlay.
    */
   public final MutableState favourites$delegate;
   /**
    * Captured by the remembered history action, which is keyed on the view model only, so a
    * different holder here does not rebuild it by itself.
    */
   public final MutableState history$delegate;

   public ScreenContent(SearchViewModel viewModel, MutableState stateFlow$delegate, SuspendFunction3 actions, Supplier2 onBack, SuspendFunction2 onSelect, SuspendFunction2 onRemove, boolean isEditable, HomeUiState selectedFilm, MenuState menuState, List channels, String query, String channelId, String title, Invokable onRetry, Supplier2 onOpenMenu, Supplier2 onClose, MutableState favourites$delegate, MutableState history$delegate) {
      this.viewModel = viewModel;
      this.stateFlow$delegate = stateFlow$delegate;
      this.actions = actions;
      this.onBack = onBack;
      this.onSelect = onSelect;
      this.onRemove = onRemove;
      this.isEditable = isEditable;
      this.selectedFilm = selectedFilm;
      this.menuState = menuState;
      this.channels = channels;
      this.query = query;
      this.channelId = channelId;
      this.title = title;
      this.onRetry = onRetry;
      this.onOpenMenu = onOpenMenu;
      this.onClose = onClose;
      this.favourites$delegate = favourites$delegate;
      this.history$delegate = history$delegate;
   }

   @Override
   public final Object invoke(Object focusedValue, Object paddingValue, Object composerValue, Object changedValue) {
      // These unboxing casts throw on a null or wrongly typed argument before any composition work
      // is done.
      boolean booleanValue = (Boolean) focusedValue;
      Options innerPadding = (Options) paddingValue;
      Composer composer = (Composer) composerValue;
      // Holds the caller's change bits. Bit 0 is passed on to shouldExecute, and bits 1..2 and
      // 4..5 decide whether the composer is asked.
      int intValue = (Integer) changedValue;
      int dirty;
      // Mark which inputs changed since the last composition
      if ((intValue & 6) == 0) {
         // Bits 1..2 describe the focus flag. If the caller left them clear, the composer is asked
         // and 4 (changed) or 2 (same) is ORed in; otherwise the caller's bits stand.
         dirty = (composer.changedFlag(booleanValue) ? 4 : 2) | intValue;
      } else {
         dirty = intValue;
      }
      if ((intValue & 0x30) == 0) {
         // Same scheme for padding in bits 4..5: 32 if it changed, 16 if not.
         dirty |= composer.changed(innerPadding) ? 32 : 16;
      }
      // The mask 0x93 keeps bits 0, 1, 4 and 7, and the second argument is false only for the
      // pattern 146 (bits 1, 4 and 7 set, bit 0 clear). For example, changed 0 with a new focus
      // and the same padding gives dirty 20, and 20 & 0x93 = 16, so the argument is true. dirty
      // 146 gives false.
      if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
         State stateHolder = this.stateFlow$delegate;
         // The holder's current value must be a SearchState or this cast throws.
         SearchState searchState = (SearchState) stateHolder.getValue();
         SearchViewModel viewModel = this.viewModel;
         // Each callback is remembered and only rebuilt when its inputs change
         boolean viewModelChanged = composer.changedInstance(viewModel);
         // rememberedValue returns the next slot. EMPTY means nothing has been stored yet, so the
         // first composition always builds the reference.
         Object setQueryValue = composer.rememberedValue();
         Object empty = ComposerConstants.EMPTY;
         if (viewModelChanged || setQueryValue == empty) {
            // Arity 1 matches setQuery's single String parameter, and the reference is bound to
            // this viewModel as its receiver.
            ReferenceInvoker reference = new ReferenceInvoker(1, viewModel, SearchViewModel.class, "setQuery", "setQuery(Ljava/lang/String;)V", 0, (byte) 5);
            composer.updateRememberedValue(reference);
            setQueryValue = reference;
         }
         Invokable onQueryChange = (Invokable) setQueryValue;
         boolean focusChanged = composer.changedInstance(viewModel);
         Object focusResultValue = composer.rememberedValue();
         if (focusChanged || focusResultValue == empty) {
            // Arity 1 for focusResult's single int parameter.
            ReferenceInvoker reference = new ReferenceInvoker(1, viewModel, SearchViewModel.class, "focusResult", "focusResult(I)V", 0, (byte) 10);
            composer.updateRememberedValue(reference);
            focusResultValue = reference;
         }
         Invokable onFocusResult = (Invokable) focusResultValue;
         // This action captures both the state holder and the actions lambda, so it keys on
         // equality of both rather than on the view model.
         boolean stateChanged = composer.changed(stateHolder);
         SuspendFunction3 actions = this.actions;
         boolean stateOrActionsChanged = stateChanged | composer.changed(actions);
         Object stateActionValue = composer.rememberedValue();
         if (stateOrActionsChanged || stateActionValue == empty) {
            stateActionValue = new StateActionLambda(stateHolder, actions, (byte) 10);
            composer.updateRememberedValue(stateActionValue);
         }
         SuspendFunction2 onStateAction = (SuspendFunction2) stateActionValue;
         // No keys: the ConstantLambda is built on the first composition and then reused for as
         // long as this slot lives.
         Object constantValue = composer.rememberedValue();
         if (constantValue == empty) {
            constantValue = new ConstantLambda((byte) 22);
            composer.updateRememberedValue(constantValue);
         }
         Invokable constantCallback = (Invokable) constantValue;
         boolean staleChanged = composer.changedInstance(viewModel);
         Object guideStaleValue = composer.rememberedValue();
         if (staleChanged || guideStaleValue == empty) {
            // Arity 0 for the no-argument guideStale method.
            DispatchSuspendLambda reference = new DispatchSuspendLambda(0, viewModel, SearchViewModel.class, "guideStale", "guideStale()V", 0, (byte) 19);
            composer.updateRememberedValue(reference);
            guideStaleValue = reference;
         }
         Supplier2 onGuideStale = (Supplier2) guideStaleValue;
         // The clock and guide controller are read from the view model on every composition and
         // passed straight through, not remembered.
         Clock clock = viewModel.clock;
         TileGuideController guideController = viewModel.guideController;
         boolean selectChanged = composer.changedInstance(viewModel);
         SuspendFunction2 onSelect = this.onSelect;
         // Rebuilt when either the view model instance or the onSelect lambda changes, since the
         // wrapper captures both.
         boolean selectInputsChanged = selectChanged | composer.changed(onSelect);
         Object selectValue = composer.rememberedValue();
         if (selectInputsChanged || selectValue == empty) {
            selectValue = new ViewModelCallbackLambda(viewModel, onSelect, (byte) 0);
            composer.updateRememberedValue(selectValue);
         }
         SuspendFunction2 onSelectItem = (SuspendFunction2) selectValue;
         boolean removeFilmChanged = composer.changedInstance(viewModel);
         Object removeFilmValue = composer.rememberedValue();
         if (removeFilmChanged || removeFilmValue == empty) {
            // Arity 2 covers the long and String parameters of removeFilmFromContinue.
            FunctionReference2 reference = new FunctionReference2(2, viewModel, SearchViewModel.class, "removeFilmFromContinue",
                  "removeFilmFromContinue(JLjava/lang/String;)V", 0, (byte) 6);
            composer.updateRememberedValue(reference);
            removeFilmValue = reference;
         }
         SuspendFunction2 onRemoveFilm = (SuspendFunction2) removeFilmValue;
         boolean hideFilmChanged = composer.changedInstance(viewModel);
         Object hideFilmValue = composer.rememberedValue();
         if (hideFilmChanged || hideFilmValue == empty) {
            ReferenceInvoker reference = new ReferenceInvoker(1, viewModel, SearchViewModel.class, "hideFilm", "hideFilm(Ljava/lang/String;)V", 0, (byte) 11);
            composer.updateRememberedValue(reference);
            hideFilmValue = reference;
         }
         Invokable onHideFilm = (Invokable) hideFilmValue;
         boolean removeChanged = composer.changedInstance(viewModel);
         SuspendFunction2 onRemove = this.onRemove;
         boolean removeInputsChanged = removeChanged | composer.changed(onRemove);
         Object removeValue = composer.rememberedValue();
         if (removeInputsChanged || removeValue == empty) {
            // Same wrapper type as the select action, built around onRemove instead of onSelect.
            removeValue = new ViewModelCallbackLambda(viewModel, onRemove, (byte) 1);
            composer.updateRememberedValue(removeValue);
         }
         SuspendFunction2 onRemoveItem = (SuspendFunction2) removeValue;
         boolean removeSeriesChanged = composer.changedInstance(viewModel);
         Object removeSeriesValue = composer.rememberedValue();
         if (removeSeriesChanged || removeSeriesValue == empty) {
            // Arity 2, like the film variant, for a long and a String.
            FunctionReference2 reference = new FunctionReference2(2, viewModel, SearchViewModel.class, "removeSeriesFromContinue",
                  "removeSeriesFromContinue(JLjava/lang/String;)V", 0, (byte) 2);
            composer.updateRememberedValue(reference);
            removeSeriesValue = reference;
         }
         SuspendFunction2 onRemoveSeries = (SuspendFunction2) removeSeriesValue;
         boolean hideSeriesChanged = composer.changedInstance(viewModel);
         Object hideSeriesValue = composer.rememberedValue();
         if (hideSeriesChanged || hideSeriesValue == empty) {
            ReferenceInvoker reference = new ReferenceInvoker(1, viewModel, SearchViewModel.class, "hideSeries", "hideSeries(Ljava/lang/String;)V", 0, (byte) 6);
            composer.updateRememberedValue(reference);
            hideSeriesValue = reference;
         }
         Invokable onHideSeries = (Invokable) hideSeriesValue;
         Set favourites = (Set) this.favourites$delegate.getValue();
         boolean addFavouriteChanged = composer.changedInstance(viewModel);
         Object addFavouriteValue = composer.rememberedValue();
         if (addFavouriteChanged || addFavouriteValue == empty) {
            // Arity 1 for the single String parameter; the favourite removal and hide references
            // below follow the same shape.
            ReferenceInvoker reference = new ReferenceInvoker(1, viewModel, SearchViewModel.class, "addToFavourites", "addToFavourites(Ljava/lang/String;)V", 0,
                  (byte) 7);
            composer.updateRememberedValue(reference);
            addFavouriteValue = reference;
         }
         Invokable onAddFavourite = (Invokable) addFavouriteValue;
         boolean removeFavouriteChanged = composer.changedInstance(viewModel);
         Object removeFavouriteValue = composer.rememberedValue();
         if (removeFavouriteChanged || removeFavouriteValue == empty) {
            ReferenceInvoker reference = new ReferenceInvoker(1, viewModel, SearchViewModel.class, "removeFromFavourites", "removeFromFavourites(Ljava/lang/String;)V",
                  0, (byte) 8);
            composer.updateRememberedValue(reference);
            removeFavouriteValue = reference;
         }
         Invokable onRemoveFavourite = (Invokable) removeFavouriteValue;
         boolean hideChannelChanged = composer.changedInstance(viewModel);
         Object hideChannelValue = composer.rememberedValue();
         if (hideChannelChanged || hideChannelValue == empty) {
            ReferenceInvoker reference = new ReferenceInvoker(1, viewModel, SearchViewModel.class, "hideChannel", "hideChannel(Ljava/lang/String;)V", 0, (byte) 9);
            composer.updateRememberedValue(reference);
            hideChannelValue = reference;
         }
         Invokable onHideChannel = (Invokable) hideChannelValue;
         HomeUiState selected = this.selectedFilm;
         // A null selectedFilm passes null to isSubscriptionError instead of a notice.
         boolean subscriptionError = MiscUtilsKt.isSubscriptionError(selected != null ? selected.notice : null);
         MenuState menu = this.menuState;
         // onOpen is passed here and again later as a separate PlayerOverlay argument.
         Supplier2 menuAction = menu.onOpen;
         boolean menuOpenedChanged = composer.changedInstance(viewModel);
         Object menuOpenedValue = composer.rememberedValue();
         if (menuOpenedChanged || menuOpenedValue == empty) {
            DispatchSuspendLambda reference = new DispatchSuspendLambda(0, viewModel, SearchViewModel.class, "menuOpened", "menuOpened()V", 0, (byte) 18);
            composer.updateRememberedValue(reference);
            menuOpenedValue = reference;
         }
         Supplier2 onMenuOpened = (Supplier2) menuOpenedValue;
         boolean moveTargetsChanged = composer.changedInstance(viewModel);
         Object moveTargetsValue = composer.rememberedValue();
         if (moveTargetsChanged || moveTargetsValue == empty) {
            // Suspend methods count their continuation in the arity, so moveTargets, with one
            // String plus the continuation, takes 2.
            FunctionReference2 reference = new FunctionReference2(2, viewModel, SearchViewModel.class, "moveTargets",
                  "moveTargets(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0,
                  (byte) 3);
            composer.updateRememberedValue(reference);
            moveTargetsValue = reference;
         }
         SuspendFunction2 moveTargets = (SuspendFunction2) moveTargetsValue;
         boolean moveChannelChanged = composer.changedInstance(viewModel);
         Object moveChannelValue = composer.rememberedValue();
         if (moveChannelChanged || moveChannelValue == empty) {
            FunctionReference4 reference = new FunctionReference4(4, viewModel, SearchViewModel.class, "moveChannel",
                  "moveChannel(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                  0, (byte) 0);
            composer.updateRememberedValue(reference);
            moveChannelValue = reference;
         }
         // The four-argument reference is a suspend function of three arguments (Function4).
         kotlin.jvm.functions.Function4 moveChannel = (kotlin.jvm.functions.Function4) moveChannelValue;
         boolean filmChoicesChanged = composer.changedInstance(viewModel);
         Object filmChoicesValue = composer.rememberedValue();
         if (filmChoicesChanged || filmChoicesValue == empty) {
            // Same two-slot shape as moveTargets: one String plus the continuation.
            FunctionReference2 reference = new FunctionReference2(2, viewModel, SearchViewModel.class, "filmMoveChoices",
                  "filmMoveChoices(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0,
                  (byte) 4);
            composer.updateRememberedValue(reference);
            filmChoicesValue = reference;
         }
         SuspendFunction2 filmMoveChoices = (SuspendFunction2) filmChoicesValue;
         boolean moveFilmChanged = composer.changedInstance(viewModel);
         Object moveFilmValue = composer.rememberedValue();
         if (moveFilmChanged || moveFilmValue == empty) {
            FunctionReference4 reference = new FunctionReference4(4, viewModel, SearchViewModel.class, "moveFilm",
                  "moveFilm(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                  0, (byte) 1);
            composer.updateRememberedValue(reference);
            moveFilmValue = reference;
         }
         kotlin.jvm.functions.Function4 moveFilm = (kotlin.jvm.functions.Function4) moveFilmValue;
         boolean seriesChoicesChanged = composer.changedInstance(viewModel);
         Object seriesChoicesValue = composer.rememberedValue();
         if (seriesChoicesChanged || seriesChoicesValue == empty) {
            FunctionReference2 reference = new FunctionReference2(2, viewModel, SearchViewModel.class, "seriesMoveChoices",
                  "seriesMoveChoices(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0,
                  (byte) 5);
            composer.updateRememberedValue(reference);
            seriesChoicesValue = reference;
         }
         SuspendFunction2 seriesMoveChoices = (SuspendFunction2) seriesChoicesValue;
         boolean moveSeriesChanged = composer.changedInstance(viewModel);
         Object moveSeriesValue = composer.rememberedValue();
         if (moveSeriesChanged || moveSeriesValue == empty) {
            FunctionReference4 reference = new FunctionReference4(4, viewModel, SearchViewModel.class, "moveSeries",
                  "moveSeries(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                  0, (byte) 2);
            composer.updateRememberedValue(reference);
            moveSeriesValue = reference;
         }
         kotlin.jvm.functions.Function4 moveSeries = (kotlin.jvm.functions.Function4) moveSeriesValue;
         // Read again from menuState after the other callbacks and passed in a later argument
         // position.
         Supplier2 menuActionAgain = menu.onOpen;
         boolean historyChanged = composer.changedInstance(viewModel);
         Object historyValue = composer.rememberedValue();
         if (historyChanged || historyValue == empty) {
            // Keyed on the view model alone; the history holder is taken from this field when the
            // action is first built.
            historyValue = new DispatchTask4(viewModel, this.history$delegate, (byte) 26);
            composer.updateRememberedValue(historyValue);
         }
         Supplier2 historyAction = (Supplier2) historyValue;
         // Passes 24576 and dirty & 0x7e, which keeps bits 1..6 (the focus and padding change
         // bits) and drops bits 0 and 7. For example, dirty 147 becomes 18.
         PlayerTrackUtils.PlayerOverlay(searchState, onQueryChange, onFocusResult, onStateAction, constantCallback, this.onBack, null, onGuideStale, clock, false, false,
               guideController, onSelectItem, onRemoveFilm, onHideFilm, onRemoveItem, onRemoveSeries, onHideSeries, this.isEditable, favourites,
               onAddFavourite, onRemoveFavourite, onHideChannel, subscriptionError, menuAction, onMenuOpened, moveTargets, moveChannel, filmMoveChoices,
               moveFilm, seriesMoveChoices, moveSeries, this.channels, this.query, this.channelId, this.title, this.onRetry, this.onOpenMenu,
               menuActionAgain, historyAction, booleanValue, innerPadding, this.onClose, composer, 24576, dirty & 0x7e);
      } else {
         // Nothing changed and no run was forced, so the composer skips this group and keeps what
         // it emitted before, and no remembered slot is read.
         composer.skipToGroupEnd();
      }
      return UnitValue.INSTANCE;
   }
}
