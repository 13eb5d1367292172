package unnamed

/** Ends a transform started with a canvas save: restores the canvas and puts back the size saved before it. */
object DrawStateUtils {
    @JvmStatic
    fun restoreState(state: DrawState, savedSize: Long) {
        state.getCanvas().restore()
        state.setSize(savedSize)
    }
}
