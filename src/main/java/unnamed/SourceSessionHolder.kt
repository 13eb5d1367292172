package unnamed

import java.util.concurrent.atomic.AtomicLong

/**
 * The film repository's source session: a load reads its [SourceSessionState.generation] and hands
 * it to the sync client with the sections it built. The repository takes none (null) while the
 * sync client is lost.
 */
class SourceSessionHolder(val state: SourceSessionState)

class SourceSessionState {
    val generation = AtomicLong(0L)
}
