/*
 * Runs one of four suspend jobs on a PlaybackSessionManager, chosen by the mode byte. Modes 0 to 2
 * collect flows from the owner's repository or state into a ManagerCollector built with the same
 * mode. Any other mode runs maintenance on the owner's database, using its track-pick DAO,
 * repository, optional selection id, cache and the current day number.
 */
package unnamed

import app.norverio.core.data.db.NorverioDatabase
import kotlinx.coroutines.CoroutineScope

class DatabaseMaintenanceJob(private val owner: PlaybackSessionManager, private val mode: Byte) : suspend (CoroutineScope) -> Any? {
    override suspend operator fun invoke(scope: CoroutineScope): Any? {
        when (mode.toInt()) {
            0 -> {
                val source = owner.repository.observe()
                val flow = Flows.transform(MappedFlow(source, 3.toByte()))
                val collector: ManagerCollector = ManagerCollector(owner, 0.toByte())
                flow.collect(collector)
                return Unit
            }
            1 -> {
                val state = owner.state
                val first = state.firstFlow
                val second = state.secondFlow
                val combiner: CombineFunction = CombineFunction(3, null)
                // Combines the state's two flows with CombineFunction(3, null) and passes each
                // combined value through a HolderCollector.
                val flow = Flows.transform(CombinedFlow(first, second, combiner, 1.toByte()))
                val collector: ManagerCollector = ManagerCollector(owner, 1.toByte())
                // Each run gets its own Holder2, so separate collections share no holder
                // state.
                val holder: Holder2 = Holder2()
                flow.collect(HolderCollector(holder, collector))
                return Unit
            }
            2 -> {
                // Collecting this flow never completes normally.
                val flow = owner.state.secondFlow
                val collector: ManagerCollector = ManagerCollector(owner, 2.toByte())
                val holder: Holder2 = Holder2()
                flow.collect(HolderCollector(holder, collector))
            }
            else -> {
                val norverioDatabase: NorverioDatabase = owner.database
                val dao: VodTrackPickDao = norverioDatabase.getVodTrackPickDao()
                val repository = owner.repository
                val selection = owner.selection
                // Null when the owner has no selection; otherwise the selection's id, which may
                // itself be null.
                val selectionId: Long? =
                    if (selection != null) {
                        val id: Long? = selection.id()
                        id
                    } else {
                        null
                    }
                val cache = owner.cache
                val clock = owner.clock
                // Whole days since the epoch at 86,400,000 ms per day; floorDiv rounds down, so
                // 90,000,000 ms gives day 1 and negative millis give negative days.
                val day: Int = Math.floorDiv(clock.millis(), 86400000L).toInt()
                // The maintenance result becomes the job's return value.
                return Composables.runMaintenance(norverioDatabase, dao, repository, selectionId, cache, day)
            }
        }
    }
}
