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
 * active source's guide is due, and loads it. Each of the source's guide links (the user's links,
 * an Xtream panel's xmltv.php, then the playlist header's and the public guide's) is downloaded, unpacked when gzipped and read with [XmltvParser];
 * programmes of the source's channels (matched by epg id, else by display name) within the load's
 * [SyncPolicy] window replace those
 * channels' stored programmes ([ProgrammeRepository.replaceAll]), and the attempt is stamped on the
 * source row, with each user link's outcome ([GuideLinkResults]). Downloads attach to the run's [CancelToken].
 */
class PublicGuideSync2(
    private val database: NorverioDatabase,
    private val client: OkHttpClient,
    /** The id of the active source, or null when there is none. */
    private val activeSourceId: suspend () -> Long?,
    /** The stored source row with its links decrypted ([PlaylistSource] or [FailureValue]). */
    private val openSource: suspend (SourceRecord) -> LabeledText,
    /** The source's other guide links: the playlist header's (url-tvg) and the public guide's. */
    private val otherLinks: suspend (Long) -> List<GuideUrl>,
    private val now: () -> Long = System::currentTimeMillis,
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
        val links = (guideLinks(source) + otherLinks(sourceId)).distinctBy { it.url }
            .filter { !publicOnly || it.kind == AccountKind.PUBLIC }
        if (links.isEmpty()) return SyncOutcome.FAILURE
        val channels = channelKeys(sourceId)
        val window = SyncPolicy(Instant.ofEpochMilli(now()), catchupHours(sourceId))
        val programmes = HashMap<String, ArrayList<ProgrammeEntity>>()
        var transient = false
        var loaded = 0
        // The user's links' outcomes in their order, for the phone's guide state (guide_link_results).
        val linkResults = ArrayList<GuideLinkResult>()
        for (link in links) {
            if (isStopped()) throw SyncStoppedException()
            val fromLink = HashMap<String, ArrayList<ProgrammeEntity>>()
            val outcome = download(token, link.url, isStopped) { read(it, sourceId, channels, window, fromLink, isStopped) }
            fromLink.forEach { (key, list) -> programmes.getOrPut(key) { ArrayList() }.addAll(list) }
            if (link.kind == AccountKind.USER) {
                linkResults.add(if (outcome == Download.LOADED) GuideLinkResult("ok", fromLink.size) else GuideLinkResult("failed", null))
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
        database.epgDao.replaceAll(programmes.keys.toList(), programmes.values.flatten(), sourceId)
        // The channels were matched by this version's rules (GuideLoadScheduler reloads a guide matched by another).
        Coroutines.execute(database, false, true, SourceQueryAction(sourceId, 28.toByte()))
        val lastStops = programmes.values.map { list -> list.maxOf { it.stopUtc } }.sorted()
        stampAttempt(sourceId, lastStops.getOrNull(lastStops.size / 2))
        return SyncOutcome.SUCCESS
    }

    private enum class Download { LOADED, TRANSIENT, FAILED }

    /** The user's guide links, then an Xtream panel's own guide, each once. */
    private fun guideLinks(source: LabeledText): List<GuideUrl> {
        val links = LinkedHashMap<String, GuideUrl>()
        for (link in LinkParser.summarize(source.description).links) {
            val url = (link as String).trim()
            if (url.isNotEmpty()) links.putIfAbsent(url, GuideUrl(url, AccountKind.USER, true, null))
        }
        if (source is FailureValue) {
            val url = HashUtils.concat(UrlUtils.normalizeUrl(source.server), "/xmltv.php?", UrlUtils.buildCredentialsQuery(source))
            links.putIfAbsent(url, GuideUrl(url, AccountKind.XTREAM, true, null))
        }
        return links.values.toList()
    }

    /** Guide channel id or lower-cased name -> the source's channel key. */
    private suspend fun channelKeys(sourceId: Long): Map<String, String> =
        Coroutines.execute(database, true, false) { connection: Any? ->
            val keys = HashMap<String, String>()
            (connection as Database2).prepare("SELECT `key`, epg_id, name FROM channel WHERE source_id = ?").use { statement ->
                statement.bindLong(1, sourceId)
                while (statement.step()) {
                    val key = statement.getText(0)
                    if (!statement.isNull(1)) keys.putIfAbsent(statement.getText(1), key)
                    keys.putIfAbsent("name:" + statement.getText(2).lowercase(Locale.ROOT), key)
                }
            }
            keys
        } as Map<String, String>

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

    /** Reads one guide file into [programmes]; false, adding nothing, when it was not a whole guide. */
    private fun read(
        body: InputStream,
        sourceId: Long,
        channels: Map<String, String>,
        window: SyncPolicy,
        programmes: HashMap<String, ArrayList<ProgrammeEntity>>,
        isStopped: () -> Boolean,
    ): Boolean {
        val buffered = body.buffered()
        buffered.mark(2)
        val gzipped = buffered.read() == 0x1f && buffered.read() == 0x8b
        buffered.reset()
        val stream = if (gzipped) GZIPInputStream(buffered, 65536) else buffered
        val ids = HashMap<String, String>()
        val found = ArrayList<ProgrammeEntity>()
        val parser = XmltvParser(stream, XmltvLimits(0L, 2), { id: Any? -> id in ids || id in channels }, Xml.newPullParser(), null)
        while (true) {
            if (isStopped()) throw SyncStoppedException()
            when (val item = parser.nextEntry() ?: break) {
                is XmltvChannel -> {
                    val key = channels[item.id] ?: item.displayNames.firstNotNullOfOrNull { channels["name:" + it.lowercase(Locale.ROOT)] }
                    if (key != null) ids[item.id] = key
                }
                is XmltvProgramme -> {
                    val key = ids[item.channelId] ?: channels[item.channelId] ?: continue
                    val start = item.start ?: continue
                    val stop = item.stop ?: continue
                    // Kept when it ends after now less the channel's catch-up hours (at least two) and starts before the horizon.
                    val hours = maxOf(2, (window.retentionHours.invoke(key) as Number).toInt())
                    if (stop <= window.nowMillis - hours * 3_600_000L || start >= window.horizonMillis) continue
                    found.add(ProgrammeEntity(sourceId, key, start, stop, item.title))
                }
            }
        }
        if (parser.state != ParseOutcome.COMPLETE) return false
        found.forEach { programmes.getOrPut(it.channelKey) { ArrayList() }.add(it) }
        return true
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
