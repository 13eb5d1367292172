package unnamed

import android.content.Context
import android.content.res.Resources
import androidx.sqlite.SQLiteConnection
import app.norverio.core.data.db.NorverioDatabase
import java.time.Clock
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * The phone's tidy gateway (PhoneGateways.tidy): user categories and moved items of the active
 * source. It holds the active source ([storage], whose fingerprint scopes every row), the database
 * whose PlaybackRecordStore keeps the user categories ([m3u]; ChannelLoader reads both, nullable),
 * and the "action=..." log ([logger], SectionLoader). Labels come in the phone's language
 * ([resourcesFor]). Its actions run for the active source, never while an import runs ([imports]); the live
 * catalogue's user categories and moved categories are the "live" section's rows. The moved list (SectionLoader) also
 * reads the film and series sections through the VOD gateway ([vodRepository]).
 */
class SyncPair(
    val context: Context,
    val storage: SyncRepository?,
    val m3u: NorverioDatabase?,
    val logger: (String) -> Unit,
    val imports: BatchSource?,
    val vodRepository: ContentRepository2,
) {
    /** The active source, or null without one. */
    suspend fun activeTarget(): ImportTarget? {
        val sources = storage ?: return null
        val sourceId = sources.activeSourceId() as Long? ?: return null
        val sourceFp = sources.getProfileKey() ?: return null
        return ImportTarget(sourceId, sourceFp)
    }

    /** Whether an import runs: the tidy actions wait for it (UiSuspendTask kind 3 reads it). */
    val isBusy: () -> Boolean = { imports?.isBusy() == true }

    /**
     * Runs the tidy action [action] on [target] as [task] does it; [failed] when there's no active source or an import
     * runs. The first commit's body is UiSuspendTask kind 3, which logs each outcome as "action=... section=... outcome=...".
     */
    suspend fun <T : Any> run(action: String, target: ImportTarget?, failed: T, task: suspend () -> T): T {
        if (target == null) {
            logger("action=$action outcome=import")
            return failed
        }
        return coroutineScope(SuspendLambda2.withSinkCompletion(UiSuspendTask(this, failed, task, action, target, null, 3))
            as suspend CoroutineScope.() -> Any?) as T
    }

    /** The moved live categories of [country], newest first. */
    @Suppress("UNCHECKED_CAST")
    suspend fun movesIn(sourceFp: ByteArray, country: String): List<UserMoveEntity> =
        Coroutines.performSuspending(m3u!!, true, false, StoreQueryFunction(sourceFp, "live", country, 5.toByte())) as List<UserMoveEntity>

    /**
     * Drops the move of live category [subject] of [country], and its channels go back to it in the active source
     * (OverrideRepository.sendBack); the count of rows it dropped.
     */
    suspend fun restoreMove(sourceFp: ByteArray, country: String, subject: String): Int {
        val move = Coroutines.performSuspending(m3u!!, true, false, UserMoveQuery(sourceFp, "live", country, subject, 0.toByte())) as UserMoveEntity?
        val dropped = Coroutines.performSuspending(m3u, false, true, UserMoveQuery(sourceFp, "live", country, subject, 1.toByte())) as Int
        val target = activeTarget()
        if (move != null && target != null && target.sourceFp.contentEquals(sourceFp)) {
            OverrideRepository.sendBack(m3u, target.sourceId, sourceFp, move)
        }
        return dropped
    }

    /**
     * Makes the user category [name] in [country] of the live catalogue on the live section's repository (the first
     * commit's ContentCheckContinuation variant 1): MarkerAdded, or MarkerKind.AlreadyExists when the name is taken
     * there, MarkerKind.NotAdded when the country's twelve are made or the store refuses it.
     */
    suspend fun createCategory(target: ImportTarget, country: String, name: String): MarkerKind {
        val live = liveRepository
        return withContext(live.dispatcher) {
            ContentCheckContinuation(live, target.sourceFp, country, name, CategoryKeys.normalizeName(name), null, 1).invoke()
        } as MarkerKind
    }

    /** Renames the user category [id] of the live catalogue; null when there's no such category or the name is taken. */
    suspend fun renameCategory(target: ImportTarget, id: Long, name: String): CacheEntry2? =
        PlaybackRecordStore(m3u!!).loadRecord(target.sourceFp, "live", id, name)

    /**
     * Deletes the live catalogue's user category [id] of [target] (run gives it only with an active source): the
     * categories moved into it go back first. NOT_FOUND when there's no such category.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun deleteEntry(active: ImportTarget?, id: Long): ImportOutcome {
        val target = active!!
        val database = m3u!!
        PlaybackRecordStore(database).loadBatch(target.sourceFp, "live", id) as CacheEntry2? ?: return ImportOutcome.NOT_FOUND
        val key = CategoryKeys.userCategoryKey(id)
        val moves = Coroutines.performSuspending(database, true, false, StoreQueryFunction(target.sourceFp, "live", key, 6.toByte()))
            as List<UserMoveEntity>
        for (move in moves) {
            restoreMove(target.sourceFp, move.countryCode, move.region)
        }
        Coroutines.performSuspending(database, false, true, { connection: Any? ->
            (connection as SQLiteConnection).prepare("DELETE FROM user_category WHERE source_fp = ? AND section = 'live' AND id = ?").use { statement ->
                statement.bindBlob(1, target.sourceFp)
                statement.bindLong(2, id)
                statement.step()
            }
        })
        return ImportOutcome.DONE
    }

    /** The live catalogue's category moves over this gateway's database and active source. */
    fun overrides(): OverrideRepository = OverrideRepository(m3u!!, this, Clock.systemUTC())

    /** The live section's repository (SectionLoader reads its moved and user categories through LiveSourceFetch). */
    val liveRepository: OverrideRepository get() = overrides()

    /** Whether the active source has [country]. */
    suspend fun hasCountry(target: ImportTarget, country: String): Boolean =
        m3u!!.channelDao.lookup(target.sourceId, country) != null

    /**
     * The locale of an Accept-Language value, picked as ProgramRepository.loadPrograms picks it:
     * the first entry that is neither blank nor "*" and names a language, else the device's first
     * locale (Locale.ROOT without one).
     */
    fun localeFor(acceptLanguage: String?): Locale {
        val tag = acceptLanguage?.trim().orEmpty().split(',')
            .asSequence()
            .map { it.trim() }
            .firstOrNull { it.isNotEmpty() && it != "*" }
        val requested = tag?.let { Locale.forLanguageTag(it.replace('_', '-')) }
        if (requested != null && requested.language.isNotEmpty()) {
            return requested
        }
        return context.resources.configuration.locales.get(0) ?: Locale.ROOT
    }

    /** The app's resources in the locale of [acceptLanguage], for category and section labels. */
    fun resourcesFor(acceptLanguage: String?): Resources =
        createLocalizedResources(context, localeFor(acceptLanguage))

    companion object {
        /** The kind of on-demand content of section [state] (film or series). */
        @JvmStatic
        fun typeFor(state: SyncState): MediaKind = MediaKind.entries.first { it.key == state.key }

        /**
         * The label of category [key] that has no built-in category: its own name, none ("") for a user category, as
         * LocalizedLabels.labelFor gives it.
         */
        @JvmStatic
        fun resolveLabel(resources: Resources, key: String): String =
            LocalizedLabels(resources, resources.configuration.locales.get(0) ?: Locale.ROOT).labelFor(null, key)
    }
}
