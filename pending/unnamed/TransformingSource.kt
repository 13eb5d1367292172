/*
 * Delegates listing to the shared source; collection goes through a collector wrapped with the
 * transform.
 */
package unnamed

public class TransformingSource(
    private val source: SharedDataSource,
    private val transform: CollectTransform,
) : DataSource {
    override fun getItems(): List<*> = source.getItems()
    override suspend fun collect(collector: SyncSession): Nothing = source.collect(TransformCollector(collector, transform))
}
