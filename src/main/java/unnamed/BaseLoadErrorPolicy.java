package unnamed;

import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy.FallbackOptions;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy.FallbackSelection;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy.LoadErrorInfo;

/**
 * Media3's default load error policy, with the two calls the player overrides under the names
 * its policy uses: selectFallback and retryDelay. Media3 calls them through its own names.
 */
public class BaseLoadErrorPolicy extends DefaultLoadErrorHandlingPolicy {
    /** A retry count of -1 leaves Media3's default count. */
    public BaseLoadErrorPolicy(int minimumLoadableRetryCount) {
        super(minimumLoadableRetryCount);
    }

    @Override
    public final FallbackSelection getFallbackSelectionFor(FallbackOptions options, LoadErrorInfo info) {
        return selectFallback(options, info);
    }

    @Override
    public final long getRetryDelayMsFor(LoadErrorInfo info) {
        return retryDelay(info);
    }

    /** Media3's own choice of fallback. */
    public FallbackSelection selectFallback(FallbackOptions options, LoadErrorInfo info) {
        return super.getFallbackSelectionFor(options, info);
    }

    /** Media3's own retry delay. */
    public long retryDelay(LoadErrorInfo info) {
        return super.getRetryDelayMsFor(info);
    }
}
