/*
 * Forwards each selected index to the coordinator held in the owner's third slot.
 */
package unnamed;

import java.util.function.IntConsumer;

public final class SelectionConsumer implements IntConsumer {
    public final StateHolder owner;

    public SelectionConsumer(StateHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(int index) {
        SelectionCoordinator selectionCoordinator = (SelectionCoordinator) this.owner.third;
        // Once the coordinator is released, indices are dropped without notice.
        if (!selectionCoordinator.released) {
            selectionCoordinator.sendEvent(1, 19, index);
        }
    }
}
