package unnamed

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * ApiClient's active source id as a flow over the preferences (MultiStepSuspendLambda's step 6):
 * each value caches the id on [owner] and then emits it.
 */
class ActiveSourceMapping(
    private val upstream: Flow<Preferences>,
    private val owner: ApiClient,
    private val kind: Byte,
) : Flow<Long?> {
    override suspend fun collect(collector: FlowCollector<Long?>) {
        upstream.collect { preferences ->
                        val repository = owner

                        // The id is null when the preference is absent. The repository's last
                        // known id is updated before emitting, even with null.
                        val sourceId = preferences.get(
                            PreferenceKeys.ACTIVE_SOURCE_ID
                        ) as Long?

                        repository.cacheActiveSourceId(sourceId)

                        collector.emit(sourceId)
        }
    }
}
