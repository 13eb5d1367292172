package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;

import java.util.Map;

/**
 * One multi-view tile's player, on the served Media3 ExoPlayer. mediaSource is the current
 * session's stream; pendingMediaSource is released and cleared by releaseSources. The tile's
 * handler (listener, TileEventHandler) hears how the stream it prepared failed, and its controller
 * that it plays.
 */
public final class PlayerHolder2 {
    public final Context appContext;
    public final ExoPlayer player;
    public final RedirectMemory redirectMemory;
    public final DefaultTrackSelector trackSelector;
    public final Handler mainHandler;
    public StreamRequest mediaSource;
    public StreamRequest pendingMediaSource;
    public TileEventHandler listener;
    public boolean transitionPending;
    public boolean rendererDisabled;
    public float volume;
    /** The device's caption settings the tile selects its tracks by (the session's, from its open). */
    public Snapshot displayState = Snapshot.DEFAULT;
    /** Set once the player is released; the release check reads it. */
    public volatile boolean released;

    public PlayerHolder2(Context appContext, RedirectMemory redirectMemory, boolean showAudioConfigControl) {
        this.appContext = appContext;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.redirectMemory = redirectMemory;

        this.trackSelector = new DefaultTrackSelector(appContext);
        // With audio control off, playback starts muted and renderer 1 disabled.
        this.volume = showAudioConfigControl ? 1.0f : 0.0f;
        this.rendererDisabled = !showAudioConfigControl;

        // These keep 800 and 2000 ≤ 4000 ≤ 8000. The load control checks them when it is built.
        // 8 MiB with audio control on, 4 MiB otherwise.
        int targetBufferBytes = showAudioConfigControl ? 8388608 : 4194304;
        DefaultLoadControl customLoadControl = new DefaultLoadControl.Builder()
                .setBufferDurationsMs(4000, 8000, 800, 2000)
                .setTargetBufferBytes(targetBufferBytes)
                .setPrioritizeTimeOverSizeThresholds(false)
                .build();

        // SDK 31 and later get 0, older versions Integer.MIN_VALUE.
        int audioRendererPriority = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? 0 : Integer.MIN_VALUE;

        this.player = new ExoPlayer.Builder(appContext, new DefaultRenderersFactory(appContext))
                .setLooper(Looper.getMainLooper())
                .setTrackSelector(this.trackSelector)
                .setLoadControl(customLoadControl)
                .setHandleAudioBecomingNoisy(true)
                .setPriority(audioRendererPriority)
                .setUsePlatformDiagnostics(false)
                .build();

        this.player.setAudioAttributes(AudioAttributes.DEFAULT, false);
        this.player.setVolume(this.volume);

        // Applies the initial rendererDisabled and display state to the track selector.
        applyTrackSelection();

        this.player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                // The first ready state of the current stream tells the tile's controller it plays.
                TileEventHandler current = listener;
                if (state == Player.STATE_READY && transitionPending && current != null) {
                    transitionPending = false;
                    current.tile.onTilePlaying(current.startTime, current.tileState, current.endTime);
                }
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                StreamRequest stream = mediaSource;
                if (stream != null) {
                    notifyListener(stream, failureOf(error, stream.getHostName()));
                }
            }
        });
    }

    /**
     * What the player's error is to the tile: the decoder's failure, the server's HTTP answer, or a stream
     * that can't be read (terminal: its other formats are tried last) or failed otherwise.
     */
    static TileFailure failureOf(PlaybackException error, String host) {
        if (error.getCause() instanceof HttpDataSource.InvalidResponseCodeException) {
            return new StatusFailure(((HttpDataSource.InvalidResponseCodeException) error.getCause()).responseCode, host);
        }
        int code = error.errorCode;
        if (code >= PlaybackException.ERROR_CODE_DECODER_INIT_FAILED && code <= PlaybackException.ERROR_CODE_DECODING_FORMAT_UNSUPPORTED) {
            return new DecoderFailure(error);
        }
        boolean unreadable = code >= PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED
                && code <= PlaybackException.ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED;
        return new StreamFailure(host, unreadable);
    }

    /** Tells the handler of stream's session its failure, unless another stream was prepared since. */
    private void notifyListener(StreamRequest stream, TileFailure failure) {
        TileEventHandler current = this.listener;
        if (current != null && stream == this.mediaSource) {
            current.onEvent(failure);
        }
    }

    /**
     * The release check of this player (the controller's pending checks): whether it is released,
     * and its name for the log.
     */
    public final Pair<Function0<Boolean>, String> releaseCheck() {
        Function0<Boolean> check = () -> this.released;
        return new Pair<>(check, "tile player");
    }

    /** Releases the pending session. */
    public final void releaseSources() {
        this.pendingMediaSource = null;
    }

    /**
     * Stops first, so the old session's listener and sources are gone before the new session
     * starts.
     */
    public final void prepare(StreamRequest tileId, TileEventHandler streamEventListener) {
        stopPlayback();

        this.mediaSource = tileId;
        this.pendingMediaSource = tileId;
        this.listener = streamEventListener;
        this.transitionPending = true;

        float targetVolume = this.volume;
        ExoPlayer innerPlayer = this.player;
        innerPlayer.setVolume(targetVolume);

        applyTrackSelection();

        // Non-HTTP hosts never reach the player. The error is posted to the main thread, so the
        // listener hears about it after prepare returns.
        if (ErrorMapper2.isHttpUrl(tileId.host)) {
            MediaSource source;
            try {
                source = createMediaSource(tileId);
            } catch (IllegalStateException ex) {
                this.mainHandler.post(new DeferredRunnable(this, tileId, streamEventListener, tileId.getHostName(), (byte) 1));
                return;
            }
            innerPlayer.setMediaSource(source);
            innerPlayer.setPlayWhenReady(true);
            innerPlayer.prepare();
        } else {
            this.mainHandler.post(new DeferredRunnable(this, tileId, streamEventListener, tileId.getHostName(), (byte) 1));
        }
    }

    /** The stream's source, asked for with its own request headers (its user agent and referrer). */
    private MediaSource createMediaSource(StreamRequest stream) {
        Map<String, String> headers = stream.headerProvider.asMap();
        DefaultHttpDataSource.Factory http = new DefaultHttpDataSource.Factory()
                .setAllowCrossProtocolRedirects(true)
                .setDefaultRequestProperties(headers);
        String userAgent = headers.get("User-Agent");
        if (userAgent != null) {
            http.setUserAgent(userAgent);
        }
        return new DefaultMediaSourceFactory(new DefaultDataSource.Factory(this.appContext, http))
                .createMediaSource(MediaItem.fromUri(stream.host));
    }

    /**
     * Detaches video output entirely.
     */
    public final void reset() {
        stopPlayback();
        this.player.clearVideoSurface();
    }

    public final void setTrackDisabled(boolean off) {
        this.rendererDisabled = off;
        applyTrackSelection();
    }

    public final void setSurface(Surface surface) {
        // An invalid surface is treated like none.
        if (surface == null || !surface.isValid()) {
            surface = null;
        }
        this.player.setVideoSurface(surface);
    }

    public final void setVolume(float gain) {
        this.volume = gain;
        this.player.setVolume(gain);
    }

    /**
     * Fields are cleared before stopping, so callbacks raised by stop see no listener.
     */
    public final void stopPlayback() {
        this.mediaSource = null;
        this.listener = null;
        this.transitionPending = false;
        releaseSources();
        ExoPlayer innerPlayer = this.player;
        innerPlayer.stop();
        innerPlayer.clearMediaItems();
    }

    /** Releases the player; it plays nothing after this. */
    public final void release() {
        this.player.release();
        this.released = true;
    }

    /**
     * The tile selects its tracks by the device's caption settings (displayState: its languages for audio, captions
     * in their language, or none while they are off). Renderer 1 (audio) follows rendererDisabled: a tile without
     * sound decodes no audio; text is also off whenever the captions are.
     */
    public final void applyTrackSelection() {
        SelectionParamsBuilder parametersBuilder = new SelectionParamsBuilder(this.trackSelector.buildUponParameters());
        Snapshot snapshotState = this.displayState;
        boolean enforceHdOnly = this.rendererDisabled;
        CodecUtil.configureMediaItem(parametersBuilder, snapshotState, SelectionMode.DEFAULT);
        parametersBuilder.setTypeDisabled(C.TRACK_TYPE_AUDIO, enforceHdOnly);
        parametersBuilder.setTypeDisabled(C.TRACK_TYPE_TEXT, enforceHdOnly || !snapshotState.captionsOn);
        this.trackSelector.setParameters(parametersBuilder.build());
    }
}
