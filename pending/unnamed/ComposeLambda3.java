/*
 * A single three-argument composable function class where the kind byte picks one of four bodies.
 * Kind 0 renders a reader list, kind 1 shows a labelled chip with given colors, and kind 2 lays
 * out a box holding either header content or an empty state. Any other kind builds a modifier that
 * attaches a positioning callback to a text field. The four Object fields hold the captured
 * values, and their types depend on kind; invoke casts them. Each body follows the Compose
 * pattern: compare changed bits, run or skip, and cache objects in remembered slots, which must be
 * read in a fixed order.
 */
package unnamed;

import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.runtime.CompositionLocalMap;

import java.util.List;

public final class ComposeLambda3 implements SuspendFunction3 {
  public final Object first;
  public final Object second;
  public final Object third;
  public final Object fourth;
  /**
   * Selects the body in invoke. The typed constructors fix it at 0 or 1, and other values come
   * only through the general constructor.
   */
  public final byte kind;

  /**
   * Builds kind 0. The argument order differs from the field order: selectAction goes to third and
   * style to fourth, and those are the fields case 0 reads them from.
   */
  public ComposeLambda3(List list, Deferred2 itemAction, TextStyleSpec style, Deferred2 selectAction) {
    this.kind = 0;
    this.first = list;
    this.second = itemAction;
    this.fourth = style;
    this.third = selectAction;
  }

  /**
   * The caller must pass objects of the types that the chosen case casts to, or invoke throws
   * ClassCastException.
   */
  public ComposeLambda3(Object object, Object object2, Object object3, Object object4, byte kind) {
    this.kind = kind;
    this.first = object;
    this.second = object2;
    this.third = object3;
    this.fourth = object4;
  }

  public ComposeLambda3(SuspendFunction2 labelProvider, SuspendBlock block, SuspendFunction3 content, Supplier2 onClick) {
    this.kind = 1;
    this.first = labelProvider;
    this.second = block;
    this.third = content;
    this.fourth = onClick;
  }

  @Override // unnamed.SuspendFunction3
  public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
    // modifier starts as the identity modifier and only the default case replaces it. empty is the
    // sentinel that rememberedValue returns for a slot not yet filled.
    Combinable modifier = IdentityModifier.INSTANCE;
    Object empty = ComposerConstants.EMPTY;
    switch (this.kind) {
      case 0:
        ItemScope itemScope = (ItemScope) scopeArg;
        Composer listComposer = (Composer) composerArg;
        int dirty0 = (Integer) changedArg;
        itemScope.getClass();
        // If the caller left the scope's bits unset, the composer decides: 4 if the scope changed,
        // 2 if it is the same.
        if ((dirty0 & 6) == 0) {
          dirty0 |= listComposer.changed(itemScope) ? 4 : 2;
        }
        // The body may be skipped only when dirty & 19 equals 18, that is, bits 1 and 4 set and
        // bit 0 clear. Otherwise it runs.
        if (listComposer.shouldExecute(dirty0 & 1, (dirty0 & 19) != 18)) {
          // True when the scope bits hold 4 (changed). The remembered TaskDispatcher3 is then
          // rebuilt for the new scope, and it is also built on the first composition.
          boolean scopeChanged = (dirty0 & 14) == 4;
          Object rememberedItem = listComposer.rememberedValue();
          if (scopeChanged || rememberedItem == empty) {
            rememberedItem = new TaskDispatcher3(itemScope, (Deferred2) this.third);
            listComposer.updateRememberedValue(rememberedItem);
          }
          Supplier2 onItem = (Supplier2) rememberedItem;
          List list = (List) this.first;
          Deferred2 itemAction = (Deferred2) this.second;
          TextStyleSpec style = (TextStyleSpec) this.fourth;
          // The changed mask passed on is the fixed value 384, not one derived from dirty0.
          UiTypeUtils.ReaderList(list, null, itemAction, onItem, style, 0.0f, null, listComposer, 384);
        } else {
          listComposer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
      case 1:
        ContextMenuColors colors = (ContextMenuColors) scopeArg;
        Composer chipComposer = (Composer) composerArg;
        int dirty1 = (Integer) changedArg;
        if ((dirty1 & 6) == 0) {
          dirty1 |= chipComposer.changed(colors) ? 4 : 2;
        }
        if (chipComposer.shouldExecute(dirty1 & 1, (dirty1 & 19) != 18)) {
          // The label comes from calling the first function with the composer. A blank label is
          // handed to Preconditions.require with the message.
          String label = (String) ((SuspendFunction2) this.first).invoke(chipComposer, 0);
          if (StringUtils.isBlank(label)) {
            Preconditions.require("Label must not be blank");
          }
          ((SuspendBlock) this.second).getClass();
          // (dirty1 << 9) & 7168 moves the colors bits from positions 1-3 to 10-12. For example,
          // dirty1 = 4 gives 2048, which tells showChip that colors changed.
          MediaUtils.colorScheme.showChip(label, Boolean.TRUE, colors, (SuspendFunction3) this.third, (Supplier2) this.fourth, chipComposer, (dirty1 << 9) & 7168);
        } else {
          chipComposer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
      case 2:
        ItemScope boxScope = (ItemScope) scopeArg;
        Composer composer = (Composer) composerArg;
        int dirty2 = (Integer) changedArg;
        boxScope.getClass();
        // This body tests 17 against 16, so the scope itself is never compared. Skipping needs bit
        // 4 set and bit 0 clear.
        if (composer.shouldExecute(dirty2 & 1, (dirty2 & 17) != 16)) {
          Combinable sizedModifier = CoroutineUtils.combine(modifier, SizeDefaults.minWidth, SizeDefaults.minHeight);
          MeasurePolicy measurePolicy = BoxLayouts.create(CommonUtils3.TopStart, false);
          // The composer's uniqueId is hashed and stored on the node below as a key value.
          int keyHash = Long.hashCode(composer.uniqueId);
          CompositionLocalMap locals = composer.currentLocals();
          Combinable materialized = CoroutinesKt.applyTo(composer, sizedModifier);
          ApplierBridge.instance.getClass();
          composer.beginDefaults();
          // While inserting, the node is recorded through Layout2.APPLY. Otherwise skipUnusedGroup
          // is called on the existing group.
          if (composer.inserting) {
            composer.recordApply(Layout2.APPLY);
          } else {
            composer.skipUnusedGroup();
          }
          // Node properties are set in this order: measure policy, locals, key hash, then a
          // commit, then the materialized modifier.
          NodeUpdater.set(CommonUtils3.TypeSeven, composer, measurePolicy);
          NodeUpdater.set(CommonUtils3.TypeSix, composer, locals);
          Integer boxedHash = keyHash;
          NodeUpdater.set(CommonUtils3.TypeEight, composer, boxedHash);
          NodeUpdater.commit(composer);
          NodeUpdater.set(CommonUtils3.TypeFive, composer, materialized);
          HeaderData header = (HeaderData) this.first;
          ConnectionState state = (ConnectionState) this.fourth;
          // Each branch gets its own group key, so a switch between header content and empty state
          // replaces the subtree instead of reusing mismatched slots.
          if (header != null) {
            composer.startReplaceableGroup(481106140);
            Utils.renderContent(header, (Supplier2) this.second, (Supplier2) this.third, composer, 0);
          } else {
            composer.startReplaceableGroup(481107774);
            Utils.renderEmpty(state, composer, 0);
          }
          // The first end closes the branch group. The end with true closes the group opened
          // before the node was set up.
          composer.endReplaceableGroup(false);
          composer.endReplaceableGroup(true);
        } else {
          composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
      default:
        SolidColor brush = (SolidColor) this.first;
        Layer fieldState = (Layer) this.second;
        TextFieldValue fieldValue = (TextFieldValue) this.third;
        TextMeasurer measurer = (TextMeasurer) this.fourth;
        Combinable target = (Combinable) scopeArg;
        Composer composer2 = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        composer2.startReplaceableGroup(-84507373);
        // The AtomicStateHolder is rebuilt only when the animations-enabled flag changes or on
        // first use. Otherwise it keeps its state across recompositions.
        boolean booleanValue = ((Boolean) composer2.consume(ComposeLocals.animationsEnabled)).booleanValue();
        boolean changed = composer2.changed(booleanValue);
        Object rememberedState = composer2.rememberedValue();
        if (changed || rememberedState == empty) {
          rememberedState = new AtomicStateHolder(booleanValue);
          composer2.updateRememberedValue(rememberedState);
        }
        AtomicStateHolder stateHolder = (AtomicStateHolder) rememberedState;
        // 16 marks an unspecified color
        boolean hasColor = brush.value != 16;
        // The callback is attached only when content color is enabled, the field is visible, the
        // selection is collapsed and brush has a color. Otherwise an empty group keeps slot
        // positions aligned.
        if (((ContentColorProvider) (ContentColorValue) composer2.consume(ComposeLocals.contentColor)).isEnabled() && fieldState.isVisible() && TextRange.isCollapsed(fieldValue.selection) && hasColor) {
          composer2.startReplaceableGroup(-707487962);
          AnnotatedText text = fieldValue.text;
          long selection = fieldValue.selection;
          TextRange range = new TextRange(selection);
          boolean changed2 = composer2.changedInstance(stateHolder);
          Object rememberedEffect = composer2.rememberedValue();
          if (changed2 || rememberedEffect == empty) {
            // The effect coroutine is recreated only when the state holder instance changes.
            // rememberEffect is keyed on the text and the selection range.
            rememberedEffect = new ActionCoroutine(stateHolder, (ResultSink) null, (byte) 10);
            composer2.updateRememberedValue(rememberedEffect);
          }
          ComposeUtilKt.rememberEffect(text, range, (SuspendFunction2) rememberedEffect, composer2);
          // A change in any of the five captured values rebuilds the callback. The operator is |
          // rather than ||, so every changed call runs and consumes its slot.
          boolean changed3 = composer2.changedInstance(stateHolder) | composer2.changedInstance(measurer) | composer2.changed(fieldValue) | composer2.changedInstance(fieldState) | composer2.changed(brush);
          Object rememberedCallback = composer2.rememberedValue();
          if (changed3 || rememberedCallback == empty) {
            rememberedCallback = new ActionDispatcher4(stateHolder, measurer, fieldValue, fieldState, brush, (byte) 9);
            composer2.updateRememberedValue(rememberedCallback);
          }
          modifier = ComposeHelpers.onGloballyPositioned(target, (Invokable) rememberedCallback);
          composer2.endReplaceableGroup(false);
        } else {
          composer2.startReplaceableGroup(-705473241);
          composer2.endReplaceableGroup(false);
        }
        composer2.endReplaceableGroup(false);
        // Unlike the other cases, this returns a modifier: the target wrapped with
        // onGloballyPositioned, or the identity modifier when the condition fails.
        return modifier;
    }
  }
}
