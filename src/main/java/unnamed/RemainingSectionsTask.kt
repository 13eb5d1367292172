package unnamed

/**
 * A browse load's tail (kinds 0 to 2, one per place that starts it): the row's sections after the first
 * [from] are appended one at a time, while [token] is still the model's current load.
 */
class RemainingSectionsTask(
    val model: VodBrowseModel,
    val token: Long,
    val key: Any?,
    val sections: List<Any?>,
    val from: Int,
    val kind: Int,
) : suspend () -> Unit {
    override suspend fun invoke() {
        model.loadRemainingSections(token, key, sections, from)
    }
}
