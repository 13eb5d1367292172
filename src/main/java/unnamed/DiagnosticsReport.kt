/*
 * Assembles a plain-text diagnostics report from several sources and returns it as one string.
 * `buildReport` reads the clock once, then fetches session and events on `fetchContext` and device
 * details on `eventsContext`, one after the other. It copies the shared log store while holding
 * its lock and collects genre lines on a best-effort basis. It then writes a header, an optional
 * stream section, the device section and optional genre and event sections. Finally it trims the
 * text, passes every line through the redaction rule and blanks out lines that hold only
 * whitespace.
 */
package unnamed

import app.norverio.core.data.db.NorverioDatabase
import app.norverio.pairing.DiagnosticsGateway
import unnamed.DeviceProvider.defaultFallbackDevice
import java.time.Clock
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/**
 * `player` supplies device details, `cache` holds log entries that other code may also write, and
 * `clock` fixes the report time. `translator` redacts each output line, and `deviceRef` is used
 * only through the bound reference below.
 */
class DiagnosticsReport(
    val store: NorverioDatabase,
    val player: DeviceInfoCollector,
    val cache: TimestampedLogStore,
    val clock: Clock,
    val fetchContext: CoroutineContext,
    val eventsContext: CoroutineContext,
    val translator: RedactRule,
    deviceRef: GenreFiller,
) : DiagnosticsGateway {
    /**
     * `fetchDevice` calls this function reference to get a substitute device when collecting the
     * real one throws, so the report always has a device section.
     */
    val fallbackDeviceRef = ::defaultFallbackDevice
    /**
     * This bound reference is captured at construction, so every report asks the same `deviceRef`
     * instance for its genre lines.
     */
    val diagnosticsRef = deviceRef::diagnostics


    /**
     * The formatter is fixed to UTC so that event times do not depend on the device's time zone
     * and match the " UTC " suffix written after them.
     */
    companion object {
        // UTC timestamp for the timed event lines.
        val TIMESTAMP_FORMAT: DateTimeFormatter = DateTimeFormatter
            .ofPattern("", Locale.ROOT)
            .withZone(ZoneOffset.UTC)
    }


    override suspend fun buildReport(): String {
        // The time is read once and reused for the header and for every age calculation, so all
        // ages are measured from the same instant. For example, if `endedAtMs` is 90_000 ms
        // earlier, `formatAge` receives 90_000.
        val generatedAtMs = clock.millis()

        val (session, events) = withContext(fetchContext) { fetchSessionAndEvents() }
        // This runs only after the session fetch has finished, because the two `withContext` calls
        // are sequential.
        val device = withContext(eventsContext) { fetchDevice() }
        // The lock on `cache` keeps other writers out while the entries are copied. Because `map`
        // builds a new list, the later loop over `logLines` does not need the lock.
        val logLines: List<String> = synchronized(cache) {
            if (cache.entries.isEmpty()) emptyList() else cache.entries.map { it.toString() }
        }
        // Genre diagnostics are best-effort; a failure leaves the section out.
        val genreLines = try {
            diagnosticsRef()
        } catch (cancel: CancellationException) {
            // Cancellation is rethrown so that cancelling the caller still stops the report. Only
            // other failures are turned into an empty genre section.
            throw cancel
        } catch (t: Throwable) {
            emptyList()
        }

        val body = buildString {
            append("Vistacast diagnostics\n")
            append("Generated: ")
            // The header uses the log store's formatter, not `TIMESTAMP_FORMAT`, so its layout
            // follows that class.
            append(TimestampedLogStore.FORMATTER.format(Instant.ofEpochMilli(generatedAtMs)))
            append(" UTC\n")

            // The whole stream section is written only when a session exists. It opens with a
            // blank line to separate it from the header.
            session?.let { s ->
                append('\n')
                // A null `endedAtMs` means the stream is still playing, so no age is shown.
                if (s.endedAtMs == null) {
                    append("Stream (playing)\n")
                } else {
                    val ageMs = generatedAtMs - s.endedAtMs
                    append("Stream (ended ")
                    append(DiagnosticsFormat.formatAge(ageMs))
                    append("")
                }
                append("  Channel: ")
                append(s.channelName)
                append("\n  Engine: ")
                append(s.engine)
                append("\n  Format: ")
                append(s.format)
                append('\n')
                // The picture line needs both dimensions to be positive. A 0×0 or unknown size
                // leaves the whole line out, frame rate included.
                if (s.videoWidth > 0 && s.videoHeight > 0) {
                    append("  Picture: ")
                    append(s.videoWidth)
                    append("")
                    append(s.videoHeight)
                    // fps is omitted when not positive.
                    if (s.frameRate > 0f) {
                        append("")
                        append(DiagnosticsFormat.formatDecimal(s.frameRate))
                        append(" fps")
                    }
                    append('\n')
                }
                // Omit the line when neither codec is known.
                val codecs = listOfNotNull(s.videoCodec, s.audioCodec)
                if (codecs.isNotEmpty()) {
                    append("  Codecs: ")
                    append(
                        codecs.joinToString(
                            ""
                        )
                    )
                    append('\n')
                }
                append("  Host: ")
                // The host is written through `normalizeHost`, not as received.
                append(UrlSanitizer.normalizeHost(s.host))
                append('\n')
                // Bitrate and buffer lines appear only when reported. The values are widened to
                // `Long` before formatting.
                s.bitrateBps?.let { bps ->
                    append("  Bitrate: ")
                    append(DiagnosticsFormat.formatCount(bps.toLong()))
                    append("")
                }
                s.bufferMs?.let { bufMs ->
                    append("  Buffer: ")
                    append(DiagnosticsFormat.formatMillis(bufMs.toLong()))
                    append("")
                }
                // Printed only when both frame counts are known.
                if (s.droppedFrames != null && s.totalFrames != null) {
                    append("  Dropped frames: ")
                    append(DiagnosticsFormat.formatCount(s.droppedFrames.toLong()))
                    append("")
                    append(DiagnosticsFormat.formatCount(s.totalFrames.toLong()))
                    append('\n')
                }
                // Distance behind the live edge; skipped when not reported.
                s.liveOffsetMs?.let { latencyMs ->
                    append("  Behind: ")
                    append(DiagnosticsFormat.formatMillis(latencyMs.toLong()))
                    append("")
                }
                append("  Fallback step: ")
                append(s.fallbackStep + 1) // 0-indexed internally, 1-indexed for humans
                append("")
                append(s.fallbackStepCount)
                append(" · version ")
                // Like the fallback step, the version index is shown starting from one. For
                // example, index 0 of 3 versions is printed as 1 followed by 3.
                append(s.versionIndex + 1)
                append("")
                append(s.versionCount)
                append('\n')
                // Playback-health counters. The noun flips to singular at one.
                val stalledWord = if (s.stallCount == 1) "stall" else "stalls"
                val droppedWord = if (s.dropCount == 1) "drop" else "drops"
                append("  Reconnects: ")
                append(s.stallCount)
                append(' ')
                append(stalledWord)
                append("")
                append(s.dropCount)
                append(' ')
                append(droppedWord)
                append("")
                append(s.frozenCount)
                append(" frozen\n")
                // The last error is printed only when both the message and its time are known. Its
                // age is measured from `generatedAtMs`.
                s.lastError?.let { msg ->
                    s.lastErrorAtMs?.let { errorMs ->
                        append("  Last error: ")
                        append(msg)
                        append("")
                        append(DiagnosticsFormat.formatAge(generatedAtMs - errorMs))
                        append("")
                    }
                }
            }

            // The device section is always written, because `fetchDevice` returns a fallback
            // device when collection throws.
            append("\nDevice\n")
            append("  App: ")
            append(device.versionName)
            append(" (")
            append(device.versionCode)
            append(')')
            // The build id is added only when it is not blank.
            if (!device.buildId.isBlank()) {
                append(" · build ")
                append(device.buildId)
            }
            append('\n')
            append("  Device: ")
            append(device.manufacturer)
            append(' ')
            append(device.model)
            append('\n')
            append("  Android: ")
            append(device.androidRelease)
            append(" (SDK ")
            append(device.androidSdk)
            append(")\n")
            val heap = device.memoryFreeMb
            val heapMax = device.memoryTotalMb
            // The memory line needs both the free and the total value. If either is null, the line
            // is skipped.
            if (heap != null && heapMax != null) {
                append("  Memory: ")
                append(DiagnosticsFormat.formatCount(heap.toLong()))
                append(" MB free of ")
                append(DiagnosticsFormat.formatCount(heapMax.toLong()))
                append("")
            }
            val width = device.displayWidth
            val height = device.displayHeight
            if (width != null && height != null) {
                append("  Display: ")
                append(width.toInt())
                append("")
                append(height.toInt())
                // Refresh rate is omitted when unknown or not positive.
                device.displayRefreshHz?.takeIf { it > 0f }?.let { hz ->
                    append("")
                    append(DiagnosticsFormat.formatDecimal(hz))
                    append("")
                }
                append('\n')
            }
            // The network line appears only when a network type is known. The validated marker is
            // appended to the same line.
            device.networkType?.let { network ->
                append("  Network: ")
                append(network.name)
                if (device.networkValidated) append(" · validated")
                append('\n')
            }

            // An empty list, including the one produced when genre diagnostics fail, leaves out
            // the heading as well.
            if (genreLines.isNotEmpty()) {
                append("\nGenre fill\n")
                for (line in genreLines) {
                    append("  ")
                    append(line)
                    append('\n')
                }
            }

            // One heading covers both sources. Untimed log lines come first, followed by the timed
            // events in list order.
            if (logLines.isNotEmpty() || events.isNotEmpty()) {
                append("\nRecent events\n")
                for (line in logLines) {
                    append("  ")
                    append(line)
                    append('\n')
                }
                for ((timestampMs, message) in events) {
                    append("  ")
                    append(TIMESTAMP_FORMAT.format(Instant.ofEpochMilli(timestampMs)))
                    append(" UTC ")
                    append(DiagnosticsFormat.formatEvent(message))
                    append('\n')
                }
            }
        }
        // Newlines at either end are removed, including the final newline left by the last
        // section.
        val trimmed = body.trim('\n')
        // Each line is passed separately to the redaction rule before the lines are joined again
        // with "\n".
        val redactLine: (String) -> String = { line -> translator.redact(line) }
        val redacted = trimmed.split(*charArrayOf())
            .joinToString("\n") { redactLine(it) }
        // Blank out whitespace-only lines so the share preview stays clean.
        return redacted.split(*charArrayOf())
            .joinToString("\n") { if (it.isBlank()) "" else it }
    }


    private suspend fun fetchSessionAndEvents(): Pair<DiagnosticsSession?, List<Pair<Long, String>>> =
        null to emptyList()

    /**
     * Any failure while collecting device details, of whatever type, is replaced by the fallback
     * device rather than ending the report.
     */
    private suspend fun fetchDevice(): DiagnosticsDevice = try {
        player.buildReport()
    } catch (t: Throwable) {
        fallbackDeviceRef()
    }

}
