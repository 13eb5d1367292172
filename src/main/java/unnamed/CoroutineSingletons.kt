package unnamed

/**
 * The marker a suspending call returns when it suspends, for the Kotlin callers: Kotlin's served
 * COROUTINE_SUSPENDED, whose own holder (kotlin.coroutines.intrinsics.CoroutineSingletons) only
 * Java may name.
 */
object CoroutineSingletons {
    @JvmField
    val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}
