/*
 * A stack action whose transform reads its first argument as a scope and looks up that scope's
 * DisposableRegistry in the transform state's property map. When a registry is found, the current
 * target is pushed onto the state's list and the target is replaced by the registry's pending
 * value. When there is no property map or no entry, the state is left unchanged. DEFAULT is a
 * shared instance built with 0, 1, 1.
 */
package unnamed;

import java.util.ArrayList;

public final class LinkCollectingModifier extends BaseStackAction {
    public static final LinkCollectingModifier DEFAULT = new LinkCollectingModifier(0, 1, 1);

    @Override // unnamed.BaseStackAction
    public final void transform(ScopeHolder scopeHolder, LayoutInfo layoutInfo, NodeCollector nodeCollector, TransformState transformState, DataHolder dataHolder) {
        ScopeUpdateScope scope = (ScopeUpdateScope) scopeHolder.argumentAt(0);
        PropertyMap propertyMap = (PropertyMap) transformState.props;
        DisposableRegistry disposableRegistry = propertyMap != null ? (DisposableRegistry) propertyMap.get(scope) : null;
        if (disposableRegistry != null) {
            Object obj = transformState.list;
            ArrayList arrayList = (ArrayList) obj;
            // The list is created only on first use and stored back into the state, so later
            // transforms append to the same list.
            if (obj == null) {
                arrayList = new ArrayList();
                transformState.list = arrayList;
            }
            // The previous targets collect in the list in push order.
            arrayList.add((ItemList3) transformState.target);
            transformState.target = disposableRegistry.pending;
        }
    }

    public LinkCollectingModifier(int i, int i2, int i3) {
        super(i, i2, i3);
    }
}
