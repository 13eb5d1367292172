/*
 * Receives audio, video, cue, DRM, playback-parameter and surface callbacks and forwards each one
 * to the single ExoPlayerImpl it holds. Most callbacks get an EventTime from
 * player.eventDispatcher and dispatch a numbered analytics event, mostly in the 1007 to 1032
 * range. The cue, mute, size, output and playback-parameter callbacks notify player.listeners
 * under their own event numbers. Several callbacks also write shared player fields such as
 * audioFormat, videoFormat, decoderCounters, audioMuted, effectState and videoSize, and whether
 * that write comes before or after the dispatch decides what a handler reads. The surface
 * callbacks that do anything work through setVideoSurface and updateVideoSize.
 */
package unnamed;

import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime;
import androidx.media3.common.util.ListenerSet;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;

/**
 * Turns renderer, metadata and surface callbacks into analytics events on eventDispatcher. Some
 * callbacks also update player fields or notify the player's listeners.
 */
public final class PlayerEventListener2 implements ReportSink, AudioEventListener, MetadataListener, VideoEventListener, SurfaceHolder.Callback, TextureView.SurfaceTextureListener {
    /**
     * Every callback that does work goes through this one player, which the constructor stores
     * without checking it; a null player fails at the first such callback.
     */
    public final ExoPlayerImpl player;

    public PlayerEventListener2(ExoPlayerImpl player) {
        this.player = player;
    }

    /**
     * The AudioManager goes to the player's audioListener; onVideoCapabilitiesChanged passes the
     * same type to videoListener instead.
     */
    @Override
    public final void onAudioCapabilitiesChanged(AudioManager capabilities) {
        this.player.audioListener.attach(capabilities);
    }

    @Override
    public final void onAudioDecoderInitialized(long time, long initializationDurationMs, String eventTime) {
        // Event 1016 receives the String parameter first and then the two longs in the reverse of
        // their signature order; onVideoDecoderInitialized builds the same object for event 1008
        // with variant 0 instead of 1.
        PlayerEventDispatcher dispatcher = this.player.eventDispatcher;
        EventTime currentEventTime = dispatcher.currentPlaybackEventTime();
        dispatcher.dispatchEvent(currentEventTime, 1016, new EpisodeActionConsumer(currentEventTime, eventTime, initializationDurationMs, time, (byte) 1));
    }

    @Override
    public final void onAudioDecoderName(String decoderName) {
        PlayerEventDispatcher dispatcher = this.player.eventDispatcher;
        EventTime currentEventTime = dispatcher.currentPlaybackEventTime();
        dispatcher.dispatchEvent(currentEventTime, 1012, new Errors(currentEventTime, decoderName, (byte) 16));
    }

    @Override
    public final void onAudioDisabled(DecoderCounters counters) {
        // Audio and video share the single player.decoderCounters field, so disabling either
        // renderer clears the counters the other one set.
        ExoPlayerImpl player = this.player;
        PlayerEventDispatcher dispatcher = player.eventDispatcher;
        // Disabled, enabled, position and dropped-frame events are stamped with the playing
        // period's time, not the current playback time.
        EventTime playingEventTime = dispatcher.eventTimeFor((MediaPeriodId) dispatcher.mediaPeriodQueue.playingPeriod);
        dispatcher.dispatchEvent(playingEventTime, 1020, new ListenerEvent(playingEventTime, counters));
        // The audio format and counters are cleared only after the disabled event has gone out.
        player.audioFormat = null;
        player.decoderCounters = null;
    }

    @Override
    public final void onAudioEnabled(DecoderCounters counters) {
        ExoPlayerImpl player = this.player;
        PlayerEventDispatcher dispatcher = player.eventDispatcher;
        EventTime playingEventTime = dispatcher.eventTimeFor((MediaPeriodId) dispatcher.mediaPeriodQueue.playingPeriod);
        dispatcher.dispatchEvent(playingEventTime, 1013, new SimpleEventHandler(playingEventTime, counters, (byte) 17));
        // Unlike onVideoEnabled, the counters are stored only after the 1013 dispatch call
        // returns, so a handler that reads player.decoderCounters during that call still sees the
        // previous value.
        player.decoderCounters = counters;
    }

    @Override
    public final void onAudioError(Exception error) {
        PlayerEventDispatcher dispatcher = this.player.eventDispatcher;
        EventTime currentEventTime = dispatcher.currentPlaybackEventTime();
        dispatcher.dispatchEvent(currentEventTime, 1014, new SimpleEventHandler(currentEventTime, error, (byte) 27));
    }

    @Override
    public final void onAudioInputFormatChanged(DecoderFormat format, DecoderReuseEvaluation evaluation) {
        ExoPlayerImpl player = this.player;
        // The format is stored before dispatch, so the player already holds it while the event is
        // handled.
        player.audioFormat = format;
        PlayerEventDispatcher dispatcher = player.eventDispatcher;
        EventTime currentEventTime = dispatcher.currentPlaybackEventTime();
        // The format-change event number is 1017, and its variant 21 carries both the format and
        // the reuse evaluation.
        dispatcher.dispatchEvent(currentEventTime, 1017, new SimpleEventHandler(currentEventTime, format, evaluation, (byte) 21));
    }

    @Override
    public final void onAudioMuteChanged(boolean audioMuted) {
        ExoPlayerImpl player = this.player;
        // An unchanged mute state sends nothing, so listeners only see real changes.
        if (player.audioMuted == audioMuted) {
            return;
        }
        player.audioMuted = audioMuted;
        // Event 23 carries the new mute state in a SkipSilenceEvent built with variant 1.
        player.listeners.sendEvent(23, new SkipSilenceEvent((byte) 1, audioMuted));
    }

    /**
     * Like the disabled and enabled events, event 1018 is stamped with the playing period's time
     * rather than the current playback time.
     */
    @Override
    public final void onAudioPositionChanged(int i, long l) {
        PlayerEventDispatcher dispatcher = this.player.eventDispatcher;
        EventTime playingEventTime = dispatcher.eventTimeFor((MediaPeriodId) dispatcher.mediaPeriodQueue.playingPeriod);
        dispatcher.dispatchEvent(playingEventTime, 1018, new SimpleEventHandler(playingEventTime, i, l));
    }

    @Override
    public final void onAudioSessionIdChanged(int audioSessionId) {
        NavRouteResolver routeResolver = this.player.routeResolver;
        // The raw int is wrapped once, and that SessionId object is handed to the posted task
        // while setSelected receives the plain int.
        SessionId sessionId = new SessionId(audioSessionId);
        // This must run on the looper of the resolver's handler, or checkState fails. The pending
        // count is raised before the task is posted.
        StateChecks.checkState(Looper.myLooper() == ((LooperHandler) routeResolver.looperHandler).handler.getLooper());
        routeResolver.pendingCount++;
        routeResolver.post(new PostTask(routeResolver, sessionId, (byte) 5));
        Integer selected = (Integer) routeResolver.selected;
        routeResolver.setSelected(audioSessionId);
    }

    @Override
    public final void onAudioSinkError(Exception audioSinkError) {
        PlayerEventDispatcher dispatcher = this.player.eventDispatcher;
        EventTime currentEventTime = dispatcher.currentPlaybackEventTime();
        dispatcher.dispatchEvent(currentEventTime, 1029, new SimpleEventHandler(currentEventTime, audioSinkError, (byte) 9));
    }

    @Override
    public final void onAudioUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
        PlayerEventDispatcher dispatcher = this.player.eventDispatcher;
        EventTime currentEventTime = dispatcher.currentPlaybackEventTime();
        // Event 1011 passes the buffer size and the two millisecond values in their signature
        // order.
        dispatcher.dispatchEvent(currentEventTime, 1011, new Errors(currentEventTime, bufferSize, bufferSizeMs, elapsedSinceLastFeedMs));
    }

    @Override
    public final void onCues(CueGroup cueGroup) {
        // onCues and onCueList both send listener event 27, as variants 10 and 13, so listeners
        // get the same event number for a CueGroup or a CueList.
        this.player.listeners.sendEvent(27, new ListenerEvent(cueGroup, (byte) 10));
    }

    @Override
    public final void onCueList(CueList cues) {
        this.player.listeners.sendEvent(27, new ListenerEvent(cues, (byte) 13));
    }

    @Override
    public final void onDrmKeysLoaded(DummyMediaDrm mediaDrm) {
        PlayerEventDispatcher dispatcher = this.player.eventDispatcher;
        EventTime currentEventTime = dispatcher.currentPlaybackEventTime();
        // Loading and removing DRM keys send events 1031 and 1032 with the same DummyMediaDrm and
        // variants 22 and 1.
        dispatcher.dispatchEvent(currentEventTime, 1031, new SimpleEventHandler(currentEventTime, mediaDrm, (byte) 22));
    }

    @Override
    public final void onDrmKeysRemoved(DummyMediaDrm mediaDrm) {
        PlayerEventDispatcher dispatcher = this.player.eventDispatcher;
        EventTime currentEventTime = dispatcher.currentPlaybackEventTime();
        dispatcher.dispatchEvent(currentEventTime, 1032, new SimpleEventHandler(currentEventTime, mediaDrm, (byte) 1));
    }

    @Override
    public final void onDroppedFrames(int droppedFrames, long elapsedMs) {
        PlayerEventDispatcher dispatcher = this.player.eventDispatcher;
        EventTime playingEventTime = dispatcher.eventTimeFor((MediaPeriodId) dispatcher.mediaPeriodQueue.playingPeriod);
        // Event 1021 receives elapsedMs before droppedFrames, the reverse of the order in the
        // signature.
        dispatcher.dispatchEvent(playingEventTime, 1021, new SimpleEventHandler(playingEventTime, elapsedMs, droppedFrames));
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        ExoPlayerImpl player = this.player;
        ListenerSet listeners = player.listeners;
        // The builder starts as a copy of the current effectState, so effects add to the existing
        // state rather than replacing it, and the result becomes the new effectState.
        EffectStateBuilder builder = player.effectState.toBuilder();
        // Effects are applied to the builder in array order.
        for (int i = 0; i < playbackParameters.effects.length; i++) {
            playbackParameters.effects[i].applyTo(builder);
        }

        player.effectState = new EffectState(builder);
        // The built state is compared with lastEffectState, not with effectState, so event 14
        // reflects what listeners were last told.
        EffectState state = player.buildState();
        // Event 14 is queued only when the built state differs from the last one sent. Event 28 is
        // always queued, and flush delivers both.
        if (!state.equals(player.lastEffectState)) {
            player.lastEffectState = state;
            listeners.queueEvent(14, new ListenerEvent(this, (byte) 11));
        }

        listeners.queueEvent(28, new ListenerEvent(playbackParameters, (byte) 12));
        listeners.flush();
    }

    @Override
    public final void onRenderedFirstFrame(long time) {
        PlayerEventDispatcher dispatcher = this.player.eventDispatcher;
        EventTime currentEventTime = dispatcher.currentPlaybackEventTime();
        // Event 1010 carries the render time it was given.
        dispatcher.dispatchEvent(currentEventTime, 1010, new Errors(currentEventTime, time, (byte) 23));
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // The player keeps the wrapping Surface as ownedSurface along with using it as the output.
        Surface surface = new Surface(surfaceTexture);
        ExoPlayerImpl player = this.player;
        player.setVideoSurface(surface);
        player.ownedSurface = surface;
        // The size comes from the new texture and is applied right after the surface is set, so
        // the player does not keep an old size for the new output.
        player.updateVideoSize(width, height);
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        ExoPlayerImpl player = this.player;
        // The surface is detached before returning true. True lets the TextureView release the
        // SurfaceTexture, so the player must no longer draw to it.
        player.setVideoSurface(null);
        // A size of 0 by 0 tells the player there is no visible output.
        player.updateVideoSize(0, 0);
        return true;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        // A size change only updates the size; the surface already set stays in use.
        this.player.updateVideoSize(width, height);
    }

    /**
     * Per-frame texture updates need no handling.
     */
    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    public final void onVideoCapabilitiesChanged(AudioManager capabilities) {
        this.player.videoListener.attach(capabilities);
    }

    @Override
    public final void onVideoCodecError(Exception error) {
        PlayerEventDispatcher dispatcher = this.player.eventDispatcher;
        EventTime currentEventTime = dispatcher.currentPlaybackEventTime();
        // Codec errors go out as event 1030 with the current playback time.
        dispatcher.dispatchEvent(currentEventTime, 1030, new Errors(currentEventTime, error, (byte) 21));
    }

    @Override
    public final void onVideoDecoderInitialized(long time, long initializationDurationMs, String eventTime) {
        PlayerEventDispatcher dispatcher = this.player.eventDispatcher;
        EventTime currentEventTime = dispatcher.currentPlaybackEventTime();
        // Event 1008 mirrors the audio decoder initialization event, with variant 0.
        dispatcher.dispatchEvent(currentEventTime, 1008, new EpisodeActionConsumer(currentEventTime, eventTime, initializationDurationMs, time, (byte) 0));
    }

    @Override
    public final void onVideoDecoderName(String decoderName) {
        PlayerEventDispatcher dispatcher = this.player.eventDispatcher;
        EventTime currentEventTime = dispatcher.currentPlaybackEventTime();
        // The video decoder name is sent as event 1019, while the audio name uses 1012.
        dispatcher.dispatchEvent(currentEventTime, 1019, new Errors(currentEventTime, decoderName, (byte) 26));
    }

    @Override
    public final void onVideoDisabled(DecoderCounters counters) {
        // Unlike onAudioDisabled, this stamps event 1007 with the current playback time, and only
        // after the dispatch does it clear videoFormat and the shared decoderCounters.
        PlayerEventDispatcher dispatcher = this.player.eventDispatcher;
        EventTime currentEventTime = dispatcher.currentPlaybackEventTime();
        dispatcher.dispatchEvent(currentEventTime, 1007, new SimpleEventHandler(currentEventTime, counters, (byte) 13));
        this.player.videoFormat = null;
        this.player.decoderCounters = null;
    }

    @Override
    public final void onVideoEnabled(DecoderCounters counters) {
        ExoPlayerImpl player = this.player;
        // The counters are stored before the enabled event is dispatched.
        player.decoderCounters = counters;
        PlayerEventDispatcher dispatcher = player.eventDispatcher;
        EventTime currentEventTime = dispatcher.currentPlaybackEventTime();
        dispatcher.dispatchEvent(currentEventTime, 1015, new SimpleEventHandler(currentEventTime, counters, (byte) 24));
    }

    @Override
    public final void onVideoInputFormatChanged(DecoderFormat format, DecoderReuseEvaluation decoderReuseEvaluation) {
        ExoPlayerImpl player = this.player;
        // As with audio, the format is stored before event 1009 is dispatched.
        player.videoFormat = format;
        PlayerEventDispatcher dispatcher = player.eventDispatcher;
        EventTime currentEventTime = dispatcher.currentPlaybackEventTime();
        dispatcher.dispatchEvent(currentEventTime, 1009, new SimpleEventHandler(currentEventTime, format, decoderReuseEvaluation, (byte) 23));
    }

    @Override
    public final void onVideoOutputChanged(long time, Object output) {
        ExoPlayerImpl player = this.player;
        PlayerEventDispatcher dispatcher = player.eventDispatcher;
        EventTime currentEventTime = dispatcher.currentPlaybackEventTime();
        // Event 26 carries both the new output object and its time.
        dispatcher.dispatchEvent(currentEventTime, 26, new MultiModeHandler(currentEventTime, output, time));
        // The analytics event is always sent. Listeners get event 26 only when the output is the
        // player's current videoOutput.
        if (player.videoOutput == output) {
            // The comparison uses ==, so an output that is equal but is a different object does
            // not notify listeners.
            player.listeners.sendEvent(26, new MultiRoleHandler((byte) 10));
        }
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
        ExoPlayerImpl player = this.player;
        // The size is stored before listeners hear event 25, so reading it from the player gives
        // the new value.
        player.videoSize = videoSize;
        player.listeners.sendEvent(25, new ListenerEvent(videoSize, (byte) 14));
    }

	@Override
	public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
		// The pixel format is ignored; only the width and height reach the player.
		this.player.updateVideoSize(width, height);
	}

	/**
	 * Nothing happens here because the size arrives through surfaceChanged, which always follows
	 * creation.
	 */
	@Override
	public final void surfaceCreated(SurfaceHolder surfaceHolder) {
	}

	/**
	 * Unlike onSurfaceTextureDestroyed, this does not clear the video surface; only the size drops
	 * to zero.
	 */
	@Override
	public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
		// A destroyed surface is reported as a size of 0 by 0.
		this.player.updateVideoSize(0, 0);
	}
}
