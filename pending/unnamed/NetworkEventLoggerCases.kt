/*
 * Routes each incoming value to one handler chosen by kind, casting target and value to that
 * handler's types. Kinds 0 to 3 and 6 to 11 have their own branches; every other kind, 4 and 5
 * included, falls to the else branch, which reads value as search text. Kinds 0 and 10 log
 * failures instead of propagating them, and kind 9 reads the monitor's job under its lock.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.MutableStateFlow
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.SystemClock
import android.util.Log
import java.time.Instant
import java.util.concurrent.CancellationException

/**
 * NetworkEventLogger's kinds other than 4 and 5, split off from it with their lines kept: each names a class with no
 * file yet (PendingCall, ErrorText, FailedState, BackStack, LogEntryHolder, ConnectedEvent, ConnectivityMonitor,
 * ClearAction, NetworkEventLogger2, FilterViewModel; kind 2 throws the non-Throwable Unreachable). Kind 3 is RailStateSync's
 * collector (pending).
 */
class NetworkEventLoggerCases(@JvmField val target: Any, @JvmField val kind: Byte) : SuspendInvoker<Any> {
	/**
	 * Kind 1 uses this: it refreshes with true only when the navigation's current entry is not a
	 * BackStack, and otherwise does nothing.
	 */
	suspend fun suspendUntilReady() {
		val failedState: FailedState = target as FailedState
		if (failedState.navigation.current() !is BackStack<*>) {
			failedState.refresh(true)
		}
	}

	override suspend fun invoke(value: Any?): Any = when (kind.toInt()) {
		0 -> {
			val item = value as LicenceItem
			val controller = target as AudioFocusController
			val focusUpdate = PendingCall(controller, item, 4)
			try {
				focusUpdate.call()
			} catch (e: CancellationException) {
				throw e
			} catch (e: Exception) {
				Log.w("AudioFocus", "focus update failed: ${ErrorText.describe(e)}")
			}
			Unit
		}

		1 -> {
			suspendUntilReady()
		}

		2 -> {
			(target as Holder2).value = value
			throw Unreachable(this)
		}

		3 -> {
			val instant = value as Instant
			((target as q06<*>) as MutableStateFlow<Instant?>).l(instant)
			Unit
		}

		6 -> {
			val enabled = value as Boolean
			val state = (target as LogEntryHolder).state
			state.m(null, enabled)
			Unit
		}

		7 -> {
			(target as EffectChannel).invoke(value as ConnectedEvent)
			Unit
		}

		8 -> {
			val floatValue = (value as Number).toFloat()
			(target as bq5).t.h(floatValue)
			Unit
		}

		9 -> {
			// ConnectivityEvent values are ignored; any other value restarts an enabled monitor,
			// or starts a disabled one only if it has no job.
			if (value !is ConnectivityEvent) {
				val enabled = (target as ConnectivityMonitor).settings.enabled
				val monitor = target as ConnectivityMonitor
				if (enabled) monitor.restart()
				else {
					var idle = true
					synchronized(monitor.lock) { if (monitor.job != null) idle = false }
					if (idle) (target as ConnectivityMonitor).start()
				}
			}
			Unit
		}

		10 -> {
			val session = target as ClearAction
			try {
				session.update(value)
			} catch (e: CancellationException) {
				throw e
			} catch (e: Exception) {
				Log.w("PlaybackSession", "session update failed: ${ErrorText.describe(e)}")
			}
			Unit
		}

		11 -> {
			val config = value as LineUpConfig
			// The channel is kept only when status equals ItemNames and loading is false;
			// otherwise the controller gets (null, false, true).
			val channel: ChannelInfo2? = if (config.status == ItemNames && !config.loading) config.channel else null
			val controller = (target as NetworkEventLogger2).controller
			val id = channel?.id
			val hasChannel = channel != null
			// The third argument is true for a missing, locked or adult-rated channel.
			controller.update(id, hasChannel, channel == null || channel.locked || channel.ageRating == AgeRating.ADULT)
			Unit
		}

		else -> {
			val text = value as String?
			val viewModel = target as FilterViewModel
			var query: String? = text?.trim()?.toString()
			// Text that is blank after trimming, such as "  ", becomes null, while " news "
			// becomes "news".
			if (query == null || query.isEmpty()) query = null
			// An unchanged query writes no state, so repeated emissions are no-ops.
			if (query != viewModel.query) {
				viewModel.query = query
				val filter = viewModel.current.copy(query = query)
				viewModel.current = filter
				viewModel.currentState.m(null, filter)
				// With autoApply false or a pending entry set, the filter becomes current but is
				// not applied.
				if (viewModel.autoApply.value as Boolean && viewModel.pending == null) {
					viewModel.applied = filter
					viewModel.appliedState.m(viewModel.appliedKey, filter)
				}
			}
			Unit
		}
	}
}
