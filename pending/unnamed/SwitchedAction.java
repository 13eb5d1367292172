package unnamed;

import java.util.List;

/**
 * One callback class for several render functions. kind selects which function receives first and
 * second, plus the stored flags.
 */
public final class SwitchedAction implements SuspendFunction2 {
    public final Object first, second;
    public final int flags;
    public final byte kind;

    public SwitchedAction(Object onNameChanged, Object result, int hashCode, byte discriminator) {
        kind = discriminator;
        first = onNameChanged;
        second = result;
        flags = hashCode;
    }

    /**
     * Always builds kind 2. Here flags is passed to renderGenre as its own argument.
     */
    public SwitchedAction(String text, int flags, Supplier2 action, int changed) {
        kind = 2;
        first = text;
        this.flags = flags;
        second = action;
    }

    @Override
    public final Object invoke(Object composer, Object i) {
        // Every kind except 2 ORs the stored flags with 1 before updateFlags. Kind 2 passes
        // updateFlags(1) and the flags separately.
        int clearFlags = flags;
        switch (kind) {
            case 0: {
                AnnotatedText text = (AnnotatedText) first;
                List items = (List) second;
                Composer composer2 = (Composer) composer;
                ((Integer) i).intValue();
                AnnotatedTextBlock.renderAnnotatedText(text, items, composer2, RecomposeFlags.updateChangedFlags(clearFlags | 1));
                break;
            }
            case 1: {
                PageSource2 pageSource = (PageSource2) first;
                Invokable suspendFunction = (Invokable) second;
                Composer composer2 = (Composer) composer;
                ((Integer) i).intValue();
                JournalWriter.renderJournal(pageSource, suspendFunction, composer2, RecomposeFlags.updateChangedFlags(clearFlags | 1));
                break;
            }
            case 2: {
                String str = (String) first;
                Supplier2 action = (Supplier2) second;
                Composer composer2 = (Composer) composer;
                ((Integer) i).intValue();
                GenreWriter.renderGenre(str, clearFlags, action, composer2, RecomposeFlags.updateChangedFlags(1));
                break;
            }
            case 3: {
                SwitchState switchState = (SwitchState) first;
                RailSelection selection = (RailSelection) second;
                Composer composer2 = (Composer) composer;
                ((Integer) i).intValue();
                LeftRailKt.renderLeftRail(switchState, selection, composer2, RecomposeFlags.updateChangedFlags(clearFlags | 1));
                break;
            }
            case 4: {
                String str = (String) first;
                Combinable actionData = (Combinable) second;
                Composer composer2 = (Composer) composer;
                ((Integer) i).intValue();
                SidebarRenderer.renderSidebar(str, actionData, composer2, RecomposeFlags.updateChangedFlags(clearFlags | 1));
                break;
            }
            case 5: {
                Dispatcher3 dispatcher = (Dispatcher3) first;
                Invokable suspendFunction = (Invokable) second;
                Composer composer2 = (Composer) composer;
                ((Integer) i).intValue();
                Dispatchers2.renderDispatcher(dispatcher, suspendFunction, composer2, RecomposeFlags.updateChangedFlags(clearFlags | 1));
                break;
            }
            // Any kind other than 0 through 5 is treated as the overlay case.
            default: {
                Supplier2 action = (Supplier2) first;
                OverlayState overlayState = (OverlayState) second;
                Composer composer2 = (Composer) composer;
                ((Integer) i).intValue();
                PlayerOverlayKt.renderOverlay(action, overlayState, composer2, RecomposeFlags.updateChangedFlags(clearFlags | 1));
                break;
            }
        }

        // The return value is always the unit instance.
        return UnitValue.INSTANCE;
    }
}
