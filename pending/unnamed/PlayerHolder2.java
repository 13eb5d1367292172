package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import androidx.media3.common.MediaItem;

import java.util.HashMap;
import java.util.Set;

/**
 * mediaSource is the current session; pendingMediaSource is released and cleared by
 * releaseSources.
 */
public final class PlayerHolder2 {
    public final PlaybackEngine player;
    public final ChannelRepository3 sourceFactory;
    public final TrackPicker trackSelector;
    public final DataSourceHolder cacheHolder;
    public final Handler mainHandler;
    public PlaybackSession mediaSource;
    public PlaybackSession pendingMediaSource;
    public TileEventHandler listener;
    public boolean transitionPending;
    public boolean rendererDisabled;
    public float volume;
    public DisplaySnapshot displayState;

    public PlayerHolder2(Context appContext, HttpConnector client, RedirectMemory redirectMemory, boolean showAudioConfigControl) {
        client.getClass();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.cacheHolder = new DataSourceHolder(client);

        ProviderHolder proxyAgent = new ProviderHolder((byte) 27);
        this.sourceFactory = new ChannelRepository3(this.cacheHolder, redirectMemory, proxyAgent, null, null);

        this.trackSelector = new TrackPicker(appContext);
        // With audio control off, playback starts muted and renderer 1 disabled.
        this.volume = showAudioConfigControl ? 1.0f : 0.0f;
        this.rendererDisabled = !showAudioConfigControl;
        this.displayState = DisplaySnapshot.DEFAULT;

        SortOrder sortOrder = SortOrder.INSTANCE;
        // Installs the logger once per process; the assignment itself is taken under
        // AppLogger2.lock.
        if (!SortOrder.installed) {
            synchronized (AppLogger2.lock) {
                AppLogger2.logger = sortOrder;
            }
            SortOrder.installed = true;
        }

        AudioSettings defaultParams = CodecUtil.DEFAULT_PARAMS;
        CodecSelector renderersFactory = CodecUtil.createCodec(appContext, false, false);

        RendererSupplier clockFactory = new RendererSupplier(renderersFactory, (byte) 0);
        ProviderFactory mediaSourceFactory = new ProviderFactory(appContext, (byte) 1);
        PlayerBuilder playerBuilder = new PlayerBuilder(appContext, clockFactory, mediaSourceFactory);

        Looper mainLooper = Looper.getMainLooper();
        // Every builder field must be set before built becomes true at the end; each setter checks
        // this.
        ComposerUtils.checkState(!playerBuilder.built);
        mainLooper.getClass();
        playerBuilder.looper = mainLooper;

        ComposerUtils.checkState(!playerBuilder.built);
        playerBuilder.trackSelectorSupplier = new TypedSupplier(this.trackSelector, (byte) 3);

        HashMap bufferFractions = new HashMap();
        bufferFractions.put(PlayerSlot.DEFAULT.key, 144179200);
        BufferAllocator bufferAllocator = new BufferAllocator();
        boolean isForcedContinuous = showAudioConfigControl;

        ComposerUtils.checkState(!false);
        ComposerUtils.checkState(!false);

        // These keep 800 and 2000 ≤ 4000 ≤ 8000. They must match the constructor arguments below
        // if those change.
        LoadController.checkAtLeast(800, 0, "bufferForPlaybackMs", "0");
        LoadController.checkAtLeast(2000, 0, "bufferForPlaybackAfterRebufferMs", "0");
        LoadController.checkAtLeast(4000, 800, "minBufferMs", "bufferForPlaybackMs");
        LoadController.checkAtLeast(4000, 2000, "minBufferMs", "bufferForPlaybackAfterRebufferMs");
        LoadController.checkAtLeast(8000, 4000, "maxBufferMs", "minBufferMs");

        // 8 MiB with audio control on, 4 MiB otherwise.
        int targetBufferBytes = isForcedContinuous ? 8388608 : 4194304;

        ComposerUtils.checkState(!false);
        ComposerUtils.checkState(!false);
        ComposerUtils.checkState(!false);

        LoadController customLoadControl = new LoadController(
                bufferAllocator, 4000, 4000, 8000, 8000, 800, 800, 2000, 2000,
                targetBufferBytes, false, bufferFractions);

        ComposerUtils.checkState(!playerBuilder.built);
        playerBuilder.loadControlSupplier = new TypedSupplier(customLoadControl, (byte) 1);

        ComposerUtils.checkState(!playerBuilder.built);
        playerBuilder.handleAudioBecomingNoisy = true;

        // SDK 31 and later get 0, older versions Integer.MIN_VALUE.
        int audioRendererPriority = Build.VERSION.SDK_INT >= 31 ? 0 : Integer.MIN_VALUE;

        ComposerUtils.checkState(!playerBuilder.built);
        playerBuilder.rendererPriority = audioRendererPriority;

        ComposerUtils.checkState(!playerBuilder.built);
        playerBuilder.reportDiagnostics = false;

        ComposerUtils.checkState(!playerBuilder.built);
        playerBuilder.built = true;

        this.player = new PlaybackEngine(playerBuilder);

        this.player.setAudioSettings(CodecUtil.DEFAULT_PARAMS, false);
        this.player.setVolume(this.volume);

        // Applies the initial rendererDisabled and display state to the track selector.
        applyTrackSelection();

        this.player.addListener(new HolderListener(this));
    }

    public final ServicePair createMetadataFlow() {
        StreamCache fastCache = (StreamCache) this.cacheHolder.cache;
        return new ServicePair(new CacheBinding(fastCache, (byte) 22), new LicenceStore(fastCache, null, (byte) 2));
    }

    /**
     * Releases the handles of both sessions. When both fields hold the same session, its handle is
     * released twice.
     */
    public final void releaseSources() {
        PlaybackSession currentMediaSource = this.mediaSource;
        if (currentMediaSource != null) {
            SessionHandle handle = currentMediaSource.handle;
            if (handle != null) {
                handle.release();
            }
        }
        PlaybackSession nextMediaSource = this.pendingMediaSource;
        if (nextMediaSource != null) {
            SessionHandle handle2 = nextMediaSource.handle;
            if (handle2 != null) {
                handle2.release();
            }
        }
        this.pendingMediaSource = null;
    }

    /**
     * Stops first, so the old session's listener and sources are gone before the new session
     * starts.
     */
    public final void prepare(StreamRequest tileId, TileEventHandler streamEventListener) {
        stopPlayback();

        PlaybackSession currentMediaSource = new PlaybackSession(tileId, false);
        this.mediaSource = currentMediaSource;
        this.pendingMediaSource = currentMediaSource;
        this.listener = streamEventListener;
        this.transitionPending = false;

        float targetVolume = this.volume;
        PlaybackEngine innerPlayer = this.player;
        innerPlayer.setVolume(targetVolume);

        applyTrackSelection();

        Set accepted = ErrorMapper2.ACCEPTED;
        // Non-HTTP hosts never reach the player. The error is posted to the main thread, so the
        // listener hears about it after prepare returns.
        if (ErrorMapper2.isHttpUrl(tileId.host)) {
            ChannelRepository3 sourceFactory = this.sourceFactory;
            sourceFactory.getClass();
            MediaItem item = ChannelRepository3.buildMediaItem(tileId, currentMediaSource);

            PlayableSource mediaSource;
            try {
                mediaSource = sourceFactory.createMediaSource(tileId, item);
            } catch (IllegalStateException ex) {
                String hostName = tileId.getHostName();
                this.mainHandler.post(new ErrorNotifier(this, currentMediaSource, streamEventListener, hostName, (byte) 1));
                return;
            }

            innerPlayer.setPlayableSource(mediaSource);
            innerPlayer.setPlayWhenReady(true);
            innerPlayer.prepare();
        } else {
            String hostName = tileId.getHostName();
            this.mainHandler.post(new ErrorNotifier(this, currentMediaSource, streamEventListener, hostName, (byte) 1));
        }
    }

    /**
     * Detaches video output entirely and reports a 0x0 surface size.
     */
    public final void reset() {
        stopPlayback();
        PlaybackEngine innerPlayer = this.player;
        innerPlayer.verifyApplicationThread();
        innerPlayer.removeSurfaceCallbacks();
        innerPlayer.setVideoOutput(null);
        innerPlayer.notifySurfaceSizeChanged(0, 0);
        innerPlayer.clearVideoOutputState();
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
        this.player.setSurface(surface);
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
        PlaybackEngine innerPlayer = this.player;
        innerPlayer.stop();
        innerPlayer.clearMediaItems();
    }

    public final void applyTrackSelection() {
        TrackPicker selector = this.trackSelector;
        SelectionParameters currentParams = selector.parameters;
        currentParams.getClass();
        SelectionParametersBuilder parametersBuilder = new SelectionParametersBuilder(currentParams);

        DisplaySnapshot snapshotState = this.displayState;
        boolean enforceHdOnly = this.rendererDisabled;
        snapshotState.getClass();

        AudioSettings defaultParams = CodecUtil.DEFAULT_PARAMS;
        CodecUtil.configureMediaItem(parametersBuilder, snapshotState, SelectionMode.DEFAULT);

        // Renderer 1 follows rendererDisabled. Renderer 3 is also off whenever the display state
        // has secondaryEnabled false.
        parametersBuilder.setRendererDisabled(1, enforceHdOnly);

        boolean enforceHdForce = enforceHdOnly || !snapshotState.secondaryEnabled;
        parametersBuilder.setRendererDisabled(3, enforceHdForce);

        selector.setParameters(new SelectionParameters(parametersBuilder));
    }
}
