/*
 * Runs one of four suspend bodies chosen by the task type. Each body casts source, first and
 * second to the types it needs. Type 0 passes a payload and selection to a holder's dispatcher.
 * Type 2 forwards a query and its options to a watcher. Type 1 and every other type build a flow
 * and stream it into a collector.
 */
package unnamed

class ChannelSyncJob(private val taskType: Byte, private val source: Any) {

    /**
     * The meaning of first and second depends on the task type, so arguments of the wrong class
     * for the chosen type fail at the casts.
     */
    suspend fun run(first: Any?, second: Any?) {
        when (taskType.toInt()) {
            0 -> {
                val selection = first as FlexibleTypeImpl
                val payload = second as ChannelPayload
                val holder = source as ServiceHolder
                Coroutines.runIn(holder.dispatcher, ProcessorWrapper(holder, payload, selection, null, 0))
            }

            1 -> {
                val collector = first as FlowSink
                val flags = second as Pair3
                val firstFlag = flags.first as Boolean
                val secondFlag = flags.second as Boolean
                val browser = source as ChannelBrowser
                val repository = browser.repository
                // The clock is read once, when the flow is built, so every list that
                // ChannelListTransform rebuilds gets this same timestamp.
                val millis = browser.clock.millis()
                val settingsStore = repository.settingsStore
                val settingsFlow = Flows.distinctValues(StoreFlow(settingsStore, 0))
                // Rebuild the channel list whenever one of these tables changes
                val channelFlow = FlowDispatch.onContext(
                    Flows.combineThree(
                        repository.database.tableTracker().observeTables(arrayOf("country", "category", "channel", "hidden")),
                        settingsFlow,
                        repository.filterFlow(),
                        ChannelListTransform(repository, firstFlag, millis, secondFlag, null)
                    ),
                    repository.dispatcher
                )
                // run does not return until FlowEmit.emitAll returns, so the job stays suspended
                // while the channel flow is being collected.
                FlowEmit.emitAll(collector, channelFlow)
            }

            2 -> {
                val query = first as String
                val options = second as QueryOptions
                val watcher = source as QueryWatcher
                watcher.update(query, options)
            }

            else -> {
                // Every type other than 0, 1 and 2 lands here, so any unknown type is treated as a
                // playback request.
                val model = source as PlaybackStateModel
                val collector = first as FlowSink
                val request = second as PlaybackRequest
                val item = request.item
                val flow: DataFlow
                // Without an item no other source is read: the flow carries one fixed state,
                // NoPosition when the request has no position and AtPosition otherwise.
                if (item == null) {
                    val position = request.position
                    val state: Any = if (position == null) NoPosition else AtPosition(position)
                    flow = SimpleFlow(state, 3)
                } else {
                    val controller = model.controller
                    // Without a controller the UI input is a fixed hidden PlayerUiState, so the
                    // combination below still gets four inputs.
                    val uiFlow: DataFlow = if (controller != null) {
                        Flows.distinctValues(MappedFlow(controller.session.events, 15))
                    } else {
                        SimpleFlow(PlayerUiState(Visibility.HIDDEN, false), 3)
                    }
                    val selector = model.sourceSelector
                    // Selector kind 0 reads a LocalSource store; any other kind is cast to
                    // RemoteSource, so a target of another class throws here.
                    val sourceFlow: DataFlow = when (selector.kind) {
                        0 -> (selector.target as LocalSource).store.changes()
                        else -> (selector.target as RemoteSource).store.changes()
                    }
                    flow = Flows.combineFour(
                        FlowTransforms.adapt(sourceFlow, model.adapter),
                        model.settings.values,
                        uiFlow,
                        Flows.distinctValues(model.progressStore.observe(item.id)),
                        PlaybackStateTransform(request, item, null)
                    )
                }
                // Both branches end here, so the collector gets either the single fixed state or
                // the combined playback stream.
                FlowEmit.emitAll(collector, flow)
            }
        }
    }
}
