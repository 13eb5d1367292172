/*
 * Base for a task bound to a CallDispatcher. cancel needs an owner, and when this task owns the
 * dispatcher's store at index -1, it runs the pending task or the holder's action, resets the
 * store and marks the queue IDLE. onQueueChanged is an empty hook for subclasses.
 */
package unnamed;

public abstract class DispatchedTask {
    public boolean dispatcherActive;
    public CallDispatcher dispatcherOwner;

    public final void cancel() {
        CallDispatcher callDispatcher = this.dispatcherOwner;
        if (callDispatcher == null) {
            // If fail returns, the method exits without touching any dispatcher state.
            Preconditions3.fail("This input is not added to any dispatcher.");
            return;
        }
        if (!this.dispatcherActive) {
            callDispatcher.dispatchOnce(this, null);
        }
        CallStore callStore = (CallStore) callDispatcher.store;
        SelectionState selectionState = (SelectionState) callDispatcher.source;
        // Any other owner or index skips straight to clearing dispatcherActive.
        if (equals(callStore.owner) && -1 == callStore.index) {
            PendingTask pendingTaskTaskAt = callStore.pending;
            if (pendingTaskTaskAt == null) {
                pendingTaskTaskAt = callStore.taskAt(-1);
            }
            // The store is cleared before the task runs, so anything the run triggers sees an
            // empty store.
            callStore.pending = null;
            callStore.index = 0;
            callStore.owner = null;
            if (pendingTaskTaskAt == null) {
                ((CancelHolder) selectionState.holder).action.run();
            } else {
                pendingTaskTaskAt.run();
            }
            callStore.queue.update(null, TaskState.IDLE);
        }
        this.dispatcherActive = false;
    }

    public void onQueueChanged(boolean z) {
    }
}
