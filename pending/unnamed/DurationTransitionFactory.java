/*
 * Picks how an image result appears on screen. Results without a recorded source, or served from
 * the memory cache, show at once, while all others fade in over the configured duration.
 */
package unnamed;

/**
 * Transition provider that fades in results not served from the memory cache.
 */
public final class DurationTransitionFactory implements TransitionProvider {
    public final int durationMillis;

    /**
     * Zero and negative durations are rejected at construction.
     */
    public DurationTransitionFactory(int durationMillis) {
        this.durationMillis = durationMillis;
        if (durationMillis <= 0) {
            Preconditions3.failArgument("durationMillis must be > 0.");
            throw null;
        }
    }

    @Override // unnamed.TransitionProvider
    public final ImageTransition create(TransitionHost initialTransformations, x14 result) {
        // Only a SourcedResult carries a source, so any other result cannot be checked and is
        // shown without fading.
        if (!(result instanceof SourcedResult)) {
            return new InstantTransition(initialTransformations, result);
        }
        if (((SourcedResult) result).source == ResultSource.MEMORY_CACHE) {
            return new InstantTransition(initialTransformations, result);
        }
        // Every remaining SourcedResult fades over durationMillis, which the constructor keeps
        // above zero.
        return new FadeTransition(initialTransformations, result, this.durationMillis, false);
    }

    public final int getDurationMillis() {
        return this.durationMillis;
    }
}
