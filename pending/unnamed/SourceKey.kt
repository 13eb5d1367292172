/*
 * Keys a ContentHolder by the identity of its source. f builds the holder and attaches a
 * ContentTask whose action is an ActionDispatcher7 bound to that holder. h only replaces the
 * source and leaves the attached task as it is.
 */
package unnamed

internal class SourceKey(
    val source: TaggedLambda2,
) : lp5<Modifier2>() {

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is SourceKey) return false
        if (source !== o.source) return false
        return true
    }

    override fun f(): Modifier2 {
        val node = ContentHolder()
        node.holder = source
        val dispatcher = ActionDispatcher7(node, 3)
        val task = ContentTask()
        task.action = dispatcher
        node.attach(task)
        return node
    }

    /**
     * No new task is attached here, so the one created in f stays in place.
     */
    override fun h(node: Modifier2) {
        (node as ContentHolder).holder = source
    }

    override fun hashCode() = source.hashCode()
}
