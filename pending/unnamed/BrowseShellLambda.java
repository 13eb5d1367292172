/*
 * Composable body packaged as a two-argument function object, with its behavior fixed by which
 * constructor set kind. Kind 0 emits a top-start box node around the content slot. Only when
 * showTopBar and fullscreen are both true does it also emit a second, sized box holding the top
 * bar. Kind 1 forwards its captured values to CursorUtils.render. invoke takes the composer first
 * and returns Unit.
 */
package unnamed;

import androidx.compose.ui.layout.MeasurePolicy;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.CompositionLocalMap;

import kotlin.Unit;

public final class BrowseShellLambda implements SuspendFunction2 {
    /**
     * Set to 0 or 1 by the constructors; invoke switches on it, and kind 1 is handled by the
     * default branch.
     */
    public final byte kind;
    public final boolean showTopBar;
    public final boolean fullscreen;
    /**
     * primary, secondary and tertiary hold different types per kind: content, top bar and slot
     * modifier for 0; controller, mode and mapped list for 1. invoke casts them back by kind, so
     * each must come from the matching constructor.
     */
    public final Object primary;
    public final Object secondary;
    public final boolean enabled;
    public final Object tertiary;

    /**
     * Kind 0; enabled is later handed to the top bar renderer rather than used for the content
     * box.
     */
    public BrowseShellLambda(DisplayCallback content, boolean showTopBar, boolean fullscreen, Combinable slotModifier, DisplayCallback topBar, boolean enabled) {
        this.kind = 0;
        this.primary = content;
        this.showTopBar = showTopBar;
        this.fullscreen = fullscreen;
        this.tertiary = slotModifier;
        this.secondary = topBar;
        this.enabled = enabled;
    }

    public BrowseShellLambda(TvNavigationController tvNavigationController, boolean showTopBar, boolean fullscreen, Mode mode, boolean enabled, MappedList mappedList, int changed) {
        this.kind = 1;
        this.primary = tvNavigationController;
        this.showTopBar = showTopBar;
        this.fullscreen = fullscreen;
        this.secondary = mode;
        this.enabled = enabled;
        this.tertiary = mappedList;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.kind;
        Unit unitValue = Unit.INSTANCE;
        switch (b) {
            case 0: {
                DisplayCallback content = (DisplayCallback) this.primary;
                Combinable slotModifier = (Combinable) this.tertiary;
                DisplayCallback topBar = (DisplayCallback) this.secondary;
                ComposeHost composer = (ComposeHost) obj;
                int changed = (Integer) obj2;
                // The low two bits of changed drive the skip check: changed=2 passes (0, false)
                // and changed=3 passes (1, true). When the check fails, skipToGroupEnd skips the
                // whole group and nothing is emitted.
                if (composer.shouldRecompose(changed & 1, (changed & 3) != 2)) {
                    Combinable contentModifier = CursorUtils.rememberNamed(LayoutModifiers.DEFAULT, "browseShell.content");
                    Theme topStart = CommonUtils3.TopStart;
                    MeasurePolicy contentPolicy = BoxLayouts.measurePolicy(topStart, false);
                    int keyHash = Long.hashCode(composer.keyHash);
                    CompositionLocalMap locals = composer.getCompositionLocals();
                    Combinable materializedModifier = CoroutinesKt.remember(composer, contentModifier);
                    // Node emission follows a fixed order. Start the node, create it when
                    // inserting or reuse the existing one otherwise, then write measure policy,
                    // locals and key hash. Call begin, then set the modifier before rendering the
                    // child; endNodeGroup(true) closes the node.
                    composer.startNode();
                    boolean inserting = composer.inserting;
                    Function0 nodeFactory = Layout2.CONSTRUCTOR;
                    if (inserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    Function2 setPolicy = NodeUpdater.SET_MEASURE_POLICY;
                    NodeUpdater.write(setPolicy, composer, contentPolicy);
                    Function2 setLocals = NodeUpdater.SET_LOCALS;
                    NodeUpdater.write(setLocals, composer, locals);
                    Integer keyHashValue = keyHash;
                    Function2 setKeyHash = NodeUpdater.SET_KEY_HASH;
                    NodeUpdater.write(setKeyHash, composer, keyHashValue);
                    NodeUpdater.begin(composer);
                    Function2 setModifier = NodeUpdater.SET_MODIFIER;
                    NodeUpdater.write(setModifier, composer, materializedModifier);
                    Integer contentChanged = 6;
                    content.renderSlot(ScheduleTransformer.INSTANCE, composer, contentChanged);
                    composer.endNodeGroup(true);
                    // Each branch opens a replace group with its own fixed key and closes it with
                    // endNodeGroup(false). The top-bar branch therefore ends with two closes: the
                    // first for its box node, the second for the group.
                    if (this.showTopBar && this.fullscreen) {
                        composer.startReplaceGroup(-271531973);
                        float horizontalPadding = LayoutDimens.horizontalPadding;
                        float verticalPadding = LayoutDimens.verticalPadding;
                        // The top bar box is padded by the shared padding values, sized maxWidth
                        // by thumbSize, then combined with the caller's slotModifier.
                        Combinable topBarModifier = CursorUtils.rememberNamed(LayoutModifiers.withHeight(LayoutModifiers.withWidth(
                                Paddings.pad(IdentityModifier.INSTANCE, horizontalPadding, verticalPadding), LayoutDimens.maxWidth),
                                LayoutDimens.thumbSize).combine(slotModifier), "browseShell.topBarSlot");
                        MeasurePolicy topBarPolicy = BoxLayouts.measurePolicy(topStart, false);
                        int topBarKeyHash = Long.hashCode(composer.keyHash);
                        CompositionLocalMap topBarLocals = composer.getCompositionLocals();
                        Combinable materializedTopBar = CoroutinesKt.remember(composer, topBarModifier);
                        composer.startNode();
                        if (composer.inserting) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        NodeUpdater.write(setPolicy, composer, topBarPolicy);
                        NodeUpdater.write(setLocals, composer, topBarLocals);
                        // Here the key hash and its setter go through BoxesKt.checkAndRelease
                        // instead of the separate write and begin calls used for the content node.
                        BoxesKt.checkAndRelease(topBarKeyHash, composer, setKeyHash, composer);
                        NodeUpdater.write(setModifier, composer, materializedTopBar);
                        topBar.renderSlot(this.enabled, composer, 0);
                        composer.endNodeGroup(true);
                        composer.endNodeGroup(false);
                    } else {
                        composer.startReplaceGroup(-271040902);
                        composer.endNodeGroup(false);
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unitValue;
            }
            default: {
                TvNavigationController controller = (TvNavigationController) this.primary;
                Mode persisted = (Mode) this.secondary;
                MappedList persistedMode = (MappedList) this.tertiary;
                ComposeHost composer2 = (ComposeHost) obj;
                // This branch ignores obj2 and passes a changed value built by
                // Assertions.checkedValue(1).
                int changed = Assertions.checkedValue(1);
                CursorUtils.render(controller, this.showTopBar, this.fullscreen, persisted, this.enabled, persistedMode, composer2, changed);
                return unitValue;
            }
        }
    }
}
