/*
 * Each callback takes effect only when resolveSession ties the event to the ZapAttempt that the
 * PlayerController is playing on this listener's player, so events from a replaced player or
 * another item are dropped. Handlers update the attempt's buffering, stalled, ready and
 * decoder-name state, which e, h and i share, and report to its ZapSession. The error handler k
 * tries the fallbacks in a fixed order and stops at the first one that applies; r can also force
 * the PCM sink. When no retry runs, the controller session is reset before the listener hears of
 * the failure.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/// Forwards player analytics events to the zap attempt that is active on the player and
/// retries failed attempts with HLS, a PCM audio sink or a software video decoder.
public final class PlayerEventListener implements ea {

    public final PlayerController controller;
    /**
     * This is the only player whose events count: resolveSession drops every event once the
     * controller's exoPlayer is another instance.
     */
    public final ul2 player;

    /// Creates a listener bound to one player instance of the controller.
    public PlayerEventListener(PlayerController controller, ul2 player) {
        this.controller = controller;
        this.player = player;
    }

    /// Returns the active attempt when the event belongs to its source, else null.
    public ZapAttempt resolveSession(da eventTime) {
        PlayerController controller = this.controller;
        if (controller.exoPlayer == this.player) {
            ZapAttempt activeSession = controller.activeSource;
            if (activeSession != null) {
                de9 timeline = eventTime.b;
                int currentIndex = eventTime.c;
                kh5 localConfig;
                Object currentId;
                // The id is read from the timeline window at the event's index only when the
                // timeline is non-empty and the index is in range; in any other case currentId
                // stays null.
                if (!timeline.p()
                        && currentIndex >= 0
                        && currentIndex < timeline.o()
                        && (localConfig = timeline.m(currentIndex, new ce9(), 0L).c.b) != null) {
                    currentId = localConfig.h;
                } else {
                    currentId = null;
                }
                // If the timeline gave no id, the id is taken from the player's current item
                // instead.
                if (currentId == null) {
                    ph5 currentItem = this.player.X();
                    if (currentItem != null) {
                        kh5 currentConfig = currentItem.b;
                        currentId = currentConfig != null ? currentConfig.h : null;
                    }
                }
                // The comparison is by reference, so only an item that carries the very object
                // getSource returns belongs to the attempt.
                if (currentId == activeSession.getSource()) {
                    return activeSession;
                }
            }
        }
        return null;
    }

    @Override
    public void e(da b, boolean z) {
        ZapAttempt h = resolveSession(b);
        if (h == null) return;
        // A stall ends only when z is true and the controller reports playing. An attempt that is
        // detached, not yet stalled, or still before its first frame is left as it is.
        if (z && h.isFirstFrameRendered() && !h.isDetached() && h.isStalled() && this.controller.isPlaying()) {
            h.setStalled(false);
            h.setBuffering(false);
            ZapSession session = h.getListener();
            session.onBufferingEnd();
        }
    }

    @Override
    public void f(da b, String decoderName) {
        ZapAttempt h = resolveSession(b);
        if (h == null) return;
        h.setAudioDecoderName(decoderName);
    }

    // Tracks buffering, readiness and the end of playback for the active attempt.
    @Override
    public void h(da b, int state) {
        ZapAttempt h = resolveSession(b);
        if (h == null) return;
        // State 2 starts buffering only after the first frame and only for an attached attempt.
        // The isBuffering check makes each buffering period report its start once.
        if (state == 2) {
            if (h.isFirstFrameRendered() && !h.isDetached() && !h.isBuffering()) {
                h.setBuffering(true);
                ZapSession session = h.getListener();
                session.onBufferingStart();
            }
            return;
        }
        // The first time state 3 is reached, the controller's loading indicator is hidden. Any
        // open buffering period after the first frame then ends, and the stall is cleared only
        // while the controller is playing.
        if (state == 3) {
            if (!h.isReadyReached()) {
                h.setReadyReached(true);
                LoadingIndicator indicator = this.controller.loadingIndicator;
                if (indicator != null) {
                    indicator.visible = false;
                }
            }
            if (h.isFirstFrameRendered() && h.isBuffering()) {
                h.setBuffering(false);
                if (this.controller.isPlaying()) {
                    h.setStalled(false);
                }
                ZapSession session2 = h.getListener();
                session2.onBufferingEnd();
            }
            return;
        }
        // Every state other than 2, 3 or 4 is ignored.
        if (state != 4) {
            return;
        }
        // For state 4 the session is reset before the listener is told. Only an on-demand request
        // that rendered a frame counts as completed; any other ending is reported as a
        // PlaybackEndedError.
        this.controller.resetSession();
        if (h.getRequest().isOnDemand() && h.isFirstFrameRendered()) {
            ZapSession session3 = h.getListener();
            session3.onCompleted();
        } else {
            ZapSession session4 = h.getListener();
            session4.onError(new PlaybackEndedError(h.getRequest().getName()));
        }
    }

    // Marks the first rendered frame of the active attempt.
    @Override
    public void i(da b, Object output) {
        ZapAttempt h = resolveSession(b);
        if (h == null) return;
        // Only the first callback for an attempt goes past this point.
        if (h.isFirstFrameRendered()) return;
        h.markFirstFrameRendered();
        PlayerController controller = this.controller;
        s64 preload = controller.preloadSource;
        // When the preloaded source is the one now playing, the preload manager receives
        // preload.P(). This happens before the listener hears of the first frame.
        if (preload != null && preload.T() == h.getSource()) {
            nw1 pm = controller.preloadManager;
            if (pm != null) pm.h(preload.P());
        }
        ZapSession session = h.getListener();
        session.onFirstFrameRendered();

        // The controller is checked again after the listener call: the remaining stall handling
        // applies only while this attempt is still the active, attached attempt.
        if (controller.activeSource != h || h.isDetached()) {
            return;
        }
        // If the player still reports state 2 when the first frame arrives, buffering begins now
        // and the attempt is marked stalled. Otherwise it is marked stalled only when the
        // controller is not playing, which lets e or h end the stall later.
        if (this.player.y() == 2 && !h.isBuffering()) {
            h.setBuffering(true);
            h.setStalled(true);
            h.getListener().onBufferingStart();
            return;
        }
        if (controller.isPlaying()) {
            return;
        }
        h.setStalled(true);
    }

    // Retries the active attempt where a fallback applies, else reports the error.
    @Override
    public void k(da b, bl2 exception) {
        ZapAttempt h = resolveSession(b);
        if (h == null) return;
        // Only the HLS retry uses this value, for player.t. It becomes true only for an attached
        // attempt that is not requestedAttempt.s.
        boolean playWhenReady = false;
        // The HLS retry applies at most once per attempt. It needs error code 3003, a request
        // whose stream type is OTHER, no rendered frame yet, and no earlier HLS retry.
        if (exception.r == 3003 && h.getRequest().getStreamType() == Stage.OTHER && !h.isFirstFrameRendered() && !h.hasTriedHlsFallback()) {
            String resolvedUrl = h.getSource().getResolvedUrl();
            String contentType = h.getSource().getContentType();
            boolean looksLikeHls;
            // The stream counts as HLS when StreamTypeDetector reports HLS for the resolved URL.
            // Failing that, the content type is passed with ';' through k19.o0 and k19.t0,
            // lowercased in the ROOT locale, and must then appear in HLS_CONTENT_TYPES.
            hls: {
                if (resolvedUrl != null) {
                    if (StreamTypeDetector.detect(resolvedUrl) == Stage.HLS) {
                        looksLikeHls = true;
                        break hls;
                    }
                }
                String mimeType;
                if (contentType != null && (mimeType = k19.t0(k19.o0(';', contentType, contentType)).toString()) != null) {
                    looksLikeHls = ErrorMapper2.HLS_CONTENT_TYPES.contains(mimeType.toLowerCase(Locale.ROOT));
                } else {
                    looksLikeHls = false;
                }
            }
            if (looksLikeHls) {
                PlayerController controller = this.controller;
                // The attempt is marked before any release or early return. A second 3003 error on
                // it then skips this branch, even if the missing-player exit below was taken.
                h.markHlsFallbackTried();
                // The reload URL is the resolved URL when there is one, and otherwise the
                // request's own URL.
                String hlsUrl = h.getSource().getResolvedUrl();
                if (hlsUrl == null) {
                    hlsUrl = h.getRequest().getUrl();
                }
                // The attempt's source handle is released. If the controller's current source is a
                // different object, its handle is released too, and then any preload is released
                // and cleared.
                SourceHandle handle = h.getSource().getHandle();
                if (handle != null) {
                    handle.release();
                }
                if (controller.currentSource != h.getSource()) {
                    ZapSource current = controller.currentSource;
                    if (current != null) {
                        SourceHandle currentHandle = current.getHandle();
                        if (currentHandle != null) {
                            currentHandle.release();
                        }
                    }
                }
                s64 preload = controller.preloadSource;
                if (preload != null) controller.releasePreload(preload);
                controller.preloadSource = null;

                ul2 player = controller.exoPlayer;
                // Without a player the reload cannot run, so the session is reset and the step
                // fails as unsupported.
                if (player == null) {
                    controller.resetSession();
                    ZapSession session = h.getListener();
                    session.onError(new UnsupportedStreamError(h.getRequest().getName()));
                    return;
                }

                // The player is stopped and R is called on it before the new source goes in.
                player.stop();
                player.R();

                // A new ZapSource for the HLS URL replaces the attempt's source. Decoder names and
                // the ready, buffering and stalled flags are cleared so that later events judge
                // the new source from scratch.
                StreamRequest stream = h.getRequest().withUrl(hlsUrl);
                ZapSource hlsSource = new ZapSource(stream);
                h.setSource(hlsSource);
                h.setAudioDecoderName(null);
                h.setVideoDecoderName(null);
                h.setReadyReached(false);
                h.setBuffering(false);
                h.setStalled(false);
                controller.currentSource = hlsSource;
                LoadingIndicator indicator = controller.loadingIndicator;
                if (indicator != null) {
                    indicator.visible = stream.showsLoadingIndicator();
                }

                ph5 mediaItem = MediaItemBuilder.build(stream, hlsSource);
                b40 mediaSource = controller.mediaSourceFactory.createMediaSource(stream, mediaItem);
                // An on-demand request with a positive start position loads through R0 with a
                // one-item list, index 0 and that position; for example, a start of 90000 ms
                // becomes R0(list, 0, 90000, false). Any other request goes through Q0.
                if (stream.isOnDemand() && stream.getStartPositionMs() > 0L) {
                    long l = stream.getStartPositionMs();
                    player.Z0();
                    List list = Collections.singletonList(mediaSource);
                    player.Z0();
                    player.R0(list, 0, l, false);
                } else {
                    player.Q0(mediaSource);
                }
                player.b();

                // The method returns without reporting an error, because the reload takes the
                // error's place.
                if (!h.isDetached()) {
                    kq7 requested = controller.requestedAttempt;
                    if ((ZapAttempt) requested.s != h) {
                        playWhenReady = true;
                    }
                }
                player.t(playWhenReady);
                return;
            }
        }
        // The PCM retry is considered only while the controller has not yet forced the PCM sink,
        // and only for codes in AUDIO_ERROR_CODES.
        if (!this.controller.pcmAudioSinkForced) {
            ul2 player = this.player;
            boolean pcmCandidate;
            if (ErrorMapper2.AUDIO_ERROR_CODES.contains(exception.r)) {
                bl2 rendererError;
                if (exception instanceof bl2) {
                    rendererError = exception;
                } else {
                    rendererError = null;
                }
                c43 format;
                String mimeType;
                // The audio MIME type is looked up in this order: the error's format, then the
                // player's field S after Z0, then the first track i in a group whose d() is 1 for
                // which g(i) holds and whose format has a MIME type.
                if (rendererError == null || (format = rendererError.x) == null || (mimeType = format.p) == null) {
                    player.Z0();
                    c43 audioFormat = player.S;
                    if (audioFormat == null || (mimeType = audioFormat.p) == null) {
                        r2 groups = player.D0().a.listIterator(0);
                        found: while (true) {
                            if (!groups.hasNext()) {
                                mimeType = null;
                                break;
                            }
                            cg9 group = (cg9) groups.next();
                            if (group.d() == 1) {
                                int length = group.a;
                                for (int i = 0; i < length; i++) {
                                    if (group.g(i)) {
                                        mimeType = group.c(i).p;
                                        if (mimeType != null) {
                                            break found;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                if (mimeType != null) {
                    pcmCandidate = ErrorMapper2.PCM_FALLBACK_MIME_TYPES.contains(mimeType);
                } else {
                    pcmCandidate = false;
                }
            } else {
                pcmCandidate = false;
            }
            // A MIME type in PCM_FALLBACK_MIME_TYPES switches the controller to the PCM sink,
            // clears pcmAudioSinkConfirmed and retries the same attempt instead of reporting the
            // error.
            if (pcmCandidate) {
                PlayerController controller = this.controller;
                controller.pcmAudioSinkForced = true;
                controller.pcmAudioSinkConfirmed = false;
                controller.retry(h);
                return;
            }
        }
        // The software decoder retry runs only when neither the controller nor the attempt already
        // forces software decoding and the code is in VIDEO_ERROR_CODES. Each break from this
        // block falls through to the error report.
        decoderCheck: {
            if (!this.controller.softwareDecoderForced && !h.isSoftwareDecoderForced()) {
                ul2 player = this.player;
                String decoderName = h.getVideoDecoderName();
                if (ErrorMapper2.VIDEO_ERROR_CODES.contains(exception.r)) {
                    bl2 rendererError;
                    if (exception instanceof bl2) {
                        rendererError = exception;
                    } else {
                        rendererError = null;
                    }
                    c43 fmt;
                    String sampleMime;
                    if (rendererError != null && (fmt = rendererError.x) != null) {
                        sampleMime = fmt.p;
                    } else {
                        sampleMime = null;
                    }
                    String containerMime = rendererError != null ? rendererError.v : null;
                    Throwable cause = exception.getCause();
                    // The cause chain is searched through w68 with the two InstancePredicates
                    // filters, once for a bg5 error and once for an xf5 error. Either result can
                    // be null.
                    r68 initCauses = w68.B(new CauseFunctions((byte) 5), cause);
                    bg5 initError = (bg5) w68.y(new av2(initCauses, true, InstancePredicates.DECODER_INIT_FILTER));
                    Throwable cause1 = exception.getCause();
                    r68 failureCauses = w68.B(new CauseFunctions((byte) 6), cause1);
                    xf5 decoderError = (xf5) w68.y(new av2(failureCauses, true, InstancePredicates.DECODER_FAILURE_FILTER));
                    boolean hardwareHeuristicVideo = false;
                    // Whether the failure concerns video is decided by the first value that
                    // exists. In order, these are the sample MIME type and the init error's r,
                    // both tested with yn5.m, then a container MIME type containing "Video" in any
                    // case, then the player's format R.
                    if (sampleMime != null) {
                        hardwareHeuristicVideo = yn5.m(sampleMime);
                    } else if ((initError != null ? initError.r : null) != null) {
                        hardwareHeuristicVideo = yn5.m(initError.r);
                    } else if (containerMime != null) {
                        hardwareHeuristicVideo = k19.D(containerMime, "Video", true);
                    } else {
                        player.Z0();
                        c43 vf = player.R;
                        if (vf != null) {
                            String videoMime = vf.p;
                            if (videoMime != null && yn5.m(videoMime)) {
                                hardwareHeuristicVideo = true;
                            }
                        }
                    }

                    // No retry happens if the decoder in use is already software. The check uses
                    // the init error's t or else the failure's r, looking at its name a or at h
                    // being set with g clear. When neither format exists, the recorded video
                    // decoder name is checked instead.
                    if (hardwareHeuristicVideo) {
                        zf5 decoderFmt;
                        if (initError == null || (decoderFmt = initError.t) == null) {
                            decoderFmt = decoderError != null ? decoderError.r : null;
                        }
                        if (decoderFmt != null) {
                            if (DecoderNames.isSoftwareDecoder(decoderFmt.a) || decoderFmt.h && !decoderFmt.g) {
                                break decoderCheck;
                            }
                        } else if (DecoderNames.isSoftwareDecoder(decoderName)) {
                            break decoderCheck;
                        }
                        Log.w("MediaApp/Zap", "Hardware video decoder failed on " + h.getRequest().getName() + "; retrying with software video decoder (M6-D900.R7c)");
                        // Both the controller-wide flag and the attempt's flag are set before the
                        // retry, so this branch cannot run again for this attempt.
                        this.controller.softwareDecoderForced = true;
                        h.forceSoftwareDecoder();
                        this.controller.retry(h);
                        return;
                    }
                }
            }
        }
        // Every other error ends up here. Load diagnostics are attached only when no frame was
        // rendered, and the session is reset before the mapped error reaches the listener.
        Diagnostics errorSource = !h.isFirstFrameRendered() ? h.getSource().getLoadInfo().toDiagnostics() : null;
        this.controller.resetSession();
        ZapSession session = h.getListener();
        session.onError(ErrorMapper2.toError(exception, h.getRequest().getName(), errorSource));
    }

    @Override
    public void m(da b, vv9 videoSize) {
        int height = videoSize.b;
        int width = videoSize.a;
        // Sizes with a zero or negative side are dropped before the session lookup. The listener
        // receives c first, then width and height.
        if (width <= 0 || height <= 0) return;
        ZapAttempt h = resolveSession(b);
        if (h == null) return;
        h.getListener().onVideoSizeChanged(videoSize.c, width, height);
    }

    @Override
    public void n(int reason, da b, fy6 oldPos, fy6 newPos) {
        ZapAttempt h = resolveSession(b);
        if (h == null) return;
        // Discontinuities before the first frame are not reported.
        if (!h.isFirstFrameRendered()) return;
        h.getListener().onPositionDiscontinuity();
    }

    // Reports visible cues and publishes them to the event state.
    @Override
    public void p(da b, pl1 tracks) {
        aj7 groups = tracks.a;
        ZapAttempt h = resolveSession(b);
        if (h == null) return;
        dg9 currentTracks = this.player.D0();

        // The cue callback fires only when some group has a non-null a that fails k19.Q, or a
        // non-null d, and a text track is currently selected. An empty list skips it.
        cueCheck: {
            if (!groups.isEmpty()) {
                r2 iterator = groups.listIterator(0);
                nl1 group;
                CharSequence groupName;
                do {
                    if (!iterator.hasNext()) {
                        break cueCheck;
                    }
                    group = (nl1) iterator.next();
                    groupName = group.a;
                } while ((groupName == null || k19.Q(groupName)) && group.d == null);
                if (PlayerTrackUtils.hasSelectedTextTrack(currentTracks)) {
                    ZapSession session = h.getListener();
                    session.onSubtitleCue();
                }
            }
        }

        // Without the controller's eventState nothing is published. Otherwise every group,
        // including those the loop above skipped, is converted, and the new list replaces the
        // value of cueFlow, so an empty group list clears it.
        EventState evHub = this.controller.eventState;
        if (evHub == null) return;

        ArrayList labeledTracks = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(groups, 10));
        r2 iterator = groups.listIterator(0);
        while (iterator.hasNext()) {
            labeledTracks.add(UiTypeUtils.toUiCue((nl1) iterator.next()));
        }
        MutableStateFlow f = evHub.cueFlow;
        f.setValue(labeledTracks);
    }

    @Override
    public void q(da b, String title) {
        ZapAttempt h = resolveSession(b);
        if (h == null) return;
        h.setVideoDecoderName(title);
    }

    // Switches to the PCM audio sink or fails the step when no audio track is playable.
    @Override
    public void r(da b, dg9 trackInfo) {
        ZapAttempt h = resolveSession(b);

        u24 tracks = trackInfo.a;
        // The track summary is logged only for a matched attempt with a non-empty track list.
        if (!tracks.isEmpty() && h != null) {
            Log.i("MediaApp/Zap", PlayerTrackUtils.toLogString(PlayerTrackUtils.describe(trackInfo)));
        }

        // A non-empty track list for which b(2) is false fails the step as unsupported. When no
        // attempt matched, the event is simply ignored.
        if (!tracks.isEmpty() && !trackInfo.b(2)) {
            if (h != null) {
                this.controller.resetSession();
                ZapSession session = h.getListener();
                session.onError(new UnsupportedStreamError(h.getRequest().getName()));
                return;
            }
            return;
        }

        if (h != null) {
            // The flag is set when at least one group whose d() is 1 has tracks and trackInfo.b(1)
            // is false. The loop stops at the first such group.
            boolean hasUnsupportedTrack = false;
            if (!tracks.isEmpty() && !tracks.isEmpty()) {
                for (cg9 group : (Iterable<cg9>) tracks) {
                    if (group.d() == 1 && group.a > 0) {
                        hasUnsupportedTrack = !trackInfo.b(1);
                        break;
                    }
                }
            }

            if (hasUnsupportedTrack) {
                // Before giving up, the PCM sink is tried once per controller if any track in a
                // group whose d() is 1 has a MIME type in PCM_FALLBACK_MIME_TYPES. The first match
                // retries the attempt and returns.
                if (!this.controller.pcmAudioSinkForced) {
                    if (!tracks.isEmpty()) {
                        for (cg9 group : (Iterable<cg9>) tracks) {
                            if (group.d() == 1) {
                                z74 indices = fz.Z(0, group.a);
                                if (!(indices instanceof Collection)
                                        || !((Collection) indices).isEmpty()) {
                                    Iterator iterator = indices.iterator();
                                    while (((a84) iterator).t) {
                                        int index = ((t74) iterator).nextInt();
                                        c43 format = group.c(index);
                                        if (CollectionsKt.contains((Iterable) ErrorMapper2.PCM_FALLBACK_MIME_TYPES, format.p)) {
                                            Log.w("MediaApp/Zap", "No playable audio track on " + h.getRequest().getName() + "; retrying with PCM audio sink (D-900 R3)");
                                            this.controller.pcmAudioSinkForced = true;
                                            this.controller.pcmAudioSinkConfirmed = false;
                                            this.controller.retry(h);
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // When there is no PCM candidate, or PCM is already forced, the session is reset
                // and the step fails as unsupported.
                Log.w("MediaApp/Zap", "No playable audio track on " + h.getRequest().getName() + "; failing step as unsupported (D-900 R3)");
                this.controller.resetSession();
                ZapSession session = h.getListener();
                session.onError(new UnsupportedStreamError(h.getRequest().getName()));
                return;
            }

            // Only a track list with playable audio reaches the listener's selected-track and
            // track-format callbacks.
            ZapSession session = h.getListener();
            session.onSelectedTracks(PlayerTrackUtils.selectedTracks(trackInfo));
            ZapSession session2 = h.getListener();
            session2.onTrackFormats(PlayerTrackUtils.trackFormats(trackInfo));
        }
    }
}
