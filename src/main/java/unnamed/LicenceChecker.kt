/*
 * Keeps licence data in a Preferences DataStore: a licence string stored in Base64 form, plus two
 * sets of 16-character lowercase hex ids capped at 2000 and 5000. loadState reads the current
 * snapshot and readState turns it into a LicenceState. Decoding runs on the IO dispatcher with one
 * retry, and failures show up as the loadFailed flag rather than as exceptions. The save methods
 * filter and cap ids the same way readState does.
 */
package unnamed

import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import java.util.Base64

class LicenceChecker(
    val dataStore: DataStore<Preferences>,
    val providerHolder: ProviderHolder,
    val removeKey: () -> Unit,
) {
    /**
     * Runs only when the first decode fails with MISSING_ALIAS, and always before the retry.
     */
    val onMissingAlias: suspend () -> Unit = { removeKey() }
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    init {
        // The derived flow is created here but not kept.
        // SuspendLambdaBase label 0 (the first commit names it LicencePrefsMapper here): a read failure is
        // logged and ends the flow; anything else is rethrown.
        dataStore.data.catch(SuspendLambda2.withSinkCompletion(SuspendLambdaBase(this, null, 0.toByte())) as suspend FlowCollector<Preferences>.(Throwable) -> Unit)
    }

    suspend fun readState(prefs: Preferences): LicenceState {
        var loadFailed = false
        var licence: String? = null
        val stored = prefs[LicencePrefKeys.licence]
        if (!stored.isNullOrBlank()) {
            try {
                val encoded = Base64.getDecoder().decode(stored)
                licence = try {
                    // The first attempt passes false; the catch below retries once with true, and
                    // a SourceException from that retry goes to the outer catch.
                    withContext(ioDispatcher, DecodeBlock(this, encoded, false, null))
                } catch (e: SourceException) {
                    // A missing key alias is handled before the second attempt.
                    if (e.reason == KeyFailureReason.MISSING_ALIAS) {
                        onMissingAlias()
                    }
                    withContext(ioDispatcher, DecodeBlock(this, encoded, true, null))
                }
            } catch (e: SourceException) {
                val simpleName = SourceException::class.java.simpleName
                logWarning("licence decrypt failed after retry: " + simpleName + " kind=" + e.reason.label)
                loadFailed = true
            } catch (e: IllegalArgumentException) {
                logWarning("licence decode failed: " + e.javaClass.simpleName)
                loadFailed = true
            }
        }

        // Invalid entries are dropped before the cap. For example, 2500 stored ids with 600
        // invalid leave 1900 valid ids, all of them kept. A missing key gives an empty set.
        val primaryIds = prefs[LicencePrefKeys.primaryIds]
            ?.filter { HEX16_PATTERN.matches(it) }
            ?.take(2000)
            ?.toSet()
            ?: emptySet()
        val secondaryIds = prefs[LicencePrefKeys.secondaryIds]
            ?.filter { HEX16_PATTERN.matches(it) }
            ?.take(5000)
            ?.toSet()
            ?: emptySet()
        return LicenceState(licence, primaryIds, secondaryIds, loadFailed)
    }

    suspend fun loadState(): LicenceState {
        val prefs = dataStore.data.first()
        return readState(prefs)
    }

    suspend fun saveSecondaryIds(ids: Collection<String>) {
        val items = ids.asSequence()

        // distinct runs before take, so duplicates do not use up any of the 5000 slots.
        val limited = items.filter { HEX16_PATTERN.matches(it) }.distinct()
            .take(5000)
            .toSet()

        dataStore.edit(IdSetWriter(limited, null, 0))
    }

    suspend fun savePrimaryIds(ids: Collection<String>) {
        val items = ids.asSequence()

        val limited = items.filter { HEX16_PATTERN.matches(it) }.distinct()
            .take(2000)
            .toSet()

        dataStore.edit(IdSetWriter(limited, null, 1))
    }

    suspend fun storeLicence(value: String) {
        // The bytes come from SendBlock on the IO dispatcher and are stored as Base64 text,
        // because the preference holds a string.
        val encrypted = withContext(ioDispatcher, SendBlock(10, null, this, value) as suspend CoroutineScope.() -> ByteArray)
        val encoded = Base64.getEncoder().encodeToString(encrypted)

        dataStore.edit(PrefsWriteAction(encoded, null, 7))
    }

    companion object {
        /** Read by AppModule before it builds a checker, so the class is initialised first. */
        @JvmField
        val TOKEN = InitToken()

        @JvmField
        val HEX16_PATTERN = Regex("^[0-9a-f]{16}$")

        @JvmStatic
        fun logWarning(message: String) {
            // Log.w can throw a RuntimeException where android.util.Log is only a stub; that error
            // is dropped so the caller carries on.
            try {
                Log.w("NorveRio/Licence", message)
            } catch (error: RuntimeException) {
                // Logging failures are ignored.
            }
        }
    }
}
