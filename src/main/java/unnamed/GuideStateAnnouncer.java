/*
 * Coroutine step that announces guide preview changes for accessibility. It reduces the view
 * model's preview state to a phase-and-channel pair, present only for failed or stopped guides,
 * and announces when that pair differs from the one stored in lastState. Otherwise, the first run
 * while playing is false sets it to true and, for an active guide opened from watching, announces
 * that the channel keeps playing. Each announcement sets the text and increments the counter.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import android.content.res.Resources;

import app.norverio.R;

public final class GuideStateAnnouncer extends SuspendLambda2 implements SuspendFunction2 {
    public final SpokenGuideFormatter resources;
    public final ChannelUiState viewModel;
    public final MutableState lastState;
    public final MutableState announcement;
    public final Counter timer;
    public final MutableState playing;

    public GuideStateAnnouncer(ChannelUiState viewModel, SpokenGuideFormatter resources,
                               MutableState lastState, MutableState announcement, Counter timer, MutableState playing,
                               ResultSink continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.resources = resources;
        this.lastState = lastState;
        this.announcement = announcement;
        this.timer = timer;
        this.playing = playing;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        // A fresh instance carrying the same captured states is created for each call and run at
        // once; invoke returns Unit, not the step's result.
        GuideStateAnnouncer announcer = (GuideStateAnnouncer) create((ResultSink) continuation, coroutineScope);
        Unit unit = Unit.INSTANCE;
        announcer.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final ResultSink create(ResultSink completion, Object value) {
        return new GuideStateAnnouncer(viewModel, resources,
                lastState, announcement, timer, playing, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed incoming result is rethrown before any state is read.
        ResultChecks.throwOnFailure(result);
        ChannelUiState viewModel = this.viewModel;
        GuidePreviewState gs = viewModel.guidePreviewState;
        PreviewPhase phase = gs.phase;
        String announce = null;
        // Only a failed or stopped guide produces a state worth announcing.
        Pair3 current;
        if (phase != PreviewPhase.NOT_WORKING && phase != PreviewPhase.STOPPED) {
            current = null;
        } else {
            current = new Pair3(phase, gs.channelName);
        }
        Unit unit = Unit.INSTANCE;
        // Repeating the same phase and channel announces nothing; going from a pair back to null
        // only clears lastState and falls through to the playing check.
        if (!Intrinsics.areEqual(current, (Pair3) lastState.getValue())) {
            lastState.setValue(current);
            if (current != null) {
                Resources res = resources.resources;
                String channelName = gs.channelName;
                // With no channel name, or with a phase ordinal other than 4 or 5, announce stays
                // null, yet the null is still stored and the counter still bumped.
                if (channelName != null) {
                    switch (gs.phase.ordinal()) {
                        case 4:
                            announce = res.getString(R.string.a11y_guide_not_working, channelName)
                                    + res.getString(R.string.spoken_terminator);
                            break;
                        case 5:
                            announce = res.getString(R.string.a11y_guide_stopped, channelName)
                                    + res.getString(R.string.spoken_terminator);
                            break;
                        default:
                            break;
                    }
                }

                announcement.setValue(announce);
                HashUtils.increment(timer, 1);
                playing.setValue(Boolean.TRUE);
                // Returning here skips the keeps-playing check for this run.
                return unit;
            }
        }

        // playing is set true before the origin check, so this branch runs once until something
        // else resets it to false.
        if (!(Boolean) playing.getValue()) {
            playing.setValue(Boolean.TRUE);
            if (viewModel.origin == PlaybackOrigin.FROM_WATCHING && gs.isActive()) {
                Resources res = resources.resources;
                if (gs.isActive()) {
                    String channelName = gs.channelName;
                    if (channelName != null) {
                        announce = res.getString(R.string.a11y_guide_keeps_playing, channelName)
                                + res.getString(R.string.spoken_terminator);
                    }
                }

                announcement.setValue(announce);
                HashUtils.increment(timer, 1);
            }
        }

        return unit;
    }
}
