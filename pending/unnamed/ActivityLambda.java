package unnamed;

import app.norverio.MainActivity;
import kotlin.Unit;

/**
 * A lambda of no argument over MainActivity (MainScreenContent3's; their bodies were lost, each is read from what the
 * shell remembers it by); kind picks the body. Kind 5, the import gate's, remembered by the start view model and the
 * subscription manager: whether playback may run now (MainActivity.canPlay, which reads those two). Kind 6, the
 * shell's first action, remembered by the multi-view engine: the multi-view session closes. Kind 7, the second,
 * remembered by the zap controller: the live channel stops.
 */
public final class ActivityLambda implements Supplier2 {
    public final MainActivity activity;
    public final byte kind;

    public ActivityLambda(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 5:
                return this.activity.canPlay();
            case 6:
                ActiveSession.cancelTask(this.activity.getMultiViewEngine());
                return Unit.INSTANCE;
            case 7:
                this.activity.getZap().stopPlayback();
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("No activity lambda of kind " + this.kind);
        }
    }
}
