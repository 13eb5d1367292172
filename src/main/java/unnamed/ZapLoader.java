package unnamed;

import kotlinx.coroutines.Job;

/**
 * The line-up load of a tune ({@link ZapController#loader}): the job that loads the pages of the
 * list being tuned and finds the channel in them, the list it waits for, and the handle that drops
 * the line-up's read-ahead. MainActivity.onStop tears it down.
 */
public final class ZapLoader {
    /** The line-up job of the latest tune, or null. */
    public Job job;
    /** Drops the line-up's read-ahead (set while a load runs), or null. */
    public Supplier2 handle;
    /** Whether a line-up load runs. */
    public boolean active;
    /** The list whose line-up is being loaded, or null. */
    public ChannelList pending;
}
