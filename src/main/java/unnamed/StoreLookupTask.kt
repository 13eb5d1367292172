package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * A draft (not a first-commit file) of VodBrowseModel.fetchFromStore's lost lookup: the tabs the browse's
 * item [query] can be moved to (CategoryListLoader over the store, for the model's kind), in the country
 * [providerId] when one is given, put in [result].
 */
class StoreLookupTask(
    val result: Ref.ObjectRef<Any?>,
    val store: ChannelStore2,
    val model: VodBrowseModel,
    val query: String,
    val providerId: String?,
    val continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        result.element = CategoryListLoader(store, query, model.kind, providerId).load()
    }
}
