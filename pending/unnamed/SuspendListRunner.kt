/*
 * Invokes the step at index with a new call context, skipping it once the call's data source has
 * completed.
 */
package unnamed

internal suspend fun AbstractFrameHandler.runListItem(steps: ArrayList<suspend (CallContext) -> Unit>, index: Int) {
    val receivingCall = value as ReceivingCallImpl
    val unprocessedCallContext = Client(receivingCall)
    var context = CallContext(unprocessedCallContext)

    if ((receivingCall.call.dataSource as DescriptorSource).isCompleted()) {
        return
    }

    steps[index].invoke(context)
}
