/*
 * Runs one of two one-shot coroutine bodies, chosen by mode. Mode 0 tears playback down: it stops
 * the player, cancels any task held in previousState, clears player and session state, stores the
 * programme title and navigates away. Mode 1 compares the current catchup phase and title with
 * those stored by the previous run, replaces them, and on a transition writes a spoken
 * accessibility message into the announcement state. invoke copies the lambda through create for
 * the given continuation and runs invokeSuspend at once.
 */
package unnamed;

import androidx.navigation.NavHostController;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import android.content.res.Resources;

import app.norverio.R;

import java.time.Clock;
import java.time.Instant;

public final class PlaybackStateUpdater extends SuspendLambda2 implements SuspendFunction2 {
    /**
     * The five Object fields are slots whose type depends on mode; create and invokeSuspend cast
     * them back with the same mapping the matching constructor used.
     */
    public final Object clock;
    public final Object handler;
    public final MutableState previousState;
    public final MutableState previousTitle;
    public final Object receiver;
    public final Object request;
    public final Object sink;
    /**
     * 0 selects the teardown body and 1 the catchup announcement body; every switch sends any
     * non-zero value down the catchup path.
     */
    public final byte mode;

    /**
     * Mode 0 constructor. previousState must hold a TaskHandle or null, because invokeSuspend
     * casts it that way.
     */
    public PlaybackStateUpdater(PlayerHolder playerHolder, PlayerState playerState, SessionHolder sessionHolder, ProgramSource programSource, NavHostController navigator, MutableState previousState, MutableState previousTitle, ResultSink continuation) {
        super(2, continuation);
        this.mode = (byte) 0;
        this.receiver = playerHolder;
        this.handler = playerState;
        this.clock = sessionHolder;
        this.request = programSource;
        this.sink = navigator;
        this.previousState = previousState;
        this.previousTitle = previousTitle;
    }

    /**
     * Mode 1 constructor. previousState holds the last CatchupPhase and previousTitle the last
     * programme title; announcement receives the message, and watchingChannel may be null.
     */
    public PlaybackStateUpdater(CatchupState catchupState, CatchupBehindFormatter catchupBehindFormatter, Clock clock, MutableState previousState, MutableState previousTitle, MutableState announcement, WatchingChannel watchingChannel, ResultSink continuation) {
        super(2, continuation);
        this.mode = (byte) 1;
        this.receiver = catchupState;
        this.handler = catchupBehindFormatter;
        this.clock = clock;
        this.previousState = previousState;
        this.previousTitle = previousTitle;
        this.request = announcement;
        this.sink = watchingChannel;
    }

    /**
     * Both branches do the same thing: build a fresh instance bound to the continuation, run its
     * body at once with Unit, and return Unit. The scope is cast but otherwise unused.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.mode;
        Unit unit = Unit.INSTANCE;
        CoroutineScope scope = (CoroutineScope) obj;
        ResultSink continuation = (ResultSink) obj2;
        switch (b) {
            case 0:
                ((PlaybackStateUpdater) create(continuation, scope)).invokeSuspend(unit);
                return unit;
            default:
                ((PlaybackStateUpdater) create(continuation, scope)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final ResultSink create(ResultSink continuation, Object obj) {
        byte b = this.mode;
        Object sink = this.sink;
        Object request = this.request;
        Object clock = this.clock;
        Object handler = this.handler;
        Object receiver = this.receiver;
        switch (b) {
            case 0:
                return new PlaybackStateUpdater((PlayerHolder) receiver, (PlayerState) handler, (SessionHolder) clock, (ProgramSource) request, (NavHostController) sink, this.previousState, this.previousTitle, continuation);
            default:
                return new PlaybackStateUpdater((CatchupState) receiver, (CatchupBehindFormatter) handler, (Clock) clock, this.previousState, this.previousTitle, (MutableState) request, (WatchingChannel) sink, continuation);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        byte b = this.mode;
        Unit unit = Unit.INSTANCE;
        Object sink = this.sink;
        Object clock = this.clock;
        MutableState state = this.previousTitle;
        MutableState state2 = this.previousState;
        Object receiver = this.receiver;
        Object request = this.request;
        Object handler = this.handler;
        switch (b) {
            case 0:
                // Rethrows if the resumed value carries a failure, before any side effect happens.
                ResultChecks.throwOnFailure(obj);
                PlayerHolder player = (PlayerHolder) receiver;
                player.stop();
                player.setLoading(false);
                // In this mode previousState holds a job handle, not a phase; null means there is
                // nothing to cancel.
                TaskHandle task = (TaskHandle) state2.getValue();
                if (task != null) {
                    TaskHandle.cancelTask(task);
                }
                ((PlayerState) handler).clearState();
                SessionToken token = ((SessionHolder) clock).token;
                if (token != null) {
                    token.reset();
                }
                state.setValue(((ProgramSource) request).title);
                ((NavHostController) sink).navigate(new EventKind2((byte) 26), DefaultNavOptions.INSTANCE);
                break;
            default:
                CatchupBehindFormatter behindFormatter = (CatchupBehindFormatter) handler;
                MutableState announcement = (MutableState) request;
                ResultChecks.throwOnFailure(obj);
                CatchupState catchup = (CatchupState) receiver;
                CatchupPhase phase = catchup.phase;
                TypeProvider[] semanticsProperties = PlayerOverlayKt.semanticsProperties;
                // Swaps in the current phase and keeps the old one as phase2. Together with the
                // title swap below, the old and new values decide every announcement.
                CatchupPhase phase2 = (CatchupPhase) state2.getValue();
                state2.setValue(phase);
                String str = catchup.programmeTitle;
                String str2 = (String) state.getValue();
                state.setValue(str);
                // Entering playback from any other phase announces the start, with the playhead's
                // clock time and how far it lags now. While playback continues, only a changed,
                // usable title is announced.
                if (phase instanceof PlayingState) {
                    if (!(phase2 instanceof PlayingState)) {
                        long epochMilli = ((Clock) clock).millis();
                        Resources resources = behindFormatter.resources;
                        long l = catchup.displayPlayheadUtcMs;
                        Instant playhead = Instant.ofEpochMilli(l);
                        String clockTime = behindFormatter.formatter.format(playhead);
                        clockTime.getClass();
                        String behind = behindFormatter.formatBehindDuration(l, epochMilli);
                        // A null title, or one that k19.Q accepts, selects the message without a
                        // programme name.
                        if (str == null || k19.Q(str)) {
                            String string = resources.getString(R.string.a11y_catchup_started_no_programme, clockTime, behind);
                            string.getClass();
                            announcement.setValue(string);
                            return unit;
                        } else {
                            String string2 = resources.getString(R.string.a11y_catchup_started, str, clockTime, behind);
                            string2.getClass();
                            announcement.setValue(string2);
                            return unit;
                        }
                    } else if (!(str == null || k19.Q(str)) && !str.equals(str2)) {
                        announcement.setValue(str);
                        return unit;
                    }
                }
                // Entering pause announces a channel name. An empty catchup name falls back to the
                // watching channel's name, and to an empty string when there is no channel or its
                // name is null.
                if ((phase instanceof PausedState) && !(phase2 instanceof PausedState)) {
                    String channelName = catchup.channelName;
                    WatchingChannel channel = (WatchingChannel) sink;
                    if (channelName.length() == 0) {
                        if (channel != null) {
                            channelName = channel.name;
                        } else {
                            channelName = null;
                        }
                        if (channelName == null) {
                            channelName = "";
                        }
                    }
                    String string3 = behindFormatter.resources.getString(R.string.a11y_pause_paused, channelName);
                    string3.getClass();
                    announcement.setValue(string3);
                    return unit;
                }
                // A return to live is announced only when catchup.recovery is null.
                if ((phase instanceof LiveState) && !(phase2 instanceof LiveState) && catchup.recovery == null) {
                    String string4 = behindFormatter.resources.getString(R.string.a11y_catchup_live);
                    string4.getClass();
                    announcement.setValue(string4);
                    return unit;
                }
                // No transition matched, so the announcement state is left unchanged.
                return unit;
        }
        return unit;
    }
}
