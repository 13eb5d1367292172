package unnamed

import android.database.sqlite.SQLiteException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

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

private suspend fun RouteContext.loadSection() {
    val section = call.extractSection() ?: return
    val store = section.first
    val target = section.third
    // Ids longer than 128 characters are treated as missing.
    val id = section.second.stringParam("id")?.takeIf { it.length <= 128 }?.toLongOrNull()
    // This also covers ids that are absent, non-numeric, or longer than 128 characters.
    if (id == null) {
        call.respondMissingParam("id")
        return
    }

    when (store.runAction("delete", target, ResultState.FAILED) { store.deleteEntry(target, id) }) {
        ResultState.OK -> call.respond(HttpStatusCode.OK)
        ResultState.NOT_FOUND -> call.respond(HttpStatusCode.NOT_FOUND)
        ResultState.FAILED -> call.respondPage("import")
    }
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
