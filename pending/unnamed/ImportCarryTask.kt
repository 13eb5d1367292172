/*
 * Performs one pending-carry storage action for a media kind at an offset, chosen by id, and logs
 * an IOException as a warning instead of propagating it.
 */
package unnamed

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import java.io.IOException

class ImportCarryTask(
    val client: ApiClient,
    val offset: Long,
    val entry: MediaKind,
    val id: Byte
) : SuspendLambda2(2) {
    override suspend fun invoke(scope: CoroutineScope): Any? = create().invokeSuspend(Unit)

    override fun create(): ImportCarryTask = ImportCarryTask(client, offset, entry, id)

    override suspend fun invokeSuspend(result: Any?): Any? {
        val kind = entry.kind
        return when (id) {
            0.toByte() -> {
                try {
                    // Id 0 clears pending data; if that throws, the value of the log call becomes
                    // the task's result.
                    client.dataStore.clearPending(offset, kind)
                } catch (e: IOException) {
                    Log.w("VodImport", "carry-pending kind=$kind clear failed=IOException")
                }
            }

            1.toByte() -> {
                try {
                    client.getSourceInfo(offset, kind)
                } catch (e: IOException) {
                    Log.w("VodImport", "carry-pending kind=$kind read failed=IOException")
                    // A read failure yields a newly constructed Preferences, so id 1 still returns
                    // a value.
                    Preferences()
                }
            }

            else -> {
                try {
                    // Any id other than 0 or 1 fetches the last source with reverse set.
                    client.dataStore.fetchLastSource(offset, kind, reverse = true)
                } catch (e: IOException) {
                    Log.w("VodImport", "sibling-scope kind=$kind clean-write failed=IOException")
                }
            }
        }
    }

}
