package unnamed

import kotlinx.coroutines.sync.Mutex

/**
 * A coroutine mutex under the name its callers construct it by: the served kotlinx.coroutines
 * [Mutex], unlocked at first, does all the work.
 */
class AsyncLock : Mutex by Mutex()
