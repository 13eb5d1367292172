/*
 * Static builders that wrap flows into merged or transformed flows, always using the empty
 * context, SUSPEND overflow and capacity -2.
 */
package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlin.collections.EmptyList;
import kotlinx.coroutines.flow.Flow;

public abstract class FlowBuilders {
    public static final int NONE;

    static {
        NONE = 0;
        PlatformSupport.systemProp(16L, 1L, 2147483647L, "kotlinx.coroutines.flow.defaultConcurrency");
    }

    public static final MergedFlow flowOf(Flow... values) {
        Object asFlow;
        // With no arguments, EmptyList.INSTANCE becomes the source; otherwise the array itself is
        // wrapped in an ArrayFlow.
        if (values.length == 0) {
            asFlow = EmptyList.INSTANCE;
        } else {
            asFlow = new ArrayFlow(values, (byte) 0);
        }
        BufferOverflow overflow = BufferOverflow.SUSPEND;
        EmptyContext context = EmptyContext.INSTANCE;
        // -2 selects the default buffered capacity
        return new MergedFlow(asFlow, context, -2, overflow, (byte) 1);
    }

    public static final TransformedFlow flowWithTransform(Flow codec3, SuspendFunction3 suspendFunction3) {
        BufferOverflow overflow = BufferOverflow.SUSPEND;
        EmptyContext context = EmptyContext.INSTANCE;
        // Uses the same defaults as flowOf, but here the constructor takes the transform before
        // the source flow.
        return new TransformedFlow(suspendFunction3, codec3, context, -2, overflow);
    }
}
