/*
 * Collects one source, chosen by mode, into a PlaybackStateCollector tagged with that same mode: 0
 * player state, 1 settings values, 2 track selection, 3 the store flow, and any other value the
 * events stream.
 */
package unnamed

public suspend fun ObserveStateCoroutine(mode: Byte, repository: PlaybackViewModel) {
  when (mode.toInt()) {
    0 -> {
      repository.player.state.source.collect(PlaybackStateCollector(repository, 0.toByte()))
    }
    1 -> {
      repository.settings.values.source.collect(PlaybackStateCollector(repository, 1.toByte()))
    }
    2 -> {
      repository.player.tracks.selection.source.collect(PlaybackStateCollector(repository, 2.toByte()))
    }
    3 -> {
      val flow = repository.store.flow()
      // The store flow is mapped and wrapped in CatchingFlow with a FlowErrorHandler before it is
      // collected.
      CatchingFlow(
        MappedFlow(flow, 3.toByte()),
        FlowErrorHandler(3, null, 0.toByte()),
        1.toByte()
      ).collect(PlaybackStateCollector(repository, 3.toByte()))
    }
    else -> {
      Flows.mapWith(
        repository.events,
        ViewModelAction(repository, 14.toByte())
      ).collect(PlaybackStateCollector(repository, 4.toByte()))
    }
  }

}
