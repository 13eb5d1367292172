/*
 * Pairs a TaskResult with a scheduler and a finished flag that markFinished sets and nothing here
 * clears; the result is read under the task's own monitor.
 */
package unnamed;

public final class PrioritizedTask implements Comparable {

    public final TaskResult result;
    public boolean finished;
    public final PreloadScheduler scheduler;

    public PrioritizedTask(PreloadScheduler scheduler, PreloadItem item, TaskResult result) {
        this.scheduler = scheduler;
        this.result = result;
    }

    public final TaskResult getResult() {
        synchronized (this) {
            return this.result;
        }
    }

    public final TaskResult getResultSnapshot() {
        TaskResult result;
        synchronized (this) {
            result = getResult();
        }
        return result;
    }

    public final boolean isFinished() {
        return this.finished;
    }

    @Override
    public final int compareTo(Object o) {
        PrioritizedTask task = (PrioritizedTask) o;
        // Throws NullPointerException when o is null; the result then ignores both tasks and is
        // the scheduler config's comparison of 1 with 1.
        task.getClass();
        return this.scheduler.config.compare(1, 1);
    }

    public final void markFinished() {
        this.finished = true;
    }
}
