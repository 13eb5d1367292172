/*
 * Implements one Invokable whose behaviour is chosen by kind, with its captured values kept in
 * untyped fields that invoke casts back for each branch. Kind 0, made by the second constructor,
 * fills a Builder for a single tab: top, body, and header or footer depending on the tab's
 * position. Any other kind, made by the first constructor, reads a node's back-stack key and picks
 * who produces the result: the adapter when flag is set, otherwise one of two Invokables according
 * to a boolean setting. Kind 1 reads the node's entry and returns a Guide, while every other value
 * reads the back entry and returns a Cell.
 */
package unnamed;

import java.util.Iterator;

public final class BranchSelector implements Invokable {

    /**
     * 0 selects the tab-builder branch, 1 the entry-to-Guide branch, and any other value the
     * back-entry-to-Cell branch.
     */
    public final byte kind;

    /**
     * In kind 0 this is the tab's position, compared with 0 and with the last tab index; in the
     * other kinds it is passed to the adapter's resolve call.
     */
    public final int index;

    public final Object secondary;

    public final Object primary;

    public final boolean flag;

    public final Object source;

    public final Object selector;

    /**
     * Pairs with kinds other than 0: those branches cast source to Adapter, selector to Settings3,
     * and primary and secondary to Invokable.
     */
    public BranchSelector(boolean flag, SuspendFunction2 suspendFunction2, int index, Settings3 settings3, Invokable invokable, Invokable invokable2, byte kind) {
        this.kind = kind;
        this.flag = flag;
        this.source = suspendFunction2;
        this.index = index;
        this.selector = settings3;
        this.primary = invokable;
        this.secondary = invokable2;
    }

    /**
     * Always produces kind 0; the fields hold the deferred content, the body supplier, the tab
     * list and the optional trailing slot.
     */
    public BranchSelector(boolean flag, Deferred2 deferred2, Supplier2 supplier2, int index, ItemList2 itemList2, TopBarTrailingSlot topBarTrailingSlot) {
        this.kind = (byte) 0;
        this.flag = flag;
        this.source = deferred2;
        this.selector = supplier2;
        this.index = index;
        this.primary = itemList2;
        this.secondary = topBarTrailingSlot;
    }

    @Override
    public final Object invoke(Object argument) {
        byte kind = this.kind;
        Object secondary = this.secondary;
        Object primary = this.primary;
        Object selector = this.selector;
        int intValue = this.index;
        Object source = this.source;
        boolean flag = this.flag;
        switch (kind) {
            case 0:
                Deferred2 deferred2 = (Deferred2) source;
                Supplier2 supplier2 = (Supplier2) selector;
                ItemList2 itemList2 = (ItemList2) primary;
                TopBarTrailingSlot topBarTrailingSlot = (TopBarTrailingSlot) secondary;
                // The getClass call only forces a NullPointerException on a null builder before
                // any setter runs.
                Builder builder = (Builder) argument;
                builder.getClass();
                // Top shows the captured content only when flag is set, otherwise it is cleared to
                // EMPTY.
                builder.setTop(flag ? deferred2 : Deferred2.EMPTY);
                // Body is fetched from the supplier on each invocation, not once at construction.
                builder.setBody((Deferred2) supplier2.get());
                // First tab only: the header is emptied, and other tabs leave the header as it
                // was.
                if (intValue == 0) {
                    builder.setHeader(Deferred2.EMPTY);
                }
                // Last tab, e.g. index 2 with 3 tabs: the footer reuses the same content as the
                // top, or EMPTY when there is no trailing slot; with a single tab, index 0 gets
                // both the header and footer handling.
                if (intValue == itemList2.tabs.size() - 1) {
                    builder.setFooter(topBarTrailingSlot == null ? Deferred2.EMPTY : deferred2);
                }
                return UnitValue.INSTANCE;
            case 1:
                Adapter adapter = (Adapter) source;
                Settings3 settings3 = (Settings3) selector;
                Invokable invokable = (Invokable) primary;
                Invokable invokable2 = (Invokable) secondary;
                Node node = (NodeImpl) argument;
                // The key is null-checked through getClass and must be a Group, otherwise the cast
                // throws ClassCastException.
                KeyBase key = ((NavBackStackEntry) node.getEntry()).key;
                key.getClass();
                Group group = (Group) key;
                Guide guide;
                // Each branch walks the key's hierarchy before resolving; the walk's result is unused.
                if (flag) {
                    int unset = KeyBase.UNSET;
                    for (Iterator iterator = Hierarchy.of(group).iterator(); iterator.hasNext(); ) {
                        KeyBase ancestor = (KeyBase) iterator.next();
                    }
                    guide = (Guide) adapter.resolve(node, intValue);
                } else if ((Boolean) settings3.state.getValue()) {
                    int unset = KeyBase.UNSET;
                    for (Iterator iterator = Hierarchy.of(group).iterator(); iterator.hasNext(); ) {
                        KeyBase ancestor = (KeyBase) iterator.next();
                    }
                    guide = (Guide) invokable.invoke(node);
                } else {
                    int unset = KeyBase.UNSET;
                    for (Iterator iterator = Hierarchy.of(group).iterator(); iterator.hasNext(); ) {
                        KeyBase ancestor = (KeyBase) iterator.next();
                    }
                    guide = (Guide) invokable2.invoke(node);
                }
                return guide;
            default:
                Adapter adapter2 = (Adapter) source;
                Settings3 settings32 = (Settings3) selector;
                Invokable invokable3 = (Invokable) primary;
                Invokable invokable4 = (Invokable) secondary;
                Node node2 = (NodeImpl) argument;
                // Same selection as kind 1, but keyed on the node's back entry and producing a
                // Cell.
                KeyBase key2 = ((NavBackStackEntry) node2.getBackEntry()).key;
                key2.getClass();
                Group group2 = (Group) key2;
                Cell cell;
                if (flag) {
                    int unset = KeyBase.UNSET;
                    for (Iterator iterator = Hierarchy.of(group2).iterator(); iterator.hasNext(); ) {
                        KeyBase ancestor = (KeyBase) iterator.next();
                    }
                    cell = (Cell) adapter2.resolve(node2, intValue);
                } else if ((Boolean) settings32.state.getValue()) {
                    int unset = KeyBase.UNSET;
                    for (Iterator iterator = Hierarchy.of(group2).iterator(); iterator.hasNext(); ) {
                        KeyBase ancestor = (KeyBase) iterator.next();
                    }
                    cell = (Cell) invokable3.invoke(node2);
                } else {
                    int unset = KeyBase.UNSET;
                    for (Iterator iterator = Hierarchy.of(group2).iterator(); iterator.hasNext(); ) {
                        KeyBase ancestor = (KeyBase) iterator.next();
                    }
                    cell = (Cell) invokable4.invoke(node2);
                }
                return cell;
        }
    }
}
