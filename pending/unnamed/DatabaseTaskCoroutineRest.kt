package unnamed

import android.database.sqlite.SQLiteException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// The functions of DatabaseTaskCoroutine.kt other than loadSection (the phone's "/api/{t}/tidy/category/delete", built in
// src/main/java/unnamed/DatabaseTaskCoroutine.kt), split off with their lines kept: they name classes that have no file
// or don't compile yet (Evictor, FailureResult, DelayTimeout, Settings2, RouteKClass, withTransaction).

private suspend fun Evictor.runTask(rowId: Long) {
    try {
        val result = try {
            withContext(taskContext) { execute(rowId) }
        } catch (e: CancellationException) {
            report(RunFinished(rowId, SyncFailure(CancelReason.CANCELLED)))
            throw e
        } catch (e: SQLiteException) {
            // A storage error is not rethrown; it becomes the result reported below, and
            // deactivate still runs.
            SyncFailure(CancelReason.STORAGE)
        } catch (e: Exception) {
            report(RunFinished(rowId, SyncFailure(CancelReason.UNEXPECTED)))
            throw e
        }

        report(RunFinished(rowId, result))
        deactivate(taskContext)
    } finally {
        // This runs on every exit, including the rethrown cases, so job is cleared and completion
        // completed.
        job = null
        completion.complete(null)
    }
}

internal suspend fun TimedRequest.awaitAndNotify(delayMillis: Long) {
    delay(delayMillis - 8)
    delay(8)
    waiter?.resume(FailureResult(DelayTimeout(delayMillis)))
}

suspend fun Settings2.fetchCached(amount: Long): Boolean {
    // Returns false when amount is not positive or fetchEntry yields null; nothing is inserted
    // then.
    if (amount > 0L) {
        fetchEntry()?.let { entry ->
            val (id, bytes) = entry
            return withTransaction(categories.database) {
                categories.insertStatus(
                    bytes,
                    amount,
                    id,
                    RouteKClass::englishName,
                    RouteKClass::isRegion
                )
            }

        }
        return false
    }
    return false
}
