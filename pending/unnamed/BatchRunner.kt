/*
 * Sends id and items to SyncRunner as an update when headState is 0, and as a query for any other
 * byte.
 */
package unnamed

/**
 * Runs one of two [SyncRunner] calls, chosen by [headState].
 */
class BatchRunner(private val streamHeadLabel: SyncRunner, private val id: Long, private val items: ArrayList<Pair<Source, String>>, private val headState: Byte)
{
    suspend operator fun invoke(): Any?
    {
        return when (headState)
        {
            0.toByte() ->
            {
                streamHeadLabel.runUpdate(id, items)
                // The update's own result is dropped and Unit is returned in its place.
                Unit
            }
            else -> streamHeadLabel.runQuery(id, items)
        }
    }
}
