package unnamed

/**
 * What Home's trial pill shows: its width in dp, its headline (the days left, or a trial message) and its line; both
 * texts are null when there is nothing to show. HomeScreenSections.trialPillState makes it.
 */
data class TrialPillState(
    @JvmField val width: Float,
    @JvmField val headline: String?,
    @JvmField val line: String?,
)
