/*
 * Modifier node that tracks visibility. When the node goes from visible to hidden while
 * pendingRefresh is set, it launches a RefreshAction in the node's coroutine scope.
 */
package unnamed;

public final class VisibilityObserver extends Modifier2 implements FocusPropertiesNode, Animatable {
    public Invokable scope;
    public boolean wasVisible;
    public boolean pendingRefresh;

    @Override
    public final void onVisibilityChanged(SubscriptionContext context) {
        // This is computed before wasVisible is overwritten, so only a change from true to false
        // counts.
        boolean lostVisibility = this.wasVisible && !context.isVisible();
        this.wasVisible = context.isVisible();
        if (lostVisibility) {
            if (this.pendingRefresh) {
                CoroutineUtils.launch(getCoroutineScope(), null, null, new RefreshAction(this, null, (byte) 0), 3);
            }
        }
    }
}
