package unnamed;

import kotlin.jvm.functions.Function4;

/**
 * A function of four arguments: Kotlin's {@link Function4}, which is also the shape of a suspend
 * function of three arguments (the fourth is the continuation). The other names its callers give
 * to {@code invoke} hand on to it.
 */
public interface ChannelSource extends Function4<Object, Object, Object, Object, Object> {
    default Object play(Object p1, Object p2, Object p3, Object p4) {
        return invoke(p1, p2, p3, p4);
    }

    default Object move(Object p1, Object p2, Object p3, Object continuation) {
        return invoke(p1, p2, p3, continuation);
    }
}
