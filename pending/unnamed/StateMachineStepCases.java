/*
 * Handles one emitted value for one of three owners and returns Unit. Index 0 starts stylus
 * handwriting on the provider's view. Index 1 stores a playback selection in the episode view
 * model's UI state and recomputes the overlay flag. The default branch turns a VOD player's phase,
 * track languages, progress and controls visibility into a new PlayerUiState. It then starts or
 * cancels two delayed jobs on the presenter and pushes the result to stateSink.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.Job;
import kotlin.Unit;
import android.os.Build;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * StateMachineStep's indexes 0, 1 and the default, split off from it with their lines kept: each names
 * a class or member with no file yet. One class for four callbacks. stateIndex picks the branch and sets payload's type: 0
 * TrackOutputProvider, 1 EpisodePlayerViewModel, 2 UpdateManager, any other value
 * VodPlaybackPresenter.
 */
public final class StateMachineStepCases implements SuspendInvoker {
    public final byte stateIndex;
    public final Object payload;

    public StateMachineStepCases(final Object o, final byte b) {
        this.stateIndex = b;
        this.payload = o;
    }

    @Override
    public final Object invoke(Object input, final ResultSink continuation) {
        final byte index = this.stateIndex;
        Object result = null;
        final Unit unit = Unit.INSTANCE;
        final Object payload = this.payload;
        switch (index) {
            case 0: {
                final Unit unitValue = (Unit) input;
                final TrackOutputProvider trackOutputProvider = (TrackOutputProvider) payload;
                // The call runs only when SDK_INT is 34 or higher. Older versions skip it and
                // still return Unit.
                if (Build.VERSION.SDK_INT >= 34) {
                    trackOutputProvider.getInputMethodManager().startStylusHandwriting((View) trackOutputProvider.view);
                }
                return unit;
            }
            case 1: {
                final PlaybackSelection selection = (PlaybackSelection) input;
                final EpisodePlayerViewModel episodePlayerViewModel = (EpisodePlayerViewModel) payload;
                final MutableStateFlow mutableStateFlow = episodePlayerViewModel.uiStateFlow;
                Object o2;
                EpisodePlayerState newState;
                // Compare-and-set loop: read the state, build a copy, and retry if another writer
                // changed the flow in between. This keeps concurrent updates from being lost.
                do {
                    o2 = mutableStateFlow.getValue();

                    // The overlay flag is rebuilt on each attempt. It is true only when
                    // overlayEnabled is set in the current player settings and selection is null.
                    newState = EpisodePlayerState.copyWith((EpisodePlayerState) o2, 0L, null, null,
                            null, null, null, null, 0, 0,
                            null, null, 0L, 0L, null, false, false,
                            ((PlayerUiState) ((MutableStateFlow) episodePlayerViewModel.playbackDelegate.player.state.settingsFlow).getValue()).overlayEnabled &&
                                    selection == null, false, false, false, false, false,
                            null, false, false, selection, null, null,
                            null, null, false, 2113863679);

                    if (mutableStateFlow.compareAndSet(o2, newState)) {
                        return unit;
                    }
                }
                while (true);
            }
            default: {
                final Pair3 pair3 = (Pair3) input;
                final VodPlaybackPresenter vodPlaybackPresenter = (VodPlaybackPresenter) payload;
                final CoroutineDispatcher dispatcher = vodPlaybackPresenter.dispatcher;
                final CoroutineScope scope = vodPlaybackPresenter.scope;
                final PlaybackInputs inputs = (PlaybackInputs) pair3.first;
                final boolean controlsVisible = (Boolean) pair3.second;
                final VodState vodState = (VodState) inputs.playerState;
                final Float progress = (Float) inputs.progress;
                final TrackLanguages trackLanguages = (TrackLanguages) inputs.tracks;
                final String contentKey = (String) inputs.contentKey;
                final PlaybackState5 phase = vodState.phase;
                // onFinish runs for any StoppedState before the status is worked out, and the same
                // flag goes on to TextDrawParams as stopped.
                final boolean stopped = phase instanceof StoppedState;
                if (stopped) {
                    final Supplier2 onFinish = vodPlaybackPresenter.onFinish;
                    if (onFinish != null) {
                        onFinish.run();
                    }
                }
                final boolean playing = phase instanceof PlayingState2;
                // Phase to status: a playing phase gives PLAYING, paused gives PAUSED, held gives
                // REOPENED and error gives ERROR. Idle, buffering or the StoppedState.INSTANCE
                // singleton give CONNECTING. Any other phase goes to Errors.throwUnsupported, and
                // no new state is built.
                final PlayerStatus status;
                if (playing) {
                    status = PlayerStatus.PLAYING;
                }
                else if (phase instanceof PausedState2) {
                    status = PlayerStatus.PAUSED;
                }
                else if (phase instanceof HeldState) {
                    status = PlayerStatus.REOPENED;
                }
                else if (phase instanceof ErrorState) {
                    status = PlayerStatus.ERROR;
                }
                else {
                    if (!ObjectsUtil.equal(phase, IdleState.INSTANCE) && !(phase instanceof BufferingState) && !ObjectsUtil.equal(phase, StoppedState.INSTANCE)) {
                        Errors.throwUnsupported();
                        return result;
                    }
                    status = PlayerStatus.CONNECTING;
                }
                // True only for a paused phase whose streamHeld flag is set.
                final boolean streamHeld = phase instanceof PausedState2 && ((PausedState2) phase).streamHeld;
                ErrorState errorState;
                // error is the ErrorState's error, and null for every other phase.
                if (phase instanceof ErrorState) {
                    errorState = (ErrorState) phase;
                }
                else {
                    errorState = null;
                }
                PlaybackError error;
                if (errorState != null) {
                    error = errorState.error;
                }
                else {
                    error = null;
                }
                // One snapshot feeds the audio options, the subtitle options and the
                // language-mismatch check, so all three see the same session state.
                final Snapshot snapshot = vodPlaybackPresenter.sessionProvider.current();
                final Locale locale = Locale.getDefault();
                final List audioLanguages = trackLanguages.audioLanguages;
                final SortOrder2 currentItem = vodPlaybackPresenter.currentItem;
                // A null locale or snapshot throws NullPointerException before any option is
                // built.
                locale.getClass();
                snapshot.getClass();
                final boolean noAudioLanguages = audioLanguages.isEmpty();
                final EmptyItemList emptyList = EmptyItemList.INSTANCE;
                List audioOptions;
                // With no audio languages the shared EmptyItemList is used and
                // buildLanguageOptions is not called. Otherwise each code becomes an unselected
                // AudioOption with its display name in the default locale. The list then goes to
                // buildLanguageOptions with currentItem, snapshot and contentKey.
                if (noAudioLanguages) {
                    audioOptions = emptyList;
                }
                else {
                    final ArrayList<AudioOption> list = new ArrayList<>(ComposeUtilKt.sizeOrDefault(audioLanguages, 10));
                    for (final Object language : audioLanguages) {
                        final String s3 = (String) language;
                        list.add(new AudioOption(s3, LanguageUtils.languageDisplayName(s3, locale), false));
                    }
                    audioOptions = LanguageUtils.buildLanguageOptions(list, currentItem, snapshot, contentKey);
                }
                final List subtitleLanguages = trackLanguages.subtitleLanguages;
                final SortOrder2 currentItem2 = vodPlaybackPresenter.currentItem;
                List subtitleOptions;
                // Subtitles follow the same pattern, except that each code is wrapped in a
                // LanguageTag and the list goes to buildSelectedOptions.
                if (subtitleLanguages.isEmpty()) {
                    subtitleOptions = emptyList;
                }
                else {
                    final ArrayList<SubtitleOption> list2 = new ArrayList<>(ComposeUtilKt.sizeOrDefault(subtitleLanguages, 10));
                    for (final Object language : subtitleLanguages) {
                        final String s4 = (String) language;
                        list2.add(new SubtitleOption(new LanguageTag(s4), LanguageUtils.languageDisplayName(s4, locale), false));
                    }
                    subtitleOptions = LanguageUtils.buildSelectedOptions(list2, currentItem2, snapshot, contentKey);
                }
                // True when mergeLanguagePreference reports that the preference was not applied.
                final boolean languageMismatch = !LanguageUtils.mergeLanguagePreference(snapshot, vodPlaybackPresenter.currentItem, contentKey).applied;
                // Buffering hint: while a buffering phase has not shown its hint, one
                // HintDelayTask is kept running, started from the buffering startTime. A new job
                // is launched only when none exists or the last one is no longer active, so
                // repeated emissions do not stack jobs.
                if (phase instanceof BufferingState && !((BufferingState) phase).hintShown) {
                    final BufferingState bufferingState = (BufferingState) phase;
                    final Job hintJob = vodPlaybackPresenter.hintJob;
                    if (hintJob == null || !hintJob.isActive()) {
                        final long startTime = bufferingState.startTime;
                        vodPlaybackPresenter.hintJob = CoroutineUtils.launch(scope, dispatcher, null, new HintDelayTask(startTime, vodPlaybackPresenter, null, (byte) 9), 2);
                    }
                }
                else {
                    // Any other phase, or a hint already shown, cancels the pending job and clears
                    // the field, so the next buffering phase starts a fresh delay.
                    final Job hintJob2 = vodPlaybackPresenter.hintJob;
                    if (hintJob2 != null) {
                        hintJob2.cancel(null);
                    }
                    vodPlaybackPresenter.hintJob = null;
                }
                final boolean buffering = vodState.buffering;
                // Language hint: while playing and buffering are both true and playbackState has
                // not set languageHintShown, one DelayedRefreshLambda job is kept, launched the
                // same way. Once the hint has been shown, the job field is left as it is.
                if (playing && buffering) {
                    if (!((PlayerUiState) vodPlaybackPresenter.playbackState.getValue()).languageHintShown) {
                        final Job languageJob = vodPlaybackPresenter.languageJob;
                        if (languageJob == null || !languageJob.isActive()) {
                            vodPlaybackPresenter.languageJob = CoroutineUtils.launch(scope, dispatcher, null, new DelayedRefreshLambda(vodPlaybackPresenter, null, (byte) 1), 2);
                        }
                    }
                }
                else {
                    // Leaving the playing-and-buffering state cancels and clears the language job.
                    final Job languageJob2 = vodPlaybackPresenter.languageJob;
                    if (languageJob2 != null) {
                        languageJob2.cancel(null);
                    }
                    vodPlaybackPresenter.languageJob = null;
                }
                // TextDrawParams carries every derived value and acts as the update function:
                // invoke takes the current PlayerUiState and returns the new one.
                final TextDrawParams textDrawParams = new TextDrawParams(status, vodState, streamHeld, languageMismatch, phase, error, controlsVisible, vodPlaybackPresenter, stopped, audioOptions, subtitleOptions, progress);
                final MutableStateFlow state = vodPlaybackPresenter.playbackState;
                Object o3;
                Object value2;
                // invoke may run more than once if playbackState changes between the read and
                // compareAndSet. Only the result that wins the swap is kept.
                do {
                    value2 = state.getValue();
                    o3 = textDrawParams.invoke(value2);
                }
                while (!state.compareAndSet(value2, o3));
                final PlayerUiState newState = (PlayerUiState) o3;
                // stateSink receives exactly the state now stored in the flow, after the swap
                // succeeded.
                vodPlaybackPresenter.stateSink.invoke(newState);
                return unit;
            }
        }
    }
}
