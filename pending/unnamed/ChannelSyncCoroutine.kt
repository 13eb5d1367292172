/*
 * Dispatches on mode: 0 syncs and 2 refreshes the repository, 1 and 3 do the same inside
 * withLoading, and any other value saves the player's current progress to history under the
 * stream's url.
 */
package unnamed

public suspend fun ChannelSyncCoroutine(mode: Byte, viewModel: WatchingViewModel) {
  when (mode) {
    (0.toByte()) -> {
      viewModel.repository.syncer.sync()
    }

    (1.toByte()) -> {
      viewModel.withLoading {
        viewModel.repository.syncer.sync()
      }
    }

    (2.toByte()) -> {
      viewModel.repository.refresh()
    }

    (3.toByte()) -> {
      viewModel.withLoading {
        viewModel.repository.refresh()
      }
    }

    else -> {
      val player = viewModel.player
      val stream = player.state.source.value.stream

      // Nothing is saved unless both the stream and its url are non-null.
      if (stream != null) {
        val url = stream.url

        if (url != null) {
          val progress = player.progress.source.value
          viewModel.history.save(url, progress)
        }
      }
    }
  }

}
