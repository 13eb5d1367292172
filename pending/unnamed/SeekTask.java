/*
 * Runnable that forwards a seek to the PlayerEngine held in the IdGenerator's kindCache, passing
 * index, position and duration captured at construction; the cast throws if kindCache holds
 * another type.
 */
package unnamed;

public final class SeekTask implements Runnable {

    public final IdGenerator holder;
    public final int index;
    public final long positionMs;
    public final long durationMs;

    public SeekTask(IdGenerator holder, int index, long positionMs, long durationMs) {
        this.holder = holder;
        this.index = index;
        this.positionMs = positionMs;
        this.durationMs = durationMs;
    }

    @Override
    public final void run() {
        PlayerEngine vendor = (PlayerEngine) holder.kindCache;
        String tag = AudioDeviceMatcher.TAG;
        vendor.seek(index, positionMs, durationMs);
    }

}
