/*
 * Case 0 calls owner's clearAction; other cases run a TileGuideSuspendLambda through runGuarded as
 * "round".
 */
package unnamed

internal class RoundPollLambda(
  private val caseIndex: Byte,
  private val owner: TileGuideController,
) {
  suspend fun run() {
    when (caseIndex.toInt()) {
      0 -> owner.clearAction.invoke()
      else -> owner.runGuarded("round", TileGuideSuspendLambda(owner, null, 2))
    }
  }
}
