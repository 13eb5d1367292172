package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * A draft (not a first-commit file) of the last step of VodBrowseModel.observeCatalogs (lost): each load
 * request the catalogue pipeline builds is loaded; a newer request cancels the one still loading
 * (collectLatest).
 */
class CatalogHandler(
    val model: VodBrowseModel,
    val continuation: Any?,
    val kind: Int,
) : suspend (LoadRequest2) -> Unit {
    override suspend fun invoke(request: LoadRequest2) {
        model.load(request)
    }
}

/**
 * A draft (not a first-commit file) of observeCatalogs' lost error step: a failed catalogue pipeline is
 * logged under the browse's [label] and ends; the load in progress is cancelled by observe's finally.
 */
class CatalogErrorHandler(
    val model: VodBrowseModel,
    val label: String,
    val continuation: Any?,
    val kind: Int,
) : suspend (FlowCollector<LoadRequest2>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<LoadRequest2>, error: Throwable) {
        android.util.Log.w("TvApp/Vod", "$label catalog failed kind=${model.kind.logName} (${error::class.java.simpleName})")
    }
}

/**
 * A draft (not a first-commit file) of observeCatalogs' lost comparison: two combined catalogue inputs
 * are the same when they are equal.
 */
class CatalogComparator(val kind: Int) : (Any?, Any?) -> Boolean {
    override fun invoke(old: Any?, new: Any?): Boolean = old == new
}
