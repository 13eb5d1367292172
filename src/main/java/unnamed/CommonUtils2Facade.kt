package unnamed

import android.database.SQLException
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.room.util.getColumnIndex as roomColumnIndex
import androidx.room.util.getColumnIndexOrThrow as roomColumnIndexOrThrow
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.SupervisorJob
import androidx.compose.ui.unit.sp

/**
 * The static helpers that Java and Kotlin callers name `CommonUtils2`: Room's column lookups, the set
 * operations of kotlin-stdlib, a supervisor job and a view-model owner's defaults, each handed on to the served library.
 */
object CommonUtils2 {
    /** A text unit packed as Compose packs it: [unitType] (0x100000000 is sp) with [value]'s float bits below. */
    @JvmStatic
    fun packFloatAndLong(value: Float, unitType: Long): Long = unitType or (value.toRawBits().toLong() and 0xffffffffL)

    /** [value] sp, packed as Compose packs a text unit. */
    @JvmStatic
    fun intToPacked(value: Int): Long = PackedConfig.packed(value.sp)

    /** The index of the named result column; throws when the statement has no such column. */
    @JvmStatic
    fun getColumnIndexOrThrow(statement: SQLiteStatement, name: String): Int =
        roomColumnIndexOrThrow(statement, name)

    /** The index of the named result column, or -1. */
    @JvmStatic
    fun columnIndex(statement: SQLiteStatement, name: String): Int =
        roomColumnIndex(statement, name)

    @JvmStatic
    fun <T> singletonSet(element: T): Set<T> = setOf(element)

    /** The elements of [first] then those of [second], in order and without repeats. */
    @JvmStatic
    fun <T> plus(first: Iterable<T>, second: Iterable<T>): LinkedHashSet<T> =
        first.toCollection(LinkedHashSet()).apply { addAll(second) }

    @JvmStatic
    fun <T> plusAll(set: Set<T>, elements: Iterable<T>): LinkedHashSet<T> = plus(set, elements)

    @JvmStatic
    fun <T> minusAll(set: Set<T>, elements: Iterable<T>): Set<T> = set - elements

    @JvmStatic
    fun <T> linkedSetOf(vararg elements: T): LinkedHashSet<T> = kotlin.collections.linkedSetOf(*elements)

    /** A job whose children fail alone: the root of a scope that outlives any one task. */
    @JvmStatic
    fun createBuilder(): CompletableJob = SupervisorJob()

    @JvmStatic
    fun newSupervisor(): CompletableJob = SupervisorJob()

    /**
     * Runs [block]; a database failure (an SQLException, or an IllegalStateException thrown from
     * android.database) ends it quietly, any other failure and cancellation propagate.
     */
    @JvmStatic
    suspend fun runWithDatabaseRetry(block: suspend () -> Any?) {
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (!isDatabaseError(e)) {
                throw e
            }
        }
    }

    @JvmStatic
    fun isDatabaseError(e: Throwable): Boolean =
        e is SQLException ||
            e is IllegalStateException && e.stackTrace.firstOrNull()?.className?.startsWith("android.database.") == true

    /** The owner's default view-model factory (a back stack entry's saved-state one); the plain one when it has none. */
    @JvmStatic
    fun getPaintOrDefault(owner: ViewModelStoreOwner): ViewModelProvider.Factory =
        (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: ViewModelProvider.NewInstanceFactory()

    /** The owner's default creation extras (the empty ones when it has no default factory). */
    @JvmStatic
    fun getStrokeOrDefault(owner: ViewModelStoreOwner): CreationExtras = mh8.i(owner)

}
