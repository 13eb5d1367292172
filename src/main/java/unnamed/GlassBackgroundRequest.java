package unnamed;

/**
 * The root shell's side effect (MainScreenContent.MainScreen): a glass background callback given to the shell becomes
 * its host's glass background action (what the rail's multi-view entry runs, PlayerState.dispatchMultiScreen) while
 * multi-view is offered, and none otherwise. Without a callback the host keeps its own action. Its class was lost;
 * written from the shell's call.
 */
public final class GlassBackgroundRequest implements Supplier2 {
    public final Supplier2 onRequestGlassBackground;
    public final PlayerState model;
    public final boolean multiScreenActive;

    public GlassBackgroundRequest(Supplier2 onRequestGlassBackground, PlayerState model, boolean multiScreenActive) {
        this.onRequestGlassBackground = onRequestGlassBackground;
        this.model = model;
        this.multiScreenActive = multiScreenActive;
    }

    @Override
    public final Object invoke() {
        if (this.onRequestGlassBackground != null) {
            this.model.glassBackgroundAction.setValue(this.multiScreenActive ? this.onRequestGlassBackground : null);
        }
        return UnitValue.INSTANCE;
    }
}
