/*
 * Seeds a real preferences DataStore in a temporary folder with both PIN blob parts, PIN mode, a
 * failure count and a language. It then applies the kind-5 edit through DataStore's edit and reads
 * the data back. The checks require that the edit removes both blob parts and the failure count,
 * moves the mode to hidden, and leaves an unrelated key such as the language as it was.
 */
package unnamed

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

/** Clearing the PIN (the settings store's reset kind 5) on a real preferences DataStore. */
class PinResetTest {
    /**
     * TemporaryFolder hands each run a fresh directory, so the store file from one run never feeds
     * the next.
     */
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun clearingThePinDropsItsBlobAndLockoutAndHidesAdultContent() = runBlocking {
        // The store gets its own scope on the IO dispatcher. SupervisorJob keeps one failed child
        // from cancelling the rest, and the scope is cancelled at the end so the store's work
        // stops with the test.
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        val store = PreferenceDataStoreFactory.create(scope = scope) { File(folder.root, "settings.preferences_pb") }
        store.edit {
            it[PrefValues.BLOB_CONTENT] = byteArrayOf(1, 2)
            it[PrefValues.BLOB_HEADER] = byteArrayOf(3, 4)
            it[PrefValues.MODE] = SettingKey.PIN.wireName
            it[PreferenceKeys.LOCK_FAILURES] = "3:0"
            // The language is a control key: the reset passes only if it clears the PIN keys and
            // not the whole store.
            it[PrefValues.LANGUAGE] = "de"
        }

        // The kind-5 lambda is cast to edit's parameter type, which the suppression covers.
        // DataStore runs it on a mutable copy and returns only after the change is committed.
        @Suppress("UNCHECKED_CAST")
        store.edit(SuspendLambda2.withSinkCompletion(DispatchingContinuation(5)) as suspend (MutablePreferences) -> Unit)

        // Because edit has already committed, first() yields the data as it stands after the
        // reset.
        val prefs = store.data.first()
        assertNull(prefs[PrefValues.BLOB_CONTENT])
        assertNull(prefs[PrefValues.BLOB_HEADER])
        assertNull(prefs[PreferenceKeys.LOCK_FAILURES])
        // The mode is compared after parsing with fromName, so the check is on the key it resolves
        // to rather than on its stored text.
        assertEquals(SettingKey.HIDDEN, SettingKey.fromName(prefs[PrefValues.MODE]))
        assertEquals("de", prefs[PrefValues.LANGUAGE])
        scope.cancel()
    }
}
