/*
 * Runs the view's open transition for mode 0; any other mode starts its close transition.
 */
package unnamed

class ActionContinuation(
	private val mode: Byte,
	private val owner: ComposeViewWrapper
) {
	suspend fun run() {
		val view = owner.view
		if (mode.toInt() == 0) view.openTransition.run() else view.closeTransition.start()
	}
}
