/*
 * Three composables written in Compose's compiled form. Each opens a restart group and folds
 * per-parameter change bits into a dirty mask, then skips its body when nothing changed. On exit
 * it registers a restart block that reruns it with the original arguments. PhonePlayCurtain draws
 * a tagged background box while a session counter is above zero. FilterSection lays out a box,
 * drives a remembered visibility and progress state through an effect keyed on visibility and
 * transition settings, and passes optional insets and a dismiss lambda to its content slot before
 * drawing behind from progress. StatusBanner renders its content and, while visible or while the
 * sidebar is active, builds remembered callbacks that pair onDismiss with each optional route
 * action, then passes them to ReconcileEngine.reconcile.
 */
package unnamed;

import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.runtime.CompositionLocalMap;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;
import android.content.Context;

import java.util.List;
import androidx.compose.runtime.FloatState;

/**
 * MainScreenContent's PhonePlayCurtain, FilterSection and StatusBanner, split off from it: each names classes that have
 * no file yet (the session counter, the filter's state and transition settings, the route config and its reconcile),
 * so these composables can't compile. MainScreen came in without them.
 */
public abstract class MainScreenContentCases {
    public static final void PhonePlayCurtain(SessionCounter snapshot, Composer composer, int changedFlags) {
        composer.startRestartGroup(839006403);
        // Bit 4 marks snapshot as changed and bit 2 as unchanged; when the low two bits equal 2,
        // with no forcing bit, the body may be skipped.
        int dirty = (composer.changed(snapshot) ? 4 : 2) | changedFlags;
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            // The empty replace group in the else branch keeps the group structure the same
            // whether or not the curtain is drawn.
            if (snapshot.activeCount.current() > 0) {
                composer.startReplaceGroup(-1869830903);
                ComposableHelper.render(TextNormalizer.withTag(ObjectsUtil.background(IdentityModifier.INSTANCE, PlayerStrings.curtainColor, ShapeDefaults.rectangle), "phonePlay.curtain"), composer, 0);
                composer.endReplaceGroup(false);
            } else {
                composer.startReplaceGroup(-1869656001);
                composer.endReplaceGroup(false);
            }
        } else {
            composer.skipToGroupEnd();
        }

        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart block captures the caller's changedFlags, not the computed dirty mask.
            scope.block = new PhonePlayCurtainRestart(snapshot, changedFlags, (byte) 7);
        }
    }

    public static final void FilterSection(FilterSectionState state, boolean active, boolean filterEnabled, ChannelSource content, Composer composer, int changedFlags) {
        content.getClass();
        composer.startRestartGroup(-838743390);
        // Each parameter takes a pair of bits in the mask, with the higher bit meaning changed:
        // state 4/2, active 32/16, filterEnabled 256/128, content 2048/1024.
        int dirty = changedFlags | (composer.changedInstance(state) ? 4 : 2) | (composer.changed(active) ? 32 : 16) | (composer.changed(filterEnabled) ? 256 : 128) | (composer.changedInstance(content) ? 2048 : 1024);
        RestartScope scope;
        // 0x493 keeps bit 0 and the low bit of each pair; the value 1170 (0x492) means all four
        // parameters are unchanged and nothing forces execution, so the body can be skipped.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            boolean filterRequested = filterEnabled && (Boolean) state.enabledState.getValue();
            // Nothing to show while inactive unless the filter was requested
            if (!active && !filterRequested) {
                // The early return still closes the restart group and registers a restart block,
                // so a later change to active or to the enabled flag recomposes this call; no
                // layout node is emitted on this path.
                scope = composer.endRestartGroup();
                if (scope != null) {
                    scope.block = new FilterSectionRestart(state, active, filterEnabled, content, changedFlags, (byte) 0);
                }
                return;
            }
            // Parsed as (active && activeState) || filterRequested; for example, inactive but
            // requested still gives visible.
            boolean filterVisible = active && (Boolean) state.activeState.getValue() || filterRequested;

            TransitionSettings settings = (TransitionSettings) composer.consume(TransitionLocals.LocalTransitionSettings);
            Object rememberedInsets = composer.rememberedValue();
            Object empty = ComposerConstants.EMPTY;
            // The insets are created once per call site and reused; content receives null instead
            // whenever the filter is not visible.
            if (rememberedInsets == empty) {
                rememberedInsets = new Insets(Colors.primary(), Colors.secondary(), Colors.tertiary(), Colors.background());
                composer.updateRememberedValue(rememberedInsets);
            }
            Insets insets = (Insets) rememberedInsets;
            if (!filterVisible) {
                insets = null;
            }

            Object rememberedProgress = composer.rememberedValue();
            if (rememberedProgress == empty) {
                rememberedProgress = AtomicHelper.create(0.0f);
                composer.updateRememberedValue(rememberedProgress);
            }
            FloatState progress = (FloatState) rememberedProgress;

            Object rememberedVisibility = composer.rememberedValue();
            if (rememberedVisibility == empty) {
                // Seeded with the first composition's filterVisible; after that only the
                // remembered effect, which captures this state, can update it.
                rememberedVisibility = KClassUtils.mutableStateOf(filterVisible);
                composer.updateRememberedValue(rememberedVisibility);
            }
            MutableState visibility = (MutableState) rememberedVisibility;

            Boolean visibleKey = filterVisible;
            Boolean enabledKey = settings.enabled;

            // The effect object is rebuilt when visibility, settings or the progress instance
            // change; rememberEffect is keyed on visibility and settings.enabled.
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
            // A new box node is created on first insertion and reused on recomposition; measure
            // policy, locals, composite key and modifier are then applied in that order.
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

            // The dismiss lambda is rebuilt when state's dirty bits read 4 (changed) or the
            // instance check reports a change; otherwise the remembered one is reused.
            int stateChanged = (dirty & 0xe) != 4 && !composer.changedInstance(state) ? 0 : 1;
            Object dismissLambda = composer.rememberedValue();
            if (stateChanged != 0 || dismissLambda == empty) {
                dismissLambda = new TaggedLambda(state, (byte) 23);
                composer.updateRememberedValue(dismissLambda);
            }
            // Shifting right by 3 and masking 0x380 moves content's own bits (0x1c00) into the
            // third slot of the content call's mask: 0x1c00 >> 3 = 0x380.
            content.invoke(insets, (Invokable) dismissLambda, composer, dirty >> 3 & 0x380);

            boolean progressChanged = composer.changedInstance(progress);
            Object drawLambda = composer.rememberedValue();
            // The draw lambda reads progress and is rebuilt only when the progress instance
            // changes.
            if (progressChanged || drawLambda == empty) {
                drawLambda = new SwitchFunction2(progress, (byte) 1);
                composer.updateRememberedValue(drawLambda);
            }
            ComposableHelper.render(ComposeHelpers.drawBehind(modifier, (Invokable) drawLambda), composer, 0);

            // Passing true closes the box node opened by startReusableNode.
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

    public static final void StatusBanner(boolean visible, Supplier2 onDismiss, String title, Invokable onNavigate, DisplayCallback content, Composer composer, int changedFlags) {
        onDismiss.getClass();
        onNavigate.getClass();
        composer.startRestartGroup(179634665);
        int dirty;
        // Bits are computed only for parameters whose slot the caller left at zero. The slots are
        // visible 0x6, onDismiss 0x30, title 0x180, onNavigate 0xc00 and content 0x6000.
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
        if ((changedFlags & 0x6000) == 0) {
            dirty |= composer.changedInstance(content) ? 16384 : 8192;
        }
        // 9362 (0x2492) under mask 0x2493 means all five parameters are unchanged and nothing
        // forces execution.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362)) {
            RouteConfig routeConfig = (RouteConfig) composer.consume(RouteKeys.LocalRouteConfig);
            Context context = (Context) composer.consume(AndroidCompositionLocals.LocalContext);
            // visible's own bits, forwarded both to rememberSidebarState and to content.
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

            // dirty >> 6 & 0x380 moves content's bits from 0xe000 into the third slot of the
            // content call's mask: 0xe000 >> 6 = 0x380.
            content.render(visible, sidebarState, composer, visibleFlags | dirty >> 6 & 0x380);

            // With the banner hidden and the sidebar inactive, only an empty group is emitted and
            // reconcile is not called.
            if (!visible && !sidebarState.isActive()) {
                composer.startReplaceGroup(-508504737);
                composer.endReplaceGroup(false);
            } else {
                composer.startReplaceGroup(-509753076);
                Supplier2 backAction = routeConfig.backAction;
                Object empty = ComposerConstants.EMPTY;
                Supplier2 onBack;
                // A missing route action yields a null callback; the empty group keeps group
                // structure equal to the branch that builds one.
                if (backAction == null) {
                    composer.startReplaceGroup(-509620986);
                    composer.endReplaceGroup(false);
                    onBack = null;
                } else {
                    composer.startReplaceGroup(-509620985);
                    // (dirty & 0x70) == 32 means onDismiss changed; each wrapper capturing
                    // onDismiss is rebuilt then, or when its route action changes.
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
                // The navigate callback depends on onDismiss, on onNavigate (bits 0x1c00 equal to
                // 2048) and on the current context.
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

                // The mask regroups bits into reconcile's slots: onDismiss 0x70 >> 3 becomes slot
                // 0 (0xe), visible 0xe << 6 becomes slot 2 (0x380), and title 0x380 << 6 becomes
                // slot 4 (0xe000).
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
            // The restart block captures the caller's changedFlags, as in the other composables.
            scope.block = new StatusBannerRestart(visible, onDismiss, title, onNavigate, content, changedFlags);
        }
    }
}
