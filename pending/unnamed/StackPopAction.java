package unnamed;

import java.util.ArrayList;

/**
 * Removes the scope's entry from the state's map and, if the history stack has an item,
 * restores the last one as the current item.
 */
public final class StackPopAction extends BaseStackAction {

    public static final StackPopAction DEFAULT = new StackPopAction(0, 1, 1);

    public StackPopAction(int previous, int next, int phase) {
        super(previous, next, phase);
    }

    @Override
    public final void execute(Owner2 owner, NodeApplier frame,
                        SlotEditor mode, ChangeState state, OperationContext context) {
        ScopeUpdateScope nf = (ScopeUpdateScope) owner.argAt(0);
        PropertyMap map = (PropertyMap) state.scopeMap;
        // Without a scope map there is nothing to remove or restore.
        if (map == null) {
            return;
        }
        DisposableRegistry value = (DisposableRegistry) (map.get(nf));

        // History is popped only when the map holds a non-null value for this scope.
        if (value != null) {
            ArrayList stack = (ArrayList) state.history;
            if (stack != null && !stack.isEmpty()) {
                ItemList3 entry =
                        ((ItemList3)
                        stack.remove(stack.size() - 1));
                // A null popped entry leaves state.current as it was.
                if (entry != null) {
                    state.current = entry;
                }
            }
            map.remove(nf);
        }
    }

}
