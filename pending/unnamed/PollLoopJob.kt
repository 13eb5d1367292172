/*
 * Walks the offsets in order, sleeping until each comes due relative to base, then makes one quiet
 * retry. It stops early when a retry is disallowed or does not return CONTINUE, and clears the
 * heal job only after every offset.
 */
package unnamed

import kotlinx.coroutines.delay

public class PollLoopJob(private val ids: LongArray, private val base: Long, private val client: QuietRetryHandler, private val key: String, private val request: RetryRequest) {
  public suspend operator fun invoke() {
    val offsets: LongArray = this.ids
    var index: Int = 0
    val count: Int = offsets.size
    while (index < count) {
      val offset: Long = offsets[index]
      // Time left until this offset, measured from base.
      val target: Long = this.base + offset - this.client.healDelayFlow.invoke().toLong()
      // A due time already past skips the wait.
      if (target > 0L) {
        delay(target)
      }
      if (!this.client.canQuietRetry(this.key, this.request)) {
        return
      }
      val nextAttempt: Int = ++this.client.healAttempts
      if (this.client.retryQuiet(nextAttempt, this.key, this.request) != StepResult.CONTINUE) {
        return
      }
      index++
    }
    this.client.healJob = null
    return
  }
}
