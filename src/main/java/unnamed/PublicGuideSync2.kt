package unnamed

import android.util.Xml
import app.norverio.core.data.db.NorverioDatabase
import java.io.IOException
import java.io.InputStream
import java.time.Instant
import java.util.Locale
import java.util.concurrent.atomic.AtomicLong
import java.util.zip.GZIPInputStream
import kotlinx.coroutines.CancellationException
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The guide runner the guide workers call (GuideWorker, GuideCheckWorker): decides whether the
 * active source's guide is due, and loads it. Each of the source's guide links, as [EpgSourceFactory.buildSources] lists
 * them (the user's links, then an Xtream panel's xmltv.php or the playlist header's links ranked by country), is
 * downloaded, unpacked when gzipped and read with [XmltvParser] into the first commit's [SegmentTracker]:
 * programmes of the source's channels (matched by epg id, else by display name), shifted by the channel's
 * tvg-shift and the source's manual offset and kept within the load's [SyncPolicy] window, come out in
 * [GuideBatch]es whose rows replace those channels' stored programmes ([RoomGuideStore]) once every link is
 * read; a channel is filled from the first link that has it. The attempt is stamped on the
 * source row, with each user link's outcome ([GuideLinkResults]). Downloads attach to the run's [CancelToken].
 */
class PublicGuideSync2(
    private val database: NorverioDatabase,
    private val client: OkHttpClient,
    /** The id of the active source, or null when there is none. */
    private val activeSourceId: suspend () -> Long?,
    /** The stored source row with its links decrypted ([PlaylistSource] or [FailureValue]). */
    private val openSource: suspend (SourceRecord) -> LabeledText,
    /** The source's playlist header guide links (url-tvg), as [EpgSourceFactory.buildSources] ranks them. */
    private val headerLinks: suspend (Long) -> List<String>,
    private val now: () -> Long = System::currentTimeMillis,
    /** The active source's reader the programme store checks each batch against (none: the first source). */
    private val sync: SyncRepository? = null,
) {
    /**
     * True when the active source has a guide and it was never loaded, its last attempt is older
     * than [RefreshPolicy.STALE_AFTER], or most of its channels' programmes have run out.
     */
    suspend fun shouldRefreshGuide(): Boolean {
        val sourceId = activeSourceId() ?: return false
        // 0: the source has no guide; 1: never attempted and no programmes; 2: programmes exist.
        when (read(SourceQueryTask2(sourceId, 13.toByte())) as Int) {
            0 -> return false
            1 -> return true
        }
        val attempt = read(SourceQueryTask2(sourceId, 10.toByte())) as GuideAttempt? ?: return true
        val time = now()
        if (time - attempt.at >= RefreshPolicy.STALE_AFTER.inWholeMilliseconds) return true
        val medianStop = attempt.medianStopBefore
        return medianStop != null && medianStop <= time
    }

    /**
     * Loads the active source's guide. A download that failed on the network or with a 5xx/429
     * answer makes the run [SyncOutcome.RETRY], unless [lastAttempt], when what did load is kept.
     * With [onlyIfDue] a guide that is not due is left alone. With [publicOnly] only public guide
     * links ([AccountKind.PUBLIC]) are loaded. Throws [SyncStoppedException] once [isStopped] answers true.
     */
    suspend fun syncWithRetry(
        token: CancelToken,
        isStopped: () -> Boolean,
        lastAttempt: Boolean,
        onlyIfDue: Boolean,
        publicOnly: Boolean,
    ): SyncOutcome = try {
        runSync(token, isStopped, lastAttempt, onlyIfDue, publicOnly)
    } finally {
        finished.incrementAndGet()
    }

    /** How many runs have finished (any outcome) since start; readers that cache guide counts compare it. */
    fun finishedRuns(): Long = finished.get()

    private val finished = AtomicLong()

    private suspend fun runSync(
        token: CancelToken,
        isStopped: () -> Boolean,
        lastAttempt: Boolean,
        onlyIfDue: Boolean,
        publicOnly: Boolean,
    ): SyncOutcome {
        if (onlyIfDue && !publicOnly && !shouldRefreshGuide()) return SyncOutcome.SUCCESS
        val sourceId = activeSourceId() ?: return SyncOutcome.FAILURE
        val record = DaoHolder(database).readById(sourceId) as SourceRecord? ?: return SyncOutcome.FAILURE
        val source = try {
            openSource(record)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return SyncOutcome.FAILURE
        }
        // The header links rank by the device's country; no other country list is kept.
        val country = Locale.getDefault().country.ifEmpty { null }
        val links = (EpgSourceFactory.buildSources(source, headerLinks(sourceId), country, emptyList<String>()) as List<GuideUrl>)
            .filter { !publicOnly || it.kind == AccountKind.PUBLIC }
        if (links.isEmpty()) return SyncOutcome.FAILURE
        val channels = channelEntries(sourceId)
        val window = SyncPolicy(Instant.ofEpochMilli(now()), catchupHours(sourceId))
        // The source's manual offset moves every programme of its own (not public) guides, as SyncPlanner's ageMinutes.
        val offsetMinutes = read(SourceQueryTask2(sourceId, 12.toByte())) as Int?
        val batches = ArrayList<GuideBatch>()
        // Channels filled by an earlier link are not loaded again from a later one.
        val filled = HashSet<String>()
        var transient = false
        var loaded = 0
        // The user's links' outcomes in their order, for the phone's guide state (guide_link_results).
        val linkResults = ArrayList<GuideLinkResult>()
        for (link in links) {
            if (isStopped()) throw SyncStoppedException()
            val offsetMillis = if (link.kind == AccountKind.PUBLIC || offsetMinutes == null) 0L else offsetMinutes * 60_000L
            val fromLink = ArrayList<GuideBatch>()
            var matched = 0
            val outcome = download(token, link.url, isStopped) { body ->
                read(body, sourceId, channels, filled, window, offsetMillis, link.kind, fromLink, isStopped)?.also { matched = it } != null
            }
            fromLink.forEach { batch -> filled.addAll(batch.owner as List<String>) }
            batches.addAll(fromLink)
            if (link.kind == AccountKind.USER) {
                linkResults.add(if (outcome == Download.LOADED) GuideLinkResult("ok", matched) else GuideLinkResult("failed", null))
            }
            when (outcome) {
                Download.LOADED -> loaded++
                Download.TRANSIENT -> transient = true
                Download.FAILED -> {}
            }
        }
        if (transient && !lastAttempt) return SyncOutcome.RETRY
        if (!publicOnly) storeLinkResults(sourceId, linkResults)
        if (loaded == 0) {
            stampAttempt(sourceId, null)
            return SyncOutcome.FAILURE
        }
        if (isStopped()) throw SyncStoppedException()
        // Each batch's first-seen channels lose their programmes (a catch-up channel's from its earliest new start) and
        // its rows take their place.
        val store = RoomGuideStore(database, sync)
        for (batch in batches) store.write(batch)
        // The channels were matched by this version's rules (GuideLoadScheduler reloads a guide matched by another).
        Coroutines.execute(database, false, true, SourceQueryAction(sourceId, 28.toByte()))
        val lastStops = batches.flatMap { it.payload as List<ProgrammeEntity> }.groupBy { it.channelKey }
            .values.map { list -> list.maxOf { it.stopUtc } }.sorted()
        stampAttempt(sourceId, lastStops.getOrNull(lastStops.size / 2))
        return SyncOutcome.SUCCESS
    }

    private enum class Download { LOADED, TRANSIENT, FAILED }

    /**
     * Guide channel id or lower-cased name ("name:" first) -> the source's channel as the guide matcher sees it, its
     * guide times shifted by its tvg-shift hours.
     */
    private suspend fun channelEntries(sourceId: Long): Map<String, SignatureEntry> =
        Coroutines.execute(database, true, false) { connection: Any? ->
            val entries = HashMap<String, SignatureEntry>()
            (connection as Database2).prepare(
                "SELECT `key`, epg_id, name, country_code, tvg_shift FROM channel WHERE source_id = ?",
            ).use { statement ->
                statement.bindLong(1, sourceId)
                while (statement.step()) {
                    val shift = if (statement.isNull(4)) 0L else (statement.getDouble(4) * 3_600_000L).toLong()
                    val epgId = if (statement.isNull(1)) null else statement.getText(1)
                    val name = statement.getText(2)
                    val entry = SignatureEntry(statement.getText(0), epgId, name, statement.getText(3), 0L, shift)
                    if (epgId != null) entries.putIfAbsent(epgId, entry)
                    entries.putIfAbsent("name:" + name.lowercase(Locale.ROOT), entry)
                }
            }
            entries
        } as Map<String, SignatureEntry>

    /** GETs [url] and hands its body to [read]; what became of the download. */
    private fun download(token: CancelToken, url: String, isStopped: () -> Boolean, read: (InputStream) -> Boolean): Download {
        val call = client.newCall(Request.Builder().url(url).build())
        token.attach(call)
        val response = try {
            call.execute()
        } catch (e: IOException) {
            if (isStopped()) throw SyncStoppedException()
            return Download.TRANSIENT
        }
        return response.use {
            if (!it.isSuccessful) {
                if (it.code >= 500 || it.code == 429) Download.TRANSIENT else Download.FAILED
            } else {
                try {
                    if (read(it.body.byteStream())) Download.LOADED else Download.FAILED
                } catch (e: IOException) {
                    Download.TRANSIENT
                }
            }
        }
    }

    /**
     * Reads one guide file through the first commit's programme collector ([SegmentTracker]): the programmes of the
     * source's channels not [filled] by an earlier link, shifted by the channel's and the load's offsets and kept
     * within [window], go to [batches]. Null, adding nothing, when it was not a whole guide; else how many channels
     * it filled.
     */
    private fun read(
        body: InputStream,
        sourceId: Long,
        channels: Map<String, SignatureEntry>,
        filled: Set<String>,
        window: SyncPolicy,
        offsetMillis: Long,
        kind: AccountKind,
        batches: MutableList<GuideBatch>,
        isStopped: () -> Boolean,
    ): Int? {
        val buffered = body.buffered()
        buffered.mark(2)
        val gzipped = buffered.read() == 0x1f && buffered.read() == 0x8b
        buffered.reset()
        val stream = if (gzipped) GZIPInputStream(buffered, 65536) else buffered
        val ids = HashMap<String, SignatureEntry>()
        val found = ArrayList<GuideBatch>()
        val context = GuideFileContext { batch -> found.add(batch) }
        val collector = SegmentTracker(context, window, offsetMillis, HashMap<String, Any?>(), null, CacheStats(1), kind, sourceId)
        val parser = XmltvParser(stream, context.second as XmltvLimits, { id: Any? -> id in ids || id in channels }, Xml.newPullParser(), null)
        while (true) {
            if (isStopped()) throw SyncStoppedException()
            when (val item = parser.nextEntry() ?: break) {
                is XmltvChannel -> {
                    val entry = channels[item.id] ?: item.displayNames.firstNotNullOfOrNull { channels["name:" + it.lowercase(Locale.ROOT)] }
                    if (entry != null) ids[item.id] = entry
                }
                is XmltvProgramme -> {
                    val entry = ids[item.channelId] ?: channels[item.channelId] ?: continue
                    if (entry.key in filled) continue
                    collector.onRecord(item, listOf(CandidateUpdate(entry, WriteStrategy.WRITE, MatchKind.ID, 0)))
                }
            }
        }
        collector.flush()
        if (parser.state != ParseOutcome.COMPLETE) return null
        batches.addAll(found)
        return collector.writtenKeys.size
    }

    /** The source's channel key -> its catch-up hours (its streams' longest catch-up), as [SyncPolicy] reads them. */
    private fun catchupHours(sourceId: Long): Invokable {
        val hours = Coroutines.execute(database, true, false) { connection: Any? ->
            val byKey = HashMap<String, Int>()
            (connection as Database2).prepare(
                "SELECT channel_key, MAX(catchup_days) FROM stream WHERE source_id = ? GROUP BY channel_key",
            ).use { statement ->
                statement.bindLong(1, sourceId)
                while (statement.step()) byKey[statement.getText(0)] = statement.getLong(1).toInt() * 24
            }
            byKey
        } as Map<String, Int>
        return object : Invokable {
            override fun invoke(p: Any?): Any? = hours[p] ?: 0
        }
    }

    /** Records this attempt on the source: its time and, when programmes loaded, the median of the channels' last stops. */
    private suspend fun stampAttempt(sourceId: Long, medianStopBefore: Long?) {
        Coroutines.execute(database, false, true) { connection: Any? ->
            (connection as Database2).prepare(
                "UPDATE source SET guide_last_attempt_at = ?, guide_median_stop_before = ? WHERE id = ?",
            ).use { statement ->
                statement.bindLong(1, now())
                if (medianStopBefore == null) statement.bindNull(2) else statement.bindLong(2, medianStopBefore)
                statement.bindLong(3, sourceId)
                statement.step()
            }
        }
    }

    /** Stores the user's links' outcomes on the source (none: cleared), as GuideLinkResults reads them. */
    private suspend fun storeLinkResults(sourceId: Long, results: List<GuideLinkResult>) {
        val text = if (results.isEmpty()) null else GuideLinkResults.format(results)
        Coroutines.execute(database, false, true) { connection: Any? ->
            (connection as Database2).prepare("UPDATE source SET guide_link_results = ? WHERE id = ?").use { statement ->
                if (text == null) statement.bindNull(1) else statement.bindText(1, text)
                statement.bindLong(2, sourceId)
                statement.step()
            }
        }
    }

    private suspend fun read(query: SourceQueryTask2): Any? = Coroutines.execute(database, true, false, query)
}
