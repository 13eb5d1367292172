/*
 * Composable body of a clock picker. On each run it installs a back handler, builds a key-,
 * semantics-, drag- and click-aware modifier chain for an outer box, nests an inner box and a
 * title row inside it, and then hands the dial body to PickerBodyLambda. Constructor inputs are
 * kept in final fields and passed on to event lambdas. Those lambdas are held in the composer's
 * remembered slots and rebuilt only when the inputs they compare change. Slot reads and node
 * starts must happen in the same order on every run, because the composer matches them by
 * position.
 */
package unnamed;

import androidx.compose.foundation.shape.CornerBasedShape;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.CompositionLocalMap;

import androidx.compose.runtime.MutableState;
import java.util.HashMap;
import java.util.List;

public final class ClockPickerContent implements Invokable2 {
    public final boolean isCompact;
    public final Options initialValue;
    public final PlayerState clockConfig;
    public final Combinable customModifier;
    public final Options pickerKey;
    public final String pickerLabel;
    public final MutableState hourState;
    public final MutableState minuteState;
    public final int clockStyle;
    public final AdjustmentController theme;
    public final Invokable onTimeChange;
    public final float cornerRadius;
    public final List options;
    public final HashMap itemLabels;
    public final CoroutineScope pickerConfig;
    public final Invokable onConfirm;
    /**
     * Holds the Supplier2 that the back handler runs.
     */
    public final MutableState visibleState;
    /**
     * hourTimer and minuteTimer are handed to the drag handler and to the dial body.
     */
    public final Deferred2 hourTimer;
    public final Deferred2 minuteTimer;
    public final MutableState isSelectedHour;
    public final MutableState isSelectedMinute;
    public final MutableState selectorState;
    public final Counter hourCounter;
    public final Counter minuteCounter;
    public final Density density;
    public final Pair3 title;
    public final float borderWidth;
    public final PickerShape shape;
    public final float elevation;
    public final PickerColors contentColors;
    public final boolean isAnimated;
    public final Invokable onDismiss;
    public final MutableState focusedState;
    public final MutableState hoverState;
    public final Counter pressCount;
    public final MutableState isVisible;

    /**
     * Stores each argument by position. Several parameter names differ from the fields they fill:
     * for example, onTimeRangeCommitted becomes cornerRadius and onDismissClick becomes onConfirm.
     * Match parameters to fields by order, not by name.
     */
    public ClockPickerContent(boolean bl,
                              Options picker,
                              PlayerState clockPickerProperties,
                              Combinable modifier,
                              Options selectedTime,
                              String pickerTitle,
                              MutableState isFirstInteraction,
                              MutableState clockTypeState,
                              int currentTimePeriod,
                              AdjustmentController onTimeRangeChanged,
                              Invokable onTimePeriodChanged,
                              float onTimeRangeCommitted,
                              List styleFlags,
                              HashMap textColorState,
                              CoroutineScope minutesText,
                              Invokable onDismissClick,
                              MutableState hourSelectorColor,
                              Deferred2 clockPickerTextProperties,
                              Deferred2 clockDesignPickerProperties,
                              MutableState lambdaStateValue,
                              MutableState currentTimeoutDuration,
                              MutableState timerProgress,
                              Counter selectorColor,
                              Counter isHourSelected,
                              Density timeSliderRange,
                              Pair3 themeConfig,
                              float textFilterValue,
                              PickerShape selectedTextPrimaryXnp,
                              float isEnabled,
                              PickerColors isClockRange,
                              boolean mutableStateBackgroundColor,
                              Invokable clockBackgroundColor,
                              MutableState hoverState,
                              MutableState isPressed,
                              Counter onConfirmClick,
                              MutableState primaryColor) {
        this.isCompact = bl;
        this.initialValue = picker;
        this.clockConfig = clockPickerProperties;
        this.customModifier = modifier;
        this.pickerKey = selectedTime;
        this.pickerLabel = pickerTitle;
        this.hourState = isFirstInteraction;
        this.minuteState = clockTypeState;
        this.clockStyle = currentTimePeriod;
        this.theme = onTimeRangeChanged;
        this.onTimeChange = onTimePeriodChanged;
        this.cornerRadius = onTimeRangeCommitted;
        this.options = styleFlags;
        this.itemLabels = textColorState;
        this.pickerConfig = minutesText;
        this.onConfirm = onDismissClick;
        this.visibleState = hourSelectorColor;
        this.hourTimer = clockPickerTextProperties;
        this.minuteTimer = clockDesignPickerProperties;
        this.isSelectedHour = lambdaStateValue;
        this.isSelectedMinute = currentTimeoutDuration;
        this.selectorState = timerProgress;
        this.hourCounter = selectorColor;
        this.minuteCounter = isHourSelected;
        this.density = timeSliderRange;
        this.title = themeConfig;
        this.borderWidth = textFilterValue;
        this.shape = selectedTextPrimaryXnp;
        this.elevation = isEnabled;
        this.contentColors = isClockRange;
        this.isAnimated = mutableStateBackgroundColor;
        this.onDismiss = clockBackgroundColor;
        this.focusedState = hoverState;
        this.hoverState = isPressed;
        this.pressCount = onConfirmClick;
        this.isVisible = primaryColor;
    }

    @Override
    public final Object invoke(Object composer, Object i) {
        Composer composer2 = (Composer) composer;
        int changedFlags = (Integer) i;
        // The second argument is false only when the two low bits of changedFlags equal 2. When
        // shouldExecute returns false, the whole body is skipped through skipToGroupEnd.
        if (composer2.shouldExecute(changedFlags & 1, (changedFlags & 3) != 2)) {
            // enabled comes from the enterSpec composition local and is passed to the back
            // handler, the drag gate, the click gate and the key handler.
            boolean enabled = (Boolean) composer2.consume(BrowseShellKt.enterSpec);
            boolean compact = this.isCompact;
            // The back handler is active only for a non-compact, enabled picker, and it runs
            // whatever Supplier2 visibleState holds at this composition.
            ComposeUtils.backHandler(!compact && enabled, (Supplier2) visibleState.getValue(), composer2, 0, 0);
            IdentityModifier identityModifier = IdentityModifier.INSTANCE;
            AccumulatorIntCommon accumulatorIntCommon = ComposerSlots.empty;
            Combinable compactModifier;
            // Compact pickers get a semantics modifier whose lambda is created once and kept in
            // its slot. The non-compact branch opens and closes an empty group under a different
            // key, so each branch keeps its own group in the slot table.
            if (compact) {
                composer2.startGroup(451113536);
                Object compactSemantics = composer2.rememberedValue();
                if (compactSemantics == accumulatorIntCommon) {
                    compactSemantics = new SharedLambda((byte) 13);
                    composer2.updateRememberedValue(compactSemantics);
                }
                compactModifier = Semantics.modify(identityModifier, false, (Invokable) compactSemantics);
                composer2.endGroup(false);
            } else {
                composer2.startGroup(451114883);
                composer2.endGroup(false);
                compactModifier = identityModifier;
            }

            Options initial = this.initialValue;
            // Sidebar padding from initialValue is applied only when initialValue is non-null, and
            // the result is used on the inner box, not the outer one.
            Combinable applySidebarHover = initial != null ? SidebarRendererCases.applySidebarPadding(identityModifier, initial) : identityModifier;
            PlayerState playerState = this.clockConfig;
            Combinable fillModifier = SizeModifiers.fillMaxSize;
            // The custom modifier is only applied to the outer box when a clock config is present.
            Combinable boxModifier = playerState == null ? fillModifier : customModifier.combine(fillModifier);
            // Wraps the outer chain with Shapes.defaultShape before any key, semantics, drag or
            // click modifier is added, so all of those follow it in the chain.
            Combinable shaped = ComposeUi.withShape(boxModifier, Shapes.defaultShape, null, 6);

            Options key = this.pickerKey;
            boolean keyChanged = composer2.changed(key);
            Object keyHandler = composer2.rememberedValue();
            // This remember pattern repeats below. A new lambda is built and written back when a
            // compared input changed or the slot still holds the empty sentinel; otherwise the
            // stored instance is reused.
            if (keyChanged || keyHandler == accumulatorIntCommon) {
                keyHandler = new OptionsKeyLambda(key, (byte) 0);
                composer2.updateRememberedValue(keyHandler);
            }
            Combinable keyed = KeyModifiers.onKey(shaped, (Invokable) keyHandler);

            String label = this.pickerLabel;
            boolean labelChanged = composer2.changed(label);
            Object labelSemantics = composer2.rememberedValue();
            if (labelChanged || labelSemantics == accumulatorIntCommon) {
                labelSemantics = new LabelLambda(label, (byte) 5);
                composer2.updateRememberedValue(labelSemantics);
            }
            Combinable labeled = Semantics.modify(keyed, false, (Invokable) labelSemantics);

            boolean dragEnabled = !compact && enabled;
            // The drag handler is rebuilt when hourState, minuteState, clockStyle, theme,
            // onTimeChange or cornerRadius changes. Using | instead of || makes every changed call
            // run, so the composer records each input on every pass.
            boolean dragChanged = composer2.changed(hourState) | composer2.changed(minuteState) | composer2.changedInt(clockStyle) | composer2.changed(theme) | composer2.changed(onTimeChange) | composer2.changedFloat(cornerRadius);
            Object dragHandler = composer2.rememberedValue();
            if (dragChanged || dragHandler == accumulatorIntCommon) {
                dragHandler = new DragLambda(clockStyle, theme, onTimeChange, cornerRadius, hourTimer, minuteTimer, hourState, minuteState, null);
                composer2.updateRememberedValue(dragHandler);
            }
            // Dragging is enabled only when the picker is not compact and is enabled, and
            // theme.limiter is attached after the drag modifier.
            Combinable dragged = LayoutOps.attach(Gestures.drag(labeled, dragEnabled, (Invokable) dragHandler), theme.limiter);

            boolean enabledChanged = composer2.changedBoolean(compact) | composer2.changedBoolean(enabled);
            Object enabledCheck = composer2.rememberedValue();
            if (enabledChanged || enabledCheck == accumulatorIntCommon) {
                // EnabledLambda wraps compact and enabled as the Supplier2 that withClickHandlers
                // consults, and it is rebuilt when either flag flips.
                enabledCheck = new EnabledLambda(compact, enabled);
                composer2.updateRememberedValue(enabledCheck);
            }
            Supplier2 clickEnabled = (Supplier2) enabledCheck;
            // options, itemLabels and pickerConfig are compared by instance; theme and
            // onTimeChange go through changed, and cornerRadius is compared as a float.
            boolean clickChanged = composer2.changedInstance(options) | composer2.changed(theme) | composer2.changed(onTimeChange) | composer2.changedFloat(cornerRadius) | composer2.changedInstance(itemLabels) | composer2.changedInstance(pickerConfig);
            Object clickHandler = composer2.rememberedValue();
            if (clickChanged || clickHandler == accumulatorIntCommon) {
                clickHandler = new ClickLambda(options, theme, onTimeChange, cornerRadius, itemLabels, isSelectedHour, isSelectedMinute, selectorState, hourCounter, minuteCounter, pickerConfig);
                composer2.updateRememberedValue(clickHandler);
            }
            Combinable clickable = ComposeHelpers.withClickHandlers(dragged, clickEnabled, (Invokable) clickHandler);

            // The key-event handler is the last modifier added to the outer chain. It is rebuilt
            // when any of its nine compared inputs changes.
            boolean keyEventChanged = composer2.changedBoolean(compact) | composer2.changedBoolean(enabled) | composer2.changed(onConfirm) | composer2.changedInstance(options) | composer2.changedInstance(itemLabels) | composer2.changed(theme) | composer2.changed(onTimeChange) | composer2.changedFloat(cornerRadius) | composer2.changedInstance(pickerConfig);
            Object keyEventHandler = composer2.rememberedValue();
            if (keyEventChanged || keyEventHandler == accumulatorIntCommon) {
                keyEventHandler = new KeyEventLambda(compact,
                        enabled,
                        onConfirm,
                        selectorState,
                        options,
                        itemLabels,
                        theme,
                        isSelectedHour,
                        isSelectedMinute,
                        hourCounter,
                        minuteCounter,
                        onTimeChange,
                        cornerRadius,
                        pickerConfig);
                composer2.updateRememberedValue(keyEventHandler);
            }
            Combinable combinable = KeyModifiers.onKey(clickable, (Invokable) keyEventHandler);

            // Outer box
            Theme horizontalArrangement = CommonUtils3.TopStart;
            MeasurePolicy columnMeasurePolicy = BoxLayouts.measurePolicy(horizontalArrangement, false);
            int keyHash = Long.hashCode(composer2.compoundKeyHash);
            CompositionLocalMap localMap = composer2.currentLocalMap();
            Combinable modifiedModifier = ModifierMaterializer.materialize(composer2, combinable);
            // Node setup order: start the node; create it when the composer is inserting,
            // otherwise reuse the existing one; then set the measure policy, the composition
            // locals, the compound key hash and finally the materialized modifier.
            composer2.startNode();
            Function0 nodeFactory = Layout2.CONSTRUCTOR;
            if (composer2.inserting) {
                composer2.createNode(nodeFactory);
            } else {
                composer2.useNode();
            }
            Function2 setMeasurePolicy = NodeUpdater.SET_MEASURE_POLICY;
            NodeUpdater.set(setMeasurePolicy, composer2, columnMeasurePolicy);
            Function2 setLocalMap = NodeUpdater.SET_LOCALS;
            NodeUpdater.set(setLocalMap, composer2, localMap);
            Integer box = keyHash;
            Function2 setKeyHash = NodeUpdater.SET_KEY_HASH;
            NodeUpdater.set(setKeyHash, composer2, box);
            NodeUpdater.prepare(composer2);
            Function2 setModifier = NodeUpdater.SET_MODIFIER;
            NodeUpdater.set(setModifier, composer2, modifiedModifier);

            // Inner box
            Combinable innerModifier = fillModifier.combine(applySidebarHover).combine(compactModifier);
            // The inner box fills its parent and carries only the optional sidebar padding and the
            // compact semantics. None of the outer gesture or key handlers are on it.
            MeasurePolicy innerMeasurePolicy = BoxLayouts.measurePolicy(horizontalArrangement, false);
            int innerKeyHash = Long.hashCode(composer2.compoundKeyHash);
            CompositionLocalMap innerLocalMap = composer2.currentLocalMap();
            Combinable innerMaterialized = ModifierMaterializer.materialize(composer2, innerModifier);
            composer2.startNode();
            if (composer2.inserting) {
                composer2.createNode(nodeFactory);
            } else {
                composer2.useNode();
            }
            NodeUpdater.set(setMeasurePolicy, composer2, innerMeasurePolicy);
            NodeUpdater.set(setLocalMap, composer2, innerLocalMap);
            NodeHelpers.setKeyHash(innerKeyHash, composer2, setKeyHash, composer2);
            NodeUpdater.set(setModifier, composer2, innerMaterialized);

            // Title row
            Combinable titleModifier = SizeModifiers.height(LayoutUtils.padding(SizeModifiers.fillWidth(identityModifier, 1.0f), PickerDimens.titleInset, 27.0f, 48.0f, 0.0f, 8), 28.0f);
            // Title row: full width, padded through LayoutUtils.padding with titleInset, 27, 48
            // and 0, fixed at height 28, with children placed from the start and centred
            // vertically.
            RememberedRowPolicy rowMeasurePolicy = ModifierCache.rememberModifier(Arrangements.start, CommonUtils3.centerVertically, composer2, 54);
            int rowKeyHash = Long.hashCode(composer2.compoundKeyHash);
            CompositionLocalMap rowLocalMap = composer2.currentLocalMap();
            Combinable rowModifier = ModifierMaterializer.materialize(composer2, titleModifier);
            composer2.startNode();
            if (composer2.inserting) {
                composer2.createNode(nodeFactory);
            } else {
                composer2.useNode();
            }
            NodeUpdater.set(setMeasurePolicy, composer2, rowMeasurePolicy);
            NodeUpdater.set(setLocalMap, composer2, rowLocalMap);
            NodeHelpers.setKeyHash(rowKeyHash, composer2, setKeyHash, composer2);
            NodeUpdater.set(setModifier, composer2, rowModifier);
            Pair3 style = this.title;
            // PickerTitle.render gets the two entries of the title pair cast to String, so a
            // non-String entry throws ClassCastException here.
            PickerTitle.render((String) style.first,
                    (String) style.second,
                    TextLayoutHelper.withTag(IdentityModifier.INSTANCE, "picker.clock"),
                    null,
                    composer2,
                    0);
            // Closes the title row node. The two endGroup(true) calls after the body close the
            // inner box and then the outer box, matching the three startNode calls in reverse.
            composer2.endGroup(true);

            // The selector shape's corner size is the gap between dialOuter and dialInner
            // converted to pixels through density. The shape is rebuilt only when that pixel value
            // changes, for example when density changes.
            float subtractionResult = PickerDimens.dialOuter - PickerDimens.dialInner;
            float offsetPx = density.toPx(subtractionResult);
            boolean offsetChanged = composer2.changedFloat(offsetPx);
            Object rememberedShape = composer2.rememberedValue();
            if (offsetChanged || rememberedShape == accumulatorIntCommon) {
                rememberedShape = Shapes.roundedCorner(offsetPx);
                composer2.updateRememberedValue(rememberedShape);
            }
            CornerBasedShape selectorShape = (CornerBasedShape) rememberedShape;
            // The animation handle has no change check, so it is created on the first composition
            // and the same handle is reused on every later run.
            Object rememberedAnim = composer2.rememberedValue();
            if (rememberedAnim == accumulatorIntCommon) {
                rememberedAnim = LayoutUtils.createAnimHandle();
                composer2.updateRememberedValue(rememberedAnim);
            }
            AnimHandle animHandle = (AnimHandle) rememberedAnim;
            // The dial body is wrapped as a keyed composable lambda. It receives the pixel offset,
            // the selector shape, the animation handle, the enabled and compact flags, and most of
            // the remaining captured fields and states.
            LayoutOps.content(ComposeUi.composableLambda(-1782053708,
                    new PickerBodyLambda(offsetPx,
                            animHandle,
                            selectorShape,
                            borderWidth,
                            shape,
                            onConfirm,
                            options,
                            elevation,
                            contentColors,
                            clockStyle,
                            isAnimated,
                            itemLabels,
                            enabled,
                            compact,
                            playerState,
                            onDismiss,
                            hourTimer,
                            minuteTimer,
                            focusedState,
                            hoverState,
                            pressCount,
                            isVisible,
                            hourCounter,
                            minuteCounter,
                            selectorState),
                    composer2), composer2, 6);
            MediaUtils.endContent(0, composer2);
            composer2.endGroup(true);
            composer2.endGroup(true);
        } else {
            // Skipping leaves the nodes emitted on the previous run in place.
            composer2.skipToGroupEnd();
        }

        // Returns the unit value; all output goes into the composer, not into the return value.
        return UnitValue.INSTANCE;
    }
}
