package unnamed

/**
 * The marker a suspending call returns when it suspends: Kotlin's served COROUTINE_SUSPENDED,
 * under the name the compiled frames read it by.
 */
object eh1 {
    @JvmField
    val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}
