package unnamed

// Skipped once a newer run has started; otherwise, unless the flow reports true,
// the alias is cleared and the owner's run state is reset.
class DelayedCleanup(
    val owner: PublicGuideSync,
    val generation: Long,
) {
    suspend operator fun invoke() {
        val database = owner.database
        // Checked before the flow is read, so a stale run does no work.
        if (owner.runCounter.get() != generation) return

        // The cast throws if the flow's current value is not a Boolean.
        val value = database.sourceUrlFlow.p() as Boolean
        if (!value) {
            database.setAlias(null)
            owner.runStateClearer.l()
        }
    }
}
