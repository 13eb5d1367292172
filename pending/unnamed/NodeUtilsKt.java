/*
 * Computes and spreads bit masks of node kinds across a tree of Modifier2 nodes. nodeKind derives
 * a node's mask from the interfaces it implements and caches it per class in kindCache, and
 * aggregateKind ORs masks down through AggregateNode children. propagateFlags splits a mask
 * between an aggregate and its children and calls applyFlags, which, for each set bit and an event
 * code of 0, 1 or 2, marks layouts stale, adjusts layout depth, queues layouts, clears focus
 * transactions or notifies state nodes. invalidateNode drives this with every bit set and event 0.
 */
package unnamed;

public abstract class NodeUtilsKt {

    /**
     * Per-class memo of masks computed by nodeKind, shared by every caller; it is only read
     * through indexOf and written through store.
     */
    public static final KindCache kindCache;

    static {
        KindCache emptyCache = KindCaches.EMPTY;
        kindCache = new KindCache();
    }

    /**
     * Aggregates keep the bits of their own ownKindSet and pass every other bit of kindSet to each
     * child; a plain node intersects kindSet with its own kindSet. Example: kindSet -1 over an
     * aggregate with ownKindSet 0x2 applies 0x2 to the aggregate and ~0x2 to each child.
     */
    public static final void propagateFlags(Modifier2 modifier, int kindSet, int flag) {
        if (!(modifier instanceof AggregateNode)) {
            applyFlags(modifier, kindSet & modifier.kindSet, flag);
            return;
        }
        AggregateNode aggr = (AggregateNode) modifier;
        int mask = aggr.ownKindSet;
        applyFlags(modifier, kindSet & mask, flag);
        int child_mask = kindSet & ~mask;
        for (Modifier2 node = aggr.firstChild; node != null; node = node.child) {
            propagateFlags(node, child_mask, flag);
        }
    }

    /**
     * Event 0 is skipped for unattached nodes; events 1 and 2 move layout depth up and down; event
     * 2 also invalidates the focus owner and notifies GlobalStateNode while skipping the stale,
     * remeasure and queue steps. Most blocks need both their bit in flags and a matching node
     * type.
     */
    public static final void applyFlags(Modifier2 node, int flags, int event) {
        if (event == 0 && !node.isAttached()) return;
        if ((flags & 0x2) != 0 && (node instanceof FocusNode)) {
            CharUtils.clearFocusState((FocusNode) node);
            if (event == 2) {
                // Focus state is cleared for any event, but the focus owner is invalidated only on
                // event 2.
                ObjectsUtil.focusOwner(node, 2).invalidate();
            }
        }
        if ((flags & 0x80) != 0 && event != 2) {
            Layout2 layout = ObjectsUtil.layoutOf(node);
            layout.markStale();
        }
        if ((flags & 0x400000) != 0 && event != 2) {
            Layout2 layout = ObjectsUtil.layoutOf(node);
            layout.setNeedsRemeasure(false);
        }
        if ((flags & 0x100) != 0 && (node instanceof BackwardsCompatNode)) {
            Layout2 layout;
            // Event 1 adds one to the layout depth, event 2 removes one and event 0 leaves it.
            // Example: depth 0 with event 1 becomes 1 and, if the layout is idle, gets queued
            // below.
            if (event != 1) {
                if (event == 2) {
                    layout = ObjectsUtil.layoutOf(node);
                    layout.setDepth(layout.depth - 1);
                }
            } else {
                layout = ObjectsUtil.layoutOf(node);
                layout.setDepth(layout.depth + 1);
            }
            // Outside event 2, a layout with nonzero depth that is not removed, measuring or
            // already pending is queued once, with pendingRemoval guarding against a second add,
            // and the owner commits; a negative depth commits without queuing.
            if (event != 2) {
                layout = ObjectsUtil.layoutOf(node);
                int depth = layout.depth;
                if (depth != 0 && !layout.isRemoved() && !layout.isMeasuring() && !layout.pendingRemoval) {
                    Handler3 owner = OwnerProvider.ownerOf(layout);
                    IdGenerator generator = owner.registry.generator;
                    if (layout.depth > 0) {
                        ((ItemList3) generator.items).add(layout);
                        layout.pendingRemoval = true;
                    }
                    owner.commit(null);
                }
            }
        }
        if ((flags & 0x4) != 0 && (node instanceof Lifecycle)) {
            ComposeUtilKt.invalidateFocusNode((Lifecycle) node);
        }
        if ((flags & 0x8) != 0 && (node instanceof SemanticsNode)) {
            ObjectsUtil.layoutOf(node).semanticsDirty = true;
        }
        if ((flags & 0x40) != 0 && (node instanceof LayoutModifierNode)) {
            DelegateState pending = ObjectsUtil.layoutOf((LayoutModifierNode) node).delegateState;
            pending.delegateNode.dirty = true;
            PlacementState pstate = pending.placement;
            if (pstate != null) {
                pstate.needsPlacement = true;
            }
        }
        if ((flags & 0x800) != 0 && (node instanceof TraversableNode traversable)) {
            // canFocus is reset before the traversal so a non-null value afterwards can only come
            // from this traverse call.
            FocusState.canFocus = null;
            traversable.traverse(FocusState.INSTANCE);
            if (FocusState.canFocus != null) {
                Modifier2 p1 = (Modifier2) traversable;
                if (!p1.head.attached) Preconditions.check("visitChildren called on an unattached node");
                // Explicit stack for a depth-first walk; a subtree whose aggregateKindSet lacks
                // 0x400 is only descended, never inspected.
                ItemList3 stack = new ItemList3(new Modifier2[16]);
                Modifier2 head = p1.head;
                Modifier2 child = head.child;
                if (child == null) {
                    ObjectsUtil.pushChildren(stack, head);
                } else {
                    stack.add(child);
                }
                while (stack.size != 0) {
                    Modifier2 next = (Modifier2) stack.removeAt(stack.size - 1);
                    if ((next.aggregateKindSet & 0x400) == 0) {
                        ObjectsUtil.pushChildren(stack, next);
                        continue;
                    }
                    // the first node of this chain that is a focus target, with its delegates, is visited
                    for (; next != null; next = next.child) {
                        if ((next.kindSet & 0x400) != 0) {
                            ItemList3 set = null;
                            while (next != null) {
                                // A FocusTargetNode that the transaction holds as focusable clears
                                // the whole transaction.
                                if (next instanceof FocusTargetNode) {
                                    FocusTargetNode focusNode = (FocusTargetNode) next;
                                    FocusTransaction transaction = ((FocusHost) ObjectsUtil.ownerOf(focusNode).getFocusOwner()).transaction;
                                    if (transaction.focusable.contains(focusNode)) transaction.clear();
                                } else if (((next.kindSet & 0x400) != 0) && (next instanceof AggregateNode)) {
                                    Modifier2 copy = ((AggregateNode) next).firstChild;
                                    int len = 0;
                                    for (; copy != null; copy = copy.child) {
                                        if ((copy.kindSet & 0x400) != 0) {
                                            if (++len == 1) {
                                                next = copy;
                                            } else {
                                                if (set == null) {
                                                    set = new ItemList3(new Modifier2[16]);
                                                }
                                                if (next != null) {
                                                    set.add(next);
                                                    next = null;
                                                }
                                                set.add(copy);
                                            }
                                        }
                                    }
                                    if (len == 1) continue;
                                }
                                // Any node that was not unwrapped to a single child is followed by
                                // one taken from set, and this chain's walk ends when that yields
                                // null.
                                next = ObjectsUtil.popFrom(set);
                            }
                            // Stops the chain walk after its first node with 0x400, so later
                            // siblings in the chain are not visited.
                            break;
                        }
                    }
                }
            }
        }
        if ((flags & 0x1000) != 0 && (node instanceof FocusPropertiesNode)) {
            FocusPropertiesNode focusNode = (FocusPropertiesNode) node;
            FocusTransaction transaction = ((FocusHost) ObjectsUtil.ownerOf(focusNode).getFocusOwner()).transaction;
            // A FocusPropertiesNode held as unfocusable clears the transaction, with no event-code
            // condition.
            if (transaction.unfocusable.contains(focusNode)) transaction.clear();
        }
        if ((flags & 0x200000) != 0 && (node instanceof GlobalStateNode) && event == 2) {
            ((GlobalStateNode) node).notifyStateChange();
        }
    }

    public static final void invalidateNode(Modifier2 node) {
        if (!node.attached) Preconditions.check("autoInvalidateUpdatedNode called on unattached node");
        // -1 sends every bit, and event 0 means applyFlags skips the node if it is unattached.
        propagateFlags(node, -1, 0);
    }

    /**
     * Starts at 1 so every element carries bit 0x1, and each matching type adds its own bit; an
     * element that is both a DrawModifierElement and a SemanticsElement yields 0x7.
     */
    public static final int elementKind(QueryOperation element) {
        int kind = 1;
        if (element instanceof DrawModifierElement) kind |= 0x2;
        if (element instanceof SemanticsElement) kind |= 0x4;
        if (element instanceof ClearAndSetElement) kind |= 0x8;
        if (element instanceof ScopeMarker) kind |= 0x10;
        if (element instanceof PointerInputMarker) kind |= 0x20;
        if (element instanceof ValueSupplier2) kind |= 0x40;
        if (element instanceof GlobalElement) kind |= 0x80000;
        return kind;
    }

    /**
     * A nonzero kindSet on the node wins; otherwise the class's cached mask is used; otherwise the
     * mask is computed from instanceof checks and stored for the class, so later instances of that
     * class without their own kindSet share it.
     */
    public static final int nodeKind(Modifier2 node) {
        int cached = node.kindSet;
        if (cached != 0) return cached;
        Class clazz = node.getClass();
        KindCache cache = kindCache;
        final int i = cache.indexOf(clazz);
        if (i >= 0) return cache.kinds[i];
        final int n = 1;
        int resolved = n;
        if (node instanceof FocusNode) resolved |= 0x2;
        if (node instanceof Lifecycle) resolved |= 0x4;
        if (node instanceof SemanticsNode) resolved |= 0x8;
        if (node instanceof KeyEventListener) resolved |= 0x10;
        if (node instanceof RootElement) resolved |= 0x20;
        if (node instanceof LayoutModifierNode) resolved |= 0x40;
        // At most one of these three branches applies, with DelegatingNode taking precedence;
        // UnmanagedNode receives both 0x400000 and 0x80.
        if (node instanceof DelegatingNode) resolved |= 0x400000;
        else if (node instanceof UnmanagedNode) resolved |= 0x400080;
        else if (node instanceof TimestampListener) resolved |= 0x80;
        if (node instanceof BackwardsCompatNode) resolved |= 0x100;
        // FocusTargetNode contributes two bits, this one and 0x100000.
        if (node instanceof FocusTargetNode) resolved |= 0x400;
        if (node instanceof TraversableNode) resolved |= 0x800;
        if (node instanceof FocusPropertiesNode) resolved |= 0x1000;
        if (node instanceof KeyInputNode) resolved |= 0x2000;
        if (node instanceof ShortcutNode) resolved |= 0x4000;
        if (node instanceof Animatable) resolved |= 0x8000;
        if (node instanceof PlacementElement) resolved |= 0x40000;
        if (node instanceof GlobalElement) resolved |= 0x80000;
        if (node instanceof FocusTargetNode) resolved |= 0x100000;
        if (node instanceof GlobalStateNode) resolved |= 0x200000;
        if (node instanceof RemeasurementNode) resolved |= 0x800000;
        cache.store(resolved, clazz);
        return resolved;
    }

    /**
     * Example: an aggregate with ownKindSet 0x2 over children whose masks are 0x41 and 0x401 gives
     * 0x443; nested aggregates are folded recursively.
     */
    public static final int aggregateKind(Modifier2 node) {
        if (node instanceof AggregateNode) {
            AggregateNode n = (AggregateNode) node;
            int mask = n.ownKindSet;
            for (Modifier2 c = n.firstChild; c != null; c = c.child) {
                mask |= aggregateKind(c);
            }
            return mask;
        }
        return nodeKind(node);
    }

    /**
     * True when 0x80 or 0x400000 is set, the bits nodeKind gives to TimestampListener,
     * UnmanagedNode and DelegatingNode; 0x400001 gives true and 0x41 gives false.
     */
    public static final boolean requiresPointerInput(int i) {
        return false | ((i & 0x80) != 0) | ((i & 0x40_00_00) != 0);
    }
}
