/*
 * Casts the stored first and second objects to the argument types of the render function that kind
 * selects, calls it with the composer and flags from RecomposeFlags.updateChangedFlags, and
 * returns the unit value.
 */
package unnamed;

import java.util.List;

// One callback class for several render functions. SwitchedAction's kinds other than 3 (built: the
// left rail's departing fill restart), split off from it with their lines kept: each names a class
// or member with no file (AnnotatedTextBlock, JournalWriter, GenreWriter, Dispatchers2,
// PlayerOverlayKt, SidebarRenderer.renderSidebar).
public final class SwitchedActionOtherCases implements SuspendFunction2 {
    public final Object first, second;
    public final int flags;
    public final byte kind;

    /**
     * kind selects the case in invoke, and the int passed as hashCode is kept as flags and merged
     * into the recompose flags.
     */
    public SwitchedActionOtherCases(Object onNameChanged, Object result, int hashCode, byte discriminator) {
        kind = discriminator;
        first = onNameChanged;
        second = result;
        flags = hashCode;
    }

    /**
     * Builds a kind 2 instance, whose flags reach renderGenre as a plain argument.
     */
    public SwitchedActionOtherCases(String text, int flags, Supplier2 action, int changed) {
        kind = 2;
        first = text;
        this.flags = flags;
        second = action;
    }

    @Override
    public final Object invoke(Object composer, Object i) {
        // Every case except kind 2 sets bit 1 on the stored flags before passing them to
        // updateChangedFlags.
        int clearFlags = flags;
        switch (kind) {
            // In kind 0, first is annotated text and second is its list of items.
            case 0: {
                AnnotatedText text = (AnnotatedText) first;
                List items = (List) second;
                Composer composer2 = (Composer) composer;
                ((Integer) i).intValue();
                AnnotatedTextBlock.renderAnnotatedText(text, items, composer2, RecomposeFlags.updateChangedFlags(clearFlags | 1));
                break;
            }
            // Kind 1 pairs a page source with an invokable.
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
                // Kind 2 gives updateChangedFlags only bit 1, and the stored flags travel
                // separately.
                GenreWriter.renderGenre(str, clearFlags, action, composer2, RecomposeFlags.updateChangedFlags(1));
                break;
            }
            // Kind 4 pairs a text with a combinable action.
            case 4: {
                String str = (String) first;
                Combinable actionData = (Combinable) second;
                Composer composer2 = (Composer) composer;
                ((Integer) i).intValue();
                SidebarRenderer.renderSidebar(str, actionData, composer2, RecomposeFlags.updateChangedFlags(clearFlags | 1));
                break;
            }
            // Kind 5 pairs a dispatcher with an invokable.
            case 5: {
                Dispatcher3 dispatcher = (Dispatcher3) first;
                Invokable suspendFunction = (Invokable) second;
                Composer composer2 = (Composer) composer;
                ((Integer) i).intValue();
                Dispatchers2.renderDispatcher(dispatcher, suspendFunction, composer2, RecomposeFlags.updateChangedFlags(clearFlags | 1));
                break;
            }
            // Any kind other than 0 through 5 is treated as the overlay case (kind 3 is built in
            // SwitchedAction).
            default: {
                // Unlike kind 2, the action sits in first here and the overlay state in second.
                Supplier2 action = (Supplier2) first;
                OverlayState overlayState = (OverlayState) second;
                Composer composer2 = (Composer) composer;
                ((Integer) i).intValue();
                PlayerOverlayKt.renderOverlay(action, overlayState, composer2, RecomposeFlags.updateChangedFlags(clearFlags | 1));
                break;
            }
        }

        // Every case returns the same unit value.
        return UnitValue.INSTANCE;
    }
}
