package unnamed;

import app.norverio.MainActivity;
import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;

/**
 * The activity's content lambda (MainActivity.onCreate sets it on its compose view); kind picks the body. Kind 0 is
 * the app's root: the main screen (MainScreenContent3) over the zap's channel and playing flows, each with the value it
 * starts from. The poster check (PosterLoader.isKnownFailed) comes with it; no first-commit reader of it is left.
 */
public final class MainContent implements SuspendFunction2 {
    public final MainActivity activity;
    public final ApiService isKnownFailed;
    /** The id of the channel on screen, as it changes, and its value now. */
    public final Flow channelIdFlow;
    public final String channelId;
    /** Whether a channel plays, as it changes, and its value now. */
    public final Flow playingFlow;
    public final boolean playing;
    public final byte kind;

    public MainContent(MainActivity activity, ApiService isKnownFailed, Flow channelIdFlow, String channelId, Flow playingFlow,
            boolean playing, byte kind) {
        this.activity = activity;
        this.isKnownFailed = isKnownFailed;
        this.channelIdFlow = channelIdFlow;
        this.channelId = channelId;
        this.playingFlow = playingFlow;
        this.playing = playing;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        if (this.kind != 0) {
            throw new IllegalStateException("MainContent kind " + this.kind);
        }
        new MainScreenContent3(this.activity, this.channelIdFlow, this.channelId, this.playingFlow, this.playing).invoke(composer, changed);
        return Unit.INSTANCE;
    }
}
