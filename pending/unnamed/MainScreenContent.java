package unnamed;

import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.runtime.CompositionLocalMap;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;
import android.content.Context;

import java.util.List;
import androidx.compose.runtime.FloatState;

public abstract class MainScreenContent {
    /**
     * Placeholder used when no UI state can be built, so the shell below always gets a non-null
     * state. The argument list is kept exactly as it stands.
     */
    public static final UiState EmptyUiState = new UiState(false, null, null, null, "", null, "", "", null, false, false, null, 0, null, 32046);

    /**
     * Builds the main browse screen from the player model. The index flow is resolved through the
     * application component and cached. The model's UI state is then filtered against what is
     * currently allowed: pending and highlighted items, the multi-screen dialog and the active
     * mode.
     */
    public static final void MainScreen(PlayerState model, boolean globalBackHandlingEnabled, Supplier2 onRequestGlassBackground, DisplayCallback uiProfile, Composer composer, int changedFlags) {
        ReadableState glassBackgroundAction = model.glassBackgroundAction;
        composer.startRestartGroup(1007810666);
        // Each parameter has its own group of bits in dirty. For globalBackHandlingEnabled, 32
        // means changed and 16 means unchanged.
        int dirty = changedFlags | (composer.changed(globalBackHandlingEnabled) ? 32 : 16);
        ItemStateFlags openMenu = null;
        dirty = dirty | (composer.changed(null) ? 256 : 128);
        dirty = (composer.changedInstance(onRequestGlassBackground) ? 2048 : 1024) | dirty;
        // 0x2493 is 9363 and 9362 is that value minus bit 0. The body is skipped only when every
        // masked slot reports the "unchanged" bit and bit 0 is clear. Any changed bit, such as 32
        // in place of 16, forces it to run.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362)) {
            Context context = (Context) composer.consume(AndroidCompositionLocals.LocalContext);
            // The cached flow is rebuilt when the context changes or the third parameter slot
            // reports changed (0x380 bits equal to 256).
            boolean indexInvalid = composer.changed(context) | (dirty & 0x380) == 256;
            Object indexFlow = composer.rememberedValue();
            Object empty = ComposerConstants.EMPTY;
            if (indexInvalid || indexFlow == empty) {
                Object result;
                try {
                    Context applicationContext = context.getApplicationContext();
                    applicationContext.getClass();
                    // Any failure in the lookup is caught below and turned into a failed result
                    // instead of breaking composition.
                    result = ((SearchIndexer) ((AppGraphImpl) (PlayerHolder) TextNormalizer.fromApplication(applicationContext, PlayerHolder.class)).searchIndexerProvider.get()).observe();
                } catch (Throwable th) {
                    result = new ResultBoundaryCallScope(th);
                }
                // Falls back to a placeholder flow when the indexer lookup fails
                indexFlow = (Codec3) (ResultChecks.exceptionOrNull(result) != null ? new FlowSource(null, (byte) 3) : result);
                composer.updateRememberedValue(indexFlow);
            }
            // Collects the cached flow as state. The first read can be null, which the null check
            // two lines down allows for.
            State resolvedState = CoroutineIntrinsics.collectAsState((Codec3) indexFlow, null, composer, 48);
            // An explicit callback takes precedence over the model's own glass background action.
            Supplier2 onRequestContextMenu = onRequestGlassBackground == null ? (Supplier2) glassBackgroundAction.getValue() : onRequestGlassBackground;
            MultiScreenResolved multiScreenResolved = (MultiScreenResolved) resolvedState.getValue();
            // Multi-screen counts as active only with a resolved value, at least one screen and
            // some action to call.
            boolean multiScreenActive = (multiScreenResolved == null || multiScreenResolved.screens.isEmpty() || onRequestContextMenu == null) ? false : true;
            // The glass request is rebuilt when the callback slot reports changed (0x1c00 bits
            // equal to 2048) or when the active flag flips.
            boolean glassRequestInvalid = (dirty & 0x1c00) == 2048 | composer.changed(multiScreenActive);
            Object glassRequest = composer.rememberedValue();
            if (glassRequestInvalid || glassRequest == empty) {
                glassRequest = new GlassBackgroundRequest(onRequestGlassBackground, model, multiScreenActive);
                composer.updateRememberedValue(glassRequest);
            }
            ComposeUtilKt.requestFrameUpdate((Supplier2) glassRequest, composer);
            UiState selectedUiState = model.currentUiState();
            SentinelType sentinelType = SentinelType.INSTANCE;
            UiState uiState;
            if (selectedUiState == null) {
                uiState = null;
            } else {
                // The exit dialog shows if the state asks for it or the model has an exit pending.
                boolean shouldShowExitDialog = selectedUiState.exitDialogVisible ? true : model.isExitPending();
                // A prompt the user dismissed stays hidden even if the state still marks it
                // visible.
                boolean promptVisible = selectedUiState.promptVisible && !(Boolean) model.promptDismissed.getValue();
                boolean shouldShowMultiScreenDialog;
                // The dialog needs multi-screen to be enabled or requested, and also needs the
                // model's glass background action. Without that action it is never shown.
                if (!selectedUiState.multiScreenEnabled && !(Boolean) model.multiScreenRequested.getValue() || (Supplier2) glassBackgroundAction.getValue() == null) {
                    shouldShowMultiScreenDialog = false;
                } else {
                    shouldShowMultiScreenDialog = true;
                }
                PendingItem pendingItem = (PendingItem) model.pendingItem.getValue();
                // A selected item survives only if its mode is still among the available modes.
                if (pendingItem instanceof SelectedItem) {
                    SelectedItem selected = (SelectedItem) pendingItem;
                    if (!selectedUiState.availableModes.contains(selected.mode)) {
                        pendingItem = null;
                    }
                } else if (ObjectsUtil.areEqual(pendingItem, sentinelType)) {
                    if (!shouldShowMultiScreenDialog) {
                        pendingItem = null;
                    }
                } else if (!ObjectsUtil.areEqual(pendingItem, StateA.INSTANCE) && !ObjectsUtil.areEqual(pendingItem, StateB.INSTANCE) && !ObjectsUtil.areEqual(pendingItem, StateC.INSTANCE)) {
                    if (pendingItem != null) {
                        Unreachable.fail();
                        return;
                    }
                    pendingItem = null;
                }
                PendingItem highlighted = (PendingItem) model.highlightedItem.getValue();
                // The same sentinel rule applies to the highlighted item, so it cannot point at a
                // dialog that is hidden.
                PendingItem itemState = highlighted != null && (!highlighted.equals(sentinelType) || shouldShowMultiScreenDialog) ? highlighted : null;
                if (pendingItem == null) {
                    // After filtering, an empty pending item falls back to the state's default
                    // item.
                    pendingItem = selectedUiState.defaultItem();
                }
                SelectedItem selectedItem;
                if (pendingItem instanceof SelectedItem) {
                    selectedItem = (SelectedItem) pendingItem;
                } else {
                    selectedItem = null;
                }
                Mode activeMode;
                // The mode comes from the selected item when it has one; otherwise the state's
                // current mode is used.
                if (selectedItem == null || (activeMode = selectedItem.mode) == null) {
                    activeMode = selectedUiState.currentMode;
                }
                uiState = UiState.copy(selectedUiState, shouldShowExitDialog, model.multiScreenSession(), activeMode, null, promptVisible, itemState, model.positionTracker.currentIndex(), pendingItem, shouldShowMultiScreenDialog, 1528);
            }
            if (uiState != null) {
                // When the state's flag disagrees with the computed multiScreenActive, it is
                // rebuilt from that flag. The highlighted sentinel is re-checked against the flag
                // as well.
                if (uiState.multiScreenEnabled != multiScreenActive) {
                    PendingItem highlightedItem = uiState.highlightedItem;
                    uiState = UiState.copy(uiState, false, null, null, null, false, highlightedItem != null && (!highlightedItem.equals(sentinelType) || multiScreenActive) ? highlightedItem : null, 0,
                            null, multiScreenActive, 14335);
                }
            } else {
                uiState = null;
            }
            // This must be read before the EmptyUiState fallback below. Back handling stays off
            // whenever no real state was built.
            boolean multiScreenDisplayActive = globalBackHandlingEnabled && uiState != null;
            if (uiState == null) {
                uiState = EmptyUiState;
            }

            // The dispatch references below are created once, when the slot is empty, and then
            // reused. Only an empty slot triggers creation; a change of model does not.
            Object selectMode = composer.rememberedValue();
            if (selectMode == empty) {
                selectMode = new SwitchFunction(1, model, PlayerState.class, "dispatchSelectMode", "dispatchSelectMode(Lapp/norverio/core/model/AppMode;)V", 0, (byte) 3);
                composer.updateRememberedValue(selectMode);
            }
            ItemStateFlags selectModeRef = (ItemStateFlags) selectMode;

            Object search = composer.rememberedValue();
            if (search == empty) {
                search = new DispatchTask(0, model, PlayerState.class, "dispatchSearch", "dispatchSearch()V", 0, (byte) 23);
                composer.updateRememberedValue(search);
            }
            ItemStateFlags searchRef = (ItemStateFlags) search;

            Object country = composer.rememberedValue();
            if (country == empty) {
                country = new DispatchTask(0, model, PlayerState.class, "dispatchCountry", "dispatchCountry()V", 0, (byte) 24);
                composer.updateRememberedValue(country);
            }
            ItemStateFlags countryRef = (ItemStateFlags) country;

            Object backToLiveTv = composer.rememberedValue();
            if (backToLiveTv == empty) {
                backToLiveTv = new DispatchTask(0, model, PlayerState.class, "dispatchBackToLiveTv", "dispatchBackToLiveTv()V", 0, (byte) 25);
                composer.updateRememberedValue(backToLiveTv);
            }
            ItemStateFlags backToLiveTvRef = (ItemStateFlags) backToLiveTv;

            Object exitApp = composer.rememberedValue();
            if (exitApp == empty) {
                exitApp = new DispatchTask(0, model, PlayerState.class, "dispatchExitApp", "dispatchExitApp()V", 0, (byte) 26);
                composer.updateRememberedValue(exitApp);
            }
            ItemStateFlags exitAppRef = (ItemStateFlags) exitApp;

            Object phone = composer.rememberedValue();
            if (phone == empty) {
                phone = new DispatchTask(0, model, PlayerState.class, "dispatchPhone", "dispatchPhone()V", 0, (byte) 27);
                composer.updateRememberedValue(phone);
            }
            ItemStateFlags phoneRef = (ItemStateFlags) phone;

            Object multiScreen = composer.rememberedValue();
            if (multiScreen == empty) {
                multiScreen = new DispatchTask(0, model, PlayerState.class, "dispatchMultiScreen", "dispatchMultiScreen()V", 0, (byte) 28);
                composer.updateRememberedValue(multiScreen);
            }
            ItemStateFlags multiScreenRef = (ItemStateFlags) multiScreen;

            // The two group keys give the with-menu and without-menu cases separate slot layouts.
            // openMenu stays null when there is no menu handler.
            if (model.menuHandler != null) {
                composer.startReplaceGroup(1868465019);
                Object openMenuRef = composer.rememberedValue();
                if (openMenuRef == empty) {
                    openMenuRef = new DispatchTask(0, model, PlayerState.class, "dispatchOpenMenu", "dispatchOpenMenu()V", 0, (byte) 29);
                    composer.updateRememberedValue(openMenuRef);
                }
                openMenu = (ItemStateFlags) openMenuRef;
            } else {
                composer.startReplaceGroup(1868498963);
            }
            // Closes whichever replace group was opened above.
            composer.endReplaceGroup(false);
            Object itemFocused = composer.rememberedValue();
            if (itemFocused == empty) {
                itemFocused = new SwitchFunction(1, model, PlayerState.class, "onItemFocused", "onItemFocused(Lapp/norverio/core/design/component/LeftRailItem;)V", 0, (byte) 2);
                composer.updateRememberedValue(itemFocused);
            }
            ItemStateFlags itemFocusedRef = (ItemStateFlags) itemFocused;

            Options sidebarState = (Options) model.sidebarState.getValue();
            IdentityModifier modifier = IdentityModifier.INSTANCE;
            Invokable onSelectMode = (Invokable) selectModeRef;
            Supplier2 onSearch = (Supplier2) searchRef;
            Supplier2 onCountry = (Supplier2) countryRef;
            Object glassBackgroundLambda = composer.rememberedValue();
            if (glassBackgroundLambda == empty) {
                glassBackgroundLambda = new TaggedLambda(model, (byte) 24);
                composer.updateRememberedValue(glassBackgroundLambda);
            }
            BrowseShellKt.enterSpec(uiState, onSelectMode, onSearch, onCountry, (Invokable) glassBackgroundLambda, (Supplier2) backToLiveTvRef, (Supplier2) exitAppRef, ComposeUtilKt.defaultContent, modifier, (Supplier2) phoneRef, (Supplier2) multiScreenRef, (Supplier2) openMenu, (Invokable) itemFocusedRef,
                    multiScreenDisplayActive, false, sidebarState, uiProfile, composer, 113246208, 12779520, 16384);
        } else {
            composer.skipToGroupEnd();
        }
        // The restart block re-invokes this screen with the same arguments when it is invalidated.
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new MainScreenRestart(model, globalBackHandlingEnabled, onRequestGlassBackground, uiProfile, changedFlags);
        }
    }

    /**
     * Shows the curtain only while the snapshot's active count is above zero.
     */
    public static final void PhonePlayCurtain(SessionCounter snapshot, Composer composer, int changedFlags) {
        composer.startRestartGroup(839006403);
        // Slot bit 4 marks the snapshot as changed; 2 marks it as unchanged.
        int dirty = (composer.changed(snapshot) ? 4 : 2) | changedFlags;
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            if (snapshot.activeCount.current() > 0) {
                composer.startReplaceGroup(-1869830903);
                ComposableHelper.render(TextNormalizer.withTag(ObjectsUtil.background(IdentityModifier.INSTANCE, PlayerStrings.curtainColor, ShapeDefaults.rectangle), "phonePlay.curtain"), composer, 0);
                composer.endReplaceGroup(false);
            } else {
                // An empty group keeps the slot structure stable when the curtain is absent.
                composer.startReplaceGroup(-1869656001);
                composer.endReplaceGroup(false);
            }
        } else {
            composer.skipToGroupEnd();
        }

        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new PhonePlayCurtainRestart(snapshot, changedFlags, (byte) 7);
        }
    }

    /**
     * Wraps content in a box whose insets and draw progress follow the filter's visibility. It
     * renders nothing while inactive unless the filter was requested.
     */
    public static final void FilterSection(FilterSectionState state, boolean active, boolean filterEnabled, ChannelSource content, Composer composer, int changedFlags) {
        // Throws if content is null.
        content.getClass();
        composer.startRestartGroup(-838743390);
        int dirty = changedFlags | (composer.changedInstance(state) ? 4 : 2) | (composer.changed(active) ? 32 : 16) | (composer.changed(filterEnabled) ? 256 : 128) | (composer.changedInstance(content) ? 2048 : 1024);
        RestartScope scope;
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            boolean filterRequested = filterEnabled && (Boolean) state.enabledState.getValue();
            // Nothing to show while inactive unless the filter was requested
            if (!active && !filterRequested) {
                // An early return still has to close the restart group and register the restart
                // block. Otherwise the group stack is left unbalanced and this section never
                // recomposes.
                scope = composer.endRestartGroup();
                if (scope != null) {
                    scope.block = new FilterSectionRestart(state, active, filterEnabled, content, changedFlags, (byte) 0);
                }
                return;
            }
            // Visible when active and the state's active flag is set, or whenever the filter was
            // requested.
            boolean filterVisible = active && (Boolean) state.activeState.getValue() || filterRequested;

            TransitionSettings settings = (TransitionSettings) composer.consume(TransitionLocals.LocalTransitionSettings);
            Object rememberedInsets = composer.rememberedValue();
            Object empty = ComposerConstants.EMPTY;
            if (rememberedInsets == empty) {
                // The insets are created once from the colour scheme. Content receives null while
                // the filter is hidden.
                rememberedInsets = new Insets(Colors.primary(), Colors.secondary(), Colors.tertiary(), Colors.background());
                composer.updateRememberedValue(rememberedInsets);
            }
            Insets insets = (Insets) rememberedInsets;
            if (!filterVisible) {
                insets = null;
            }

            Object rememberedProgress = composer.rememberedValue();
            if (rememberedProgress == empty) {
                // Draw progress starts at 0 and is driven by the effect below.
                rememberedProgress = AtomicHelper.create(0.0f);
                composer.updateRememberedValue(rememberedProgress);
            }
            FloatState progress = (FloatState) rememberedProgress;

            Object rememberedVisibility = composer.rememberedValue();
            if (rememberedVisibility == empty) {
                // Seeded with the first visibility only; later changes reach it through the
                // effect.
                rememberedVisibility = KClassUtils.mutableStateOf(filterVisible);
                composer.updateRememberedValue(rememberedVisibility);
            }
            MutableState visibility = (MutableState) rememberedVisibility;

            Boolean visibleKey = filterVisible;
            Boolean enabledKey = settings.enabled;

            // The effect is rebuilt when visibility, transition settings or the progress holder
            // change.
            boolean effectInvalid = composer.changed(filterVisible) | composer.changed(settings) | composer.changedInstance(progress);
            Object effect = composer.rememberedValue();
            if (effectInvalid || effect == empty) {
                HideActionCoroutine hideAction = new HideActionCoroutine((byte) 1, null, settings, progress, visibility, filterVisible);
                composer.updateRememberedValue(hideAction);
                effect = hideAction;
            }
            ComposeUtilKt.rememberEffect(visibleKey, enabledKey, (SuspendFunction2) effect, composer);

            IdentityModifier modifier = IdentityModifier.INSTANCE;
            MeasurePolicy measurePolicy = BoxLayouts.measurePolicy(UiConstants.TOP_START, false);
            int hashCode = Long.hashCode(composer.compositionKey);
            CompositionLocalMap locals = composer.currentCompositionLocalScope();
            MaterializedModifier materialized = ModifierMaterializer.materialize(composer, modifier);
            ComposerState.INSTANCE.getClass();
            composer.startReusableNode();
            // A node is created on first insertion and reused on recomposition. The setters below
            // must follow the node start in this order.
            if (composer.inserting) {
                composer.createNode(Layout2.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(NodeUpdater.SET_MEASURE_POLICY, composer, measurePolicy);
            NodeUpdater.set(NodeUpdater.SET_LOCALS, composer, locals);
            Integer compositeKey = hashCode;
            NodeUpdater.set(NodeUpdater.SET_COMPOSITE_KEY_HASH, composer, compositeKey);
            NodeUpdater.end(composer);
            NodeUpdater.set(NodeUpdater.SET_MODIFIER, composer, materialized);

            // The dismiss lambda is rebuilt only when the state slot reports changed (0xe bits
            // equal to 4) or the instance differs.
            int stateChanged = (dirty & 0xe) != 4 && !composer.changedInstance(state) ? 0 : 1;
            Object dismissLambda = composer.rememberedValue();
            if (stateChanged != 0 || dismissLambda == empty) {
                dismissLambda = new TaggedLambda(state, (byte) 23);
                composer.updateRememberedValue(dismissLambda);
            }
            // Moves content's flags into slot 3. For example, content changed is 2048, and 2048 >>
            // 3 is 256.
            content.invoke(insets, (Invokable) dismissLambda, composer, dirty >> 3 & 0x380);

            boolean progressChanged = composer.changedInstance(progress);
            Object drawLambda = composer.rememberedValue();
            if (progressChanged || drawLambda == empty) {
                drawLambda = new SwitchFunction2(progress, (byte) 1);
                composer.updateRememberedValue(drawLambda);
            }
            // The progress is drawn behind the box.
            ComposableHelper.render(ComposeHelpers.drawBehind(modifier, (Invokable) drawLambda), composer, 0);

            // Closes the node opened by startReusableNode.
            composer.endReplaceGroup(true);
        } else {
            composer.skipToGroupEnd();
        }

        scope = composer.endRestartGroup();
        if (scope == null) {
            return;
        }
        scope.block = new FilterSectionRestart(state, active, filterEnabled, content, changedFlags, (byte) 1);
    }

    /**
     * Banner shell: it renders content, then, while visible or the sidebar is still showing,
     * routes the config's actions through onDismiss.
     */
    public static final void StatusBanner(boolean visible, Supplier2 onDismiss, String title, Invokable onNavigate, DisplayCallback content, Composer composer, int changedFlags) {
        // Throws if onDismiss or onNavigate is null.
        onDismiss.getClass();
        onNavigate.getClass();
        composer.startRestartGroup(179634665);
        int dirty;
        // A slot is checked only when the caller left its bits at zero. Bits the caller supplied
        // are trusted as given.
        if ((changedFlags & 6) == 0) {
            dirty = (composer.changed(visible) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        if ((changedFlags & 0x30) == 0) {
            dirty |= composer.changedInstance(onDismiss) ? 32 : 16;
        }
        if ((changedFlags & 0x180) == 0) {
            dirty |= composer.changed(title) ? 256 : 128;
        }
        if ((changedFlags & 0xc00) == 0) {
            dirty |= composer.changedInstance(onNavigate) ? 2048 : 1024;
        }
        // Content uses the 0x6000 slot: 16384 means changed, 8192 means unchanged.
        if ((changedFlags & 0x6000) == 0) {
            dirty |= composer.changedInstance(content) ? 16384 : 8192;
        }
        if (composer.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362)) {
            RouteConfig routeConfig = (RouteConfig) composer.consume(RouteKeys.LocalRouteConfig);
            Context context = (Context) composer.consume(AndroidCompositionLocals.LocalContext);
            int visibleFlags = dirty & 0xe;
            Options sidebarState = ComposeHelpers2.rememberSidebarState(visibleFlags, composer, visible);

            IdentityModifier modifier = IdentityModifier.INSTANCE;
            MeasurePolicy measurePolicy = BoxLayouts.measurePolicy(UiConstants.TOP_START, false);
            int hashCode = Long.hashCode(composer.compositionKey);
            CompositionLocalMap locals = composer.currentCompositionLocalScope();
            MaterializedModifier materialized = ModifierMaterializer.materialize(composer, modifier);
            ComposerState.INSTANCE.getClass();
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(Layout2.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(NodeUpdater.SET_MEASURE_POLICY, composer, measurePolicy);
            NodeUpdater.set(NodeUpdater.SET_LOCALS, composer, locals);
            Integer compositeKey = hashCode;
            NodeUpdater.set(NodeUpdater.SET_COMPOSITE_KEY_HASH, composer, compositeKey);
            NodeUpdater.end(composer);
            NodeUpdater.set(NodeUpdater.SET_MODIFIER, composer, materialized);

            // Content is always rendered. Its bits move from 0xe000 to 0x380, so 16384 >> 6 is
            // 256.
            content.render(visible, sidebarState, composer, visibleFlags | dirty >> 6 & 0x380);

            // Hidden and no sidebar showing: an empty group stands in for the banner controls.
            if (!visible && !sidebarState.isActive()) {
                composer.startReplaceGroup(-508504737);
                composer.endReplaceGroup(false);
            } else {
                composer.startReplaceGroup(-509753076);
                Supplier2 backAction = routeConfig.backAction;
                Object empty = ComposerConstants.EMPTY;
                Supplier2 onBack;
                // Each optional route action is wrapped so that onDismiss is combined with it. An
                // absent action stays null and still gets its own empty group.
                if (backAction == null) {
                    composer.startReplaceGroup(-509620986);
                    composer.endReplaceGroup(false);
                    onBack = null;
                } else {
                    composer.startReplaceGroup(-509620985);
                    boolean backInvalid = (dirty & 0x70) == 32 | composer.changed(backAction);
                    Object backLambda = composer.rememberedValue();
                    if (backInvalid || backLambda == empty) {
                        backLambda = new ActionWrapper(onDismiss, backAction, (byte) 2);
                        composer.updateRememberedValue(backLambda);
                    }
                    onBack = (Supplier2) backLambda;
                    composer.endReplaceGroup(false);
                }

                int dismissFlags = dirty & 0x70;
                // The navigate lambda depends on onDismiss, onNavigate and the context, so a
                // change in any of them rebuilds it.
                boolean navigateInvalid = dismissFlags == 32 | (dirty & 0x1c00) == 2048 | composer.changedInstance(context);
                Object navigateLambda = composer.rememberedValue();
                if (navigateInvalid || navigateLambda == empty) {
                    navigateLambda = new ContextCallback(onDismiss, onNavigate, context, (byte) 17);
                    composer.updateRememberedValue(navigateLambda);
                }
                Invokable onDispatchToInplayer = (Invokable) navigateLambda;

                Supplier2 closeAction = routeConfig.closeAction;
                Supplier2 onClose;
                if (closeAction == null) {
                    composer.startReplaceGroup(-509141850);
                    composer.endReplaceGroup(false);
                    onClose = null;
                } else {
                    composer.startReplaceGroup(-509141849);
                    boolean closeInvalid = dismissFlags == 32 | composer.changed(closeAction);
                    Object closeLambda = composer.rememberedValue();
                    if (closeInvalid || closeLambda == empty) {
                        closeLambda = new ActionWrapper(onDismiss, closeAction, (byte) 3);
                        composer.updateRememberedValue(closeLambda);
                    }
                    onClose = (Supplier2) closeLambda;
                    composer.endReplaceGroup(false);
                }

                Supplier2 primaryAction = routeConfig.primaryAction;
                Supplier2 onPrimary;
                if (primaryAction == null) {
                    composer.startReplaceGroup(-508943512);
                    composer.endReplaceGroup(false);
                    onPrimary = null;
                } else {
                    composer.startReplaceGroup(-508943511);
                    boolean primaryInvalid = dismissFlags == 32 | composer.changed(primaryAction);
                    Object primaryLambda = composer.rememberedValue();
                    if (primaryInvalid || primaryLambda == empty) {
                        primaryLambda = new ActionWrapper(onDismiss, primaryAction, (byte) 4);
                        composer.updateRememberedValue(primaryLambda);
                    }
                    onPrimary = (Supplier2) primaryLambda;
                    composer.endReplaceGroup(false);
                }

                List list = routeConfig.items;
                Invokable selectAction = routeConfig.selectAction;
                Invokable onSelect;
                if (selectAction == null) {
                    composer.startReplaceGroup(-508683298);
                    composer.endReplaceGroup(false);
                    onSelect = null;
                } else {
                    composer.startReplaceGroup(-508683297);
                    boolean selectInvalid = dismissFlags == 32 | composer.changed(selectAction);
                    Object selectLambda = composer.rememberedValue();
                    if (selectInvalid || selectLambda == empty) {
                        selectLambda = new SelectCallback(onDismiss, selectAction, (byte) 0);
                        composer.updateRememberedValue(selectLambda);
                    }
                    onSelect = (Invokable) selectLambda;
                    composer.endReplaceGroup(false);
                }

                // Moves slots to the positions reconcile expects. onDismiss changed gives 32 >> 3
                // = 4. visible changed gives 4 << 6 = 256. title changed gives 256 << 6 = 16384.
                int shifted = dirty << 6;
                ReconcileEngine.reconcile(onDismiss, sidebarState, visible, onBack, title, onDispatchToInplayer, onClose, onPrimary, list, onSelect, composer, dirty >> 3 & 0xe | shifted & 0x380 | shifted & 0xe000);
                composer.endReplaceGroup(false);
            }

            composer.endReplaceGroup(true);
        } else {
            composer.skipToGroupEnd();
        }

        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new StatusBannerRestart(visible, onDismiss, title, onNavigate, content, changedFlags);
        }
    }
}
