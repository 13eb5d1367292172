package unnamed

import android.util.Log
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.longOrNull
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request

/**
 * The fill repository's stored keys ([FillRepository.readRemoteState] reads them under these names): fill.json's six
 * settings in [RemoteInfo]'s order (enabled, visibleMs, backgroundMs, playingMs, dailyMax, startJitterHours) and the
 * time they were fetched.
 */
object RemoteKeys {
    private val ENABLED = booleanPreferencesKey("fill_enabled")
    private val VISIBLE_MS = longPreferencesKey("fill_visible_ms")
    private val BACKGROUND_MS = longPreferencesKey("fill_background_ms")
    private val PLAYING_MS = longPreferencesKey("fill_playing_ms")
    private val DAILY_MAX = intPreferencesKey("fill_daily_max")
    private val START_JITTER_HOURS = intPreferencesKey("fill_start_jitter_hours")
    private val UPDATED_AT = longPreferencesKey("fill_updated_at")

    fun enabledKey(): Preferences.Key<Boolean> = ENABLED
    fun startKey(): Preferences.Key<Long> = VISIBLE_MS
    fun endKey(): Preferences.Key<Long> = BACKGROUND_MS
    fun intervalKey(): Preferences.Key<Long> = PLAYING_MS
    fun countKey(): Preferences.Key<Int> = DAILY_MAX
    fun limitKey(): Preferences.Key<Int> = START_JITTER_HOURS
    fun updatedAtKey(): Preferences.Key<Long> = UPDATED_AT

    /** A source's refusal ladder, as "level,paceSteps,pauseUntilMs". */
    fun refusalKey(sourceId: Long): Preferences.Key<String> = stringPreferencesKey("fill_refusal_$sourceId")
}

private val fillJson = Json { ignoreUnknownKeys = true }

/** How long fetched settings are used before fill.json is asked again (an hour). */
private const val FILL_SETTINGS_MAX_AGE_MS = 3_600_000L

/**
 * The fill settings in force for a run: fill.json is fetched again when this process has not fetched it within the
 * hour (a failed fetch keeps what is stored), then its stored values are laid over [FillRepository.defaultConfig].
 */
suspend fun FillRepository.currentConfig(): FillConfig {
    val last = lastSync
    if (last == null || clock.millis() - last >= FILL_SETTINGS_MAX_AGE_MS) {
        try {
            refresh()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w("GenreFill", "fill settings fetch failed: ${e::class.java.simpleName}")
        }
    }
    val remote = FillRepository.readRemoteState(awaitState()).remote ?: return defaultConfig
    val d = defaultConfig
    return FillConfig(
        remote.enabled ?: d.enabled,
        remote.visibleMs ?: d.visibleMs,
        remote.backgroundMs ?: d.backgroundMs,
        remote.playingMs ?: d.playingMs,
        remote.dailyMax ?: d.dailyMax,
        remote.startJitterHours ?: d.startJitterHours,
        d.priorityCountries,
    )
}

/**
 * Fetches fill.json from the repository's endpoint, which must allow its own address, and stores its settings; a
 * value fill.json leaves out (or gives as text) is removed. A non-2xx answer or a body that is no JSON object fails
 * the fetch and leaves the stored settings as they are.
 */
internal suspend fun FillRepository.fetchRemoteSettings() {
    val endpoint = endpoint()
    val url = endpoint.url.toHttpUrl()
    if (!endpoint.allows(url)) throw IOException("fill settings address not allowed")
    val remote = lazyValue.value.newCall(Request.Builder().url(url).build()).execute().use { response ->
        if (!response.isSuccessful) throw IOException("fill settings HTTP ${response.code}")
        val body = fillJson.parseToJsonElement(response.body.string()) as? JsonObject
            ?: throw IOException("fill settings are not a JSON object")
        fun number(name: String) = (body[name] as? JsonPrimitive)?.takeIf { !it.isString }
        RemoteInfo(
            number("enabled")?.booleanOrNull,
            number("visibleMs")?.longOrNull,
            number("backgroundMs")?.longOrNull,
            number("playingMs")?.longOrNull,
            number("dailyMax")?.intOrNull,
            number("startJitterHours")?.intOrNull,
        )
    }
    val now = clock.millis()
    source.edit { prefs ->
        fun <T> put(key: Preferences.Key<T>, value: T?) {
            if (value == null) prefs.remove(key) else prefs[key] = value
        }
        put(RemoteKeys.enabledKey(), remote.enabled)
        put(RemoteKeys.startKey(), remote.visibleMs)
        put(RemoteKeys.endKey(), remote.backgroundMs)
        put(RemoteKeys.intervalKey(), remote.playingMs)
        put(RemoteKeys.countKey(), remote.dailyMax)
        put(RemoteKeys.limitKey(), remote.startJitterHours)
        prefs[RemoteKeys.updatedAtKey()] = now
    }
    lastSync = now
}

/** Keeps a source's refusal ladder in the repository's store. */
internal suspend fun FillRepository.storeRefusalLadder(sourceId: Long, ladder: RefusalLadder) {
    source.edit { it[RemoteKeys.refusalKey(sourceId)] = "${ladder.level},${ladder.paceSteps},${ladder.pauseUntilMs}" }
}
