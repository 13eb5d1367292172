package unnamed;

import android.util.Log;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The "same feed" job that the zap engine runs in its controller's scope for a verdict of the
 * same-feed tracker on the stream of item's open openId (the probe's listener, CaseDispatcher's
 * default case, launches it). A raised verdict says the provider now serves this channel the one
 * feed it served the channels before it: the open fails and item's listener hears SAME_FEED, which
 * the watching screen shows as that error. Other verdicts change nothing.
 */
public final class SameFeedAction implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private static final String TAG = "NorveRio/Zap";

    public final ZapEngine engine;
    public final PlaybackItem2 item;
    public final long openId;
    public final Verdict verdict;

    public SameFeedAction(ZapEngine engine, PlaybackItem2 item, long openId, Verdict verdict, Continuation<? super Unit> completion) {
        this.engine = engine;
        this.item = item;
        this.openId = openId;
        this.verdict = verdict;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        ZapEngine engine = this.engine;
        PlaybackItem2 item = this.item;
        // A verdict that arrives after the open was replaced or the chain was dropped is stale.
        if (!this.verdict.raise || !engine.isCurrent(this.openId) || item != engine.currentChain || item.cancelled) {
            return Unit.INSTANCE;
        }
        StreamRequest request = engine.activeStream;
        Renderer failure = new OtherInfo(request != null ? request.getHostName() : "");
        Log.w(TAG, "Channel " + this.verdict.channel + " is served the feed of " + this.verdict.count + " channels: same feed");
        PlaybackListener listener = item.listener;
        engine.fail(this.openId, FailureReason.UNREADABLE);
        if (listener != null) {
            listener.attach(failure, StreamError.SAME_FEED, RecoveryAction.NONE);
        }
        return Unit.INSTANCE;
    }
}
