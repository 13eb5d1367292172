/*
 * Holds a two-entry default list built from the PRIMARY and SECONDARY ColorValue values, and wraps
 * a modifier in an overlay drawn by an OpcodeFunction around the given action.
 */
package unnamed;

import java.util.List;

public abstract class FlowTransforms {
    public static final List defaultList;

    static {
        long value = ColorValue.PRIMARY;
        long value2 = ColorValue.SECONDARY;
        defaultList = ListFactory.listOfVarargs(new ColorValue[]{new ColorValue(value), new ColorValue(value2)});
    }

    public static final Combinable transformFlow(final Supplier2 action0, final Combinable modifier) {
        // Both arguments are null-checked through getClass, so a null throws NullPointerException
        // before any wrapping happens.
        modifier.getClass();
        action0.getClass();
        return ComposeHelpers.drawOverlay(modifier, new OpcodeFunction(action0, (byte) 0));
    }
}
