/*
 * Runs one of four jobs chosen by kind, reading its inputs from first and second. Kind 0 schedules
 * a LoadRequest through a WorkSchedulerImpl's scheduler. Kind 1 drains a TaskLoopQueue. Kind 2
 * runs a Runnable and then lets a ConcurrencyGuard schedule the next one. Any other kind moves a
 * ListenableFuture's outcome into a Continuation. Only the queue-draining job writes first after
 * construction, so a re-dispatched instance resumes from the task where it stopped.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class WorkerRunnable implements Runnable {
    public final byte kind;
    /**
     * Not final, because the queue-draining job replaces it with each next task.
     */
    public Object first;
    public final Object second;

    /**
     * Form that requires second to be a Runnable, as kind 2 needs.
     */
    public WorkerRunnable(Object first, Runnable second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public WorkerRunnable(Object second, Object first, byte kind) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    public final void run() {
        switch (kind) {
            case 0: {
                Logger2 logger = Logger2.get();
                String tag = WorkSchedulerImpl.TAG;
                Object request = this.first;
                logger.debug(tag, "Scheduling work " + ((LoadRequest) request).id);
                ((WorkSchedulerImpl) this.second).scheduler.schedule((LoadRequest) request);
                return;
            }
            // Loops until the queue returns no task, so one dispatch can run many tasks.
            case 1: {
                int runCount = 0;
                try {
                    while (true) {
                        try {
                            ((Runnable) this.first).run();
                        } catch (Throwable th) {
                            // A failing task is reported and the loop goes on, so one exception
                            // does not stop later tasks.
                            FlowKt.handleException(EmptyContext.INSTANCE, th);
                        }
                        TaskLoopQueue taskLoopQueue = (TaskLoopQueue) this.second;
                        Runnable nextTask = taskLoopQueue.nextTask();
                        if (nextTask != null) {
                            // Stored before any re-dispatch, so the next run of this object starts
                            // with this task rather than repeating the last.
                            this.first = nextTask;
                            // After a batch of tasks, hand the loop back to the dispatcher if it wants it.
                            if (++runCount >= 16) {
                                TaskLoopQueue taskLoopQueue2 = (TaskLoopQueue) this.second;
                                // runCount is never reset, so from the 16th task on, each pass
                                // asks the dispatcher again; re-dispatching returns without
                                // touching the worker count.
                                if (CursorUtils.isDispatchNeeded(taskLoopQueue2.dispatcher, taskLoopQueue2)) {
                                    TaskLoopQueue taskLoopQueue3 = (TaskLoopQueue) this.second;
                                    CursorUtils.dispatch(taskLoopQueue3.dispatcher, taskLoopQueue3, this);
                                    return;
                                }
                            }
                        } else {
                            return;
                        }
                    }
                } catch (Throwable th) {
                    // An escaping throwable lowers RUNNING_WORKERS under the queue lock before it
                    // propagates.
                    TaskLoopQueue taskLoopQueue4 = (TaskLoopQueue) this.second;
                    synchronized (taskLoopQueue4.lock) {
                        TaskLoopQueue.RUNNING_WORKERS.decrementAndGet(taskLoopQueue4);
                    }
                    throw th;
                }
            }
            case 2:
                try {
                    ((Runnable) this.second).run();
                    return;
                } finally {
                    // Runs even when the Runnable throws, so the guard always moves on to the next
                    // job.
                    ConcurrencyGuard concurrencyGuard = (ConcurrencyGuard) this.first;
                    synchronized (concurrencyGuard.lock) {
                        concurrencyGuard.scheduleNext();
                    }
                }
            default: {
                Future mappedValue = (ListenableFuture) this.first;
                Continuation continuation = (Continuation) this.second;
                // A cancelled future cancels the continuation without calling get.
                if (mappedValue.isCancelled()) {
                    BadRequests.cancel(continuation);
                    return;
                }
                Object value;
                try {
                    // Wait for the result without giving up on interrupts, restoring the flag afterwards.
                    boolean interrupted = false;
                    try {
                        while (true) {
                            try {
                                value = mappedValue.get();
                                break;
                            } catch (InterruptedException e) {
                                interrupted = true;
                            }
                        }
                    } finally {
                        if (interrupted) {
                            Thread.currentThread().interrupt();
                        }
                    }
                } catch (ExecutionException e) {
                    // getClass() throws NullPointerException if the failure has no cause, instead
                    // of resuming with a null failure.
                    Throwable cause = e.getCause();
                    cause.getClass();
                    continuation.resumeWith(new Result.Failure(cause));
                    return;
                }
                // A successful value, null included, resumes the continuation directly.
                continuation.resumeWith(value);
                return;
            }
        }
    }
}
