/*
 * Fetches from source.analytics with a one-element list holding text and stores the first result
 * in target.
 */
package unnamed

class StringListLoader(
    private val target: Holder2,
    private val source: PlaybackViewModel,
    private val text: String,
) {
    suspend operator fun invoke() {
        val dataSource = source.analytics
        target.value = CollectionUtils.firstValue(
            dataSource.fetch(
                listOfSingle(text)
            )
        )
    }
}
