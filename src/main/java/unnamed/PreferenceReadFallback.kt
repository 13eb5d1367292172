package unnamed

import android.util.Log
import androidx.datastore.preferences.core.Preferences
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector

/**
 * ApiClient's two catch handlers over the settings store (PreferenceSuspendLambda's kinds 1 and
 * 6): an IOException gives the last known active source id, or empty preferences after the page
 * cache is dropped; any other error is rethrown.
 */
internal object PreferenceReadFallback {
    /** The active source id flow's fallback: the id [owner] last cached. */
    suspend fun lastKnownSourceId(flow: FlowCollector<Long?>, pending: Throwable, owner: ApiClient) {
                    val error = pending as Throwable
                    // Only IOException is recovered from; any other error propagates unchanged.
                    if (error !is IOException) {
                        throw error
                    }

                    try {
                        // A RuntimeException from logging is ignored so the fallback value is
                        // still emitted.
                        Log.w(
                            "NorverioPreferences",
                            "Active source preference read failed; keeping last known value"
                        )
                    } catch (e: RuntimeException) {
                    }

                    val sourceState = (owner as ApiClient).activeSourceState
                    // Null unless the store's state is ActiveSourceKnown.
                    val lastKnown = if (sourceState is ActiveSourceKnown) sourceState.sourceId else null
                    flow.emit(lastKnown)
    }

    /** The scoped preferences' fallback: the page cache is dropped and empty preferences are emitted. */
    suspend fun emptyAfterReset(flow: FlowCollector<Preferences>, pending: Throwable, operator: PageCache2) {
                    val error = pending as Throwable
                    if (error !is IOException) {
                        throw error
                    }

                    // The backing store is reset and the cache is cleared under its lock before
                    // emitting empty preferences, so a later read does not return the cached
                    // value.
                    operator.controller.invoke()

                    synchronized(operator.lock) {
                        operator.cache = null
                    }

                    val empty = ObjectsUtil.emptyPreferences()
                    flow.emit(empty)
    }
}
