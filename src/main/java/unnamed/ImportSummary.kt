package unnamed

/** The end of one kind's import: its [report], and how many rows were written whole, refreshed and removed. */
class ImportSummary(
    @JvmField val report: SyncSummary,
    @JvmField val inserted: Int,
    @JvmField val updated: Int,
    @JvmField val removed: Int,
    @JvmField val details: Any?,
)
