package unnamed

import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking as roomPerformBlocking
import androidx.room.util.performInTransactionSuspending as roomPerformInTransaction
import androidx.room.util.performSuspending as roomPerformSuspending
import androidx.sqlite.SQLiteConnection
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.reflect.KClass
import kotlinx.coroutines.channels.Channel

/**
 * Runs the app's database blocks through the served Room engine. A block is a one-argument
 * function that gets the connection as a [Database2]; readOnly and inTransaction are Room's.
 * The members taking a continuation first are the suspending calls as Java and hand-written
 * state machines make them; they return the result or the suspension marker.
 */
object Coroutines {
    @Suppress("UNCHECKED_CAST")
    private fun onConnection(block: Function1<*, *>): (SQLiteConnection) -> Any? =
        { connection -> (block as Function1<Any?, Any?>).invoke(Database2.of(connection)) }

    @Suppress("UNCHECKED_CAST")
    private fun resume(continuation: Continuation<*>, body: suspend () -> Any?): Any? =
        body.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)

    /** Runs a suspending block (a function of its continuation) inside one transaction. */
    @Suppress("UNCHECKED_CAST")
    private suspend fun transaction(block: Function1<*, *>, db: RoomDatabase): Any? {
        val body = block as Function1<Continuation<Any?>, Any?>
        return roomPerformInTransaction(db) {
            suspendCoroutineUninterceptedOrReturn<Any?> { continuation -> body.invoke(continuation) }
        }
    }

    @JvmStatic
    suspend fun performSuspending(db: RoomDatabase, isReadOnly: Boolean, exclusive: Boolean, block: Function1<*, *>): Any? =
        roomPerformSuspending(db, isReadOnly, exclusive, onConnection(block))

    @JvmStatic
    fun performSuspending(continuation: Continuation<*>, db: RoomDatabase, readOnly: Boolean, inTransaction: Boolean, block: Function1<*, *>): Any? =
        resume(continuation) { performSuspending(db, readOnly, inTransaction, block) }

    @JvmStatic
    fun perform(continuation: Continuation<*>, db: RoomDatabase, readOnly: Boolean, inTransaction: Boolean, block: Function1<*, *>): Any? =
        performSuspending(continuation, db, readOnly, inTransaction, block)

    @JvmStatic
    suspend fun perform(db: RoomDatabase, readOnly: Boolean, inTransaction: Boolean, block: Function1<*, *>): Any? =
        performSuspending(db, readOnly, inTransaction, block)

    @JvmStatic
    fun runWithDatabase(continuation: Continuation<*>, db: RoomDatabase, readOnly: Boolean, inTransaction: Boolean, block: Function1<*, *>): Any? =
        performSuspending(continuation, db, readOnly, inTransaction, block)

    @JvmStatic
    fun runQuery(continuation: Continuation<*>, db: RoomDatabase, readOnly: Boolean, inTransaction: Boolean, block: Function1<*, *>): Any? =
        performSuspending(continuation, db, readOnly, inTransaction, block)

    @JvmStatic
    fun performQuery(continuation: Continuation<*>, db: RoomDatabase, readOnly: Boolean, inTransaction: Boolean, block: Function1<*, *>): Any? =
        performSuspending(continuation, db, readOnly, inTransaction, block)

    @JvmStatic
    suspend fun runOnContext(db: RoomDatabase, readOnly: Boolean, inTransaction: Boolean, block: Function1<*, *>): Any? =
        performSuspending(db, readOnly, inTransaction, block)

    @JvmStatic
    suspend fun runInTransaction(db: RoomDatabase, readOnly: Boolean, inTransaction: Boolean, block: Function1<*, *>): Any? =
        performSuspending(db, readOnly, inTransaction, block)

    @JvmStatic
    suspend fun runInDatabase(db: RoomDatabase, readOnly: Boolean, inTransaction: Boolean, block: Function1<*, *>): Any? =
        performSuspending(db, readOnly, inTransaction, block)

    @JvmStatic
    suspend fun performOnDatabase(db: RoomDatabase, readOnly: Boolean, inTransaction: Boolean, block: Function1<*, *>): Any? =
        performSuspending(db, readOnly, inTransaction, block)

    @JvmStatic
    fun performBlocking(db: RoomDatabase, isReadOnly: Boolean, exclusive: Boolean, block: Function1<*, *>): Any? =
        roomPerformBlocking(db, isReadOnly, exclusive, onConnection(block))

    @JvmStatic
    fun execute(db: RoomDatabase, readOnly: Boolean, inTransaction: Boolean, block: Function1<*, *>): Any? =
        performBlocking(db, readOnly, inTransaction, block)

    @JvmStatic
    fun executeQuery(db: RoomDatabase, readOnly: Boolean, inTransaction: Boolean, block: Function1<*, *>): Any? =
        performBlocking(db, readOnly, inTransaction, block)

    @JvmStatic
    fun runOnDatabase(db: RoomDatabase, readOnly: Boolean, inTransaction: Boolean, block: Function1<*, *>): Any? =
        performBlocking(db, readOnly, inTransaction, block)

    @JvmStatic
    fun runQuery(db: RoomDatabase, readOnly: Boolean, inTransaction: Boolean, block: Function1<*, *>): Any? =
        performBlocking(db, readOnly, inTransaction, block)

    @JvmStatic
    fun query(db: RoomDatabase, readOnly: Boolean, inTransaction: Boolean, block: Function1<*, *>): Any? =
        performBlocking(db, readOnly, inTransaction, block)

    @JvmStatic
    fun queryBlocking(db: RoomDatabase, readOnly: Boolean, inTransaction: Boolean, block: Function1<*, *>): Any? =
        performBlocking(db, readOnly, inTransaction, block)

    @JvmStatic
    fun withConnection(db: RoomDatabase, readOnly: Boolean, inTransaction: Boolean, block: Function1<*, *>): Any? =
        performBlocking(db, readOnly, inTransaction, block)

    @JvmStatic
    suspend fun inTransaction(block: Function1<*, *>, db: RoomDatabase): Any? = transaction(block, db)

    @JvmStatic
    suspend fun runTransaction(block: Function1<*, *>, db: RoomDatabase): Any? = transaction(block, db)

    @JvmStatic
    suspend fun executeInTransaction(block: Function1<*, *>, db: RoomDatabase): Any? = transaction(block, db)

    // The range helpers the renamer merged into this facade; each hands on to kotlin.ranges.

    @JvmStatic
    fun coerceIn(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)

    @JvmStatic
    fun coerceIn(value: Long, min: Long, max: Long): Long = value.coerceIn(min, max)

    @JvmStatic
    fun coerceIn(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)

    @JvmStatic
    fun <T : Comparable<T>> coerceIn(value: T, min: T, max: T): T = value.coerceIn(min, max)

    @JvmStatic
    fun clamp(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)

    @JvmStatic
    fun clamp(value: Long, min: Long, max: Long): Long = value.coerceIn(min, max)

    @JvmStatic
    fun clamp(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)

    @JvmStatic
    fun clampIndex(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)

    @JvmStatic
    fun until(start: Int, endExclusive: Int): IntRange = start until endExclusive

    @JvmStatic
    fun downTo(start: Int, endInclusive: Int): IntProgression = start downTo endInclusive

    /** Whether [destination] is the typed [route]'s destination (Navigation's NavDestination.hasRoute). */
    @JvmStatic
    fun hasRoute(destination: NavDestination, route: KClass<*>): Boolean = destination.hasRoute(route)

    @JvmStatic
    fun matches(destination: NavDestination, route: KClass<*>): Boolean = destination.hasRoute(route)

    @JvmStatic
    fun isSameRoute(destination: NavDestination, route: KClass<*>): Boolean = destination.hasRoute(route)

    @JvmStatic
    fun isOfType(destination: NavDestination, route: KClass<*>): Boolean = destination.hasRoute(route)

    /** [destination] and the graphs that hold it, innermost first (Navigation's NavDestination.hierarchy). */
    @JvmStatic
    fun flatten(destination: NavDestination): Sequence<NavDestination> = destination.hierarchy

    /** Throws the failure a resumed coroutine's result carries; a plain value passes (Kotlin's Result check). */
    @JvmStatic
    fun throwOnFailure(result: Any?) = ResultKt.throwOnFailure(result)

    /** `scope.launch(context, start, block)` with the defaults the flag bits pick, as CoroutineUtils.launch. */
    @JvmStatic
    fun launch(
        scope: kotlinx.coroutines.CoroutineScope,
        context: kotlin.coroutines.CoroutineContext?,
        start: kotlinx.coroutines.CoroutineStart?,
        block: Function2<Any?, Any?, Any?>,
        flags: Int,
    ): kotlinx.coroutines.Job = CoroutineUtils.launch(scope, context, start, block, flags)

    /** `from until to` as the compiled callers make it (a call, not a range literal): [from] up to, not including, [to]. */
    @JvmStatic
    fun range(from: Int, to: Int): CompactIntRange =
        if (to <= Int.MIN_VALUE) CompactIntRange.EMPTY else CompactIntRange(from, to - 1, 1)

    /** The value of a boxed float the caller has already checked for null. */
    @JvmStatic
    fun toFloat(value: Float): Float = value

    /** Compose's `materializeModifier`, the name BrowseShellKt calls it by. */
    @JvmStatic
    fun materialize(composer: Any, modifier: androidx.compose.ui.Modifier): Combinable =
        ModifierMaterializer.materialize(composer, modifier)

    /** This app's own package info, or null when the package manager doesn't know it. */
    @JvmStatic
    fun findPackageInfo(context: android.content.Context): android.content.pm.PackageInfo? =
        try {
            context.packageManager.getPackageInfo(context.packageName, 0)
        } catch (e: android.content.pm.PackageManager.NameNotFoundException) {
            null
        }

    /**
     * The served [Channel] buffering [capacity] elements (a send waits, a trySend fails, while it is
     * full), as a Java caller builds it; [defaultsMask] is that call's Kotlin default-argument bits,
     * which leave the overflow policy at its default. A value the channel drops goes to
     * [onUndelivered] when one is given.
     */
    @JvmStatic
    fun createChannel(capacity: Int, @Suppress("UNUSED_PARAMETER") defaultsMask: Int, onUndelivered: ((Any?) -> Unit)?): Channel<Any?> =
        Channel(capacity, onUndeliveredElement = onUndelivered)
}
