/*
 * Runs one of five suspend tasks picked by kind, casting the two stored arguments to the types
 * that task expects; kinds 0 to 3 each name a task, and any other value falls to the reset task.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope

class TaskContinuation(
	private val kind: Byte,
	private val firstArg: Any?,
	private val secondArg: Any?
) {
	suspend fun run(): Any? =
		when (kind.toInt()) {
			0 -> runLoadKey(firstArg as SourceRepository, secondArg as Context)
			1 -> runCallback(firstArg as suspend (Any?) -> Any?, secondArg as LogEvent)
			2 -> runSession(firstArg as ViewModel, secondArg as ResponseWrapper)
			3 -> runAwait(firstArg as TaskHandle, secondArg as PlayerHost)
			else -> runReset(firstArg as PlayerHost, secondArg as FailureValue)
		}

	/**
	 * Falls back to the app language tag both when loadKey returns null and when the loaded key
	 * does not normalize to a tag.
	 */
	private suspend fun runLoadKey(
		repository: SourceRepository,
		context: Context
	): Any? = (loadKey(repository.codec) ?: return context.appLanguageTag()).normalizeLanguageTag() ?: context.appLanguageTag()

	private suspend fun runCallback(action: suspend (Any?) -> Any?, event: LogEvent): Any? = action(event.payload)

	private suspend fun runSession(owner: ViewModel, item: ResponseWrapper) {
		coroutineScope { unnamed.MediaSessionSync(item, this).invoke(this) }
	}
	private suspend fun runAwait(handle: TaskHandle, player: PlayerHost) {
		awaitWithContext(Dispatchers.Main.immediate, { handle.enrichedSurfaceEmitter(player) })
	}

	/**
	 * Clears the dispatcher's redirect and pending collections and the epoch cache, each under its
	 * own object's lock, before resuming playback, signalling a source change and invalidating
	 * pending.
	 */
	private suspend fun runReset(player: PlayerHost, pending: FailureValue) {
		synchronized(player.dispatcher) {
			player.dispatcher.redirects.clear()
			player.dispatcher.pending.clear()
		}
		val epochs = player.epochStore
		synchronized(epochs) {
			epochs.cache.clear()
		}
		player.playbackController.resumePlayback()
		player.playbackController.onFeedChange(
			NetworkChangeReason.SOURCE
		)
		pending.invalidate()
	}
}
