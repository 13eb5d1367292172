/*
 * Runs one of two jobs, chosen by the constructor used. The state form waits, then passes the
 * stored attempt to the stored callback. The source form runs one source against the shared output
 * and decrements a shared counter in a finally block. Whichever source brings the counter to zero
 * then finalizes the output, even if its source threw.
 */
package unnamed

import androidx.compose.runtime.MutableState
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.delay

/**
 * Mode 0 hands a value to a callback after a delay; mode 1 collects one source and
 * closes the output once the last running source has finished.
 */
public class ParallelRetryJob private constructor(private val mode: Byte, private val first: MutableState<Int?>? = null, private val second: MutableState<Boolean>? = null, private val third: MutableState<(Int) -> Unit>? = null, private val sources: Array<iy2>? = null, private var index: Int = 0, private val counter: AtomicInteger? = null, private val refresh: wb0? = null) {
  public constructor(first: MutableState<Int?>, second: MutableState<Boolean>, third: MutableState<(Int) -> Unit>) : this(mode = 0, first = first, second = second, third = third)

  public constructor(sources: Array<iy2>, index: Int, counter: AtomicInteger, refresh: wb0) : this(mode = 1, sources = sources, index = index, counter = counter, refresh = refresh)

  public suspend operator fun invoke() {
    if (this.mode == 0.toByte()) {
      val attempt: Int = this.first!!.value ?: return
      // A null attempt returns before any wait. Otherwise the wait is 1500 when the flag is set
      // and 300 when it is not.
      val delayMs: Long = if (this.second!!.value) 1500L else 300L
      delay(delayMs)
      this.third!!.value.invoke(attempt)
    } else {
      val requestIndex: AtomicInteger = this.counter!!
      val output: wb0 = this.refresh!!
      try {
        val source: iy2 = this.sources!![this.index]
        source.b(i71(output, this.index))
      } finally {
        val remaining: Int = requestIndex.decrementAndGet()
        // Only the call that takes the counter to zero calls g(null) on the output.
        if (remaining == 0) {
          output.g(null)
        }
      }
    }
  }
}
