/*
 * Two completion reasons: full completion, or stopping at an episode limit.
 */
package unnamed;

public enum CompletionReason {
    COMPLETE,
    EPISODE_LIMIT
}
