/*
 * Kind 0 retries the controller's session; any other kind resumes it.
 */
package unnamed

internal suspend fun sessionRetryContinuation(controller: RemoteKeyController, kind: Byte) {
    when (kind.toInt()) {
        0 -> controller.retrySession()
        else -> controller.resumeSession()
    }
}
