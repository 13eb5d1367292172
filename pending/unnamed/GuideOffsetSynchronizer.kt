/*
 * Estimates a minute shift for stored guide programmes by comparing provider EPG samples with the
 * programmes in the database, and decides whether provider listing times should be read as
 * timestamps or as wall-clock strings. A background coroutine reads a conflated channel and calls
 * syncGuideShift, which holds the class mutex and tries the shared executor lock, so two runs
 * never overlap. computeGuideShift maps sampled streams to channel keys, lets channels vote on a
 * time encoding, estimates the shift and writes it only while the guide fingerprint read at the
 * start is unchanged. Results go to the api client, and shifts above 120 minutes also send a
 * guide-changed notification.
 */
package unnamed

import android.util.Log
import app.norverio.core.data.db.GuideDao
import app.norverio.core.data.db.NorverioDatabase
import java.time.Clock
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class GuideOffsetSynchronizer(
    source: Source,
    database: NorverioDatabase,
    apiClient: ApiClient,
    syncRepository: SyncRepository,
    private val lockProvider: LockedExecutor,
    private val settingsRepository: SettingsRepository,
    guideNotifier: Source,
    private val clock: Clock,
    contextHolder: CoroutineContextHolder,
) {
    /**
     * Every outside input is read through these lambdas, and fingerprintSource can be called up to
     * three times in one computeGuideShift run so that changes made meanwhile are noticed.
     */
    private val streamIdLookup: suspend () -> Map<Long, EpgSample> = { source.fetchEpgSamples() }
    private val guideDaoProvider: () -> GuideDao = database::guideDao
    private val epgStore: suspend () -> Int = { apiClient.epgShiftMinutes() }
    private val statusReporter: suspend (Int, String?) -> Unit = apiClient::setEpgCorrection
    private val fingerprintSource: suspend () -> ByteArray? = { syncRepository.guideFingerprint(database) }
    private val logger: (String) -> Unit = { message -> Log.i("GuideOffset", message) }
    private val programmeStore: () -> Unit = { guideNotifier.notifyGuideChanged() }
    private val sourceSettingsReader: suspend () -> String = { apiClient.epgCorrection() }
    private val importInProgress: suspend () -> Any? = { syncRepository.runningImport() }
    private val activeSourceIdProvider: suspend () -> Long? = syncRepository::activeSourceIdStrict
    private val mutex = Mutex()
    /**
     * Conflated, so any number of signals sent while a sync is running collapse into one further
     * run.
     */
    private val refreshSignal = Channel<Unit>(Channel.CONFLATED)
    /**
     * Holds the last total offset that triggered a guide-changed notification; volatile because
     * the background coroutine writes it.
     */
    @kotlin.jvm.Volatile
    var lastGuideOffset: Int? = null

    init {
        AppScope.launchNamed(
            CoroutineScope(SupervisorJob() + contextHolder),
            "GuideOffset",
            "answers",
        ) {
            // Runs one sync per received signal until the channel is closed, and discards the
            // result.
            for (signal in refreshSignal) {
                syncGuideShift()
            }
        }
    }

    suspend fun syncGuideShift(): Int? = mutex.withLock {
        // If another holder has the shared executor lock, the run is skipped and returns null
        // instead of waiting.
        if (!lockProvider.mutex.tryLock()) return null
        try {
            computeGuideShift()
        } finally {
            // The lock is released even when computeGuideShift throws.
            lockProvider.mutex.unlock()
        }
    }

    suspend fun computeGuideShift(): Int {
        // Nothing is changed while an import runs, or when there is no fingerprint, no active
        // source or no sample; each case returns 0.
        if (importInProgress() != null) return 0
        val fingerprint = fingerprintSource() ?: return 0
        val sourceId = activeSourceIdProvider() ?: return 0
        val samples = streamIdLookup()
        if (samples.isEmpty()) return 0
        val guideDao = guideDaoProvider()

        val channelKeysByStream = HashMap<Long, MutableSet<String>>()
        // Queries use at most 250 stream ids each, so 600 streams need three queries (250, 250,
        // 100).
        for (chunk in samples.keys.toList().chunked(250)) {
            for (row in guideDao.channelKeysForStreams(sourceId, chunk)) {
                channelKeysByStream.getOrPut(row.streamId) { HashSet() }.add(row.channelKey)
            }
        }
        // Only streams that map to exactly one channel are taken into account.
        val samplesByChannel = LinkedHashMap<String, MutableList<EpgSample>>()
        for ((streamId, channelKeys) in channelKeysByStream) {
            val channelKey = channelKeys.singleOrNull() ?: continue
            val sample = samples[streamId] ?: continue
            samplesByChannel.getOrPut(channelKey) { ArrayList() }.add(sample)
        }
        if (samplesByChannel.isEmpty()) return 0

        val stored = EpgCorrection.parse(sourceSettingsReader())
        val wallClock = settingsRepository.providerClock
        val zone = wallClock?.zone
        var correction = stored
        var voters = 0
        var agreeing = 0
        if (zone != null) {
            // Each channel votes for the time encoding that places the sampling time inside its first listing.
            val votes = ArrayList<TimeEncoding>()
            for (channelSamples in samplesByChannel.values) {
                val channelVotes = channelSamples.mapNotNull { sample ->
                    val listing = sample.listings.firstOrNull() ?: return@mapNotNull null
                    val reinterpreted = EpgTimes.reinterpret(listing, zone) ?: return@mapNotNull null
                    // Both flags compare the sampling time with the half-open window, once with
                    // the stored stamps and once with the times reinterpreted in the provider
                    // zone.
                    val inStamps = sample.sampledAt >= listing.start && sample.sampledAt < listing.end
                    val inStrings = sample.sampledAt >= reinterpreted[0] && sample.sampledAt < reinterpreted[1]
                    when {
                        // A sample votes only when exactly one reading contains its sampling time;
                        // if both or neither do, it casts no vote.
                        inStamps == inStrings -> null
                        inStrings -> TimeEncoding.STRINGS
                        else -> TimeEncoding.STAMPS
                    }
                }
                // A channel adds one vote only when all of its voting samples agree; mixed or
                // missing votes are dropped.
                channelVotes.distinct().singleOrNull()?.let { votes.add(it) }
            }
            // At least five votes with an 80% majority replace the stored correction.
            if (votes.size >= 5) {
                // With 5 votes of which 4 are STRINGS, 400 >= 400 and the correction becomes
                // Strings(zone); with 3 of 5 it is 300 < 400 and the stored correction stays.
                val (winner, count) = votes.groupingBy { it }.eachCount().entries.maxBy { it.value }
                if (count * 100 >= votes.size * 80) {
                    correction = when (winner) {
                        TimeEncoding.STAMPS -> EpgCorrection.Timestamps
                        TimeEncoding.STRINGS -> EpgCorrection.Strings(zone)
                    }
                }
            }
            voters = votes.size
            // Counts the votes that match the final correction, where a null correction counts as
            // STAMPS.
            agreeing = votes.count {
                it == (if (correction is EpgCorrection.Strings) TimeEncoding.STRINGS else TimeEncoding.STAMPS)
            }
        }
        val correctionChanged = correction != stored

        val listings = samplesByChannel.values.asSequence().flatten().flatMap { it.listings }
        // Without a known correction, check whether the listings hint that one would be needed.
        val undetermined = correction == null && if (zone != null) {
            // With a zone, any listing whose reinterpreted times differ from its stamps hints at a
            // needed correction; without one, parseable start and end text counts unless the
            // provider clock is confirmed. An undetermined result forces the shift to 0.
            listings.any { listing ->
                val reinterpreted = EpgTimes.reinterpret(listing, zone)
                reinterpreted != null && (reinterpreted[0] != listing.start || reinterpreted[1] != listing.end)
            }
        } else {
            wallClock?.isConfirmed != true && listings.any { listing ->
                EpgTimes.parseWallTime(listing.startText) != null && EpgTimes.parseWallTime(listing.endText) != null
            }
        }

        val guideChannelKeys = settingsRepository.keys
        val selected: Map<String, List<EpgSample>> =
            if (!guideChannelKeys.isNullOrEmpty()) {
                samplesByChannel.filterKeys { it in guideChannelKeys }
            } else {
                emptyMap()
            }
        val currentShift = epgStore()
        // Fewer than five selected guide channels also give a shift of 0.
        val shift = if (undetermined || selected.size < 5) {
            0
        } else {
            val programmesByChannel = HashMap<String, MutableList<ProgrammeWindow>>()
            // Programmes are loaded in batches of at most 500 channel keys and turned into UTC
            // windows, with a missing title as an empty string.
            for (chunk in selected.keys.toList().chunked(500)) {
                for (programme in guideDao.programmesFor(sourceId, chunk)) {
                    programmesByChannel.getOrPut(programme.channelKey) { ArrayList() }.add(
                        ProgrammeWindow(
                            Instant.ofEpochMilli(programme.startUtc),
                            Instant.ofEpochMilli(programme.endUtc),
                            programme.title ?: "",
                        ),
                    )
                }
            }
            val comparisons = selected.map { (channelKey, channelSamples) ->
                val storedProgrammes = programmesByChannel[channelKey] ?: emptyList()
                // Provider listings are corrected with the chosen correction, and duplicates
                // across samples of the same channel are removed.
                val providerListings = channelSamples.flatMap { sample ->
                    sample.listings.map { EpgTimes.correct(it, correction) }
                }.distinct()
                ChannelComparison(storedProgrammes, providerListings)
            }
            GuideShiftEstimator.estimate(currentShift, comparisons)
        }

        // Returns early when there is neither a shift nor a new correction to write.
        if (shift == 0 && !correctionChanged) return 0
        // Apply only while the guide data is still the one that was examined.
        val current = fingerprintSource()
        if (current == null || !current.contentEquals(fingerprint)) return 0
        if (shift != 0 && !guideChannelKeys.isNullOrEmpty()) {
            // Minutes become milliseconds for the database, so a shift of 15 moves programmes by
            // 900,000 ms.
            guideDao.shiftProgrammes(guideChannelKeys, shift * 60_000L, sourceId)
        }
        // Reports the running total, so a current shift of 30 plus 15 is stored as 45, together
        // with the encoded correction.
        statusReporter(currentShift + shift, correction?.encode())
        val latest = fingerprintSource()
        // After the write the fingerprint is checked again; if it has changed, the status is reset
        // to 0 with no correction and the run returns 0.
        if (latest != null && latest.contentEquals(fingerprint)) {
            if (correctionChanged && wallClock != null) {
                val now = clock.instant()
                val mode = when (val applied = correction) {
                    is EpgCorrection.Strings -> {
                        // A zone at +05:30 gives 330, and positive values get an explicit plus
                        // sign in the log.
                        val offsetMinutes = applied.zone.rules.getOffset(now).totalSeconds / 60
                        "strings, zone offset ${if (offsetMinutes > 0) "+$offsetMinutes" else offsetMinutes.toString()} min"
                    }
                    EpgCorrection.Timestamps -> "timestamps"
                    null -> "none"
                }
                val shiftText = if (shift > 0) "+$shift" else shift.toString()
                logger("EPG-07 wall clock ${wallClock.name}: $mode; voters $agreeing of $voters; guide shift $shiftText min")
            }
            // Only shifts above 120 minutes notify; negative shifts never do.
            if (shift * 60_000L > 7_200_000L) {
                val total = currentShift + shift
                // The notification is sent once per distinct total offset.
                if (lastGuideOffset != total) {
                    lastGuideOffset = total
                    programmeStore()
                }
            }
            return shift
        }
        statusReporter(0, null)
        return 0
    }

    /**
     * Takes only the class mutex and not the executor lock, so it waits for a running sync instead
     * of skipping, and always returns a number.
     */
    suspend fun syncGuideShiftValue(): Int = mutex.withLock {
        computeGuideShift()
    }
}
