package unnamed;

import androidx.compose.ui.graphics.Canvas;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

import kotlin.text.Regex;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.Job;
import android.util.Log;
import okhttp3.HttpUrl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One Invokable serves many single-argument targets. variant picks the branch in invoke, and each
 * constructor pairs its receiver with the variant whose branch casts to that receiver's type. Built: the channel name
 * parser's stemKey (12 and 13: a name's stem key, '+' spelled " plus ", then normalized), the episode overlay's awaitPendingSaves (23: the controller's awaitReload, as the film's), stepEpisode (24),
 * onAccessibilityNoCountdownChanged (25), selectAudio (26) and selectSubtitle (27); the other variants, with their constructors, are split off into
 * FunctionDispatcherCases (pending/).
 */
public final class FunctionDispatcher extends AbstractFunction implements Invokable {
    public final byte variant;

    public FunctionDispatcher(int arity, Object receiver, Class owner, String name, String signature, int flags,
            byte variant) {
        super(arity, receiver, owner, name, signature, flags);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (variant) {
            case 12: {
                String text = (String) obj;
                text.getClass();
                ((ChannelNameParser) this.receiver).getClass();
                return ChannelNameParser.normalizePlus(text);
            }
            case 13: {
                String text = (String) obj;
                text.getClass();
                ((ChannelNameParser) this.receiver).getClass();
                return ChannelNameParser.normalizePlus(text);
            }
            case 23: {
                Continuation resultSink = (Continuation) obj;
                Object result = ((EpisodePlayerViewModel) this.receiver).getSession().awaitReload(resultSink);
                // The suspension marker is passed through so the caller suspends. Any finished
                // result is replaced by Unit.
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return UnitValue.INSTANCE;
            }
            case 24: {
                int direction = ((Number) obj).intValue();
                EpisodePlayerViewModel viewModel = (EpisodePlayerViewModel) this.receiver;
                ControlsState controlsState = viewModel.progressTracker;
                VodPlayerController playerController = viewModel.getSession();
                // A direction of zero does nothing. A switch is also skipped while closing, after
                // an error, while connecting, or while an open job is still active.
                if (direction != 0) {
                    EpisodePlayerUiState uiState = viewModel.getUiState().getValue();
                    if (!uiState.getClosed() && uiState.getPlayerError() == null && uiState.getMode() != PlayerStatus.CONNECTING) {
                        Job openJob = playerController.openJob;
                        VodPlaybackPresenter vodStore = playerController.vodStore;
                        if (openJob == null || !openJob.isActive()) {
                            // A ready store only has its open state cleared (the controller closes), and no
                            // episode switch happens in that call.
                            if (vodStore.isReady()) {
                                playerController.close();
                            } else if (viewModel.getSeries() != null) {
                                // The loaded series' episode after (or before) the one playing: going back in
                                // season 0 stays among the specials.
                                SeriesEpisodeItem target = direction > 0 ? viewModel.nextEpisode() : viewModel.previousEpisode();
                                if (target != null) {
                                    // The player leaves the episode first, so the stop report carries the old
                                    // item's position (leaveItem logs it).
                                    vodStore.playbackController.leaveItem();
                                    controlsState.reset();
                                    controlsState.index = 0;
                                    // The controller's open of the episode, as the series page opens one: where it
                                    // was left, from its start once watched.
                                    viewModel.playEpisode(viewModel.getStreamId(), viewModel.getSeriesKey(), target.key, target.season,
                                            target.number, false, true);
                                }
                            }
                        }
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 25: {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                EpisodePlayerViewModel viewModel = (EpisodePlayerViewModel) this.receiver;
                viewModel.autoPlay = booleanValue;
                ControlsState controlsState = viewModel.progressTracker;
                controlsState.autoAdvance = booleanValue;
                StateFlow countdown = controlsState.countdown;
                CountdownState countdownState = (CountdownState) countdown.getValue();
                // Only turning autoplay on while a countdown has a target cancels the countdown
                // job and clears that target. Turning it off leaves a running countdown alone.
                if (countdownState != null && booleanValue && countdownState.target != null) {
                    Job job = controlsState.countdownJob;
                    if (job != null) {
                        job.cancel(null);
                    }
                    controlsState.countdownJob = null;
                    ((MutableStateFlow) countdown).setValue(CountdownState.withTarget(countdownState, null));
                }
                return UnitValue.INSTANCE;
            }
            case 26: {
                String text = (String) obj;
                text.getClass();
                EpisodePlayerViewModel viewModel = (EpisodePlayerViewModel) this.receiver;
                viewModel.getClass();
                viewModel.getSession().vodStore.playContent(new ActionRequest(text, (byte) 9), new ActionCallback((byte) 6));
                return UnitValue.INSTANCE;
            }
            case 27: {
                SubtitlePick subtitleTag = (SubtitlePick) obj;
                subtitleTag.getClass();
                EpisodePlayerViewModel viewModel = (EpisodePlayerViewModel) this.receiver;
                viewModel.getClass();
                viewModel.getSession().vodStore.playContent(new ActionRequest(subtitleTag, (byte) 29), new ActionCallback((byte) 5));
                return UnitValue.INSTANCE;
            }
        }
        throw new IllegalStateException("variant " + variant + " is in FunctionDispatcherCases");
    }
}
