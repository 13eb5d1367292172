/*
 * Returns null when amount is not positive or no current user id exists; otherwise loads the
 * bytes, then runs PruneCacheCoroutine in one database transaction and returns its result.
 */
package unnamed

import androidx.room.withTransaction

public suspend fun DataDownloadCoroutine(
  amount: Double,
  repository: Repository,
  label: String,
  timestamp: Long
): Any? {
  if (amount <= 0.0) {
    return null
  }

  val id = repository.userStore.currentId()
  if (id == null) {
    return null
  }

  val bytes = repository.loadBytes()
  return repository.database.withTransaction {
    PruneCacheCoroutine(repository, label, id, timestamp, amount, bytes)
  }
}
