package unnamed;

import android.content.Context;
import android.view.Surface;
import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.TransferListener;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;

/**
 * Holds the live player: the served Media3 {@link ExoPlayer}, built on first use, and the output
 * surface it draws on. {@link ZapController} owns one (its player); callers that stop the zap call
 * it the playback gate: while a surface is still attached a release waits (pendingRelease) until
 * the surface goes.
 *
 * AppModule2.createCatalogueService (pending AppModule2Cases) builds it with the context, the client
 * settings, the redirect memory, the context binding, the HTTP client provider and the playback
 * trace; the graph (ServiceFactory 260) passes the context and the redirect memory, and the others,
 * whose classes or kinds are still pending, are null.
 */
public final class PlayerController {
    public final Context context;
    public final Object settings;
    public final Object redirects;
    public final Object contextBinding;
    public final Object httpClients;
    public final Object trace;

    /** The player, or null until the first open and after a release. */
    public ExoPlayer exoPlayer;
    /** The surface the player draws on, or null. */
    public Surface surface;
    /** Whether a stream is open on the player. */
    public boolean active;
    /** A release was asked for while a surface was attached. */
    public boolean pendingRelease;
    /** The playback speed, applied to every player this controller builds. */
    public float currentPlaybackSpeed = 1.0f;
    /** The audio and subtitle choice in force (applyTrackPreferences). */
    public TrackPreferences trackPreferences = TrackPreferences.DEFAULT;
    /** Selects the player's audio and subtitle tracks by trackPreferences; one per player built. */
    public FallbackTrackSelector trackSelector;
    /** The players' captions: each player built shows its cues there (the graph sets it; null shows none). */
    public DurationSettings captions;

    public PlayerController(Context context, Object settings, Object redirects, Object contextBinding, Object httpClients,
            Object trace) {
        this.context = context;
        this.settings = settings;
        this.redirects = redirects;
        this.contextBinding = contextBinding;
        this.httpClients = httpClients;
        this.trace = trace;
    }

    /** The player, built on first use with the current surface and speed. */
    public final ExoPlayer player() {
        ExoPlayer player = this.exoPlayer;
        if (player == null) {
            FallbackTrackSelector selector = new FallbackTrackSelector(this.context);
            selector.state = this.trackPreferences;
            this.trackSelector = selector;
            player = new ExoPlayer.Builder(this.context).setTrackSelector(selector).build();
            player.setVideoSurface(this.surface);
            player.setPlaybackSpeed(this.currentPlaybackSpeed);
            DurationSettings captions = this.captions;
            if (captions != null) {
                player.addListener(new CaptionCueListener(cues -> {
                    captions.show(cues);
                    return kotlin.Unit.INSTANCE;
                }));
            }
            this.exoPlayer = player;
        }
        return player;
    }

    /**
     * Makes preferences the audio and subtitle choice the player selects by; when they differ from
     * the ones in force, the playing stream's tracks are selected again.
     */
    public final void applyTrackPreferences(TrackPreferences preferences) {
        preferences.getClass();
        if (preferences.equals(this.trackPreferences)) {
            return;
        }
        this.trackPreferences = preferences;
        FallbackTrackSelector selector = this.trackSelector;
        if (selector != null && this.exoPlayer != null) {
            selector.state = preferences;
            selector.reselect();
        }
    }

    /** Opens the URL on the player and starts it when it is ready. */
    public final void open(String url, long startPositionMs) {
        ExoPlayer player = player();
        player.setMediaItem(MediaItem.fromUri(url), startPositionMs);
        player.prepare();
        player.setPlayWhenReady(true);
        this.active = true;
        this.pendingRelease = false;
    }

    /**
     * Opens the URL on the player, with listener told of every HTTP transfer of the stream (its
     * response headers, redirects and bytes), and starts it when it is ready.
     */
    public final void open(String url, long startPositionMs, TransferListener listener) {
        open(url, startPositionMs, listener, java.util.Collections.emptyMap());
    }

    /**
     * open(url, startPositionMs, listener) with the stream's own request headers (its user agent
     * and referrer); listener may be null.
     */
    public final void open(String url, long startPositionMs, TransferListener listener, java.util.Map<String, String> headers) {
        DefaultHttpDataSource.Factory http = new DefaultHttpDataSource.Factory()
                .setAllowCrossProtocolRedirects(true)
                .setTransferListener(listener)
                .setDefaultRequestProperties(headers);
        String userAgent = headers.get("User-Agent");
        if (userAgent != null) {
            http.setUserAgent(userAgent);
        }
        DefaultMediaSourceFactory sources = new DefaultMediaSourceFactory(new DefaultDataSource.Factory(this.context, http));
        ExoPlayer player = player();
        player.setMediaSource(sources.createMediaSource(MediaItem.fromUri(url)), startPositionMs);
        player.prepare();
        player.setPlayWhenReady(true);
        this.active = true;
        this.pendingRelease = false;
    }

    public final boolean isPlaying() {
        ExoPlayer player = this.exoPlayer;
        return player != null && player.isPlaying();
    }

    /** The playback position in milliseconds, or null when no player exists. */
    public final Long positionOrNull() {
        ExoPlayer player = this.exoPlayer;
        if (player == null) {
            return null;
        }
        return player.getCurrentPosition();
    }

    /** Stops the player and drops its media; the player itself is kept. */
    public final void stop() {
        ExoPlayer player = this.exoPlayer;
        if (player != null) {
            player.stop();
            player.clearMediaItems();
        }
        this.active = false;
    }

    /** Releases the player; the next open builds a new one. */
    public final void release() {
        ExoPlayer player = this.exoPlayer;
        this.exoPlayer = null;
        this.active = false;
        this.pendingRelease = false;
        if (player != null) {
            player.release();
        }
        if (this.captions != null) {
            this.captions.show(java.util.Collections.emptyList());
        }
    }

    /** Attaches the output surface (null detaches it); a release that waited for the surface runs now. */
    public final void setSurface(Surface surface) {
        this.surface = surface;
        ExoPlayer player = this.exoPlayer;
        if (player != null) {
            player.setVideoSurface(surface);
        }
        if (surface == null && this.pendingRelease) {
            release();
        }
    }
}
