package unnamed

/**
 * What the import under way shows: the source's label ([Title]) until it counts, then how far it got under that label
 * ([Position]), then how it ended ([PendingConnection]).
 */
sealed interface ImportUi

data class Title(val label: String?) : ImportUi

/** [count] entries read, and the share written when it is known, of the source [label]. */
data class Position(val count: Int, val progress: Float?, val label: String?) : ImportUi

/**
 * The run ended: how ([outcome]: [RefreshSuccess], or a failure the screen tells), and whether the import's job is
 * still [isActive] (a source change settles after its run).
 */
data class PendingConnection(val outcome: ResultState, val isActive: Boolean) : ImportUi

/**
 * The add-source screen: whether the form shows ([isFormOpen]: openForm sets it, leaveForm clears it), its form, and the
 * import it follows.
 */
data class PlaylistScreenState(val isFormOpen: Boolean, val form: FormState, val position: ImportUi?) {
    companion object {
        /** The compiled copy with defaults: bit n of [mask] keeps parameter n as [state] has it. */
        @JvmStatic
        fun copy(state: PlaylistScreenState, isFormOpen: Boolean, form: FormState?, position: ImportUi?, mask: Int): PlaylistScreenState =
            PlaylistScreenState(
                if (mask and 1 != 0) state.isFormOpen else isFormOpen,
                if (mask and 2 != 0) state.form else form!!,
                if (mask and 4 != 0) state.position else position,
            )
    }
}
