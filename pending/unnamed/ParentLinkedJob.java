/*
 * Child job that, when resumed, folds its own state into a parent BaseJob under a shared lock. The
 * constructor attaches to the parent. Whichever of tryResume or cancel runs first releases the
 * parent, once, as tracked by resumed. tryResume returns an ExceptionRethrowingTask if the parent
 * is already completed or cancelled, and returns the chunk result if it is not SENTINEL. Otherwise
 * it merges position, source set and indices into the parent and returns SENTINEL.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;

public final class ParentLinkedJob extends BaseJob {
    public boolean resumed;
    public final BaseJob parent;

    public ParentLinkedJob(long id, SourceSet sourceSet, Invokable interceptor, Invokable continuation, BaseJob job) {
        super(id, sourceSet, interceptor, continuation);
        this.parent = job;
        // Balanced by the single release in tryResume or cancel.
        job.attach();
    }

    @Override
    public final Result2 tryResume() {
        Result2 baseJobCancellationException;
        BaseJob job = this.parent;
        if (job.completed || job.cancelled) {
            return new ExceptionRethrowingTask(this);
        }
        Chunk blockingChunk = this.chunk;
        long currentPosition = this.startTime;
        // The map is built before the lock is taken, and only when a chunk exists.
        HashMap hashMap = blockingChunk != null
                ? JobSupport.mapOf(job.snapshot(), this, job.config())
                : null;
        Object lock = JobSupport.LOCK;
        synchronized (lock) {
            JobSupport.register(this);
            if (blockingChunk == null || blockingChunk.count == 0) {
                initialize();
            } else {
                baseJobCancellationException = resolveChunk(job.snapshot(), blockingChunk, hashMap, job.config());
                // On SENTINEL the chunk is merged into the parent's next chunk, or handed back to
                // the parent and cleared when there is no next chunk.
                if (baseJobCancellationException.equals(ResultMarkers.SENTINEL)) {
                    Chunk nextChunk = job.nextChunk();
                    if (nextChunk != null) {
                        nextChunk.merge(blockingChunk);
                    } else {
                        job.reclaim(blockingChunk);
                        this.chunk = null;
                    }
                } else {
                    // This early return skips setting completed and releasing the parent.
                    return baseJobCancellationException;
                }
            }
            long bufferedData = job.snapshot();
            // The parent grows only when its snapshot is behind this job's start time.
            if (ObjectsUtil.compare(bufferedData, currentPosition) < 0) {
                job.grow();
            }
            job.setConfig(job.config().atPosition(currentPosition).withSource(this.source));
            job.setLast(currentPosition);
            int slot = this.slot;
            // The slot is used once and reset to -1. A non-negative slot is appended, so parent
            // indices [4,7] with slot 2 become [4,7,2].
            this.slot = -1;
            if (slot >= 0) {
                int[] parentIndices = job.indices;
                parentIndices.getClass();
                int oldArrayLen = parentIndices.length;
                int[] grown = Arrays.copyOf(parentIndices, oldArrayLen + 1);
                grown[oldArrayLen] = slot;
                job.indices = grown;
            } else {
                job.getClass();
            }
            SourceSet sourceSet = this.source;
            job.getClass();
            synchronized (lock) {
                job.source = job.source.plus(sourceSet);
            }
            int[] indices = this.indices;
            job.getClass();
            if (indices.length != 0) {
                int[] existing = job.indices;
                // A parent with no indices takes this job's array as it is. Otherwise the two
                // arrays are joined, so [1] and [5,6] give [1,5,6].
                if (existing.length != 0) {
                    int oldLength = existing.length;
                    int addedLength = indices.length;
                    int[] merged = Arrays.copyOf(existing, oldLength + addedLength);
                    System.arraycopy(indices, 0, merged, oldLength, addedLength);
                    indices = merged;
                }
                job.indices = indices;
            }
        }
        this.completed = true;
        if (!this.resumed) {
            this.resumed = true;
            job.release();
        }
        return ResultMarkers.SENTINEL;
    }

    @Override
    public final void cancel() {
        if (!this.cancelled) {
            super.cancel();
            if (!this.resumed) {
                this.resumed = true;
                this.parent.release();
            }
        }
    }
}
