/*
 * Walks attached modifier nodes below a node and registers one callback with a host.
 * visitSubtreeIf pops nodes from an explicit stack, scans each popped node's child chain for nodes
 * with kind bit 0x20, opens AggregateNode delegates, and stops at a RootElement whose key matches
 * the TraversalKey. scheduleCallback uses the scheduled flag, so while it stays true, later calls
 * return without touching host.pendingCallbacks.
 */
package unnamed;

public final class SubtreeInvalidator {
    public final Handler3 host;
    public SourceRef dirtyLayout;
    public SourceRef dirtyDraw;
    public SourceRef dirtyPointerInput;
    public SourceRef dirtySemantics;
    public boolean scheduled;

    public SubtreeInvalidator(Handler3 host) {
        this.host = host;
    }

    /**
     * Requires an attached node, else InternalChecks.fail runs. removeAt(size - 1) makes the stack
     * LIFO, so the walk is depth-first.
     */
    public static void visitSubtreeIf(Modifier2 self, TraversalKey block) {
        if (!self.node.isAttached) {
            InternalChecks.fail("visitSubtreeIf called on an unattached node");
        }
        ItemList3 stack = new ItemList3(
                new Modifier2[16]);
        Modifier2 root = self.node;
        Modifier2 child = root.child;
        if (child == null) {
            ObjectsUtil.addChildNodes(stack, root);
        } else {
            stack.add(child);
        }
        outer:
        while (true) {
            int size = stack.size;
            if (size == 0) {
                return;
            }
            Modifier2 discoveryNode = (Modifier2) stack.removeAt(size - 1);
            // Without bit 0x20 in aggregateChildKindSet the chain scan is skipped, but the node's
            // children are still pushed at the bottom of the loop.
            if ((discoveryNode.aggregateChildKindSet & 0x20) != 0) {
                for (Modifier2 current = discoveryNode; current != null && current.isAttached; current = current.child) {
                    if ((current.kindSet & 0x20) != 0) {
                        Modifier2 curNode = current;
                        ItemList3 deferredChildren = null;
                        while (curNode != null) {
                            if (curNode instanceof RootElement) {
                                // A matching node ends the descent into this branch.
                                if (((RootElement) curNode).getKey().matches(block)) {
                                    // continue outer also skips pushing discoveryNode's children,
                                    // so nothing further below it is visited.
                                    continue outer;
                                }
                            } else if ((curNode.kindSet & 0x20) != 0 && (curNode instanceof AggregateNode)) {
                                // Delegates carrying bit 0x20 replace the aggregate: exactly one
                                // becomes curNode and is examined next; two or more all go onto
                                // deferredChildren and are drained one at a time; with none, the
                                // aggregate is passed over.
                                Modifier2 flatNode = ((AggregateNode) curNode).delegate;
                                int count = 0;
                                while (flatNode != null) {
                                    if ((flatNode.kindSet & 0x20) != 0) {
                                        count++;
                                        if (count == 1) {
                                            curNode = flatNode;
                                        } else {
                                            if (deferredChildren == null) {
                                                deferredChildren = new ItemList3(new Modifier2[16]);
                                            }
                                            // On the second match the first one, still held in
                                            // curNode, is moved onto the list so it is not lost.
                                            if (curNode != null) {
                                                deferredChildren.add(curNode);
                                                curNode = null;
                                            }
                                            deferredChildren.add(flatNode);
                                        }
                                    }
                                    flatNode = flatNode.child;
                                }
                                if (count == 1) {
                                    continue;
                                }
                            }
                            curNode = ObjectsUtil.popOrNull(deferredChildren);
                        }
                    }
                }
            }
            // Reached only when no matching RootElement ended the scan.
            ObjectsUtil.addChildNodes(stack, discoveryNode);
        }
    }

    /** Registers the callback with the host once. */
    public final void scheduleCallback() {
        if (scheduled) {
            return;
        }
        scheduled = true;
        TaggedSupplier callback = new TaggedSupplier(this, (byte) 28);
        SourceRef callbacks = host.pendingCallbacks;
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }
}
