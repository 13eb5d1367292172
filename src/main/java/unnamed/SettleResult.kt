package unnamed

/** How a source change settled: whether it may be committed, and whether the source from before it must be imported again. */
data class SettleResult(private val commit: Boolean, private val restore: Boolean) {
    fun canCommit(): Boolean = commit

    fun needsRestore(): Boolean = restore
}
