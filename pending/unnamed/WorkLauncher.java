/*
 * Listens for finished work and hands each notification to the executor as a kind 2 WorkRunnable
 * built from the database, the scheduler list and the processor; the finished flag is not passed
 * on.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.List;
import java.util.concurrent.Executor;

public final class WorkLauncher implements WorkListener {
    public final Executor executor;
    public final WorkDatabase workDatabase;
    public final List schedulers;
    public final Processor processor;

    public WorkLauncher(Executor executor, WorkDatabase workDatabase, List list, Processor processor) {
        this.executor = executor;
        this.workDatabase = workDatabase;
        this.schedulers = list;
        this.processor = processor;
    }

    @Override
    public final void onFinished(WorkRequest workRequest, boolean z) {
        // The runnable runs on the executor rather than on the calling thread.
        this.executor.execute(new WorkRunnable(this.workDatabase, workRequest, this.schedulers, this.processor, (byte) 2));
    }
}
