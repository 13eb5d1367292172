/*
 * Schedules a task for a given execution time through the vi2 base. run passes the task and
 * UnitValue.INSTANCE to the dispatcher's D method, and toString appends the dispatcher to the base
 * text.
 */
package unnamed;

public final class DelayedTask2 extends vi2 {
    public final ScheduledTask task;
    public final bj0 dispatcher;

    public DelayedTask2(ScheduledTask task, long executionTime, bj0 dispatcher) {
        super(executionTime);
        this.task = task;
        this.dispatcher = dispatcher;
    }

    @Override
    public void run() {
        dispatcher.D(task, UnitValue.INSTANCE);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(super.toString());
        sb.append(dispatcher);
        return sb.toString();
    }
}
