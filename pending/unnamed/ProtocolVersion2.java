/*
 * A stack operation whose shared CURRENT instance declares no int arguments and one object
 * argument. execute casts that object to Supplier2 and appends it to the change context's item
 * list.
 */
package unnamed;

public final class ProtocolVersion2 extends BaseStackAction {
    public static final ProtocolVersion2 CURRENT = new ProtocolVersion2(0, 1, 1);

    @Override
    public final void execute(OperationArgs args, NodeApplier applier, SlotWriter2 slots, ChangeContext context, RememberTracker tracker) {
        Supplier2 functionRefHolder = (Supplier2) args.getObject(0);
        ItemList3 items = (ItemList3) context.items;
        items.add(functionRefHolder);
    }

    public ProtocolVersion2(int ints, int objects, int flags) {
        super(ints, objects, flags);
    }
}
