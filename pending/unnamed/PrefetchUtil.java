/*
 * Decides whether a text layout should be prefetched on a background executor, and if so submits a
 * PrefetchTask carrying the current layout direction and density. The executor is read from the
 * composer through executorKey, and shouldPrefetch gates the work by text length and processor
 * count.
 */
package unnamed;

import androidx.compose.ui.unit.Density;

import androidx.compose.ui.unit.LayoutDirection;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public abstract class PrefetchUtil {
    public static final ByteKeyHolder executorKey;
    /**
     * Null until the first call that passes both length checks, after which it holds the cached
     * processor result.
     */
    public static Boolean parallelAllowed;

    static {
        DefaultLocalProvider provider = new DefaultLocalProvider((byte) 5);
        executorKey = new ByteKeyHolder(provider, (byte) 1);
    }

    public static final void launchPrefetch(AnnotatedText annotatedString, MinSize spanStyles,
            Params traceContext,
            List annotations, boolean decorationBox, ComposeContext composer) {
        // A null result takes the else branch, so nothing is prefetched.
        Executor executor = (Executor) composer.consume(executorKey);

        // Each branch opens its own group key and closes it, so the group structure stays balanced
        // on both paths.
        if (executor != null && shouldPrefetch(annotatedString.text.length())) {
            composer.startGroup(315439796);
            LayoutDirection contexts = (LayoutDirection) composer.consume(LocalKeys.LOCAL_CONTEXT);
            Density density = (Density) composer.consume(LocalKeys.LOCAL_DENSITY);
            try {

                // A rejected task is ignored, leaving composition to continue without a prefetch.
                executor.execute(new PrefetchTask(spanStyles, contexts, annotations, annotatedString, density, traceContext, decorationBox));
            } catch (RejectedExecutionException ex) {
            }
            composer.endGroup(false);
        } else {

            composer.startGroup(317137883);
            composer.endGroup(false);
        }
    }

    /**
     * Only lengths 8 through 999 qualify, and only on 4 or more processors. The processor check
     * runs once and is cached in parallelAllowed.
     */
    public static final boolean shouldPrefetch(int len) {
        if (len < 8) {
            return false;
        }
        if (len >= 1000) {
            return false;
        }
        Boolean allowed = parallelAllowed;

        if (allowed == null) {
            // Example: length 500 on 2 processors caches false, so later qualifying lengths also
            // return false.
            allowed = Runtime.getRuntime().availableProcessors() >= 4;
            parallelAllowed = allowed;
        }
        return allowed;
    }
}
