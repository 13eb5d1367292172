/*
 * Forwards a stored target and key to the ActionHandler passed to accept, picking the callback by
 * kind: 0 calls onAction, and every other value calls onAlternateAction.
 */
package unnamed;

public final class EpisodeActionConsumer implements ItemCallback {
    public final byte kind;
    public final ActionTarget target;
    public final String key;

    // The two long arguments are accepted but not kept.
    public EpisodeActionConsumer(ActionTarget target, String key, long j, long j2, byte kind) {
        this.kind = kind;
        this.target = target;
        this.key = key;
    }

    @Override
    public final void accept(
            Object arg) {
        byte kind = this.kind;
        String key = this.key;
        ActionTarget target = this.target;
        ActionHandler handler = (ActionHandler) arg;
        switch (kind) {
            case 0:
                {
                    // Calling getClass on the handler throws NullPointerException if the argument
                    // is null, before either callback runs.
                    handler.getClass();
                    handler.onAction(target, key);
                    return;
                }
            default:
                {
                    handler.getClass();
                    handler.onAlternateAction(target, key);
                    return;
                }
        }
    }
}
