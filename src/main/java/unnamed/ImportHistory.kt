package unnamed

import java.time.Clock

/**
 * The import diagnostics' memory: what is known of each run not yet logged ([pending]: its kind,
 * host and start on the elapsed-realtime clock), the runs already logged ([reported]), and the
 * last five log lines ([entries], oldest first). Guarded by its own lock; [clock] stamps the lines.
 */
class ImportHistory(@JvmField val clock: Clock) {
    @JvmField
    val pending = HashMap<Long, PendingImport>()

    @JvmField
    val reported = HashMap<Long, Unit>()

    @JvmField
    val entries = ArrayDeque<String>()
}

/** What the diagnostics know of a run before it ends; each part may be unknown. */
data class PendingImport(val kind: ImportKind?, val host: String?, val startedAt: Long?)
