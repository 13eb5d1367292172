/*
 * Invoking it wraps the other four fields, plus null, in a RefreshBlock and returns what runWith
 * gives for repository and that block.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ScheduledRefreshTask(val repository: ApiClient, val trigger: DatabaseHandle, val onInitial: Boolean, val all: Boolean, val dateFloor: suspend () -> Unit) {
    suspend operator fun invoke(scope: CoroutineScope): Any? { return runWith(repository, RefreshBlock(trigger, onInitial, all, dateFloor, null)) }
}
