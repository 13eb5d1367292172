package unnamed

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.atomic.AtomicInteger

/**
 * Runs suspending work behind a single mutex.
 */
class GuardedRunner(
  name: String
) {
  val lock = Mutex()

  val counter = Counter(7.toByte())

  val gate = GateHolder(Gate(2, null, 1.toByte()), 7.toByte())

  val count: Int?
    get() = (counter.value as AtomicInteger).get()

  /**
   * Acquires the lock, runs [block] and releases the lock afterwards.
   */
  suspend fun <T> withLock(block: suspend () -> T): T {
      // Mutex is not reentrant, so calling withLock again from inside block suspends forever.
      return lock.withLock {
          block()
      }
  }

  /**
   * Tries to take the lock without waiting, runs [block] with the outcome
   * and releases the lock afterwards if it was taken.
   */
  suspend fun <T> withPermit(block: suspend (lockWasAcquired: Boolean) -> T): T {
      // tryLock never waits, and block runs either way, so it must check the flag.
      val acquired = lock.tryLock()
      try {
          return block(acquired)
      } finally {
          // Unlocking a Mutex this call did not take throws, so only an acquired lock is released.
          if (acquired) lock.unlock()
      }
  }
}
