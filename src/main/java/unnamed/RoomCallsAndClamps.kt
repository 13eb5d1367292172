package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.room.RoomDatabase
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Room's database calls, clamps and a maximum under the names some compiled callers use; the database
 * calls hand on to [Coroutines], which runs them on the served Room. The members taking a
 * continuation first are the suspending calls as hand-written state machines make them. [LifecycleEventEffect] hands on to
 * lifecycle-compose's; [then] adds a modifier element (such as Compose's focusGroup) after a node's own.
 */
object RoomCallsAndClamps {
    /** Runs [block] on a connection, read-only or not and in a transaction or not, suspending. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    suspend fun <R> performSuspending(db: RoomDatabase, readOnly: Boolean, inTransaction: Boolean, block: Function1<*, R>): R =
        Coroutines.performSuspending(db, readOnly, inTransaction, block) as R

    @JvmStatic
    fun performSuspending(continuation: Continuation<*>?, db: RoomDatabase, readOnly: Boolean, inTransaction: Boolean, block: Function1<*, *>): Any? =
        Coroutines.performSuspending(continuation!!, db, readOnly, inTransaction, block)

    /** Runs the suspending [block] (a function of its continuation) inside one transaction. */
    @JvmStatic
    suspend fun inTransaction(block: Function1<*, *>, db: RoomDatabase): Any? = Coroutines.inTransaction(block, db)

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun inTransaction(continuation: Continuation<*>?, block: Function1<*, *>, db: RoomDatabase): Any? {
        val body: suspend () -> Any? = { Coroutines.inTransaction(block, db) }
        return body.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
    }

    /** Runs [block] on a connection, blocking the calling thread. */
    @JvmStatic
    fun performBlocking(db: RoomDatabase, readOnly: Boolean, inTransaction: Boolean, block: Function1<*, *>): Any? =
        Coroutines.performBlocking(db, readOnly, inTransaction, block)

    /** [value] held within [min]..[max]. */
    @JvmStatic
    fun coerceIn(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)

    /** [value] held within [min]..[max]. */
    @JvmStatic
    fun coerceIn(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)

    /** The greater of [a] and [b]; [a] when they are equal. */
    @JvmStatic
    fun <T : Comparable<T>> maxOf(a: T, b: T): T = kotlin.comparisons.maxOf(a, b)

    /** [value] held within [min]..[max]. */
    @JvmStatic
    fun <T : Comparable<T>> coerceIn(value: T, min: T, max: T): T = value.coerceIn(min, max)

    /** Runs [onEvent] each time [owner]'s lifecycle (the composition's when null) reaches [event]. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun LifecycleEventEffect(event: Lifecycle.Event, owner: LifecycleOwner?, onEvent: Supplier2<*>, composer: Composer, changed: Int) =
        compose(composer) { androidx.lifecycle.compose.LifecycleEventEffect(event, owner ?: LocalLifecycleOwner.current) { onEvent.invoke() } }

    /** [modifier] followed by [element]. */
    @JvmStatic
    fun then(modifier: Combinable, element: androidx.compose.ui.Modifier): Combinable = modifier.then(element)
}
