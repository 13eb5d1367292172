package unnamed

import java.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/** The programmes of a Home tile whose channel came without them, loaded through the tile guide. */
object TileFlows {
    /**
     * The tile's answer for [channelKey]: empty when the guide has none for it, else its short guide. With [followNow],
     * it loads again once [now] passes the end of the last programme it has.
     */
    @JvmStatic
    fun tileFlow(guide: TileGuideController, channelKey: String, followNow: Boolean, now: FlowSource): Flow<Any?> =
        TileFlow(flow {
            while (true) {
                val results = guide.loadProgrammeIds(channelKey)
                if (results.isNullOrEmpty()) {
                    emit(TileAnswer.EMPTY)
                    return@flow
                }
                val programmes = results.map { ProgrammeEntry(it.name ?: "", Instant.ofEpochMilli(it.start), Instant.ofEpochMilli(it.end)) }
                emit(TileAnswer(programmes, false))
                if (!followNow) return@flow
                val lastEnd = programmes.maxOf { it.end }
                @Suppress("UNCHECKED_CAST")
                (now as Flow<Instant>).first { !it.isBefore(lastEnd) }
            }
        })
}

/** A flow as the compiled callers take it (of Any?). */
class TileFlow(private val flow: Flow<TileAnswer>) : Flow<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) = flow.collect(collector as FlowCollector<TileAnswer>)
}
