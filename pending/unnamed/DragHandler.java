/*
 * Routes Android drag events to a single root DragNode, wrapping each DragEvent once and switching
 * on its action code. A drag start walks the node tree with a visitor that sets a shared
 * BooleanHolder, then notifies every node in dragEvents. A drag end walks the tree again and
 * clears that list, so it holds only nodes of the drag in progress. Only start and drop can return
 * true.
 */
package unnamed;

import android.view.DragEvent;
import android.view.View;

public final class DragHandler implements View.OnDragListener, DragListener {

    public final DragNode dragState;
    public final ObserverList dragEvents;
    public final DragCallback dragListener;

    public DragHandler() {
        DragNode node = new DragNode();
        // The node's position starts at zero.
        node.position = 0L;
        this.dragState = node;
        this.dragEvents = new ObserverList();
        this.dragListener = new DragCallback(this);
    }

    @Override
    public final boolean onDrag(View view, DragEvent event) {
        DragEventWrapper wrapped = new DragEventWrapper(event);
        int action = event.getAction();
        ObserverList events = this.dragEvents;
        DragNode node = this.dragState;
        boolean handled = false;
        // The codes follow DragEvent: 1 started, 2 location, 3 drop, 4 ended, 5 entered, 6 exited.
        // Any other code returns false.
        switch (action) {
            case 1:
                BooleanHolder accepted = new BooleanHolder();
                ComposeHelpers2.traverse(node, new DragStartVisitor(wrapped, node, accepted));
                boolean result = accepted.value;
                EntrySetView iterator = new EntrySetView(events);

                while (iterator.hasNext()) {
                    ((DragNode) iterator.next()).onStarted();
                }

                handled = result;
                break;
            case 2:
                node.onMoved(wrapped);
                break;
            case 3:
                handled = node.onDropped();
                break;
            case 4:
                ComposeHelpers2.traverse(node, new ActionDispatcher7(wrapped, (byte) 24));
                events.clear();
                break;
            case 5:
                node.onEntered();
                break;
            case 6:
                node.onExited();
        }

        return handled;
    }
}
