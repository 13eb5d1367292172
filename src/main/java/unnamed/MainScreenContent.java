/*
 * MainScreen turns a PlayerState into the browse screen. It remembers a flow of multi-screen data
 * from the application's search indexer, collects it as state and decides whether multi-screen is
 * active. It then copies the model's current rail item into a RailModel with loading, prompt,
 * sort, mode and pending-item fields resolved, using EmptyUiState when there is no item.
 * BrowseShell receives that state and remembered references to the model's dispatch methods. A
 * remembered glass-background request goes to requestFrameUpdate on each run of the body, and a
 * restart block reruns the screen with the same arguments.
 */
package unnamed;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;
import android.content.Context;

import app.norverio.NorveRioApplication;
import kotlin.ResultKt;
import kotlin.reflect.KFunction;
import kotlinx.coroutines.flow.Flow;

public abstract class MainScreenContent {
    /**
     * Shown whenever the model has no current item.
     */
    public static final RailModel EmptyUiState = new RailModel(false, null, null, null, "", null, "", "", null, false, false, null, 0, null, 32046);

    public static final void MainScreen(PlayerState model, boolean globalBackHandlingEnabled, Supplier2 onRequestGlassBackground, DisplayCallback uiProfile, Composer composer, int changedFlags) {
        MutableState glassBackgroundAction = model.glassBackgroundAction;
        composer.startRestartGroup(1007810666);
        // No bits are computed for model or uiProfile; only globalBackHandlingEnabled (0x30), a
        // constant null in slot 0x380 and onRequestGlassBackground (0x1c00) are tracked.
        int dirty = changedFlags | (composer.changed(globalBackHandlingEnabled) ? 32 : 16);
        KFunction openMenu = null;
        dirty = dirty | (composer.changed(null) ? 256 : 128);
        dirty = (composer.changedInstance(onRequestGlassBackground) ? 2048 : 1024) | dirty;
        if (composer.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362)) {
            Context context = (Context) composer.consume(AndroidCompositionLocals.LocalContext);
            // The flow is looked up again only when the context changes or the 0x380 slot reads
            // 256 (changed).
            boolean indexInvalid = composer.changed(context) | (dirty & 0x380) == 256;
            Object indexFlow = composer.rememberedValue();
            Object empty = ComposerConstants.EMPTY;
            if (indexInvalid || indexFlow == empty) {
                Object result;
                try {
                    Context applicationContext = context.getApplicationContext();
                    applicationContext.getClass();
                    // The application context must be the app's application class; any throwable
                    // on this path, including a ClassCastException, becomes a failure result
                    // instead of propagating.
                    result = ((SearchIndexer) ((AppGraphImpl) (AppGraph) ((NorveRioApplication) applicationContext).component.provide()).searchIndexerProvider.get()).observe();
                } catch (Throwable th) {
                    result = ResultKt.createFailure(th);
                }
                // Falls back to a placeholder flow when the indexer lookup fails
                indexFlow = (Flow) (ResultChecks.exceptionOrNull(result) != null ? new FlowSource(null, (byte) 3) : result);
                composer.updateRememberedValue(indexFlow);
            }
            // The initial value is null, so multiScreenResolved stays null until the flow first
            // emits.
            State resolvedState = CoroutineIntrinsics.collectAsState((Flow) indexFlow, null, composer, 48);
            // An explicit onRequestGlassBackground takes precedence over the model's current glass
            // background action.
            Supplier2 onRequestContextMenu = onRequestGlassBackground == null ? (Supplier2) glassBackgroundAction.getValue() : onRequestGlassBackground;
            MultiScreenResolved multiScreenResolved = (MultiScreenResolved) resolvedState.getValue();
            // Active only with a non-empty screen list and some action available; an empty list or
            // a null action gives false.
            boolean multiScreenActive = (multiScreenResolved == null || multiScreenResolved.screens.isEmpty() || onRequestContextMenu == null) ? false : true;
            boolean glassRequestInvalid = (dirty & 0x1c00) == 2048 | composer.changed(multiScreenActive);
            Object glassRequest = composer.rememberedValue();
            // Rebuilt when onRequestGlassBackground changed (bits 0x1c00 equal 2048) or the active
            // flag flipped.
            if (glassRequestInvalid || glassRequest == empty) {
                glassRequest = new GlassBackgroundRequest(onRequestGlassBackground, model, multiScreenActive);
                composer.updateRememberedValue(glassRequest);
            }
            ComposeUtilKt.requestFrameUpdate((Supplier2) glassRequest, composer);
            RailModel selectedUiState = model.getCurrentItem();
            MultiItem sentinelType = MultiItem.INSTANCE;
            RailModel uiState;
            if (selectedUiState == null) {
                uiState = null;
            } else {
                // The exit dialog flag is true when the item is expanded, and otherwise follows
                // the model's loading state.
                boolean shouldShowExitDialog = selectedUiState.expanded ? true : model.isLoading();
                boolean promptVisible = selectedUiState.visible && !(Boolean) model.flagState.getValue();
                boolean shouldShowMultiScreenDialog;
                // The multi-screen dialog needs a non-null glass background action, plus either
                // the item's showMulti or a pending multi-screen request.
                if (!selectedUiState.showMulti && !(Boolean) model.multiScreenRequested.getValue() || (Supplier2) glassBackgroundAction.getValue() == null) {
                    shouldShowMultiScreenDialog = false;
                } else {
                    shouldShowMultiScreenDialog = true;
                }
                RailItem pendingItem = (RailItem) model.pendingItem.getValue();
                // Pending items are filtered by kind: a mode item whose mode is not in the item's
                // modes is dropped, the multi-screen sentinel is dropped unless the dialog can
                // show, pane, phone and country items are kept, and any other non-null value goes
                // to Unreachable.fail.
                if (pendingItem instanceof ModeItem) {
                    ModeItem selected = (ModeItem) pendingItem;
                    if (!selectedUiState.modes.contains(selected.mode)) {
                        pendingItem = null;
                    }
                } else if (ObjectsUtil.areEqual(pendingItem, sentinelType)) {
                    if (!shouldShowMultiScreenDialog) {
                        pendingItem = null;
                    }
                } else if (!ObjectsUtil.areEqual(pendingItem, PaneItem.INSTANCE) && !ObjectsUtil.areEqual(pendingItem, PhoneItem.INSTANCE) && !ObjectsUtil.areEqual(pendingItem, CountryItem.INSTANCE)) {
                    if (pendingItem != null) {
                        Unreachable.fail();
                        return;
                    }
                    pendingItem = null;
                }
                RailItem highlighted = (RailItem) model.errorState.getValue();
                // An error item is kept unless it is the multi-screen sentinel while that dialog
                // cannot show.
                RailItem itemState = highlighted != null && (!highlighted.equals(sentinelType) || shouldShowMultiScreenDialog) ? highlighted : null;
                if (pendingItem == null) {
                    pendingItem = selectedUiState.getCurrentItem();
                }
                ModeItem selectedItem;
                if (pendingItem instanceof ModeItem) {
                    selectedItem = (ModeItem) pendingItem;
                } else {
                    selectedItem = null;
                }
                Mode activeMode;
                // The mode comes from the selected mode item when it has one; otherwise the item's
                // own mode is used.
                if (selectedItem == null || (activeMode = selectedItem.mode) == null) {
                    activeMode = selectedUiState.mode;
                }
                uiState = RailModel.copy(selectedUiState, shouldShowExitDialog, model.getSortState(), activeMode, null, promptVisible, itemState, model.refreshCounter.get(), pendingItem, shouldShowMultiScreenDialog, 1528);
            }
            if (uiState != null) {
                // When showMulti disagrees with the live multiScreenActive, the state is copied
                // again with the actual flag, and a sentinel target is dropped if multi-screen is
                // inactive.
                if (uiState.showMulti != multiScreenActive) {
                    RailItem highlightedItem = uiState.targetItem;
                    uiState = RailModel.copy(uiState, false, null, null, null, false, highlightedItem != null && (!highlightedItem.equals(sentinelType) || multiScreenActive) ? highlightedItem : null, 0,
                            null, multiScreenActive, 14335);
                }
            } else {
                uiState = null;
            }
            // Computed before the EmptyUiState fallback, so the fallback never turns this on.
            boolean multiScreenDisplayActive = globalBackHandlingEnabled && uiState != null;
            if (uiState == null) {
                uiState = EmptyUiState;
            }

            Object selectMode = composer.rememberedValue();
            // These references are remembered with no keys, so they stay bound to the model of the
            // first composition even if a different model is passed later.
            if (selectMode == empty) {
                selectMode = new SwitchFunction(1, model, PlayerState.class, "dispatchSelectMode", "dispatchSelectMode(Lapp/norverio/core/model/AppMode;)V", 0, (byte) 3);
                composer.updateRememberedValue(selectMode);
            }
            KFunction selectModeRef = (KFunction) selectMode;

            Object search = composer.rememberedValue();
            if (search == empty) {
                search = new DispatchTask(0, model, PlayerState.class, "dispatchSearch", "dispatchSearch()V", 0, (byte) 23);
                composer.updateRememberedValue(search);
            }
            KFunction searchRef = (KFunction) search;

            Object country = composer.rememberedValue();
            if (country == empty) {
                country = new DispatchTask(0, model, PlayerState.class, "dispatchCountry", "dispatchCountry()V", 0, (byte) 24);
                composer.updateRememberedValue(country);
            }
            KFunction countryRef = (KFunction) country;

            Object backToLiveTv = composer.rememberedValue();
            if (backToLiveTv == empty) {
                backToLiveTv = new DispatchTask(0, model, PlayerState.class, "dispatchBackToLiveTv", "dispatchBackToLiveTv()V", 0, (byte) 25);
                composer.updateRememberedValue(backToLiveTv);
            }
            KFunction backToLiveTvRef = (KFunction) backToLiveTv;

            Object exitApp = composer.rememberedValue();
            if (exitApp == empty) {
                exitApp = new DispatchTask(0, model, PlayerState.class, "dispatchExitApp", "dispatchExitApp()V", 0, (byte) 26);
                composer.updateRememberedValue(exitApp);
            }
            KFunction exitAppRef = (KFunction) exitApp;

            Object phone = composer.rememberedValue();
            if (phone == empty) {
                phone = new DispatchTask(0, model, PlayerState.class, "dispatchPhone", "dispatchPhone()V", 0, (byte) 27);
                composer.updateRememberedValue(phone);
            }
            KFunction phoneRef = (KFunction) phone;

            Object multiScreen = composer.rememberedValue();
            if (multiScreen == empty) {
                multiScreen = new DispatchTask(0, model, PlayerState.class, "dispatchMultiScreen", "dispatchMultiScreen()V", 0, (byte) 28);
                composer.updateRememberedValue(multiScreen);
            }
            KFunction multiScreenRef = (KFunction) multiScreen;

            // openMenu stays null unless model.onSeek is set; the two replace groups carry
            // different keys for the two cases.
            if (model.onSeek != null) {
                composer.startReplaceGroup(1868465019);
                Object openMenuRef = composer.rememberedValue();
                if (openMenuRef == empty) {
                    openMenuRef = new DispatchTask(0, model, PlayerState.class, "dispatchOpenMenu", "dispatchOpenMenu()V", 0, (byte) 29);
                    composer.updateRememberedValue(openMenuRef);
                }
                openMenu = (KFunction) openMenuRef;
            } else {
                composer.startReplaceGroup(1868498963);
            }
            // Closes whichever of the two replace groups was opened above.
            composer.end(false);
            Object itemFocused = composer.rememberedValue();
            if (itemFocused == empty) {
                itemFocused = new SwitchFunction(1, model, PlayerState.class, "onItemFocused", "onItemFocused(Lapp/norverio/core/design/component/LeftRailItem;)V", 0, (byte) 2);
                composer.updateRememberedValue(itemFocused);
            }
            KFunction itemFocusedRef = (KFunction) itemFocused;

            Options sidebarState = (Options) model.selectedState.getValue();
            IdentityModifier modifier = IdentityModifier.INSTANCE;
            Invokable onSelectMode = (Invokable) selectModeRef;
            Supplier2 onSearch = (Supplier2) searchRef;
            Supplier2 onCountry = (Supplier2) countryRef;
            Object glassBackgroundLambda = composer.rememberedValue();
            // Remembered once with no keys and passed to BrowseShell in the glass background slot.
            if (glassBackgroundLambda == empty) {
                glassBackgroundLambda = new RailCloseAction(model);
                composer.updateRememberedValue(glassBackgroundLambda);
            }
            BrowseShellKt.BrowseShell(uiState, onSelectMode, onSearch, onCountry, (Invokable) glassBackgroundLambda, (Supplier2) backToLiveTvRef, (Supplier2) exitAppRef, ComposeUtilKt.defaultContent, modifier, (Supplier2) phoneRef, (Supplier2) multiScreenRef, (Supplier2) openMenu, (Invokable) itemFocusedRef,
                    multiScreenDisplayActive, false, sidebarState, uiProfile, composer, 113246208, 12779520, 16384);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart block captures the caller's changedFlags, not the computed dirty mask.
            scope.block = new MainScreenRestart(model, globalBackHandlingEnabled, onRequestGlassBackground, uiProfile, changedFlags);
        }
    }
}
