package unnamed

import android.os.SystemClock
import java.time.Instant
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.TimeoutCancellationException as RequestTimeoutException
import kotlinx.coroutines.flow.Flow
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import unnamed.CancelReason as FailureReason
import unnamed.RefreshSuccess as ImportSuccess
import unnamed.RunFinished as ImportFinished

/**
 * The import diagnostics: the last five import outcome lines ([history]'s entries, which the diagnostics report
 * shows), each written when an import run ends with the network's state ([connectivity]) and the source's host
 * ([resolver]); the kind and host the phone source manager recorded for the run in the same store come first.
 * NorveRioApplication launches [collect] once ([started]) on a scope over [flow]; [events] is the
 * import tracker's event flow.
 */
class ImportDiagnosticsObserver(
	@JvmField val history: TimestampedLogStore,
	@JvmField val connectivity: ConnectivityChecker,
	@JvmField val resolver: HostResolver,
	private val events: Flow<NetworkEvent>,
	@JvmField val flow: CoroutineContext,
) {
	@JvmField val started = AtomicBoolean(false)

	/** Logs each import event as it comes (through NetworkEventLogger kind 5). */
	suspend fun collect() {
		events.collect(NetworkEventLogger(this, 5))
	}

	suspend fun logNetworkEvent(event: NetworkEvent) {
		when (event) {
			ImportIdle -> return
			is ImportStarted -> {
				val history = this.history
				val id = event.id
				val now = SystemClock.elapsedRealtime()
				synchronized(history) {
					val pending = history.primaryLog[id] as LogEntry?
					// Record the start time once, keeping what is already known.
					if (pending?.detail == null) {
						history.primaryLog[id] = LogEntry(pending?.level, pending?.text, now)
					}
				}
				return
			}
			is ImportFinished -> {
				val diagnostics = this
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
						when (val endpoint = result) {
							is PlaylistSource -> endpoint.url
							is FailureValue -> endpoint.server
							else -> throw NoWhenBranchMatchedException()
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
				val id = event.runId
				val result = event.outcome
				val now = SystemClock.elapsedRealtime()
				// The return inside this block leaves logNetworkEvent entirely, so a repeated
				// finish event writes nothing and does not touch pending again.
				val pending = synchronized(history) {
					// Each finished import is logged only once.
					if (history.secondaryLog.containsKey(id)) return
					history.secondaryLog[id] = Unit
					history.primaryLog.remove(id) as LogEntry?
				}
				val importKind = pending?.level
					?: if (result is ImportSuccess && result.isRefresh) SourceChange.REFRESH else SourceChange.IMPORT
				val startedAt = pending?.detail as Long?
				val took: Long? = when (result) {
					is ImportSuccess -> startedAt?.let { startedAt -> maxOf(now - startedAt, 0L) }
					is ImportFailure -> startedAt?.let { startedAt ->
						val elapsed = now - startedAt
						// Negative elapsed time is clamped to zero; with no recorded start, took
						// stays null and is omitted.
						if (elapsed < 0L) 0L else elapsed
					}
					// The tracker's outcomes are Java-typed: any other outcome has no duration.
					else -> null
				}
				when (result) {
					is ImportFailure -> host = result.host ?: pending?.text ?: host
					is ImportSuccess -> host = pending?.text ?: host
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
						val elapsed = took ?: -1L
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
						val code = when (failureSlot(result.reason)) {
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
}

/** The host as a log line may show it (no credentials, port or path); null when there is none. */
internal fun hostOf(host: String?): String? = if (host.isNullOrBlank()) null else UrlSanitizer.normalizeHost(host)

/**
 * The slot of [reason] in the import log's code table, which follows the failure reasons'
 * declaration order: [RefreshFailureReason] holds its first six slots in that order; a
 * cancelled run is slot 10; the tracker's other failures (storage, unexpected) take the table's
 * last slot, whose code the table shares with the other failures on the device (no source, an
 * unreadable source).
 */
internal fun failureSlot(reason: Enum<*>): Int = when (reason) {
	is RefreshFailureReason -> reason.ordinal
	FailureReason.CANCELLED -> 10
	else -> 11
}
