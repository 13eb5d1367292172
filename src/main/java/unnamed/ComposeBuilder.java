/*
 * Builds a player overlay for one call of a five-argument composable lambda. invoke casts its
 * arguments and uses the composer and the changed mask to decide whether the cached content
 * snapshot must be rebuilt. It then fetches or creates each bound view-model action and handler
 * through the composer's remembered values and passes them all to EpisodeOverlay or
 * VodPlayerOverlay. Each cached value is keyed on the view model instance, or on the view model
 * plus one callback. The cache blocks run in the same fixed sequence on every call through a
 * branch.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function5;
import androidx.lifecycle.ViewModel;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.reflect.KFunction;
import android.content.res.Resources;

import app.norverio.R;

import java.time.Clock;
import java.util.Locale;

/**
 * Builds one of two player overlays, chosen by kind: 0 uses the episode screen and every other
 * value the film screen. For kind 0 the view model must be an EpisodePlayerViewModel and the state
 * holder must hold an EpisodePlayerUiState. For other kinds they must be a VodPlayerViewModel and a
 * VodUiState, or the casts in invoke throw ClassCastException.
 */
public final class ComposeBuilder implements Function5 {
    /**
     * Read at the start of invoke; since it is final, one builder always produces the same overlay
     * kind.
     */
    public final byte kind;
    /**
     * Stored in the content snapshot and also used as a change key, so a clock the composer
     * reports as changed forces the snapshot to be rebuilt.
     */
    public final Clock clock;
    /**
     * Held as the common supertype and cast in each branch; its instance identity is the key for
     * every cached action and handler.
     */
    public final ViewModel viewModel;
    /**
     * Wrapped with the view model into the back handler; a changed callback rebuilds only that
     * handler.
     */
    public final Supplier2 onBack;
    /**
     * Passed to the overlay unchanged in both branches and not used as a cache key.
     */
    public final Combinable extra;
    /**
     * Wrapped with the view model into the forward handler, which is rebuilt when this callback
     * changes.
     */
    public final Supplier2 onForward;
    /**
     * Passed straight through to whichever overlay is built.
     */
    public final boolean live;
    /**
     * Read with getValue many times per call, each read fetching the current value; that value is
     * a change key for the content snapshot.
     */
    public final State stateHolder;

    /**
     * Arguments come in a different order from the fields, with kind last; none is checked here.
     */
    public ComposeBuilder(Clock clock, ViewModel viewModel, Supplier2 onBack, Combinable extra, Supplier2 onForward, boolean live, State stateHolder, byte kind) {
        this.kind = kind;
        this.clock = clock;
        this.viewModel = viewModel;
        this.onBack = onBack;
        this.extra = extra;
        this.onForward = onForward;
        this.live = live;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object invoke(Object localeArg, Object resourcesArg, Object contentArg, Object composerArg, Object changedArg) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        // Value the composer returns for a slot with nothing stored yet; every cache block
        // compares against it so that the first call always builds.
        Object emptyMarker = ComposerConstants.EMPTY;
        // Assigned only in the episode branch; it stays null when the current tab is null and is
        // then replaced by an empty string.
        String genreLabel = null;
        final State stateHolder = this.stateHolder;
        final Supplier2 onForward = this.onForward;
        final Supplier2 onBack = this.onBack;
        final ViewModel viewModel = this.viewModel;
        switch (kind) {
            case 0: {
                EpisodePlayerViewModel episodePlayerViewModel = (EpisodePlayerViewModel) viewModel;
                Locale locale = (Locale) localeArg;
                Resources resources = (Resources) resourcesArg;
                SuspendFunction3 suspendFunction3 = (SuspendFunction3) contentArg;
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                // getClass throws NullPointerException on null; the results are discarded.
                locale.getClass();
                resources.getClass();
                suspendFunction3.getClass();
                // The low bits of the changed mask tell whether the locale is already known to be unchanged
                boolean stateChanged = (composer.changed((EpisodePlayerUiState) stateHolder.getValue()) | (((intValue & 14) ^ 6) > 4 && composer.changed(locale) || (intValue & 6) == 4)) | composer.changed(resources);
                Clock clock = this.clock;
                // The state, resources and clock checks are joined with non-short-circuit |, so
                // each runs on every call whatever the earlier results; only the locale check can
                // be skipped, when the mask settles it. Worked masks: changedArg 0 gives (0 ^ 6) =
                // 6 > 4, so the composer is asked about the locale; 2 gives 4, which is not above
                // 4, and (2 & 6) is not 4, so the locale counts as unchanged; 4 gives 2, but (4 &
                // 6) == 4, so it counts as changed without asking.
                boolean inputsChanged = stateChanged | composer.changed(clock);
                Object rememberedValue = composer.rememberedValue();
                // Rebuilt when any input changed, or on the first call when the slot still holds
                // the empty marker; otherwise the cached snapshot is reused as is.
                if (inputsChanged || rememberedValue == emptyMarker) {
                    // A null tab skips the genre lookup and leaves the label empty; a tab that is
                    // not a GenreKey, or a GenreKey without a genre, falls back to
                    // GenreMapper.primaryGenre(null).
                    KeyProvider tab = ((EpisodePlayerUiState) stateHolder.getValue()).getTab();
                    if (tab != null) {
                        Defaults3 defaults = Defaults3.defaults;
                        GenreKey genreKey2 = tab instanceof GenreKey ? (GenreKey) tab : null;
                        Genre genre = genreKey2 != null ? genreKey2.genre : null;
                        if (genre == null) {
                            genre = GenreMapper.primaryGenre(null);
                        }
                        // The genre becomes display text through the passed resources, which is
                        // why resources is a change key.
                        genreLabel = Defaults3.label(resources, genre);
                    }
                    if (genreLabel == null) {
                        genreLabel = "";
                    }
                    // Every field comes from a fresh getValue read, the audio and subtitle tracks
                    // are localized with this call's locale, and the genre label fills the slot
                    // after the series year.
                    rememberedValue = new EpisodePlayerContent(((EpisodePlayerUiState) stateHolder.getValue()).getSourceId(), ((EpisodePlayerUiState) stateHolder.getValue()).getSeriesKey(), ((EpisodePlayerUiState) stateHolder.getValue()).getVersionKey(),
                            ((EpisodePlayerUiState) stateHolder.getValue()).getSeriesTitle(), ((EpisodePlayerUiState) stateHolder.getValue()).getSeriesYear(), genreLabel, ((EpisodePlayerUiState) stateHolder.getValue()).getEpisodeKey(),
                            ((EpisodePlayerUiState) stateHolder.getValue()).getSeason(), ((EpisodePlayerUiState) stateHolder.getValue()).getEpisodeNumber(), ((EpisodePlayerUiState) stateHolder.getValue()).getEpisodeTitle(),
                            ((EpisodePlayerUiState) stateHolder.getValue()).getMode(), ((EpisodePlayerUiState) stateHolder.getValue()).getPositionMs(), ((EpisodePlayerUiState) stateHolder.getValue()).getDurationMs(),
                            ((EpisodePlayerUiState) stateHolder.getValue()).getSeeking(), ((EpisodePlayerUiState) stateHolder.getValue()).getStreamHeld(), ((EpisodePlayerUiState) stateHolder.getValue()).getKeepAwake(),
                            ((EpisodePlayerUiState) stateHolder.getValue()).getHoldHint(), ((EpisodePlayerUiState) stateHolder.getValue()).getInContinue(), ((EpisodePlayerUiState) stateHolder.getValue()).getSubtitleOffSelected(),
                            ((EpisodePlayerUiState) stateHolder.getValue()).getShowConnectingLabel(), ((EpisodePlayerUiState) stateHolder.getValue()).getShowBufferingIndicator(), ((EpisodePlayerUiState) stateHolder.getValue()).getPlayerError(),
                            ((EpisodePlayerUiState) stateHolder.getValue()).getVpnActive(), NorverioUtils.localizeLanguages(((EpisodePlayerUiState) stateHolder.getValue()).getAudioTracks(), locale), NorverioUtils.localizeTracks(((EpisodePlayerUiState) stateHolder.getValue()).getSubtitleTracks(), locale),
                            ((EpisodePlayerUiState) stateHolder.getValue()).getVideoAspect(), ((EpisodePlayerUiState) stateHolder.getValue()).getNextEpisode(), clock);
                    // Stored so that later calls with unchanged inputs get this same snapshot
                    // back.
                    composer.updateRememberedValue(rememberedValue);
                }
                EpisodePlayerContent episodePlayerContent = (EpisodePlayerContent) rememberedValue;
                // From here each action is a function reference bound to the episode view model.
                // It is rebuilt only when changedInstance sees a different view model instance or
                // the slot is empty, so the overlay keeps receiving the same reference objects
                // between calls. The first constructor number matches the parameter count in the
                // signature string: 0 for playPause()V, and 3 for onSeekKeyDown with its seek key,
                // int and long.
                boolean changedInstance = composer.changedInstance(episodePlayerViewModel);
                Object rememberedValue2 = composer.rememberedValue();
                if (changedInstance || rememberedValue2 == emptyMarker) {
                    rememberedValue2 = new DispatchSuspendLambda(0, episodePlayerViewModel, EpisodePlayerViewModel.class, "playPause", "playPause()V", 0, (byte) 4);
                    composer.updateRememberedValue(rememberedValue2);
                }
                KFunction itemStateFlags = (KFunction) rememberedValue2;
                boolean changedInstance2 = composer.changedInstance(episodePlayerViewModel);
                Object rememberedValue3 = composer.rememberedValue();
                if (changedInstance2 || rememberedValue3 == emptyMarker) {
                    rememberedValue3 = new DispatchSuspendLambda(0, episodePlayerViewModel, EpisodePlayerViewModel.class, "play", "play()V", 0, (byte) 8);
                    composer.updateRememberedValue(rememberedValue3);
                }
                KFunction itemStateFlags2 = (KFunction) rememberedValue3;
                boolean changedInstance3 = composer.changedInstance(episodePlayerViewModel);
                Object rememberedValue4 = composer.rememberedValue();
                if (changedInstance3 || rememberedValue4 == emptyMarker) {
                    rememberedValue4 = new DispatchSuspendLambda(0, episodePlayerViewModel, EpisodePlayerViewModel.class, "pause", "pause()V", 0, (byte) 9);
                    composer.updateRememberedValue(rememberedValue4);
                }
                KFunction itemStateFlags3 = (KFunction) rememberedValue4;
                boolean changedInstance4 = composer.changedInstance(episodePlayerViewModel);
                Object rememberedValue5 = composer.rememberedValue();
                if (changedInstance4 || rememberedValue5 == emptyMarker) {
                    // Three parameters per the signature: a seek key, an int and a long; it
                    // reaches the overlay as a SuspendFunction3.
                    rememberedValue5 = new TabLabelAdapter(3, episodePlayerViewModel, EpisodePlayerViewModel.class, "onSeekKeyDown", "onSeekKeyDown(Lapp/norverio/playback/SeekKey;IJ)V", 0, (byte) 2);
                    composer.updateRememberedValue(rememberedValue5);
                }
                KFunction itemStateFlags4 = (KFunction) rememberedValue5;
                boolean changedInstance5 = composer.changedInstance(episodePlayerViewModel);
                Object rememberedValue6 = composer.rememberedValue();
                if (changedInstance5 || rememberedValue6 == emptyMarker) {
                    // Two parameters, a seek key and a boolean; it reaches the overlay as a
                    // SuspendFunction2.
                    rememberedValue6 = new CoroutineFunctionAdapter(2, episodePlayerViewModel, EpisodePlayerViewModel.class, "onSeekKeyUp", "onSeekKeyUp(Lapp/norverio/playback/SeekKey;Z)V", 0, (byte) 0);
                    composer.updateRememberedValue(rememberedValue6);
                }
                KFunction itemStateFlags5 = (KFunction) rememberedValue6;
                boolean changedInstance6 = composer.changedInstance(episodePlayerViewModel);
                Object rememberedValue7 = composer.rememberedValue();
                if (changedInstance6 || rememberedValue7 == emptyMarker) {
                    rememberedValue7 = new DispatchSuspendLambda(0, episodePlayerViewModel, EpisodePlayerViewModel.class, "fromStart", "fromStart()V", 0, (byte) 10);
                    composer.updateRememberedValue(rememberedValue7);
                }
                KFunction itemStateFlags6 = (KFunction) rememberedValue7;
                boolean changedInstance7 = composer.changedInstance(episodePlayerViewModel);
                Object rememberedValue8 = composer.rememberedValue();
                if (changedInstance7 || rememberedValue8 == emptyMarker) {
                    // Takes one String; it reaches the overlay typed as Invokable.
                    rememberedValue8 = new FunctionDispatcher(1, episodePlayerViewModel, EpisodePlayerViewModel.class, "selectAudio", "selectAudio(Ljava/lang/String;)V", 0, (byte) 26);
                    composer.updateRememberedValue(rememberedValue8);
                }
                KFunction itemStateFlags7 = (KFunction) rememberedValue8;
                boolean changedInstance8 = composer.changedInstance(episodePlayerViewModel);
                Object rememberedValue9 = composer.rememberedValue();
                if (changedInstance8 || rememberedValue9 == emptyMarker) {
                    // Takes one SubtitlePick; also passed as an Invokable.
                    rememberedValue9 = new FunctionDispatcher(1, episodePlayerViewModel, EpisodePlayerViewModel.class, "selectSubtitle", "selectSubtitle(Lapp/norverio/personal/SubtitlePick;)V", 0, (byte) 27);
                    composer.updateRememberedValue(rememberedValue9);
                }
                KFunction itemStateFlags8 = (KFunction) rememberedValue9;
                boolean changedInstance9 = composer.changedInstance(episodePlayerViewModel);
                Object rememberedValue10 = composer.rememberedValue();
                if (changedInstance9 || rememberedValue10 == emptyMarker) {
                    rememberedValue10 = new DispatchSuspendLambda(0, episodePlayerViewModel, EpisodePlayerViewModel.class, "retry", "retry()V", 0, (byte) 11);
                    composer.updateRememberedValue(rememberedValue10);
                }
                KFunction itemStateFlags9 = (KFunction) rememberedValue10;
                boolean changedInstance10 = composer.changedInstance(episodePlayerViewModel);
                Object rememberedValue11 = composer.rememberedValue();
                if (changedInstance10 || rememberedValue11 == emptyMarker) {
                    rememberedValue11 = new DispatchSuspendLambda(0, episodePlayerViewModel, EpisodePlayerViewModel.class, "stayHere", "stayHere()V", 0, (byte) 5);
                    composer.updateRememberedValue(rememberedValue11);
                }
                KFunction itemStateFlags10 = (KFunction) rememberedValue11;
                boolean changedInstance11 = composer.changedInstance(episodePlayerViewModel);
                Object rememberedValue12 = composer.rememberedValue();
                if (changedInstance11 || rememberedValue12 == emptyMarker) {
                    // Takes one int and is passed to the overlay as an Invokable.
                    rememberedValue12 = new FunctionDispatcher(1, episodePlayerViewModel, EpisodePlayerViewModel.class, "stepEpisode", "stepEpisode(I)V", 0, (byte) 24);
                    composer.updateRememberedValue(rememberedValue12);
                }
                KFunction itemStateFlags11 = (KFunction) rememberedValue12;
                boolean changedInstance12 = composer.changedInstance(episodePlayerViewModel);
                Object rememberedValue13 = composer.rememberedValue();
                if (changedInstance12 || rememberedValue13 == emptyMarker) {
                    rememberedValue13 = new DispatchSuspendLambda(0, episodePlayerViewModel, EpisodePlayerViewModel.class, "onMenuOpened", "onMenuOpened()V", 0, (byte) 6);
                    composer.updateRememberedValue(rememberedValue13);
                }
                KFunction itemStateFlags12 = (KFunction) rememberedValue13;
                boolean changedInstance13 = composer.changedInstance(episodePlayerViewModel);
                Object rememberedValue14 = composer.rememberedValue();
                if (changedInstance13 || rememberedValue14 == emptyMarker) {
                    rememberedValue14 = new DispatchSuspendLambda(0, episodePlayerViewModel, EpisodePlayerViewModel.class, "removeSeriesFromContinue", "removeSeriesFromContinue()V", 0, (byte) 7);
                    composer.updateRememberedValue(rememberedValue14);
                }
                KFunction itemStateFlags13 = (KFunction) rememberedValue14;
                boolean changedInstance14 = composer.changedInstance(episodePlayerViewModel);
                Object rememberedValue15 = composer.rememberedValue();
                if (changedInstance14 || rememberedValue15 == emptyMarker) {
                    // Takes one boolean and is passed as an Invokable.
                    rememberedValue15 = new FunctionDispatcher(1, episodePlayerViewModel, EpisodePlayerViewModel.class, "onAccessibilityNoCountdownChanged", "onAccessibilityNoCountdownChanged(Z)V", 0, (byte) 25);
                    composer.updateRememberedValue(rememberedValue15);
                }
                KFunction itemStateFlags14 = (KFunction) rememberedValue15;
                // Read without caching, so the overlay always gets the config of the current state
                // value; this read does not touch the composer.
                PlaybackErrorInfo playbackConfig = ((EpisodePlayerUiState) stateHolder.getValue()).getConfig();
                boolean changedInstance15 = composer.changedInstance(episodePlayerViewModel);
                Object rememberedValue16 = composer.rememberedValue();
                if (changedInstance15 || rememberedValue16 == emptyMarker) {
                    // setSurface takes a Surface and two ints and reaches the overlay as a
                    // SuspendFunction3.
                    rememberedValue16 = new TabLabelAdapter(3, episodePlayerViewModel, EpisodePlayerViewModel.class, "setSurface", "setSurface(Landroid/view/Surface;II)V", 0, (byte) 1);
                    composer.updateRememberedValue(rememberedValue16);
                }
                KFunction itemStateFlags15 = (KFunction) rememberedValue16;
                // The cached references are cast to the functional types the overlay takes; an
                // adapter class that does not implement its target type throws ClassCastException
                // here.
                Supplier2 supplier2 = (Supplier2) itemStateFlags;
                Supplier2 supplier22 = (Supplier2) itemStateFlags2;
                Supplier2 supplier23 = (Supplier2) itemStateFlags3;
                SuspendFunction3 suspendFunction32 = (SuspendFunction3) itemStateFlags4;
                SuspendFunction2 suspendFunction2 = (SuspendFunction2) itemStateFlags5;
                Supplier2 supplier24 = (Supplier2) itemStateFlags6;
                Invokable invokable = (Invokable) itemStateFlags7;
                Invokable invokable2 = (Invokable) itemStateFlags8;
                Supplier2 supplier25 = (Supplier2) itemStateFlags9;
                // Keyed on both the view model and onBack, so a new back callback rebuilds this
                // handler while the other actions stay cached; both checks run because they are
                // joined with |.
                boolean backChanged = composer.changedInstance(episodePlayerViewModel) | composer.changed(onBack);
                Object rememberedValue17 = composer.rememberedValue();
                if (backChanged || rememberedValue17 == emptyMarker) {
                    rememberedValue17 = new SeekAdjustHandler(episodePlayerViewModel, onBack, (byte) 0);
                    composer.updateRememberedValue(rememberedValue17);
                }
                Supplier2 supplier26 = (Supplier2) rememberedValue17;
                boolean changedInstance16 = composer.changedInstance(episodePlayerViewModel);
                Object rememberedValue18 = composer.rememberedValue();
                if (changedInstance16 || rememberedValue18 == emptyMarker) {
                    // Keyed on the view model only; the film branch builds no counterpart to this
                    // handler.
                    rememberedValue18 = new ResetHandler(episodePlayerViewModel, (byte) 0);
                    composer.updateRememberedValue(rememberedValue18);
                }
                Supplier2 supplier27 = (Supplier2) rememberedValue18;
                // Same rule as the back handler, with onForward as the second key.
                boolean forwardChanged = composer.changedInstance(episodePlayerViewModel) | composer.changed(onForward);
                Object rememberedValueForward = composer.rememberedValue();
                if (forwardChanged || rememberedValueForward == emptyMarker) {
                    rememberedValueForward = new SeekAdjustHandler(episodePlayerViewModel, onForward, (byte) 1);
                    composer.updateRememberedValue(rememberedValueForward);
                }
                Supplier2 forwardAction = (Supplier2) rememberedValueForward;
                // The last mask shifts the incoming changed mask left by 3 and keeps only bits 10
                // to 12, which moves bits 7 to 9 there and clears every other bit; for example
                // 0x380 becomes 0x1C00, and 0x7F becomes 0. The other mask is 0, and the argument
                // before the composer is null.
                SeriesPlayerComposables.EpisodeOverlay(episodePlayerContent, supplier2, supplier22, supplier23, suspendFunction32, suspendFunction2, supplier24, invokable, invokable2, supplier25, supplier26, supplier27, (Supplier2) itemStateFlags10, this.extra, (Invokable) itemStateFlags11, (Supplier2) itemStateFlags12, (Supplier2) itemStateFlags13, forwardAction, (Invokable) itemStateFlags14, playbackConfig, this.live, (SuspendFunction3) itemStateFlags15, suspendFunction3, null, composer, 0, intValue << 3 & 0x1c00);
                return unit;
            }
            default: {
                // Every kind other than 0 lands here, so the view model must be a
                // VodPlayerViewModel and the state value a VodUiState.
                VodPlayerViewModel vodPlayerViewModel = (VodPlayerViewModel) viewModel;
                Locale locale2 = (Locale) localeArg;
                Resources resources2 = (Resources) resourcesArg;
                SuspendFunction3 suspendFunction33 = (SuspendFunction3) contentArg;
                Composer composer2 = (Composer) composerArg;
                int intValue2 = ((Integer) changedArg).intValue();
                // Same null checks as the episode branch, with the same NullPointerException on
                // null.
                locale2.getClass();
                resources2.getClass();
                suspendFunction33.getClass();
                // Same change test as the episode branch, keyed on the VodUiState value, the
                // locale when the mask leaves it open, and the resources.
                boolean vodStateChanged = (composer2.changed((VodUiState) stateHolder.getValue()) | (((intValue2 & 14) ^ 6) > 4 && composer2.changed(locale2) || (intValue2 & 6) == 4)) | composer2.changed(resources2);
                Clock clock2 = this.clock;
                boolean vodInputsChanged = vodStateChanged | composer2.changed(clock2);
                Object rememberedValue19 = composer2.rememberedValue();
                if (vodInputsChanged || rememberedValue19 == emptyMarker) {
                    // Unlike the episode branch, a null tab is not special-cased: it fails the
                    // GenreKey test and falls through to the fallback genre, so a genre label is
                    // always computed here.
                    KeyProvider tab2 = ((VodUiState) stateHolder.getValue()).tab;
                    Defaults3 defaults2 = Defaults3.defaults;
                    GenreKey genreKey3 = tab2 instanceof GenreKey ? (GenreKey) tab2 : null;
                    Genre genre2 = genreKey3 != null ? genreKey3.genre : null;
                    if (genre2 == null) {
                        Counter2 counter2 = GenreMapper.genreRules;
                        MediaKind mediaKind = MediaKind.FILM;
                        // The fallback genre is picked from an empty genre list for
                        // MediaKind.FILM.
                        genre2 = GenreMapper.pickGenre(EmptyList.INSTANCE, mediaKind);
                    }
                    String label2 = Defaults3.label(resources2, genre2);
                    // With a year and a non-empty genre label, both go into the meta_join_2
                    // string, year first. With a year but an empty label, the result is the year's
                    // text alone. With no year, it is the genre label alone, which may be empty.
                    String label3 = (((VodUiState) stateHolder.getValue()).year == null || label2.length() <= 0) ? ((VodUiState) stateHolder.getValue()).year != null ? String.valueOf(((VodUiState) stateHolder.getValue()).year) : label2 : resources2.getString(R.string.meta_join_2, String.valueOf(((VodUiState) stateHolder.getValue()).year), label2);
                    // Null check on the chosen text before it enters the snapshot.
                    label3.getClass();
                    // The film snapshot holds the combined meta text and also the raw year, and
                    // has no next-episode value; tracks are localized with this call's locale as
                    // in the episode branch.
                    rememberedValue19 = new VodPlayerContent(((VodUiState) stateHolder.getValue()).sourceId, ((VodUiState) stateHolder.getValue()).filmKey, ((VodUiState) stateHolder.getValue()).versionKey,
                            ((VodUiState) stateHolder.getValue()).title, label3, ((VodUiState) stateHolder.getValue()).year, ((VodUiState) stateHolder.getValue()).mode, ((VodUiState) stateHolder.getValue()).positionMs,
                            ((VodUiState) stateHolder.getValue()).durationMs, ((VodUiState) stateHolder.getValue()).seeking, ((VodUiState) stateHolder.getValue()).streamHeld, ((VodUiState) stateHolder.getValue()).keepAwake,
                            ((VodUiState) stateHolder.getValue()).holdHint, ((VodUiState) stateHolder.getValue()).hasResume, ((VodUiState) stateHolder.getValue()).subtitleOffSelected, ((VodUiState) stateHolder.getValue()).showConnectingLabel,
                            ((VodUiState) stateHolder.getValue()).showBufferingIndicator, ((VodUiState) stateHolder.getValue()).error, ((VodUiState) stateHolder.getValue()).vpnActive, NorverioUtils.localizeLanguages(((VodUiState) stateHolder.getValue()).audioTracks, locale2),
                            NorverioUtils.localizeTracks(((VodUiState) stateHolder.getValue()).subtitleTracks, locale2), ((VodUiState) stateHolder.getValue()).videoAspect, clock2);
                    // Cached so later calls with unchanged inputs reuse this snapshot.
                    composer2.updateRememberedValue(rememberedValue19);
                }
                VodPlayerContent vodPlayerContent = (VodPlayerContent) rememberedValue19;
                boolean changedInstance17 = composer2.changedInstance(vodPlayerViewModel);
                Object rememberedValue20 = composer2.rememberedValue();
                if (changedInstance17 || rememberedValue20 == emptyMarker) {
                    // Same caching rule as the episode actions, keyed on the view model instance;
                    // here the new reference is stored before being assigned to the local, with
                    // the same result as the other order.
                    StateAction2 stateAction2 = new StateAction2(0, vodPlayerViewModel, VodPlayerViewModel.class, "playPause", "playPause()V", 0, (byte) 24);
                    composer2.updateRememberedValue(stateAction2);
                    rememberedValue20 = stateAction2;
                }
                KFunction itemStateFlags16 = (KFunction) rememberedValue20;
                boolean changedInstance18 = composer2.changedInstance(vodPlayerViewModel);
                Object rememberedValue21 = composer2.rememberedValue();
                if (changedInstance18 || rememberedValue21 == emptyMarker) {
                    rememberedValue21 = new StateAction2(0, vodPlayerViewModel, VodPlayerViewModel.class, "play", "play()V", 0, (byte) 27);
                    composer2.updateRememberedValue(rememberedValue21);
                }
                KFunction itemStateFlags17 = (KFunction) rememberedValue21;
                boolean changedInstance19 = composer2.changedInstance(vodPlayerViewModel);
                Object rememberedValue22 = composer2.rememberedValue();
                if (changedInstance19 || rememberedValue22 == emptyMarker) {
                    rememberedValue22 = new StateAction2(0, vodPlayerViewModel, VodPlayerViewModel.class, "pause", "pause()V", 0, (byte) 28);
                    composer2.updateRememberedValue(rememberedValue22);
                }
                KFunction itemStateFlags18 = (KFunction) rememberedValue22;
                boolean changedInstance20 = composer2.changedInstance(vodPlayerViewModel);
                Object rememberedValue23 = composer2.rememberedValue();
                if (changedInstance20 || rememberedValue23 == emptyMarker) {
                    // Three parameters, a seek key, an int and a long, as in the episode branch;
                    // it reaches the overlay as a SuspendFunction3.
                    TabLabelAdapter tabLabelAdapter = new TabLabelAdapter(3, vodPlayerViewModel, VodPlayerViewModel.class, "onSeekKeyDown", "onSeekKeyDown(Lapp/norverio/playback/SeekKey;IJ)V", 0, (byte) 7);
                    composer2.updateRememberedValue(tabLabelAdapter);
                    rememberedValue23 = tabLabelAdapter;
                }
                KFunction itemStateFlags19 = (KFunction) rememberedValue23;
                boolean changedInstance21 = composer2.changedInstance(vodPlayerViewModel);
                Object rememberedValue24 = composer2.rememberedValue();
                if (changedInstance21 || rememberedValue24 == emptyMarker) {
                    // Two parameters, a seek key and a boolean; it reaches the overlay as a
                    // SuspendFunction2.
                    rememberedValue24 = new SeekKeyUpFunction(2, vodPlayerViewModel, VodPlayerViewModel.class, "onSeekKeyUp", "onSeekKeyUp(Lapp/norverio/playback/SeekKey;Z)V", 0, (byte) 0);
                    composer2.updateRememberedValue(rememberedValue24);
                }
                KFunction itemStateFlags20 = (KFunction) rememberedValue24;
                boolean changedInstance22 = composer2.changedInstance(vodPlayerViewModel);
                Object rememberedValue25 = composer2.rememberedValue();
                if (changedInstance22 || rememberedValue25 == emptyMarker) {
                    StateAction2 stateAction22 = new StateAction2(0, vodPlayerViewModel, VodPlayerViewModel.class, "fromStart", "fromStart()V", 0, (byte) 29);
                    composer2.updateRememberedValue(stateAction22);
                    rememberedValue25 = stateAction22;
                }
                KFunction itemStateFlags21 = (KFunction) rememberedValue25;
                boolean changedInstance23 = composer2.changedInstance(vodPlayerViewModel);
                Object rememberedValue26 = composer2.rememberedValue();
                if (changedInstance23 || rememberedValue26 == emptyMarker) {
                    // Takes one String and reaches the overlay as an Invokable.
                    rememberedValue26 = new PlayerActionFunction(1, vodPlayerViewModel, VodPlayerViewModel.class, "selectAudio", "selectAudio(Ljava/lang/String;)V", 0, (byte) 2);
                    composer2.updateRememberedValue(rememberedValue26);
                }
                KFunction itemStateFlags22 = (KFunction) rememberedValue26;
                boolean changedInstance24 = composer2.changedInstance(vodPlayerViewModel);
                Object rememberedValue27 = composer2.rememberedValue();
                if (changedInstance24 || rememberedValue27 == emptyMarker) {
                    rememberedValue27 = new PlayerActionFunction(1, vodPlayerViewModel, VodPlayerViewModel.class, "selectSubtitle", "selectSubtitle(Lapp/norverio/personal/SubtitlePick;)V", 0, (byte) 3);
                    composer2.updateRememberedValue(rememberedValue27);
                }
                KFunction itemStateFlags23 = (KFunction) rememberedValue27;
                boolean changedInstance25 = composer2.changedInstance(vodPlayerViewModel);
                Object rememberedValue28 = composer2.rememberedValue();
                if (changedInstance25 || rememberedValue28 == emptyMarker) {
                    // Takes no parameters and reaches the overlay as a Supplier2.
                    rememberedValue28 = new PlayerActionTask(0, vodPlayerViewModel, VodPlayerViewModel.class, "retry", "retry()V", 0, (byte) 0);
                    composer2.updateRememberedValue(rememberedValue28);
                }
                KFunction itemStateFlags24 = (KFunction) rememberedValue28;
                boolean changedInstance26 = composer2.changedInstance(vodPlayerViewModel);
                Object rememberedValue29 = composer2.rememberedValue();
                if (changedInstance26 || rememberedValue29 == emptyMarker) {
                    StateAction2 stateAction23 = new StateAction2(0, vodPlayerViewModel, VodPlayerViewModel.class, "onMenuOpened", "onMenuOpened()V", 0, (byte) 25);
                    composer2.updateRememberedValue(stateAction23);
                    rememberedValue29 = stateAction23;
                }
                KFunction itemStateFlags25 = (KFunction) rememberedValue29;
                boolean changedInstance27 = composer2.changedInstance(vodPlayerViewModel);
                Object rememberedValue30 = composer2.rememberedValue();
                if (changedInstance27 || rememberedValue30 == emptyMarker) {
                    StateAction2 stateAction24 = new StateAction2(0, vodPlayerViewModel, VodPlayerViewModel.class, "removeFromContinue", "removeFromContinue()V", 0, (byte) 26);
                    composer2.updateRememberedValue(stateAction24);
                    rememberedValue30 = stateAction24;
                }
                KFunction itemStateFlags26 = (KFunction) rememberedValue30;
                // Read fresh on every call and not cached, as in the episode branch.
                PlaybackErrorInfo playbackConfig2 = ((VodUiState) stateHolder.getValue()).config;
                boolean changedInstance28 = composer2.changedInstance(vodPlayerViewModel);
                Object rememberedValue31 = composer2.rememberedValue();
                if (changedInstance28 || rememberedValue31 == emptyMarker) {
                    // setSurface takes a Surface and two ints and is passed as a SuspendFunction3.
                    TabLabelAdapter tabLabelAdapter2 = new TabLabelAdapter(3, vodPlayerViewModel, VodPlayerViewModel.class, "setSurface", "setSurface(Landroid/view/Surface;II)V", 0, (byte) 6);
                    composer2.updateRememberedValue(tabLabelAdapter2);
                    rememberedValue31 = tabLabelAdapter2;
                }
                KFunction itemStateFlags27 = (KFunction) rememberedValue31;
                Supplier2 supplier28 = (Supplier2) itemStateFlags16;
                Supplier2 supplier29 = (Supplier2) itemStateFlags17;
                Supplier2 supplier210 = (Supplier2) itemStateFlags18;
                SuspendFunction3 suspendFunction34 = (SuspendFunction3) itemStateFlags19;
                SuspendFunction2 suspendFunction22 = (SuspendFunction2) itemStateFlags20;
                Supplier2 supplier211 = (Supplier2) itemStateFlags21;
                Invokable invokable3 = (Invokable) itemStateFlags22;
                Invokable invokable4 = (Invokable) itemStateFlags23;
                Supplier2 supplier212 = (Supplier2) itemStateFlags24;
                // Rebuilt when either the view model instance or onBack changes; both checks
                // always run.
                boolean vodBackChanged = composer2.changedInstance(vodPlayerViewModel) | composer2.changed(onBack);
                Object rememberedValue32 = composer2.rememberedValue();
                if (vodBackChanged || rememberedValue32 == emptyMarker) {
                    rememberedValue32 = new VodActionHandler(vodPlayerViewModel, onBack, (byte) 0);
                    composer2.updateRememberedValue(rememberedValue32);
                }
                Supplier2 supplier213 = (Supplier2) rememberedValue32;
                // Rebuilt when either the view model instance or onForward changes.
                boolean vodForwardChanged = composer2.changedInstance(vodPlayerViewModel) | composer2.changed(onForward);
                Object rememberedValue33 = composer2.rememberedValue();
                if (vodForwardChanged || rememberedValue33 == emptyMarker) {
                    rememberedValue33 = new VodActionHandler(vodPlayerViewModel, onForward, (byte) 1);
                    composer2.updateRememberedValue(rememberedValue33);
                }
                Supplier2 forwardAction = (Supplier2) rememberedValue33;
                // The last mask shifts the incoming changed mask left by 21 and keeps only bits 28
                // to 30, so bits 7 to 9 move there and all others clear; for example 0x380 becomes
                // 0x70000000. The positional order differs from the episode call: extra follows
                // the back handler directly, and no reset handler is passed.
                VodPlayerScreens.VodPlayerOverlay(vodPlayerContent, supplier28, supplier29, supplier210, suspendFunction34, suspendFunction22, supplier211, invokable3, invokable4, supplier212, supplier213, this.extra, (Supplier2) itemStateFlags25, (Supplier2) itemStateFlags26, forwardAction, playbackConfig2, this.live, (SuspendFunction3) itemStateFlags27, suspendFunction33, null, composer2, 0, intValue2 << 21 & 0x70000000);
                return unit;
            }
        }
    }
}
