package unnamed;

import kotlin.jvm.functions.Function0;

/** A deferred step run with no argument: Kotlin's {@link Function0}, such as {@link FrameReporter}. */
public interface Thunk extends Function0<Object> {
}
