package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class ChunkPool {
  /** Marker placed in a bucket while a thread is working on it. */
  public static final Chunk EMPTY_SEGMENT = new Chunk(
      new byte[0],
      0, 0, false);

  public static final AtomicReference[] hashBuckets;
  public static final int BUCKET_COUNT;

  static {
    // The count is a power of two so that masking a thread id picks a bucket. Example: 4
    // processors give highestOneBit(7) = 4, and 1 processor gives 1.
    BUCKET_COUNT = Integer.highestOneBit((Runtime.getRuntime().availableProcessors() * 2) - 1);
    AtomicReference[] buckets = new AtomicReference[BUCKET_COUNT];
    for (int i = 0; i < BUCKET_COUNT; i++) {
      buckets[i] = new AtomicReference();
    }
    hashBuckets = buckets;
  }

  /**
   * Returns a new empty chunk, reusing one from the pool if available.
   */
  public static final Chunk take() {
    int id = (int) (Thread.currentThread().getId() & (BUCKET_COUNT - 1L));
    AtomicReference bucket = hashBuckets[id];
    // Swapping in EMPTY_SEGMENT claims the bucket. Every path must store a value back, or the
    // bucket stays busy for good.
    Chunk first = (Chunk) bucket.getAndSet(EMPTY_SEGMENT);
    if (first == EMPTY_SEGMENT) {
      // Another thread holds this bucket, so allocate a fresh chunk.
      return new Chunk();
    } else if (first == null) {
      // The bucket is empty; put the null back.
      bucket.set(null);
      return new Chunk();
    } else {
      // Take the top chunk and replace it with its successor.
      bucket.set(first.next);
      first.next = null;
      // On a pooled chunk, limit held the bucket's running byte count, so it is reset before
      // reuse.
      first.limit = 0;
      return first;
    }
  }

  /**
   * Returns {@code chunk} to the pool, unless it is shared or the pool is full.
   */
  public static final void recycle(Chunk chunk) {
    // Only chunks unlinked from any list are pooled; linked ones go to the failure check.
    if (chunk.next == null && chunk.prev == null) {
      if (!chunk.shared) {
        int id = (int) (Thread.currentThread().getId() & (BUCKET_COUNT - 1L));
        AtomicReference bucket = hashBuckets[id];
        Chunk first = (Chunk) bucket.getAndSet(EMPTY_SEGMENT);
        // If another thread holds the bucket, the chunk is simply dropped.
        if (first != EMPTY_SEGMENT) {
          int firstLimit = first != null ? first.limit : 0;
          // The pooled size is capped at 64 KiB per bucket.
          if (firstLimit >= 65536) {
            bucket.set(first);
            return;
          }
          chunk.next = first;
          chunk.pos = 0;
          // Each pooled chunk adds 8192 to the count, so a bucket holds at most 8 chunks.
          chunk.limit = firstLimit + 8192;
          bucket.set(chunk);
          return;
        }
      }
      return;
    }
    Preconditions2.check("Failed requirement.");
  }
}
