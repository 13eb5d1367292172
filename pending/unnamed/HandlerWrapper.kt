/*
 * Adapts an Invokable into a node element whose create and update both set a ReceiverTask's action
 * to the handler; two wrappers are equal only when they hold the same handler instance.
 */
package unnamed

class HandlerWrapper(private val handler: Invokable) : NodeElement<ReceiverTask>() {
    override fun equals(equality: Any?): Boolean {
        if (this === equality) return true
        if (equality !is HandlerWrapper) return false
        return handler === equality.handler
    }

    override fun create(): ReceiverTask {
        return ReceiverTask().apply { action = handler }
    }

    override fun update(node: ReceiverTask) {
        node.action = handler
    }

    override fun hashCode(): Int = handler.hashCode()
}
