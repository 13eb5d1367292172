/*
 * Composes one labeled icon cell. invoke reads a scope, a composer and an int of change flags,
 * then emits one layout node that is configured through NodeUpdater. The node's children are an
 * optional icon with a spacer below it, followed by the text, and both use the same tint.
 */
package unnamed;

import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.runtime.CompositionLocalMap;

public final class LabeledIconContent implements SuspendFunction3 {
    public final boolean highlighted;
    public final float size;
    public final VectorIcon icon;
    public final long tint;
    public final String text;

    public LabeledIconContent(boolean highlighted, float size, VectorIcon icon, long tint, String text) {
        this.highlighted = highlighted;
        this.size = size;
        this.icon = icon;
        this.tint = tint;
        this.text = text;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ContentScope contentScope = (ContentScope) obj;
        ComposeContext composer = (ComposeContext) obj2;
        int intValue = (Integer) obj3;
        // When bits 2 and 4 are both clear, the scope's change state has not been recorded yet, so
        // it is set to 4 if the composer reports a change and to 2 if not.
        if ((intValue & 6) == 0) {
            intValue |= composer.changed(contentScope) ? 4 : 2;
        }
        // The second argument is false only when bits 2 and 16 are set and bit 1 is clear. For
        // example, flags 18 or 22 give (flags & 19) == 18, while flags 19 give 19. When this call
        // returns false, the else branch skips the group.
        if (composer.shouldExecute(intValue & 1, (intValue & 19) != 18)) {
            Combinable actionData = IdentityModifier.INSTANCE;
            // A highlighted cell keeps the plain identity modifier; any other cell is first
            // centred in the scope. Both then fill, take this.size and get 21 units of padding.
            Combinable modifier = ComposerUtils.paddingDefault(SizeModifiers.sized((this.highlighted ? actionData : contentScope.align(actionData, CommonUtils3.Center)).combine(SizeModifiers.FILL), this.size, 0.0f, 2), 21.0f, 0.0f, 2);
            ItemRepository itemRepository = CommonUtils3.CenterVerticalBias;
            MeasurePolicy rememberModifier = ModifierCache.rememberModifier(LayoutUtils.DEFAULT_CAPACITY, itemRepository, composer, 54);
            int currentCompoundKeyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentLocals();
            Combinable resolvedModifier = ScopeUtils.resolve(composer, modifier);
            composer.startRestartGroup();
            // A new node is created only while inserting; otherwise the existing node is reused
            // before its properties are set.
            if (composer.inserting) {
                composer.createNode(Layout2.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(CommonUtils3.TypeSeven, composer, rememberModifier);
            NodeUpdater.set(CommonUtils3.TypeSix, composer, currentCompositionLocalMap);
            NodeUpdater.set(CommonUtils3.TypeEight, composer, Integer.valueOf(currentCompoundKeyHash));
            NodeUpdater.end(composer);
            NodeUpdater.set(CommonUtils3.TypeFive, composer, resolvedModifier);
            VectorIcon vectorIcon = this.icon;
            long tint = this.tint;
            // Each branch opens and closes a group with its own key, so the with-icon and
            // without-icon cases are recorded as distinct groups.
            if (vectorIcon != null) {
                composer.startGroup(-1429213754);
                ComposerUtils.drawIcon(vectorIcon, tint, SizeModifiers.padding(actionData, 11.0f), composer, 0);
                AliasFactory.spacer(composer, SizeModifiers.height(actionData, 7.0f));
                composer.endGroup(false);
            } else {
                composer.startGroup(-1429059033);
                composer.endGroup(false);
            }
            DispatcherHolder dispatcherHolder = LabelDefaults.STYLE;
            TextComposables.render(this.text, dispatcherHolder, tint, null, 5, null, 0, composer, 48, 232);
            // Closes the group opened by startRestartGroup, after the icon and the text.
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
