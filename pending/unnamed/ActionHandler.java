/*
 * Turns a menu pick, given as a position, into an effect. It looks up the action at that position
 * in actions, maps the action's ordinal to case 1 to 4, then either runs a callback or writes a
 * sheet value into the shared sheet state. It normally returns Unit.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;

/**
 * Handles a menu pick by position; kind 0 uses ItemMenuAction and ItemSheet, any other kind
 * EntryMenuAction and EntrySheet.
 */
public final class ActionHandler implements Invokable {
    /**
     * Only 0 selects the item branch; every other byte value, not just 1, takes the entry branch.
     */
    public final byte kind;
    /**
     * Used as a list; its elements are cast to ItemMenuAction or EntryMenuAction depending on
     * kind, so a mismatched element type fails with ClassCastException.
     */
    public final s55 actions;
    public final boolean allowMove;
    public final Supplier2 onMoveRequested;
    public final boolean allowMoveCategory;
    public final boolean allowHide;
    public final Supplier2 onHideRequested;
    /**
     * Written here, never read; it receives ItemSheet values when kind is 0 and EntrySheet values
     * otherwise.
     */
    public final MutableState sheet;

    public ActionHandler(s55 actions, boolean allowMove, Supplier2 onMoveRequested, boolean allowMoveCategory, boolean allowHide, Supplier2 onHideRequested, MutableState sheet, byte kind) {
        this.kind = kind;
        this.actions = actions;
        this.allowMove = allowMove;
        this.onMoveRequested = onMoveRequested;
        this.allowMoveCategory = allowMoveCategory;
        this.allowHide = allowHide;
        this.onHideRequested = onHideRequested;
        this.sheet = sheet;
    }

    @Override
    public final Object invoke(Object index) {
        Unit unit = Unit.INSTANCE;
        // Unboxing means a null index throws NullPointerException before any lookup.
        int position = (Integer) index;
        switch (kind) {
            case 0: {
                // A position with no action yields null and maps to -1, which does nothing.
                ItemMenuAction action = (ItemMenuAction) CollectionsKt.getOrNull(actions, position);
                // getOrNull also returns null for negative or too-large positions, so position 5
                // in a three-action list lands on case -1.
                switch (action == null ? -1 : ct3.$SwitchMap$unnamed$gl[action.ordinal()]) {
                    case -1:
                        break;
                    case 1:
                        // Move and hide callbacks run only when their flag allows them; otherwise
                        // the pick is ignored.
                        if (allowMove) {
                            onMoveRequested.invoke();
                        }
                        break;
                    case 2:
                        // The hide confirmation sheet opens regardless of allowHide, which gates
                        // only the direct hide callback.
                        sheet.setValue(ItemSheet.CONFIRM_HIDE);
                        break;
                    case 3:
                        if (allowMoveCategory) {
                            // With allowMoveCategory false, case 3 leaves the current sheet value
                            // unchanged.
                            sheet.setValue(ItemSheet.MOVE_CATEGORY);
                        }
                        break;
                    case 4:
                        if (allowHide) {
                            onHideRequested.invoke();
                        }
                        break;
                    default:
                        Unreachable.fail();
                        unit = null;
                }

                // Unit for every handled or ignored pick; null only after the default branch.
                return unit;
            }
            default: {
                EntryMenuAction action = (EntryMenuAction) CollectionsKt.getOrNull(actions, position);
                // Same four cases as the item branch, but the ordinal is mapped through g08's
                // table and EntrySheet values are written.
                switch (action == null ? -1 : g08.$SwitchMap$unnamed$hz7[action.ordinal()]) {
                    case -1:
                        break;
                    case 1:
                        if (allowMove) {
                            onMoveRequested.invoke();
                        }
                        break;
                    case 2:
                        sheet.setValue(EntrySheet.CONFIRM_HIDE);
                        break;
                    case 3:
                        if (allowMoveCategory) {
                            sheet.setValue(EntrySheet.MOVE_CATEGORY);
                        }
                        break;
                    case 4:
                        if (allowHide) {
                            onHideRequested.invoke();
                        }
                        break;
                    // Unlisted actions call Unreachable.fail() and return null instead of the unit value.
                    default:
                        Unreachable.fail();
                        unit = null;
                }

                return unit;
            }
        }
    }
}
