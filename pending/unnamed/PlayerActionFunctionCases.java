/*
 * Runs one bound action per instance: invoke switches on the byte id set at construction, casts
 * receiver and argument to that id's types and acts, returning UnitValue.INSTANCE on its normal
 * paths, except that id 1 can return the coroutine-suspended marker and id 22 returns the
 * formatted time. Ids without a case here, including those PlayerActionFunction handles, fall to
 * the default branch, which expects a QueryDeduplicationCache receiver and a Boolean argument. The
 * watching cases reach the ZapController and CaptionsController through the view model and change
 * their fields and flows in place, so they share that state with every other user of those
 * controllers.
 */
package unnamed;

import kotlinx.coroutines.Job;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.MutableStateFlow;
import android.util.Log;

import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * One function object whose behaviour is chosen by functionId. Each id casts receiver (and arg) to
 * a different type, so the id and the receiver passed in must match or invoke throws
 * ClassCastException. PlayerActionFunction's ids other than 0 (the VOD import's page commits), 2 and 3 (the film
 * overlay's track choices), 10 (the watching catch-up's seek) and 14-16 (the
 * watching channel menu's favourite and hide), which are built, split off from it with the formatter's constructor
 * (the watching view model's is built with id 10): no built caller uses them yet.
 */
public final class PlayerActionFunctionCases extends AbstractFunction implements Invokable {

    /**
     * Fixed at construction; the formatter constructor sets 22, and ids with no case of their own
     * use the default branch.
     */
    public final byte functionId;

    public PlayerActionFunctionCases(int arity, Object receiver, Class ownerClass, String methodDescriptor,
                  String typeData, int flags, byte findex) {

        super(arity, receiver, ownerClass, methodDescriptor, typeData, flags);
        this.functionId = findex;
    }

    public PlayerActionFunctionCases(InstantFormatter formatter) {
        // Binds InstantFormatter.format with arity 1 and flags 0 to the given formatter.
        super(1, formatter, InstantFormatter.class, "format",
                "format(Ljava/time/Instant;)Lapp/norverio/feature/player/ClockText;", 0);
        this.functionId = 22;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.functionId) {
            case 1:
                ResultSink resultSink = (ResultSink) arg;
                Object unitValue = UnitValue.INSTANCE;
                // The helper's result passes through only when it is the suspended marker, so the
                // caller suspends; any other result becomes UnitValue.INSTANCE.
                Object prepareResult = ((VodPlayerViewModel) this.receiver).playbackHelper.run(resultSink);
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (prepareResult != coroutineSingletons) {
                    prepareResult = unitValue;
                }
                return prepareResult == coroutineSingletons ? prepareResult : unitValue;
            case 4:
                ContentCategory variant = ContentCategory.FILM;
                SearchUiState contentEngagement = (SearchUiState) arg;
                // A null argument throws here, before any state is read.
                contentEngagement.getClass();
                VodPlayerViewModel viewModel4 = (VodPlayerViewModel) this.receiver;
                MutableStateFlow engagementState = viewModel4.state;
                Object oldState;
                Object newState;
                VodUiState current;
                ContentCategory policy;
                // Read, copy, compareAndSet: if another writer changes the state between the read
                // and the set, the loop rebuilds from the fresh value instead of overwriting it.
                do {
                    oldState = engagementState.getValue();
                    current = (VodUiState) oldState;
                    PlaybackInfo query = contentEngagement.query;
                    long offset = contentEngagement.offset;
                    long size = contentEngagement.size;
                    Long version = contentEngagement.version;
                    boolean isLoading = contentEngagement.isLoading;
                    boolean hasMore = contentEngagement.hasMore;
                    boolean loadingMore = contentEngagement.loadingMore;
                    boolean hasError = contentEngagement.hasError;
                    boolean isFullscreen = contentEngagement.isFullscreen;
                    boolean hasMissingMetadata = contentEngagement.hasMissingMetadata;
                    boolean hasAudioTrack = contentEngagement.hasAudioTrack;
                    PlaybackFailure failureReason = contentEngagement.failureReason;
                    // Ordinals 0 and 6 map to FILM and 1 to 5 each to their own category, so
                    // ordinal 3 gives LOGIN; a higher ordinal ends in Errors.throwUnsupported, and
                    // a null reason leaves the policy null.
                    if (failureReason != null) {
                        ContentCategory.Companion.getClass();
                        switch (failureReason.ordinal()) {
                            case 0:
                            case 6:
                                policy = variant;
                                break;
                            case 1:
                                policy = ContentCategory.PROVIDER_UNREACHABLE;
                                break;
                            case 2:
                                policy = ContentCategory.IN_USE;
                                break;
                            case 3:
                                policy = ContentCategory.LOGIN;
                                break;
                            case 4:
                                policy = ContentCategory.BLOCKED;
                                break;
                            case 5:
                                policy = ContentCategory.OFFLINE;
                                break;
                            default:
                                Errors.throwUnsupported();
                                return null;
                        }
                    } else {
                        policy = null;
                    }
                    // The new value is built from current without changing it, so a failed
                    // compareAndSet can retry from a fresh read.
                    newState = VodUiState.copy(
                            current,
                            0L,
                            null,
                            null,
                            null,
                            null,
                            null,
                            query,
                            offset,
                            size,
                            version,
                            isLoading,
                            hasMore,
                            loadingMore,
                            hasError,
                            false,
                            isFullscreen,
                            hasMissingMetadata,
                            hasAudioTrack,
                            policy,
                            contentEngagement.title,
                            contentEngagement.subtitle,
                            contentEngagement.artworkUrl,
                            contentEngagement.description,
                            contentEngagement.durationMs,
                            contentEngagement.audioTracks,
                            contentEngagement.subtitleTracks,
                            16447
                    );
                } while (!engagementState.compareAndSet(oldState, newState));
                return UnitValue.INSTANCE;
            case 5:
                String channelId = (String) arg;
                channelId.getClass();
                WatchingViewModel watchingViewModel = (WatchingViewModel) this.receiver;
                watchingViewModel.getClass();
                // Hands a PollingTask tagged 4, carrying the view model and channel id, to
                // CoroutineUtils.launch on the view model's scope; Unit is returned right after.
                PollingTask playbackItem = new PollingTask(
                        watchingViewModel, channelId, null, (byte) 4);
                CoroutineUtils.launch(
                        ScopeProvider2.scopeOf(watchingViewModel),
                        null, null, playbackItem, 3);
                return UnitValue.INSTANCE;
            case 6:
                AudioTrackOption audioTrackOption = (AudioTrackOption) arg;
                audioTrackOption.getClass();
                String trackId = audioTrackOption.trackId;
                String languageTag = audioTrackOption.language;
                WatchingViewModel watchingViewModelAudio = (WatchingViewModel) this.receiver;
                watchingViewModelAudio.getClass();
                ZapController zapControllerAudio = watchingViewModelAudio.playerHost;
                zapControllerAudio.getClass();
                // Nothing changes when no channel is set or the current chain is live.
                ChannelInfo2 channelInfo2 = ((LineUpConfig) zapControllerAudio.playbackState.getValue()).channel;
                if (channelInfo2 == null) {
                    return UnitValue.INSTANCE;
                }
                PlaybackItem2 playbackItem2 = zapControllerAudio.playbackController.currentChain;
                if (playbackItem2 != null && playbackItem2.isLive()) {
                    return UnitValue.INSTANCE;
                }
                CaptionsController captionsController = zapControllerAudio.captionsController;
                captionsController.getClass();
                // The new pick combines the current pick with an AudioOverride from the option's
                // channels, language and track id, stamped with the controller's version.
                TrackPick resolved = TrackPick.of(captionsController.current, new AudioOverride(audioTrackOption.channels, languageTag, trackId), null, captionsController.version, 2);
                // The pick is stored and sent on pickFlow in every case, but it becomes pending
                // and goes on channelFlow under the controller's key only while captions are
                // enabled.
                captionsController.current = resolved;
                captionsController.pickFlow.emit(null, resolved);
                if (((Boolean) captionsController.enabled.getValue()).booleanValue()) {
                    captionsController.pending = resolved;
                    captionsController.channelFlow.emit(captionsController.key, resolved);
                }
                TrackPicks trackPicks = captionsController.picks;
                Iterable iterable = trackPicks.audio;
                // Rebuilds the audio list with each option marked selected exactly when its
                // trackId equals the chosen one: options a, b, c with b chosen become false, true,
                // false, and duplicate ids are all marked.
                ArrayList listTracks = new ArrayList<>(ComposeUtilKt.sizeOrDefault(iterable, 10));
                for (AudioTrackOption audioTrackOption2 : (Iterable<AudioTrackOption>) iterable) {
                    boolean isTheSelectedTrack = audioTrackOption2.trackId.equals(trackId);
                    String trackIdStr = audioTrackOption2.trackId;
                    String languageStr = audioTrackOption2.language;
                    int channels = audioTrackOption2.channels;
                    boolean audioDescription = audioTrackOption2.audioDescription;
                    int trackIndex = audioTrackOption2.index;
                    listTracks.add(new AudioTrackOption(trackIdStr, languageStr, channels, isTheSelectedTrack, audioDescription, trackIndex));
                }
                // The updated list is applied to the current channel's key before the pick is
                // saved.
                captionsController.picks = TrackPicks.copy(trackPicks, listTracks, null, 6);
                captionsController.apply(channelInfo2.key);
                // The saved language is the trimmed tag, or null when the tag is null or blank: "
                // en " gives "en" and "  " gives null; languageTag itself is reassigned to the
                // trimmed text.
                String savedLanguageTag = (languageTag != null && (languageTag = StringUtils.trim(languageTag).toString()) != null && languageTag.length() > 0) ? languageTag : null;
                // A channel counts as adult when it is flagged or rated ADULT.
                boolean isChannelAdult = channelInfo2.isAdult || channelInfo2.categoryCanonical == AgeRating.ADULT;
                // Picks on adult channels, or with no usable language, are applied but never
                // written.
                boolean skipSave = isChannelAdult || savedLanguageTag == null;
                if (!skipSave) {
                    PickWriteTask playbackItem3 = new PickWriteTask(captionsController, channelInfo2, savedLanguageTag, audioTrackOption, isChannelAdult, null, (byte) 1);
                    captionsController.writer.write("save audio pick", "track_pick_write", playbackItem3);
                }
                return UnitValue.INSTANCE;
            case 7:
                SubtitleOverride selection = (SubtitleOverride) arg;
                selection.getClass();
                WatchingViewModel watchingViewModelSubtitle = (WatchingViewModel) this.receiver;
                watchingViewModelSubtitle.getClass();
                ZapController zapControllerSubtitle = watchingViewModelSubtitle.playerHost;
                zapControllerSubtitle.getClass();
                ChannelInfo2 channelInfo2Subtitle = ((LineUpConfig) zapControllerSubtitle.playbackState.getValue()).channel;
                if (channelInfo2Subtitle == null) {
                    return UnitValue.INSTANCE;
                }
                PlaybackItem2 playbackItem2Subtitle = zapControllerSubtitle.playbackController.currentChain;
                if (playbackItem2Subtitle != null && playbackItem2Subtitle.isLive()) {
                    return UnitValue.INSTANCE;
                }
                CaptionsController captionsControllerSubtitle = zapControllerSubtitle.captionsController;
                captionsControllerSubtitle.getClass();
                // Same flow as the audio case, but the pick carries the subtitle selection instead
                // of an audio override.
                TrackPick resolvedSubtitle = TrackPick.of(captionsControllerSubtitle.current, null, selection, captionsControllerSubtitle.version, 1);
                captionsControllerSubtitle.current = resolvedSubtitle;
                captionsControllerSubtitle.pickFlow.emit(null, resolvedSubtitle);
                NoSelection noSelection = NoSelection.INSTANCE;
                // Turning subtitles off runs onSubtitlesOff before the pick is made pending or
                // sent on channelFlow.
                if (selection.equals(noSelection)) {
                    captionsControllerSubtitle.onSubtitlesOff.invoke();
                }
                boolean isCaptionsEnabled = ((Boolean) captionsControllerSubtitle.enabled.getValue()).booleanValue();
                if (isCaptionsEnabled) {
                    captionsControllerSubtitle.pending = resolvedSubtitle;
                    captionsControllerSubtitle.channelFlow.emit(captionsControllerSubtitle.key, resolvedSubtitle);
                }
                TrackPicks subtitleTrackPicks = captionsControllerSubtitle.picks;
                Iterable subtitles = subtitleTrackPicks.subtitles;
                ArrayList subtitleOptions = new ArrayList<>(ComposeUtilKt.sizeOrDefault(subtitles, 10));
                // Marks entries by the selection: NoSelection marks none, AutoSelection marks
                // forced entries with no language, and a LanguageSelection marks entries whose
                // language matches ignoring case, so "EN" marks "en"; any other selection ends in
                // Errors.throwUnsupported.
                for (SubtitleEntry subtitleEntry : (Iterable<SubtitleEntry>) subtitles) {
                    boolean isSubtitleSelected;
                    if (selection.equals(noSelection)) {
                        isSubtitleSelected = false;
                    } else if (selection.equals(AutoSelection.INSTANCE)) {
                        isSubtitleSelected = subtitleEntry.forced && subtitleEntry.language == null;
                    } else if (selection instanceof LanguageSelection) {
                        String lang = subtitleEntry.language;
                        isSubtitleSelected = lang != null && lang.equalsIgnoreCase(((LanguageSelection) selection).language);
                    } else {
                        Errors.throwUnsupported();
                        return null;
                    }
                    subtitleOptions.add(SubtitleEntry.copy(subtitleEntry, isSubtitleSelected));
                }
                captionsControllerSubtitle.picks = TrackPicks.copy(subtitleTrackPicks, null, subtitleOptions, 5);
                captionsControllerSubtitle.apply(channelInfo2Subtitle.key);
                // Unlike audio, a subtitle pick needs no language to be saved, only a non-adult
                // channel, so the adult flag handed to the task is always false.
                boolean isSubtitleAdult = channelInfo2Subtitle.isAdult || channelInfo2Subtitle.categoryCanonical == AgeRating.ADULT;
                if (!isSubtitleAdult) {
                    SubtitlePickWriteTask trackPickSubtitle = new SubtitlePickWriteTask(captionsControllerSubtitle, channelInfo2Subtitle, selection, isSubtitleAdult, null, (byte) 1);
                    captionsControllerSubtitle.writer.write("save subtitle pick", "track_pick_write", trackPickSubtitle);
                }
                return UnitValue.INSTANCE;
            case 8:
                // The argument is read as a long version id and compared with the listed options'
                // ids.
                long versionValue = ((Number) arg).longValue();
                WatchingViewModel watchingViewModelStreamVer = (WatchingViewModel) this.receiver;
                watchingViewModelStreamVer.getClass();
                // Requests are ignored once the view model has ended, while its state is busy or
                // while a catch-up is active.
                if (watchingViewModelStreamVer.ended || ((State) watchingViewModelStreamVer.stateFlow.getValue()).busy || ((CatchupState) ((MutableStateFlow) watchingViewModelStreamVer.catchupController.sharedState.delegate).getValue()).isActive()) {
                    return UnitValue.INSTANCE;
                }
                ZapController zapControllerStreamVer = watchingViewModelStreamVer.playerHost;
                ZapEngine zapEngineStreamVer = zapControllerStreamVer.playbackController;
                if (!zapControllerStreamVer.watching) {
                    return UnitValue.INSTANCE;
                }
                LineUpConfig lineUpConfigStreamVer = (LineUpConfig) zapControllerStreamVer.playbackState.getValue();
                // The lineup state must be ready and not failed.
                if (!lineUpConfigStreamVer.ready || lineUpConfigStreamVer.failed) {
                    return UnitValue.INSTANCE;
                }
                ChannelInfo2 channelInfo2StreamVer = lineUpConfigStreamVer.channel;
                // With no channel the call ends with no change.
                if (channelInfo2StreamVer != null) {
                    PlaybackItem2 playbackItem2StreamVer = zapEngineStreamVer.currentChain;
                    // A live chain or a session still pending also ends the call.
                    if (playbackItem2StreamVer != null && playbackItem2StreamVer.isLive()) {
                        return UnitValue.INSTANCE;
                    }
                    if (zapEngineStreamVer.pendingSession != null) {
                        return UnitValue.INSTANCE;
                    }
                    LiveStreamList liveStreamListStreamVer = (LiveStreamList) zapControllerStreamVer.outputState.getValue();
                    // The output list counts only when it belongs to this channel's key; otherwise
                    // it is dropped and nothing happens.
                    if (!ObjectsUtil.areEqual(liveStreamListStreamVer.channelKey, channelInfo2StreamVer.key)) {
                        liveStreamListStreamVer = null;
                    }
                    if (liveStreamListStreamVer != null) {
                        List trackVersions = liveStreamListStreamVer.options;
                        // The requested id must be one of the listed options; an empty list or an
                        // unknown id changes nothing.
                        if (trackVersions.isEmpty()) {
                            return UnitValue.INSTANCE;
                        }
                        boolean containsTrackVersion = false;
                        for (Object trackVersion : trackVersions) {
                            if (((TrackEntry) trackVersion).id == versionValue) {
                                containsTrackVersion = true;
                                break;
                            }
                        }
                        if (!containsTrackVersion) {
                            return UnitValue.INSTANCE;
                        }
                        Iterator iterTrackVersions = trackVersions.iterator();
                        TrackEntry selectedTrackVersion = null;
                        while (iterTrackVersions.hasNext()) {
                            Object tvNext = iterTrackVersions.next();
                            if (((TrackEntry) tvNext).selected) {
                                selectedTrackVersion = (TrackEntry) tvNext;
                                break;
                            }
                        }
                        TrackEntry trackVersionEntry = selectedTrackVersion;
                        // A request for the option already selected is skipped while nothing is
                        // pending: with ids 1 (selected) and 2 and pending NONE, id 1 returns here
                        // and id 2 restarts the stream.
                        if (trackVersionEntry != null && trackVersionEntry.id == versionValue && ObjectsUtil.areEqual(lineUpConfigStreamVer.pending, StatusLabelsHolder.NONE)) {
                            return UnitValue.INSTANCE;
                        }
                        // Running work is stopped first, in order: the login job, the preloader
                        // request, the press controller, the player and the engine's session,
                        // before the new state is set and the stream launched.
                        Job runSelected = zapControllerStreamVer.loginJob;
                        if (runSelected != null) {
                            runSelected.cancel(null);
                        }
                        zapControllerStreamVer.preloader.request = null;
                        zapControllerStreamVer.pressController.cancel();
                        ZapController.resetPlayer(zapControllerStreamVer, 7);
                        zapEngineStreamVer.updateSession(null);
                        zapControllerStreamVer.clock.getClass();
                        // The new lineup state is a copy of the current one whose time comes from
                        // timeFor applied to the clock source's current value.
                        zapControllerStreamVer.setPlaybackState(LineUpConfig.copy(
                                lineUpConfigStreamVer,
                                null, 0, 0, null,
                                zapControllerStreamVer.timeFor(((Number) zapControllerStreamVer.clockSource.current()).longValue()),
                                false, false, 0, false, 1375));
                        StreamStart streamStart = new StreamStart(channelInfo2StreamVer, null, (byte) 2);
                        // The stream restarts on the same channel with trigger WATCH and the
                        // requested version id.
                        ZapController.launchStream(
                                zapControllerStreamVer, PlaybackTrigger.WATCH,
                                null, null, versionValue, streamStart, 6);
                    }
                }
                return UnitValue.INSTANCE;
            case 9:
                PlaybackKey playbackAction = (PlaybackKey) arg;
                playbackAction.getClass();
                ((WatchingViewModel) this.receiver).playbackKey(playbackAction);
                return UnitValue.INSTANCE;
            case 11:
                // Ids 11, 12 and 13 all replace settings.current with the argument, which may be
                // null since it is only cast.
                FrameSurface settingsUpdate = (FrameSurface) arg;
                ((WatchingViewModel) this.receiver).settings.current = settingsUpdate;
                return UnitValue.INSTANCE;
            case 12:
                FrameSurface settingsUpdate2 = (FrameSurface) arg;
                ((WatchingViewModel) this.receiver).settings.current = settingsUpdate2;
                return UnitValue.INSTANCE;
            case 13:
                FrameSurface settingsUpdate3 = (FrameSurface) arg;
                ((WatchingViewModel) this.receiver).settings.current = settingsUpdate3;
                return UnitValue.INSTANCE;
            case 17:
                String playlistId2 = (String) arg;
                playlistId2.getClass();
                WatchingViewModel watchingViewModel8 = (WatchingViewModel) this.receiver;
                watchingViewModel8.hideChannel(playlistId2);
                return UnitValue.INSTANCE;
            case 18:
                int direction = ((Number) arg).intValue();
                WatchingViewModel watchingViewModelStep = (WatchingViewModel) this.receiver;
                // The step's body is WatchingViewModel.step's (R8 inlined it into this reference).
                watchingViewModelStep.step(direction);
                return UnitValue.INSTANCE;
            case 19:
                // The GuidedChannel argument contributes only its channel.
                ChannelInfo2 playerChannelInfo = ((GuidedChannel) arg).channel;
                WatchingViewModel watchingViewModelSelect = (WatchingViewModel) this.receiver;
                ZapController zapControllerSelect = watchingViewModelSelect.playerHost;
                CatchupController catchupControllerSelect = watchingViewModelSelect.catchupController;
                // An ended view model ignores the selection.
                if (watchingViewModelSelect.ended) {
                    return UnitValue.INSTANCE;
                }
                // Adult channels are only tuned once the guard's flag is set; otherwise a PIN is requested.
                boolean showItems = playerChannelInfo.isAdult;
                // The adult flag is recorded on the view model even when a PIN is then requested
                // instead of tuning.
                watchingViewModelSelect.adult = showItems;
                if (showItems) {
                    CacheCleaner guardSelect = watchingViewModelSelect.cacheCleaner;
                    // A missing guard counts the same as an unset flag.
                    if (guardSelect == null || !((Boolean) ((MutableStateFlow) guardSelect.flagFlow.delegate).getValue()).booleanValue()) {
                        watchingViewModelSelect.requestPin();
                        return UnitValue.INSTANCE;
                    }
                }
                // An active catch-up is reset before the new channel is tuned.
                if (((CatchupState) ((MutableStateFlow) catchupControllerSelect.sharedState.delegate).getValue()).isActive()) {
                    catchupControllerSelect.reset();
                }
                // The channel list comes from the playback state, else from the view model's
                // listRef; with neither, nothing is tuned and wasLive keeps its value.
                ChannelList sourcePath = ((LineUpConfig) ((MutableStateFlow) zapControllerSelect.playbackStateFlow.delegate).getValue()).channelRef;
                if (sourcePath == null) {
                    sourcePath = watchingViewModelSelect.listRef;
                }
                if (sourcePath != null) {
                    ZapController.tuneChannel(watchingViewModelSelect.playerHost, sourcePath, watchingViewModelSelect.startPosition, playerChannelInfo);
                    // wasLive is read from the playback state after tuneChannel returns.
                    watchingViewModelSelect.wasLive = ((LineUpConfig) ((MutableStateFlow) zapControllerSelect.playbackStateFlow.delegate).getValue()).isLive;
                }
                return UnitValue.INSTANCE;
            case 20:
                String playlistId3 = (String) arg;
                playlistId3.getClass();
                WatchingViewModel watchingViewModelFav = (WatchingViewModel) this.receiver;
                watchingViewModelFav.getClass();
                // Ids 20 and 21 hand a PollingTask with the view model and string to
                // CoroutineUtils.launch on its scope, tagged 3 and 6.
                CoroutineUtils.launch(
                        ScopeProvider2.scopeOf(watchingViewModelFav),
                        null, null,
                        new PollingTask(watchingViewModelFav, playlistId3, null, (byte) 3),
                        3);
                return UnitValue.INSTANCE;
            case 21:
                String channelIdRemove = (String) arg;
                channelIdRemove.getClass();
                WatchingViewModel watchingViewModelRemove = (WatchingViewModel) this.receiver;
                watchingViewModelRemove.getClass();
                CoroutineUtils.launch(
                        ScopeProvider2.scopeOf(watchingViewModelRemove),
                        null, null,
                        new PollingTask(watchingViewModelRemove, channelIdRemove, null, (byte) 6),
                        3);
                return UnitValue.INSTANCE;
            case 22:
                Instant timestamp = (Instant) arg;
                timestamp.getClass();

                // Returns the formatter's result as it is.
                return ((InstantFormatter) this.receiver).format(timestamp);
            default:
                Boolean jobCompletionSource = (Boolean) arg;
                // Unboxing makes a null argument throw before the flag is touched.
                jobCompletionSource.booleanValue();
                MutableStateFlow sessionFlow = ((QueryDeduplicationCache) this.receiver).host.flag;
                sessionFlow.getClass();
                // The boxed Boolean itself is stored as the flag's value.
                sessionFlow.setValue(jobCompletionSource);
                return UnitValue.INSTANCE;
        }
    }
}
