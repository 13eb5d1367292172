package unnamed

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * ApiClient's active source id as a flow over the preferences: each value goes through
 * MultiStepSuspendLambda's step 6, which caches the id on [owner] and then emits it.
 */
class ActiveSourceMapping(
    private val upstream: Flow<Preferences>,
    private val owner: ApiClient,
    private val kind: Byte,
) : Flow<Long?> {
    override suspend fun collect(collector: FlowCollector<Long?>) {
        upstream.collect(MultiStepSuspendLambda(collector, owner, 6))
    }
}
