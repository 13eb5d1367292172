/*
 * Two composable entry points for an episode player screen. PlayerSaveSection reads the view
 * model's UI state and the session's duration settings, then hands a remembered awaitPendingSaves
 * reference and a content lambda to ContentWithLocale. EpisodeOverlay turns an
 * EpisodePlayerContent into labels, an optional error overlay, remembered actions and
 * track-selection bookkeeping, and forwards all of it to MiscUtilKt.WatchingStatusBar. Both follow
 * one pattern: open a restart group, pack per-argument change slots into int masks, run or skip
 * the body, then register a restart block that re-invokes the function with the same arguments.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.jvm.internal.FunctionReferenceImpl;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import app.norverio.R;

import java.time.Clock;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;
import kotlinx.coroutines.flow.Flow;

public abstract class SeriesPlayerComposables {
    /**
     * Shared logger config; only EpisodeOverlay uses it, passing it to WatchingStatusBar together
     * with the fixed tag "episodeOverlay".
     */
    public static final VodPlayerTagsConfig playerLogger = new VodPlayerTagsConfig("series.player");

    /**
     * Each argument owns a 3-bit slot in $dirty, starting at bit 1: viewModel at bits 1-3, onNext
     * at 4-6, clock at 7-9, modifier at 10-12, bindFillConstraints at 13-15 and onPrevious at
     * 16-18. If the caller already filled a slot in $changed, that value is kept. Otherwise the
     * composer is asked, and the slot gets 4 when the value changed or 2 when it did not.
     */
    public static final void PlayerSaveSection(EpisodePlayerViewModel viewModel, Supplier2 onNext, Clock clock, Combinable modifier, boolean bindFillConstraints, Supplier2 onPrevious, Composer $composer, int $changed) {
        // This runs before the restart group opens, so the session is fetched on every call,
        // including calls whose body is skipped.
        VodPlayerController playbackDelegate = viewModel.getSession();
        $composer.startRestartGroup(-1038682479);
        int $dirty;
        if (($changed & 6) == 0) {
            // Bit 8 of $changed, the top bit of viewModel's slot, switches the check from changed
            // to changedInstance.
            $dirty = (((8 & $changed) == 0 ? $composer.changed(viewModel) : $composer.changedInstance(viewModel)) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }

        if ((48 & $changed) == 0) {
            $dirty |= $composer.changedInstance(onNext) ? 32 : 16;
        }
        if ((384 & $changed) == 0) {
            $dirty |= $composer.changedInstance(clock) ? 256 : 128;
        }
        // 27648 writes 3 into the modifier and bindFillConstraints slots without consulting the
        // composer, so those two arguments never count as changed.
        $dirty |= 27648;
        if ((196608 & $changed) == 0) {
            $dirty |= $composer.changedInstance(onPrevious) ? 131072 : 65536;
        }

        Combinable clipModifier;
        boolean fillConstraints;
        // The mask keeps bit 0 and the low bit of all six slots. Example: with every argument
        // unchanged, $dirty is 2+16+128+27648+65536 = 93330, and 93330 & 0x12493 = 74898, so the
        // second argument is false. A single changed argument gives its slot 4, clears that slot's
        // low bit, and makes the second argument true.
        if ($composer.shouldExecute($dirty & 1, ($dirty & 0x12493) != 74898)) {
            $composer.startDefaults();
            Combinable fillModifier;
            // The caller's modifier survives only when bit 0 of $changed is set and the defaults
            // are still valid. On every other path, modifier becomes IdentityModifier.INSTANCE and
            // bindFillConstraints becomes true, whatever was passed.
            if (($changed & 1) != 0 && !$composer.getDefaultsInvalid()) {
                $composer.skipToGroupEnd();
                fillModifier = modifier;
            } else {
                fillModifier = IdentityModifier.INSTANCE;
                bindFillConstraints = true;
            }
            $composer.endDefaults();

            State uiState$delegate = CoroutineIntrinsics.collectAsState(viewModel.getUiState(), $composer, 0);
            // ContentWithLocale's first argument is the closed flag of the current UI state value.
            boolean isSaved = ((EpisodePlayerUiState) uiState$delegate.getValue()).getClosed();
            DurationSettings durationSeconds = playbackDelegate.vodStore.settings.durationSeconds;
            FlowSourceAdapter scope = durationSeconds.scope;
            Flow dispatchers = durationSeconds.dispatchers;
            // The remembered reference is rebuilt when viewModel's slot reads 4. It is also
            // rebuilt when the instance bit is set and changedInstance reports a new view model.
            final boolean invalid$iv = ($dirty & 14) == 4 || (8 & $dirty) != 0 && $composer.changedInstance(viewModel);
            Object it$iv = $composer.rememberedValue();
            if (invalid$iv || it$iv == ComposerConstants.EMPTY) {
                // This function reference targets viewModel.awaitPendingSaves. Because it is
                // remembered, ContentWithLocale gets the same object on every pass until the view
                // model changes.
                FunctionDispatcher awaitPendingSaves = new FunctionDispatcher(1, viewModel, EpisodePlayerViewModel.class, "awaitPendingSaves",
                        "awaitPendingSaves(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, (byte) 23);
                $composer.updateRememberedValue(awaitPendingSaves);
                it$iv = awaitPendingSaves;
            }

            // The restart block captures these resolved values, not the raw parameters. A later
            // restart after defaults were applied therefore passes IdentityModifier and true.
            clipModifier = fillModifier;
            fillConstraints = bindFillConstraints;
            // `$dirty << 9 & 0xe000` moves onNext's slot from bits 4-6 to bits 13-15. That is slot
            // 4 of the callee, which matches onNext's fifth position in the call. 0x30000 puts 3
            // into slot 5 for the composable lambda.
            ComposeHelpersKt.ContentWithLocale(isSaved, scope, dispatchers, (Invokable) (FunctionReferenceImpl) it$iv, onNext,
                    ObjectsUtil.rememberComposableLambda(-463745375, new ComposeBuilder(clock, viewModel, onNext, clipModifier, onPrevious, fillConstraints, uiState$delegate, (byte) 0), $composer),
                    $composer, $dirty << 9 & 0xe000 | 0x30000);
        } else {
            // When skipped, the incoming modifier and flag go to the restart block unchanged.
            $composer.skipToGroupEnd();
            clipModifier = modifier;
            fillConstraints = bindFillConstraints;
        }

        RestartScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The block captures the original $changed rather than $dirty, so a restart repeats
            // the same slot checks against fresh composer state.
            endRestartGroup.block = new ConfigurableInvoker(viewModel, onNext, clock, clipModifier, fillConstraints, onPrevious, $changed, (byte) 1);
        }
    }

    /**
     * Change slots span three ints. $dirty holds content through onDismissOverlay, $dirty1 holds
     * onTypePick through overlayStyle, and $dirty2 holds enabled and the later arguments, 3 bits
     * per argument from bit 1 as in PlayerSaveSection.
     */
    public static final void EpisodeOverlay(EpisodePlayerContent content, Supplier2 onPin, Supplier2 onClearTimeCodes, Supplier2 onSkipSegment, SuspendFunction3 onToggleAutoplay, SuspendFunction2 onExpandPlayer, Supplier2 onAddResult, Invokable onNextTitle, Invokable onClose, Supplier2 onDismissOverlay, Supplier2 onTypePick, Supplier2 onCancelAutoplay, Supplier2 onCueAutoplay, Combinable overrideModifier, Invokable onImdb, Supplier2 onWatchlist, Supplier2 onWatched, Supplier2 onMarkSeason, Invokable onMarkSeries, PlaybackErrorInfo overlayStyle, boolean enabled, SuspendFunction3 onMarkAllSeries, SuspendFunction3 onQualityChange, DisplayCallback trackEntry, Composer composer, int $changed, int $changed1) {
        PlayerStatus mode = content.mode;
        String episodeTitle = content.episodeTitle;
        String seriesTitle = content.seriesTitle;
        int season = content.season;
        int episodeNumber = content.episodeNumber;
        composer.startRestartGroup(-348461147);
        // Content's slot is always asked of the composer and then ORed with $changed. $dirty1
        // below ignores both $changed ints completely.
        int $dirty = $changed | (composer.changed(content) ? 4 : 2);
        $dirty |= composer.changedInstance(onPin) ? 32 : 16;
        $dirty |= composer.changedInstance(onClearTimeCodes) ? 256 : 128;
        $dirty |= composer.changedInstance(onSkipSegment) ? 2048 : 1024;
        $dirty |= composer.changedInstance(onToggleAutoplay) ? 16384 : 8192;
        $dirty |= composer.changedInstance(onExpandPlayer) ? 131072 : 65536;
        $dirty |= composer.changedInstance(onAddResult) ? 1048576 : 524288;
        $dirty |= composer.changedInstance(onNextTitle) ? 8388608 : 4194304;
        $dirty |= composer.changedInstance(onClose) ? 67108864 : 33554432;
        $dirty |= composer.changedInstance(onDismissOverlay) ? 536870912 : 268435456;
        int $dirty1 = composer.changedInstance(onTypePick) ? 4 : 2;
        $dirty1 |= composer.changedInstance(onCancelAutoplay) ? 32 : 16;
        $dirty1 |= composer.changedInstance(onCueAutoplay) ? 256 : 128;
        $dirty1 |= composer.changed(overrideModifier) ? 2048 : 1024;
        $dirty1 |= composer.changedInstance(onImdb) ? 16384 : 8192;
        $dirty1 |= composer.changedInstance(onWatchlist) ? 131072 : 65536;
        $dirty1 |= composer.changedInstance(onWatched) ? 1048576 : 524288;
        $dirty1 |= composer.changedInstance(onMarkSeason) ? 8388608 : 4194304;
        $dirty1 |= composer.changedInstance(onMarkSeries) ? 67108864 : 33554432;
        $dirty1 |= composer.changed(overlayStyle) ? 536870912 : 268435456;
        int $dirty2 = $changed1;
        if ((6 & $changed1) == 0) {
            $dirty2 |= composer.changedBoolean(enabled) ? 4 : 2;
        }
        // 48 puts a fixed 3 into slot 1 of $dirty2. 24576 does the same for slot 4 further down,
        // so neither slot is ever compared.
        $dirty2 |= 48;
        if ((384 & $changed1) == 0) {
            $dirty2 |= composer.changedInstance(onMarkAllSeries) ? 256 : 128;
        }
        if ((3072 & $changed1) == 0) {
            $dirty2 |= composer.changedInstance(onQualityChange) ? 2048 : 1024;
        }
        $dirty2 |= 24576;

        DisplayCallback trackEntry1;
        // The body may be skipped only when all ten slots of $dirty and $dirty1 have their low bit
        // set and bit 0 is clear. The same must hold for the five slots of $dirty2.
        if (composer.shouldExecute($dirty & 1, ($dirty & 0x12492493) != 306783378 || ($dirty1 & 0x12492493) != 306783378 || ($dirty2 & 0x2493) != 9362)) {
            // On this path the trackEntry argument is not used. A remembered lambda over content
            // and onMarkAllSeries replaces it, and the incoming value is only kept when the body
            // is skipped.
            trackEntry1 = ObjectsUtil.rememberComposableLambda(-1875762474, new TaggedLambda2(content, onMarkAllSeries, (byte) 8), composer);
            Configuration configuration = (Configuration) composer.consume(AndroidCompositionLocals.LocalConfiguration);
            Resources resources = ((Context) composer.consume(AndroidCompositionLocals.LocalContext)).getResources();
            // These three callbacks are held in remembered MutableState objects and read through
            // them below, not used directly.
            MutableState cancelAutoplayState = KClassUtils.rememberMutableState(onCancelAutoplay, composer);
            MutableState cueAutoplayState = KClassUtils.rememberMutableState(onCueAutoplay, composer);
            MutableState imdbState = KClassUtils.rememberMutableState(onImdb, composer);
            boolean hasNextEpisode = content.nextEpisode != null;
            // Each rememberedValue read is paired with the updateRememberedValue that follows it.
            // None of these blocks is conditional, so they run in the same sequence on every pass.
            Object activeKeysValue = composer.rememberedValue();
            Object empty = ComposerConstants.EMPTY;
            if (activeKeysValue == empty) {
                activeKeysValue = new LinkedHashSet<>();
                composer.updateRememberedValue(activeKeysValue);
            }
            Set activeKeys = (Set) activeKeysValue;
            Object snapshotKeysValue = composer.rememberedValue();
            if (snapshotKeysValue == empty) {
                snapshotKeysValue = new LinkedHashSet<>();
                composer.updateRememberedValue(snapshotKeysValue);
            }
            Set snapshotKeys = (Set) snapshotKeysValue;
            Object hadNextEpisodeValue = composer.rememberedValue();
            if (hadNextEpisodeValue == empty) {
                hadNextEpisodeValue = KClassUtils.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(hadNextEpisodeValue);
            }
            MutableState hadNextEpisode = (MutableState) hadNextEpisodeValue;
            // Snapshot the active keys when a next episode appears; drop the snapshot once it is gone.
            if (hasNextEpisode) {
                if (!((Boolean) hadNextEpisode.getValue())) {
                    snapshotKeys.clear();
                    snapshotKeys.addAll((Collection) activeKeys);
                }
            } else if ((Boolean) hadNextEpisode.getValue()) {
                snapshotKeys.clear();
            }
            // Storing the flag after the comparison lets the next pass spot transitions. false to
            // true copies activeKeys into snapshotKeys, true to true keeps the snapshot, and true
            // to false clears it.
            hadNextEpisode.setValue(hasNextEpisode);

            // The non-short-circuit `|` makes every changed call run each pass, even when an
            // earlier one already returned true.
            boolean labelInvalid = composer.changed(seriesTitle) | composer.changed(season) | composer.changed(episodeNumber) | composer.changed(resources);
            Object labelValue = composer.rememberedValue();
            if (labelInvalid || labelValue == empty) {
                String string;
                // Season 0 uses the special label, which has no season number. For example, season
                // 0, episode 3 gives episode_label_special(seriesTitle, 3).
                if (season == 0) {
                    string = resources.getString(R.string.episode_label_special, seriesTitle, Integer.valueOf(episodeNumber));
                } else {
                    string = resources.getString(R.string.episode_label, seriesTitle, Integer.valueOf(season), Integer.valueOf(episodeNumber));
                }
                labelValue = string;
                composer.updateRememberedValue(labelValue);
            }
            String value = (String) labelValue;

            boolean titleInvalid = composer.changed(episodeNumber) | composer.changed(episodeTitle) | composer.changed(resources);
            Object titleValue = composer.rememberedValue();
            if (titleInvalid || titleValue == empty) {
                // A null title, or one that is empty after trimming, falls back to
                // episode_untitled with the episode number. That is why episodeNumber is part of
                // the invalidation check.
                titleValue = episodeTitle != null ? StringUtils.trim(episodeTitle).toString() : null;
                if (titleValue == null || ((String) titleValue).length() <= 0) {
                    titleValue = resources.getString(R.string.episode_untitled, Integer.valueOf(episodeNumber));
                }
                composer.updateRememberedValue(titleValue);
            }
            String value2 = (String) titleValue;

            // A configuration change also forces this spoken code to be rebuilt, even though
            // configuration is not read inside the block.
            boolean codeInvalid = composer.changed(season) | composer.changed(episodeNumber) | composer.changed(configuration) | composer.changed(resources);
            Object codeValue = composer.rememberedValue();
            if (codeInvalid || codeValue == empty) {
                String string;
                if (season == 0) {
                    string = resources.getString(R.string.series_code_special_spoken, Integer.valueOf(episodeNumber));
                } else {
                    string = resources.getString(R.string.series_code_spoken, Integer.valueOf(season), Integer.valueOf(episodeNumber));
                }
                codeValue = string;
                composer.updateRememberedValue(codeValue);
            }
            String value3 = (String) codeValue;

            // The LocalIsTv value, held here as audioDescriptionEnabled, feeds both the error
            // strings and the audio description action.
            boolean audioDescriptionEnabled = (Boolean) composer.consume(FeatureLocals.LocalIsTv);
            PlayerOverlayError playerError;
            // An error overlay is built only in ERROR mode, and a missing error type defaults to
            // EPISODE. Its title joins the series title with the series code. In every other mode,
            // playerError is null.
            if (mode == PlayerStatus.ERROR) {
                LoadErrorType errorType = content.playerError;
                if (errorType == null) {
                    errorType = LoadErrorType.EPISODE;
                }
                String title = resources.getString(R.string.meta_join_2, seriesTitle, PlaybackStrings.seriesCode(resources, season, episodeNumber));
                String headline = PlaybackStrings.errorHeadline(resources, errorType, audioDescriptionEnabled);
                String detail = PlaybackStrings.errorLine(resources, errorType, content.vpnActive, audioDescriptionEnabled);
                playerError = new PlayerOverlayError(title, headline, detail);
            } else {
                playerError = null;
            }
            String seriesKey = content.seriesKey;
            String episodeKey = content.episodeKey;
            long positionMs = content.positionMs;
            Long durationMs = content.durationMs;
            float progress = ComposeHelpersKt.progressFraction(positionMs, durationMs);
            boolean isSeeking = content.seeking;
            boolean keepAwake = content.keepAwake;
            boolean holdToSeek = content.holdHint;
            boolean showWaitSubs = content.showConnectingLabel;
            boolean showBuffer = content.showBufferingIndicator;
            String resetLabel = ResourcesKt.stringResource(R.string.hint_episodes, composer);
            ArrayList audioTracks = content.audioTracks;
            ArrayList subtitleTracks = content.subtitleTracks;
            boolean subtitlesOff = content.subtitleOffSelected;
            LoadErrorType currentErrorType = content.playerError;
            Clock clock = content.clock;

            // This is true only when content's slot reads exactly 4. The two ResourceLoader
            // actions and the audio action are rebuilt under this flag.
            boolean contentChanged = ($dirty & 0xe) == 4;
            Object firstActionValue = composer.rememberedValue();
            if (contentChanged || firstActionValue == empty) {
                // The two loaders differ only by their variant byte, 0 here and 1 below.
                firstActionValue = new ResourceLoader(content, (byte) 0);
                composer.updateRememberedValue(firstActionValue);
            }
            Invokable firstContentAction = (Invokable) firstActionValue;
            Object secondActionValue = composer.rememberedValue();
            if (contentChanged || secondActionValue == empty) {
                secondActionValue = new ResourceLoader(content, (byte) 1);
                composer.updateRememberedValue(secondActionValue);
            }
            Invokable secondContentAction = (Invokable) secondActionValue;
            // The audio action captures the flag too, so it is rebuilt when either content or the
            // flag changes.
            boolean audioActionInvalid = contentChanged | composer.changedBoolean(audioDescriptionEnabled);
            Object audioActionValue = composer.rememberedValue();
            if (audioActionInvalid || audioActionValue == empty) {
                audioActionValue = new AccessibleAction(content, audioDescriptionEnabled, (byte) 0);
                composer.updateRememberedValue(audioActionValue);
            }
            Invokable audioDescriptionAction = (Invokable) audioActionValue;
            DisplayCallback headerContent = ObjectsUtil.rememberComposableLambda(-614105408, new ResourceLambda(content, configuration, resources, (byte) 0), composer);
            // This is the callback value held in the state at the time of this pass.
            Supplier2 cueAutoplay = (Supplier2) cueAutoplayState.getValue();
            boolean imdbInvalid = composer.changed(imdbState);
            Object imdbActionValue = composer.rememberedValue();
            if (imdbInvalid || imdbActionValue == empty) {
                // The next-episode click action forwards through the state that holds onImdb.
                imdbActionValue = new StateForwarder(imdbState, (byte) 8);
                composer.updateRememberedValue(imdbActionValue);
            }
            Invokable onNextEpisodeClick = (Invokable) imdbActionValue;
            // The selection handler shares the two key sets that the snapshot logic above edits.
            // It is rebuilt when either set, the content or either autoplay state changes.
            boolean selectionInvalid = composer.changedInstance(activeKeys) | contentChanged | composer.changedInstance(snapshotKeys) | composer.changed(cueAutoplayState) | composer.changed(cancelAutoplayState);
            Object selectionValue = composer.rememberedValue();
            if (selectionInvalid || selectionValue == empty) {
                TrackSelectionHandler selectionHandler = new TrackSelectionHandler(activeKeys, content, snapshotKeys, cueAutoplayState, cancelAutoplayState);
                composer.updateRememberedValue(selectionHandler);
                selectionValue = selectionHandler;
            }
            GestureCallback onTrackSelected = (GestureCallback) selectionValue;
            DisplayCallback captionEntry = ObjectsUtil.rememberComposableLambda(1377453150, new EpisodeCaptionContent(content, value, value2, cancelAutoplayState), composer);
            // The three flag ints move each caller slot into the callee's layout. For example,
            // `$dirty >> 9 & 0x3ffffe` shifts onSkipSegment from bits 10-12 to bits 1-3 and keeps
            // seven slots. `$dirty1 << 21 & 0x1c00000` lifts onTypePick from bits 1-3 to bits
            // 22-24. In the second int, `| 6` gives its slot 0 a fixed 3, and `($dirty1 >> 6) &
            // 0x70` moves overrideModifier from bits 10-12 to bits 4-6.
            MiscUtilKt.WatchingStatusBar(seriesKey, episodeKey, mode, positionMs, durationMs, progress, isSeeking, keepAwake, holdToSeek, showWaitSubs, showBuffer,
                    value, value2, value2, resetLabel, value3, seriesTitle, audioTracks, subtitleTracks, subtitlesOff, currentErrorType, playerError, clock, playerLogger,
                    "episodeOverlay", firstContentAction, secondContentAction, audioDescriptionAction, onPin, onClearTimeCodes, onSkipSegment, onToggleAutoplay, onExpandPlayer,
                    onAddResult, onNextTitle, onClose, onDismissOverlay, onTypePick, onWatched, onMarkSeason, headerContent, overrideModifier, onWatchlist, onMarkSeries,
                    overlayStyle, enabled, hasNextEpisode, cueAutoplay, onNextEpisodeClick, onTrackSelected, captionEntry, onQualityChange, trackEntry1, composer, 0,
                    $dirty >> 9 & 0x3ffffe | $dirty1 << 21 & 0x1c00000 | 0xe000000 & ($dirty1 << 6) | ($dirty1 << 6) & 0x70000000,
                    ($dirty1 >> 6) & 0x70 | 6 | $dirty1 >> 9 & 0x380 | ($dirty1 >> 15) & 0x1c00 | ($dirty1 >> 15) & 0xe000 | 0x70000 & ($dirty2 << 15) | ($dirty2 << 15) & 0x380000,
                    ($dirty2 >> 3) & 0x380 | 0x30 | ($dirty2 >> 3) & 0x1c00, 0);
        } else {
            // Skipping keeps the caller's trackEntry, so the restart block below gets whichever
            // lambda was in effect.
            composer.skipToGroupEnd();
            trackEntry1 = trackEntry;
        }

        RestartScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart block captures every argument plus the original $changed and $changed1,
            // so a restart re-runs this function with the same inputs.
            endRestartGroup.block = new EpisodeOverlayRestarter(content, onPin, onClearTimeCodes, onSkipSegment, onToggleAutoplay, onExpandPlayer, onAddResult, onNextTitle,
                    onClose, onDismissOverlay, onTypePick, onCancelAutoplay, onCueAutoplay, overrideModifier, onImdb, onWatchlist, onWatched, onMarkSeason, onMarkSeries,
                    overlayStyle, enabled, onMarkAllSeries, onQualityChange, trackEntry1, $changed, $changed1);
        }
    }
}
