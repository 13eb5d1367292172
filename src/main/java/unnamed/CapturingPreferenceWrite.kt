package unnamed

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/**
 * ApiClient's edit blocks that hand something back or go through ApiClient, chosen by [kind]:
 * 3 puts [captured] (a string) in front of [subject]'s recent values; 4 stores [subject], a
 * [SettingKey], as the mode; 5 stores [subject], a [StoredPin], as the PIN blob. Kinds 4 and 5
 * leave the value they replace (null when none) in [captured], a Ref.ObjectRef.
 */
class CapturingPreferenceWrite(
    val kind: Int,
    val completion: Continuation<Unit>?,
    val subject: Any?,
    val captured: Any?,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        when (kind) {
            3 -> ApiClient.rememberRecentValue(prefs, captured as String)
            4 -> {
                val mode = subject as SettingKey
                @Suppress("UNCHECKED_CAST")
                val result = captured as Ref.ObjectRef<Any?>
                result.element = SettingKey.fromName(prefs[PrefValues.MODE])
                prefs[PrefValues.MODE] = mode.wireName
            }
            5 -> {
                val blob = subject as StoredPin
                @Suppress("UNCHECKED_CAST")
                val result = captured as Ref.ObjectRef<Any?>
                val content = prefs[PrefValues.BLOB_CONTENT]
                val header = prefs[PrefValues.BLOB_HEADER]
                result.element = if (content != null && header != null) StoredPin(content, header) else null
                // StoredPin returns its own arrays: the store keeps copies.
                prefs[PrefValues.BLOB_CONTENT] = blob.pinKey.copyOf()
                prefs[PrefValues.BLOB_HEADER] = blob.pinHash.copyOf()
            }
            else -> throw IllegalArgumentException("No preference write of kind $kind")
        }
    }
}
