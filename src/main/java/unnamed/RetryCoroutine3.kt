/*
 * Mode 0 loads count directly; other modes run a RetryBlock through runWithDatabaseRetry.
 */
package unnamed

suspend fun PageLoader4.retryLoad(mode: Byte, count: Int) {
    if (mode.toInt() == 0) {
        load(count)
    } else {
        val block = RetryBlock(this, count, null, 1)
        CommonUtils2.runWithDatabaseRetry(block)
    }
}
