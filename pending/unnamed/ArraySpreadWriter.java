/*
 * Stack action that takes the Object array held in argument slot 0 and calls down on the applier
 * once for each element, in array order.
 */
package unnamed;

public final class ArraySpreadWriter extends BaseStackAction {
    public static final ArraySpreadWriter instance = new ArraySpreadWriter(0, 1, 1);

    public ArraySpreadWriter(int i, int i2, int i3) {
        super(i, i2, i3);
    }

    @Override
    public final void write(ArgContainer argContainer, TreeApplier applier, SlotTableWriter writer, RememberTracker rememberTracker, ErrorContext errorContext) {
        for (Object obj : (Object[]) argContainer.getObject(0)) {
            applier.down(obj);
        }
    }
}
