/*
 * Runs one of four catchup commands, chosen by kind. Kind 0 resumes only when the current phase is
 * paused, and kinds 1 and 2 both pause only when it is playing. Any other kind stops and releases
 * playback unconditionally. The state is read from controller.stateFlow when invoke runs, so an
 * instance made earlier still acts on the latest phase.
 */
package unnamed;

public final class StateEffect implements Supplier2 {
    public final byte kind;
    public final CatchupController controller;

    public StateEffect(CatchupController controller, byte kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                if (((CatchupState) this.controller.stateFlow.getValue()).phase instanceof PausedState) {
                    this.controller.resumeCatchup();
                }
                return UnitValue.INSTANCE;
            case 1:
                if (((CatchupState) this.controller.stateFlow.getValue()).phase instanceof PlayingState) {
                    this.controller.pauseCatchup();
                }
                return UnitValue.INSTANCE;
            case 2:
                if (((CatchupState) this.controller.stateFlow.getValue()).phase instanceof PlayingState) {
                    this.controller.pauseCatchup();
                }
                return UnitValue.INSTANCE;
            default:
                this.controller.stopAndReleasePlayback();
                return UnitValue.INSTANCE;
        }
    }
}
