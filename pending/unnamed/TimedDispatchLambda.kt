/*
 * Case 0 hands the arguments to owner.adjust; other cases report the new target, call awaitStable
 * with 500 and, when it returns true, pass items[position] to fc.j0.
 */
package unnamed

internal class TimedDispatchLambda(
  private val caseIndex: Byte,
  private val owner: AdjustmentController,
  private val position: Int,
  private val continuation: Invokable,
  private val delay: Float,
  private val items: Any,
) {
  suspend fun run() {
    when (caseIndex.toInt()) {
      0 -> owner.adjust(position, continuation, delay, items as Transition)
      else -> {
        owner.onTargetChanged(ld7.u(position, owner.cursor.position(), continuation, delay))
        if (owner.awaitStable(position, 500L)) {
          fc.j0((items as List<*>)[position] as Deferred2)
        }
      }
    }
  }
}
