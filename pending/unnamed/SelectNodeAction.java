/*
 * Stack action shared as one INSTANCE built with intCount 0 and objectCount 2. execute reads a
 * page source from object slot 1 and a target from slot 0, then updates the slot editor at the
 * target's index.
 */
package unnamed;

public final class SelectNodeAction extends BaseStackAction {
    public static final SelectNodeAction INSTANCE = new SelectNodeAction(0, 2, 1);

    @Override
    public final void execute(OperationArgs args, NodeApplier applier, SlotEditor slotEditor, RememberTracker rememberTracker, ErrorContext errorContext) {
        PageSource pageSource = (PageSource) args.getObject(1);
        SlotTarget target = (SlotTarget) args.getObject(0);
        // updateAt runs between beginUpdate and endUpdate; a throw from indexOf leaves the update
        // open.
        slotEditor.beginUpdate();
        // A null target throws NullPointerException before indexOf is consulted.
        target.getClass();
        slotEditor.updateAt(pageSource, pageSource.indexOf(target));
        slotEditor.endUpdate();
    }

    public SelectNodeAction(int intCount, int objectCount, int flags) {
        super(intCount, objectCount, flags);
    }
}
