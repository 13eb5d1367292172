package unnamed

import kotlin.time.Duration
import kotlin.time.Duration.Companion.days

/** How old a source's catalogue may get before it counts as stale and is imported again. */
object RefreshPolicy {
    /** A catalogue imported this long ago or earlier is stale. */
    val STALE_AFTER: Duration = 1.days

    /** The age from which the automatic refresh (on start, on switch) imports again. */
    val autoRefreshInterval: Duration = STALE_AFTER
}
