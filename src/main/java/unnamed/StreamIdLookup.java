package unnamed;

import kotlin.coroutines.Continuation;

/**
 * One lookup of the start's routing (TimedFlowRunner): a suspend function of no argument in its compiled form, the
 * continuation given and the value or the suspend marker handed back.
 */
public interface StreamIdLookup {
    // Continuation<?> keeps this a plain method to Kotlin: the runner calls it with itself as the continuation.
    Object fetch(Continuation<?> continuation);
}
