package unnamed

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.copyTo
import io.ktor.utils.io.discard
import io.ktor.utils.io.readRemaining
import kotlinx.io.Source

/**
 * The static facade the renamer merged several origins into: the stored self-update keys, and
 * the byte-channel operations whose frames re-enter it (handed on to the served Ktor).
 */
object VodUtils {
    /** When the stored update manifest was fetched. */
    @JvmField
    val UPDATE_TIMESTAMP: Preferences.Key<Long> = longPreferencesKey("update_timestamp")

    @JvmField
    val UPDATE_VERSION_CODE: Preferences.Key<Long> = longPreferencesKey("update_version_code")

    @JvmField
    val UPDATE_APK_URL: Preferences.Key<String> = stringPreferencesKey("update_apk_url")

    @JvmField
    val UPDATE_APK_NAME: Preferences.Key<String> = stringPreferencesKey("update_apk_name")

    @JvmField
    val UPDATE_APK_SHA256: Preferences.Key<String> = stringPreferencesKey("update_apk_sha256")

    /** Copies at most [limit] bytes from [source] to [target]; the frame is ContinuationVod. */
    @JvmStatic
    suspend fun runTimed(source: ByteReadChannel, target: ByteWriteChannel, limit: Long): Long =
        source.copyTo(target, limit)

    /** Copies all of [source] to [target]; the frame is ResponseContinuation. */
    @JvmStatic
    suspend fun resumeFetch(source: ByteReadChannel, target: ByteWriteChannel): Long =
        source.copyTo(target)

    /** Skips at most [max] bytes of [source]; the frame is ResumeStateCall. */
    @JvmStatic
    suspend fun resume(source: ByteReadChannel, max: Long): Long = source.discard(max)

    /** Reads at most [max] bytes of [source] into a packet; the frame is TimedContinuation. */
    @JvmStatic
    suspend fun timedCall(source: ByteReadChannel, max: Long): Source = source.readRemaining(max)

    /** Reads [source] to its end into a packet; the frame is FetchContinuation3. */
    @JvmStatic
    suspend fun awaitResult(source: ByteReadChannel): Source = source.readRemaining()
}
