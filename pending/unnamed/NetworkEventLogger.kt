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
 * Dispatches on kind; each branch casts target and value to its own types, so a mismatched pair
 * fails with ClassCastException.
 */
class NetworkEventLogger(@JvmField val target: Any, @JvmField val kind: Byte) : SuspendInvoker<Any> {
	suspend fun suspendUntilReady() {
		val failedState: FailedState = target as FailedState
		if (failedState.navigation.current() !is BackStack<*>) {
			failedState.refresh(true)
		}
	}

	suspend fun logNetworkEvent(event: NetworkEvent) {
		when (event) {
			ImportIdle -> return
			is ImportStarted -> {
				val history = (target as ImportDiagnostics).history
				val id = event.id
				val now = SystemClock.elapsedRealtime()
				synchronized(history) {
					val pending = history.pending[id]
					// Record the start time once, keeping what is already known.
					if (pending?.startedAt == null) {
						history.pending[id] = PendingImport(pending?.kind, pending?.host, now)
					}
				}
				return
			}
			is ImportFinished -> {
				val diagnostics = target as ImportDiagnostics
				val checker = diagnostics.connectivity
				var validated = false
				var vpn = false
				try {
					val connectivityManager = checker.context.getSystemService(ConnectivityManager::class.java)
					val activeNetwork: Network? = connectivityManager?.activeNetwork
					val networkCapabilities: NetworkCapabilities? =
						if (activeNetwork != null) connectivityManager?.getNetworkCapabilities(activeNetwork) else null
					if (networkCapabilities != null) {
						validated = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
						vpn = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
					}
				} catch (e: Throwable) {
					validated = false
					vpn = false
				}
				var host: String? = try {
					val result = diagnostics.resolver.resolve()
					if (result != null) {
						when (val endpoint = result.endpoint) {
							is RemoteEndpoint -> endpoint.host()
							is LocalEndpoint -> endpoint.host
							else -> throw UnexpectedResultException(2)
						}
					} else {
						null
					}
				} catch (e: RequestTimeoutException) {
					null
				} catch (e: Throwable) {
					// Cancellation must keep propagating; any other resolver failure just leaves
					// the host unknown.
					if (e is CancellationException) throw e
					null
				}
				val history = diagnostics.history
				val id = event.id
				val result = event.result
				val now = SystemClock.elapsedRealtime()
				// The return inside this block leaves logNetworkEvent entirely, so a repeated
				// finish event writes nothing and does not touch pending again.
				val pending = synchronized(history) {
					// Each finished import is logged only once.
					if (history.reported.containsKey(id)) return
					history.reported[id] = Unit
					history.pending.remove(id)
				}
				val importKind = pending?.kind
					?: if (result is ImportSuccess && result.isRefresh) ImportKind.REFRESH else ImportKind.IMPORT
				val took: Long? = when (result) {
					is ImportSuccess -> result.timing.elapsedMs
					is ImportFailure -> pending?.startedAt?.let { startedAt ->
						val elapsed = now - startedAt
						// Negative elapsed time is clamped to zero; with no recorded start, took
						// stays null and is omitted.
						if (elapsed < 0L) 0L else elapsed
					}
				}
				when (result) {
					is ImportFailure -> host = result.host ?: pending?.host ?: host
					is ImportSuccess -> host = pending?.host ?: host
				}
				// Wall-clock time is used only for the timestamp; durations use elapsedRealtime,
				// which is monotonic.
				val millis = history.clock.millis()
				val builder = StringBuilder(ImportLog.timestampFormat.format(Instant.ofEpochMilli(millis)) + " UTC")
				builder.append(' ')
				builder.append(importKind.label)
				when (result) {
					is ImportSuccess -> {
						builder.append(" outcome=ok")
						val shownHost = hostOf(host)
						if (shownHost != null) {
							builder.append(" host=")
							builder.append(shownHost)
						}
						builder.append(" internet=")
						builder.append(if (validated) "validated" else "none")
						builder.append(" vpn=")
						builder.append(if (vpn) "on" else "off")
						val elapsed = took ?: result.timing.elapsedMs
						if (elapsed >= 0L) {
							builder.append(" took=")
							builder.append(formatDuration(elapsed))
						}
						builder.append(" kept=")
						builder.append(result.channelCount)
						builder.append(" channels")
					}
					is ImportFailure -> {
						val outcome = if (result.reason == FailureReason.CANCELLED) "cancelled" else "failed"
						val httpStatus = result.httpStatus ?: 0
						// Codes are chosen by ordinal, so reordering FailureReason silently
						// changes them. For example, ordinal 3 with HTTP 401 gives E2, and with
						// 500 gives E4.
						val code = when (result.reason.ordinal) {
							0, 1, 11 -> "E7"
							2 -> if (validated) "E4" else "E3"
							3 -> when (httpStatus) {
								401 -> "E2"
								403, 509 -> "E10"
								else -> "E4"
							}
							4 -> "E5"
							5 -> "E2"
							6 -> "E1"
							7 -> "E9"
							8 -> "E6"
							9 -> "E8"
							10 -> "CANCELLED"
							else -> throw NoWhenBranchMatchedException()
						}
						builder.append(" outcome=").append(outcome).append(" code=").append(code)
						builder.append(" failure=")
						builder.append(result.reason.name)
						val status = result.httpStatus
						if (status != null) {
							builder.append(" http=")
							builder.append(status)
						}
						val xtreamCall = result.xtreamCall
						if (xtreamCall != null) {
							builder.append(" xtream_call=")
							builder.append(xtreamCall.name)
						}
						val xtreamFailure = result.xtreamFailure
						if (xtreamFailure != null) {
							builder.append(" xtream_failure=")
							builder.append(xtreamFailure.name)
						}
						val shownHost = hostOf(result.host ?: host)
						if (shownHost != null) {
							builder.append(" host=")
							builder.append(shownHost)
						}
						if (took != null && took >= 0L) {
							builder.append(" took=")
							builder.append(formatDuration(took))
						}
						builder.append(" internet=")
						builder.append(if (validated) "validated" else "none")
						builder.append(" vpn=")
						builder.append(if (vpn) "on" else "off")
					}
				}
				val line = builder.toString()
				synchronized(history) {
					val entries = history.entries
					// Keep only the five most recent entries.
					if (entries.size == 5) {
						entries.removeFirst()
					}
					history.entries.addLast(line)
				}
			}
		}
	}

	override suspend fun invoke(value: Any?): Any = when (kind.toInt()) {
		0 -> {
			val item = value as LicenceItem
			val controller = target as AudioFocusController
			// Cancellation is rethrown; any other failure is logged and the branch still returns
			// Unit.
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
			// Always throws after storing the value; this branch never returns normally.
			throw Unreachable(this)
		}

		3 -> {
			val instant = value as Instant
			((target as q06<*>) as MutableStateFlow<Instant?>).l(instant)
			Unit
		}

		4 -> {
			if (value as Boolean) {
				((target as MutableState<*>).value as Supplier2).perform()
			}
			Unit
		}

		5 -> {
			val event = value as NetworkEvent
			logNetworkEvent(event)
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
			if (value !is ConnectivityEvent) {
				val enabled = (target as ConnectivityMonitor).settings.enabled
				val monitor = target as ConnectivityMonitor
				if (enabled) monitor.restart()
				else {
					var idle = true
					// The job is read under the monitor's lock, so start runs only when no job was
					// present at that moment.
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
			// A channel counts only when the status matches and loading has finished; otherwise
			// the update is sent with a null id.
			val channel: ChannelInfo2? = if (config.status == ItemNames && !config.loading) config.channel else null
			val controller = (target as NetworkEventLogger2).controller
			val id = channel?.id
			val hasChannel = channel != null
			// The last flag is true when there is no channel, or it is locked, or rated ADULT.
			controller.update(id, hasChannel, channel == null || channel.locked || channel.ageRating == AgeRating.ADULT)
			Unit
		}

		else -> {
			val text = value as String?
			val viewModel = target as FilterViewModel
			var query: String? = text?.trim()?.toString()
			// Empty or whitespace-only input becomes null, so it clears the query.
			if (query == null || query.isEmpty()) query = null
			if (query != viewModel.query) {
				viewModel.query = query
				val filter = viewModel.current.copy(query = query)
				viewModel.current = filter
				viewModel.currentState.m(null, filter)
				// The filter is applied immediately only when auto-apply is on and nothing is
				// pending.
				if (viewModel.autoApply.value as Boolean && viewModel.pending == null) {
					viewModel.applied = filter
					viewModel.appliedState.m(viewModel.appliedKey, filter)
				}
			}
			Unit
		}
	}
}
