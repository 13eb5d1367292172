/*
 * Packs a kind code and up to four captured values into one two-argument function. invoke takes a
 * Composer and an Integer of change flags, casts the four stored slots to the types that kind
 * expects, and calls the matching composable body. Kinds 0 to 5 each have their own branch, and
 * any other kind falls to the dialog branch. The typed constructors fix kinds 0, 1, 2 and 4; the
 * general constructor takes the kind explicitly, which is how kind 3, kind 5 and the dialog branch
 * are reached. Every branch returns Unit.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.CompositionLocalMap;

import kotlin.Unit;
import java.time.Clock;

public final class ContentLambda implements TwoArgFunction {
    // Selects which composable body runs in invoke.
    public final byte kind;
    /**
     * What each slot means depends on kind. invoke casts first, second, third and fourth to that
     * kind's types, so a value of the wrong type fails with a ClassCastException only when invoke
     * runs, not at construction.
     */
    public final Object first;
    public final Object second;
    public final Object fourth;
    public final Object third;

    /**
     * Kind 0: the two Invokables go to first and second, the Modifier to third and the ItemStyle
     * to fourth, in the order the actionRow branch reads them.
     */
    public ContentLambda(Invokable first, Modifier third, Invokable second, ItemStyle fourth, int flags) {
        kind = 0;
        this.first = first;
        this.third = third;
        this.second = second;
        this.fourth = fourth;
    }

    /**
     * Kind 1: a box whose two remembered callbacks both close over the holder stored in first.
     */
    public ContentLambda(Modifier third, MutableValueHolder first, ComposableBlock second, OverlayRenderer fourth) {
        kind = 1;
        this.third = third;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
    }

    /**
     * Kind 4: the Modifier goes to third and the TimeFormatter to fourth, which is how the
     * scheduleRow branch casts them.
     */
    public ContentLambda(ScheduleModel first, Clock second, TimeFormatter fourth, Modifier third, int flags) {
        kind = 4;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.third = third;
    }

    /**
     * The kind byte is stored as given, so the caller must supply slot values that match the
     * branch it selects. For example, kind 3 expects a ListState, NoArgFunction, Modifier and
     * NoArgFunction.
     */
    public ContentLambda(Object first, Object second, Object third, AnyFunction fourth, int flags, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Kind 2: fourth is read back as a MutableState, so the holder passed here must be one.
     */
    public ContentLambda(PlayerUiState first, String second, String third, MutableValueHolder fourth) {
        kind = 2;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        byte kind = this.kind;
        Unit value = Unit.INSTANCE;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                {
                    Invokable onFirst = (Invokable) first;
                    Modifier modifier = (Modifier) third;
                    Invokable onSecond = (Invokable) second;
                    ItemStyle style = (ItemStyle) fourth;
                    Composer composer = (Composer) p1;
                    ((Integer) p2).getClass();
                    CommonComposables.actionRow(onFirst, modifier, onSecond, style, composer, ChangedFlags.update(1));
                    return value;
                }
            case 1:
                {
                    Modifier modifier = (Modifier) third;
                    MutableValueHolder holder = (MutableValueHolder) first;
                    ComposableBlock content = (ComposableBlock) second;
                    OverlayRenderer overlay = (OverlayRenderer) fourth;
                    Composer composer = (Composer) p1;
                    int changed = (Integer) p2;
                    // Passes bit 0 of the flags and whether the low two bits differ from 2. For
                    // example, changed = 2 gives (0, false) and changed = 3 gives (1, true). When
                    // shouldExecute returns false, the whole box is skipped with skipToGroupEnd.
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        // Remembered slots are read in call order, so this lookup must stay before
                        // the one for the overlay callback. The ValueSetterLambda is built only
                        // while the slot still holds EMPTY, and later passes reuse the same
                        // instance.
                        Object remembered = composer.rememberedValue();
                        Object empty = ComposerConstants.EMPTY;
                        if (remembered == empty) {
                            remembered = new ValueSetterLambda(holder, (byte) 2);
                            composer.updateRememberedValue(remembered);
                        }
                        Modifier boxModifier = ModifierExtensions.attach(modifier, (Invokable) remembered);
                        MeasurePolicy policy = BoxLayouts.measurePolicy(UiConstants.defaultAlignment, true);
                        int keyHash = Long.hashCode(composer.compoundKeyHash);
                        CompositionLocalMap locals = composer.currentLocals();
                        Modifier materialized = ModifierMaterializer.materialize(composer, boxModifier);
                        UiNode.COMPANION.getClass();
                        composer.startReusableNode();
                        // While inserting, a new layout node is created; otherwise the existing
                        // node is reused and the setters below update it.
                        if (composer.inserting) {
                            composer.createNode(LayoutNode.CONSTRUCTOR);
                        } else {
                            composer.useNode();
                        }
                        // The measure policy, locals and key hash are applied before reconcile,
                        // and the materialized modifier after it.
                        NodeUpdater.set(UiConstants.setMeasurePolicy, composer, policy);
                        NodeUpdater.set(UiConstants.setLocals, composer, locals);
                        Integer keyHashValue = keyHash;
                        NodeUpdater.set(UiConstants.setKeyHash, composer, keyHashValue);
                        NodeUpdater.reconcile(composer);
                        NodeUpdater.set(UiConstants.setModifier, composer, materialized);
                        // The content is composed first and the overlay second, both before
                        // end(true) closes the node.
                        content.invoke(composer, 0);
                        Object callback = composer.rememberedValue();
                        if (callback == empty) {
                            // Like the setter above, this callback is built once per slot and
                            // shares the same holder.
                            callback = new ValueCallbackLambda(holder, (byte) 3);
                            composer.updateRememberedValue(callback);
                        }
                        overlay.render((NoArgFunction) callback, composer, 6);
                        composer.end(true);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return value;
                }
            case 2:
                {
                    PlayerUiState state = (PlayerUiState) first;
                    String title = (String) second;
                    String subtitle = (String) third;
                    MutableState callbackState = (MutableState) fourth;
                    Composer composer = (Composer) p1;
                    int changed = (Integer) p2;
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        PanelData panel = state.panel;
                        if (panel != null) {
                            // Each branch opens a replace group with its own key, so switching
                            // between having and lacking a panel replaces the group rather than
                            // reusing its slots. The no-panel branch emits an empty group.
                            composer.startReplaceGroup(1589337955);
                            // The callback is read from the state's current value on every
                            // composition, not captured at construction.
                            CommonComposables.infoPanel(title, subtitle, panel, (NoArgFunction) callbackState.getValue(), null, composer, 0);
                            composer.end(false);
                        } else {
                            composer.startReplaceGroup(1589584932);
                            composer.end(false);
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return value;
                }
            case 3:
                {
                    ListState listState = (ListState) first;
                    NoArgFunction onOpen = (NoArgFunction) second;
                    Modifier modifier = (Modifier) third;
                    NoArgFunction onClose = (NoArgFunction) fourth;
                    Composer composer = (Composer) p1;
                    ((Integer) p2).getClass();
                    ListComposables.listPane(listState, onOpen, modifier, onClose, composer, ChangedFlags.update(9));
                    return value;
                }
            case 4:
                {
                    ScheduleModel schedule = (ScheduleModel) first;
                    Clock clock = (Clock) second;
                    TimeFormatter formatter = (TimeFormatter) fourth;
                    Modifier modifier = (Modifier) third;
                    Composer composer = (Composer) p1;
                    ((Integer) p2).getClass();
                    ScheduleComposables.scheduleRow(schedule, clock, formatter, modifier, composer, ChangedFlags.update(1));
                    return value;
                }
            case 5:
                {
                    PagerModel pager = (PagerModel) first;
                    NoArgFunction onClick = (NoArgFunction) second;
                    ContentStyle style = (ContentStyle) third;
                    ComposableBlock content = (ComposableBlock) fourth;
                    Composer composer = (Composer) p1;
                    ((Integer) p2).getClass();
                    SectionComposables.section(pager, onClick, style, content, composer, ChangedFlags.update(3121));
                    return value;
                }
            // This branch handles any kind other than 0 to 5, which only the general constructor
            // can produce.
            default:
                {
                    String title = (String) first;
                    String message = (String) second;
                    DialogState dialogState = (DialogState) third;
                    NoArgFunction onDismiss = (NoArgFunction) fourth;
                    Composer composer = (Composer) p1;
                    ((Integer) p2).getClass();
                    DialogComposables.dialog(title, message, dialogState, onDismiss, composer, ChangedFlags.update(1));
                    return value;
                }
        }
    }
}
