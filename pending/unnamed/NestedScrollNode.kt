/*
 * Routes nested scroll and fling deltas through a chain of NestedScrollNode instances. In the pre
 * phase a node asks its nearest ancestor first and offers only the remainder to wrappedConnection.
 * In the post phase the order is reversed, so inner connections see leftovers before outer ones.
 * findParentNode finds the ancestor on demand by walking modifier nodes up through the enclosing
 * layout nodes. onAttach binds the possibly shared dispatcherHolder to this node, and onDetach
 * stores the ancestor in parentNode so that onPostFling can still reach it while detached.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * Modifier node that passes nested scroll and fling events to [wrappedConnection] and to the
 * closest ancestor [NestedScrollNode].
 *
 * @param wrappedConnection the connection provided by the use-site
 **/
class NestedScrollNode(
    var wrappedConnection: ScrollConnection,
    dispatcherHolder: JobHolderType?,
) : Modifier2(), KeyedNode, ScrollConnection {
    /**
     * Ancestor found on detach; [onPostFling] uses it while this node is detached.
     */
    var parentNode: NestedScrollNode? = null

    /**
     * A fresh holder is made when none is passed; a passed-in holder may be shared, which is why
     * onDetach checks originNode before clearing it.
     */
    var dispatcherHolder: JobHolderType = dispatcherHolder ?: JobHolderType()

    override fun onAttach() {
        dispatcherHolder.apply {
            originNode = this@NestedScrollNode
            parentHolder = null
            // parentNode is cleared because while attached the ancestor comes from findParentNode,
            // and a value stored by an earlier onDetach must not be used.
            this@NestedScrollNode.parentNode = null
            // A new dispatcher is built on every attach, replacing the
            // NestedScrollDispatcher2ControllerImpl placeholder that onDetach installs.
            nestedScrollDispatcher = NestedScrollDispatcher2(this@NestedScrollNode, 0)
            coroutineScope = this@NestedScrollNode.coroutineScope
        }
    }

    val nodeName = "androidx.compose.ui.input.nestedscroll.NestedScrollNode"

    /**
     * findParentNode compares this string with each candidate's key, so any KeyedNode reporting
     * the same string passes the key test; the class check then narrows the match.
     */
    override val key: Any
        get() = nodeName

    /**
     * Retrieves the coroutine scope for launching coroutines:
     * 1) From the parent first.
     * 2) From holder coroutine scope.
     * 3) Fail if neither is available.
     */
    val nestedCoroutineScope: CoroutineScope
        get() {
            // The ancestor's getter asks its own ancestor first, so a scope found higher up takes
            // precedence; that result is used only while active, otherwise this node's holder
            // scope is tried.
            val androidScope = findParentNode()?.nestedCoroutineScope
            if (androidScope != null && androidScope.isActive) {
                return androidScope
            }
            val scope = dispatcherHolder.coroutineScope
            if (scope != null) {
                return scope
            }

            // Reached when no active ancestor scope exists and the holder scope was never set by
            // onAttach or was nulled by onDetach.
            error(
                "in order to access nested coroutine scope you need to attach dispatcher to" +
                    " the `Modifier.nestedScroll` first."
            )
        }

    /**
     * Retrieves the closest ancestor node of this class with the same key, or null while detached.
     */
    fun findParentNode(): NestedScrollNode? {
        // A detached node reports no ancestor; callers then fall back to zero consumption, or to
        // parentNode in onPostFling.
        if (!isAttached) {
            return null
        }
        if (!node.isAttached) {
            NodeChecks.fail("visitAncestors called on an unattached node")
        }
        // The search starts at this node's parent inside its own layout node and later resumes at
        // the tail of each ancestor layout node's chain.
        var current: Modifier2? = node.parent
        var layoutNode: LayoutTreeNode? = ObjectsUtil.requireLayoutNode(this)
        while (layoutNode != null) {
            // A layout node's whole chain is skipped unless its head's aggregateChildKindSet has
            // the bit; nodes and delegates are tested against the same bit below.
            if ((layoutNode.nodes.head.aggregateChildKindSet and 0x40000) != 0) {
                while (current != null) {
                    if ((current.kindSet and 0x40000) != 0) {
                        var candidate: Modifier2? = current
                        var stack: NodeVector? = null
                        while (candidate != null) {
                            // A match needs both the key string and the exact runtime class, so a
                            // subclass reporting the same key is passed over.
                            if (candidate is KeyedNode && nodeName == candidate.key &&
                                NestedScrollNode::class.java == candidate.javaClass
                            ) {
                                return candidate as NestedScrollNode
                            }
                            // Walk the delegates; with more than one match, the rest go on the stack.
                            if ((candidate.kindSet and 0x40000) != 0 && candidate is DelegatingModifier) {
                                var delegate: Modifier2? = candidate.delegate
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.kindSet and 0x40000) != 0) {
                                        count++
                                        if (count == 1) {
                                            candidate = delegate
                                        } else {
                                            if (stack == null) {
                                                // The stack is allocated lazily, with room for 16
                                                // entries, only when one node has at least two
                                                // matching delegates.
                                                stack = NodeVector(arrayOfNulls<Modifier2>(16))
                                            }
                                            if (candidate != null) {
                                                stack.add(candidate)
                                                candidate = null
                                            }
                                            stack.add(delegate)
                                        }
                                    }
                                    delegate = delegate.child
                                }
                                if (count == 1) {
                                    continue
                                }
                            }
                            // Takes the next pending delegate from stack; the inner loop ends when
                            // this yields null.
                            candidate = ObjectsUtil.pop(stack)
                        }
                    }
                    current = current.parent
                }
            }
            layoutNode = layoutNode.parent
            // Resumes from the tail of the parent layout node's chain; past the root layoutNode
            // becomes null and the method returns null.
            current = layoutNode?.nodes?.tail
        }
        return null
    }

    override fun onDetach() {
        var found: KeyedNode? = null
        // The callback stores each ancestor it is given and returns false; the last one stored
        // becomes parentNode.
        traverseAncestors(this) {
            found = it
            false
        }
        parentNode = found as NestedScrollNode?
        dispatcherHolder.parentHolder = parentNode

        // Only the node that owns the holder clears it, so a holder already re-bound by another
        // node keeps that node's scope and dispatcher.
        if (dispatcherHolder.originNode === this) {
            dispatcherHolder.originNode = null
            dispatcherHolder.coroutineScope = null
            dispatcherHolder.nestedScrollDispatcher = NestedScrollDispatcher2ControllerImpl
        }
    }

    override fun onPreScroll(source: Int, available: Offset2): Offset2 {
        // The ancestor consumes first and wrappedConnection sees only the rest; on one axis,
        // available 10 with the parent taking 4 leaves 6, and if self takes 6 the result is 10.
        val parentPreConsumed = if (isAttached) {
            // Find the closest parent node.
            findParentNode()
        } else {
            null
        }?.onPreScroll(source, available) ?: Offset2(0L)

        val parentAvailable = available.minus(parentPreConsumed)

        val selfPreConsumed = wrappedConnection.onPreScroll(source, parentAvailable)
        return parentPreConsumed.plus(selfPreConsumed)
    }

    override fun onPostScroll(source: Int, consumed: Offset2, available: Offset2): Offset2 {
        // Reversed order: this connection takes its share first, then the parent sees consumed
        // grown by it; on one axis, consumed 3 and available 7 with self taking 2 give the parent
        // 5 and 5, and the result excludes the original 3.
        val selfConsumed = wrappedConnection.onPostScroll(source, consumed, available)

        val parentLeft = available.minus(selfConsumed)

        val totalConsumed = consumed.plus(selfConsumed)

        val parentPostConsumed = if (isAttached) {
            findParentNode()
        } else {
            null
        }?.onPostScroll(source, totalConsumed, parentLeft) ?: Offset2(0L)

        return selfConsumed.plus(parentPostConsumed)
    }

    override suspend fun onPreFling(available: PackedVelocity): PackedVelocity {
        // Delegate to the parent first
        val parentConsumed = if (isAttached) {
            // This is the same parent-first split as onPreScroll, applied to velocity, and it
            // suspends while the parent and the connection run.
            findParentNode()
        } else {
            null
        }?.onPreFling(available) ?: PackedVelocity(0L)

        val selfConsumed = wrappedConnection.onPreFling(available.minus(parentConsumed))
        return parentConsumed.plus(selfConsumed)
    }

    override suspend fun onPostFling(consumed: PackedVelocity, available: PackedVelocity): PackedVelocity {
        val selfConsumed = wrappedConnection.onPostFling(consumed, available)

        val totalConsumed = consumed.plus(selfConsumed)
        val remainingAvailable = available.minus(selfConsumed)

        // Unlike the other three callbacks, a detached node still forwards to the parentNode saved
        // by onDetach, so a fling that outlives the node reaches its former ancestor.
        val parentConsumed = when {
            isAttached -> findParentNode()
            else -> parentNode
        }?.onPostFling(totalConsumed, remainingAvailable) ?: PackedVelocity(0L)

        return selfConsumed.plus(parentConsumed)
    }
}
