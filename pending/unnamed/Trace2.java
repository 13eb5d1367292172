/*
 * Builds a tree of TraceNode objects for a list of frames. The first node added while the stack is
 * empty becomes root, and later nodes attach as children of the node on top of the stack.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class Trace2 {
    public TraceNode root;
    public TraceState state;
    public final List frames;
    public final ListStack stack;
    public final ArrayList pending;

    public Trace2(ReceivingCall receivingCall, List frames) {
        this.frames = frames;
        this.stack = new ListStack((byte) 6);
        this.pending = new ArrayList();
    }

    /**
     * addNode never pushes onto the stack itself, so a node's parent is whatever sits on top of
     * the stack when it is called.
     */
    public final void addNode(TraceNode node) {
        ListStack listStack = this.stack;
        ArrayList arrayList = listStack.items;
        if (arrayList.isEmpty()) {
            this.root = node;
        } else if (!arrayList.isEmpty()) {
            TraceNode parent = (TraceNode) CollectionUtils.last(arrayList);
            parent.getClass();
            ArrayList children = parent.children;
            // A parent's children list is created the first time it gets a child.
            if (children == null) {
                children = new ArrayList();
                parent.children = children;
            }
            children.add(node);
        } else {
            Preconditions2.throwNoSuchElement("Unable to peek an element into empty stack");
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Trace for ");
        sb.append(this.frames);
        return sb.toString();
    }
}
