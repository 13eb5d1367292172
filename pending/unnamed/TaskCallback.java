/*
 * On success, the result callback wraps its owner session's result in an ImportTask along with the
 * job and the retry and silent flags, then runs it at once.
 */
package unnamed;

public final class TaskCallback implements ResultCallback {

    public final Object owner;
    public final Object task;
    public final boolean retryOnFailure;
    public final boolean silent;

    public TaskCallback(String task, SourceEntry owner, boolean retryOnFailure, boolean silent) {
        this.task = task;
        this.owner = owner;
        this.retryOnFailure = retryOnFailure;
        this.silent = silent;
    }

    public TaskCallback(ImportSession owner, ImportJob task, boolean retryOnFailure, boolean silent) {
        this.owner = owner;
        this.task = task;
        this.retryOnFailure = retryOnFailure;
        this.silent = silent;
    }

    /**
     * The owner is null-checked first, so a null owner throws NullPointerException before any
     * field is set.
     */
    public TaskCallback(String task, String owner, boolean retryOnFailure, boolean silent) {
        owner.getClass();
        this.task = task;
        this.retryOnFailure = retryOnFailure;
        this.owner = owner;
        this.silent = silent;
    }

    @Override
    public void onSuccess(Object result) {
        HomeMessages result2 = (HomeMessages) result;
        // onSuccess casts owner to ImportSession and task to ImportJob, so it expects the instance
        // built by the ImportSession constructor.
        SessionExecutor executor = ((ImportSession) this.owner).executor;
        ImportJob job = (ImportJob) this.task;
        ImportTask importTask = new ImportTask(this, result2, this.retryOnFailure, this.silent, job);
        // The executor is only null-checked; importTask runs on the calling thread.
        executor.getClass();
        importTask.run();
    }

    @Override
    public void onFailure(Throwable th) {}
}
