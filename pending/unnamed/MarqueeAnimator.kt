/*
 * Stores eight constructor arguments and, when invoked as a suspend function, passes all of them
 * unchanged and in the same order to runPipeline.
 */
package unnamed

class MarqueeAnimator(
    private val kind: Int,
    private val engine: AdjustmentController,
    private val emitEstimateEvery: (Any?) -> Any?,
    private val state: Float,
    private val actionDeck: Deferred2,
    private val secondDeck: Deferred2,
    private val stateDeck2: ValueHolder,
    private val widthDeck: ValueHolder,
) {
    suspend operator fun invoke() {
        runPipeline(
            kind,
            engine,
            emitEstimateEvery,
            state,
            actionDeck,
            secondDeck,
            stateDeck2,
            widthDeck,
        )
    }
}
