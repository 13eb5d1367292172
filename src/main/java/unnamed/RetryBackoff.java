package unnamed;

import kotlinx.coroutines.Job;

/**
 * A multi-view tile's retry back-off (ItemState.backoff; its class was lost, written from TileEventHandler's
 * calls): the retries the tile has used (ItemState.total, each waiting MultiViewController.RETRY_DELAYS_MS) and
 * its pending retry (the tile's job). A refusal resets it before the account is checked.
 */
public final class RetryBackoff {
    public final ItemState tile;

    public RetryBackoff(ItemState tile) {
        this.tile = tile;
    }

    /** The tile has all its retries again. */
    public final void reset() {
        this.tile.total = 0;
    }

    /** A retry waiting for its delay does not run. */
    public final void cancelPending() {
        Job job = this.tile.job;
        if (job != null) {
            job.cancel(null);
        }
    }
}
