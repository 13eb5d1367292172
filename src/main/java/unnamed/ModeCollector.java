package unnamed;

/**
 * A no-argument action on what it was built with (its bodies were lost; written from its calls). Kind 4 is the
 * players' retry after the presenter's stop (VodPlaybackPresenter.stopIfPlaying, as PlayerActionTask 0 and
 * DispatchSuspendLambda 11 hand it): the player opens its item again where it stood. Kind 5 starts the film's
 * removeFromContinue (StateAction2 26): the player closes, storing no position for the film
 * (VodPlayerController.closeWithoutResume). Kind 2 (FilmSyncSession's lazy genre index) is the series import's
 * SyncValueFactory 20, which the film session builds.
 */
public final class ModeCollector implements Supplier2 {
    public final Object target;
    public final byte kind;

    public ModeCollector(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 5) {
            ((VodPlayerViewModel) this.target).getPlaybackHelper().closeWithoutResume();
            return UnitValue.INSTANCE;
        }
        if (this.kind != 4) {
            throw new IllegalArgumentException("ModeCollector kind " + this.kind + " waits in pending/");
        }
        VodPlayer player = ((VodPlaybackPresenter) this.target).playbackController;
        player.reopen(player.currentPosition((VodState) player.state.getValue()));
        return UnitValue.INSTANCE;
    }
}
