/*
 * Composable item lambda that renders one ModeTab per index from items. When composition is
 * needed, it builds the semantics and handler modifiers for non-interactive tabs and tags the
 * chain with the tab index. It then passes the tab's title, selection, click actions, label and
 * icon to StatusBanner.showBanner. When composition can be skipped, it skips to the group end. It
 * always returns UnitValue.INSTANCE.
 */
package unnamed;

import java.util.ArrayList;

public final class TabRailItems implements SuspendFunction3 {
    public final ArrayList items;
    public final boolean interactive;

    public TabRailItems(ArrayList arrayList, boolean interactive) {
        this.items = arrayList;
        this.interactive = interactive;
    }

    @Override
    public final Object invoke(Object indexArg, Object composerArg, Object changedArg) {
        int intValue = (Integer) indexArg;
        Composer composer = (Composer) composerArg;
        int changedFlags = (Integer) changedArg;
        if ((changedFlags & 6) == 0) {
            // When neither of the low two flag bits is set, the index's change state is filled in:
            // 4 if the composer reports it changed, otherwise 2.
            changedFlags |= composer.changed(intValue) ? 4 : 2;
        }
        // Composition proceeds when shouldExecute allows it, based on bit 0 and whether the bits
        // under mask 19 differ from 18.
        if (composer.shouldExecute(changedFlags & 1, (changedFlags & 19) != 18)) {
            // An index outside the list throws IndexOutOfBoundsException from get.
            ModeTab modeTab = (ModeTab) this.items.get(intValue);
            Combinable combinable = IdentityModifier.INSTANCE;
            boolean isInteractive = this.interactive;
            Object empty = ComposerConstants.EMPTY;
            Combinable semantics;
            // Non-interactive tabs get a semantics modifier and a handler modifier. Each is built
            // from a ConverterDispatch kept with rememberedValue, so the same instance survives
            // recomposition. Interactive tabs keep the identity modifier. Each branch opens its
            // own group key and closes it with end(false), so the groups stay balanced on both
            // paths.
            if (!isInteractive) {
                composer.startReplaceGroup(-483250216);
                Object remembered = composer.rememberedValue();
                if (remembered == empty) {
                    remembered = new ConverterDispatch((byte) 3);
                    composer.updateRememberedValue(remembered);
                }
                semantics = SemanticsModifiers.semantics(combinable, false, (Invokable) remembered);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-483248869);
                composer.end(false);
                semantics = combinable;
            }
            String title = modeTab.title;
            boolean selected = modeTab.selected;
            Supplier2 action = modeTab.onClick;
            String str = modeTab.label;
            Supplier2 action2 = modeTab.onSecondaryClick;
            VectorIcon vectorIcon = modeTab.icon;
            Combinable combinable2 = modeTab.modifier;
            // Unlike the first block, both branches here share the single end(false) that follows,
            // so each group opened here is closed exactly once.
            if (!isInteractive) {
                composer.startReplaceGroup(-483232073);
                Object remembered = composer.rememberedValue();
                if (remembered == empty) {
                    remembered = new ConverterDispatch((byte) 4);
                    composer.updateRememberedValue(remembered);
                }
                combinable = Assertions.withHandler(combinable, (Invokable) remembered);
            } else {
                composer.startReplaceGroup(-483230757);
            }
            composer.end(false);
            // The tab's own modifier comes first, then the handler modifier or identity, then
            // semantics. The whole chain is tagged, e.g. "railTopBar.tab.2" for index 2.
            StatusBanner.showBanner(title, selected, action, CursorUtils.testTag(combinable2.then(combinable).then(semantics), "railTopBar.tab." + intValue), str, action2, null, false, vectorIcon, composer, 0, 128);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
