/*
 * Stack action that forwards the integer arguments 0, 1 and 2, in that order, to the applier's
 * move call; PLACEMENT is the shared instance built with (3, 0, 2).
 */
package unnamed;

public final class ChainPlacementFactory extends BaseStackAction {
    public static final ChainPlacementFactory PLACEMENT = new ChainPlacementFactory(3, 0, 2);

    @Override
    public final void apply(OperationArgs args, NodeApplier applier, SlotEditor slots, RememberTracker remembered, OperationContext context) {
        applier.move(args.getInt(0), args.getInt(1), args.getInt(2));
    }

    public ChainPlacementFactory(int first, int second, int third) {
        super(first, second, third);
    }
}
