/*
 * Compose entry points for the player screen. VodPlayerRoute collects the view model's UI state,
 * remembers an adapter to its awaitPendingSaves method and hands both to ContentWithLocale with a
 * content lambda. VodPlayerOverlay unpacks a VodPlayerContent snapshot into the arguments of
 * WatchingStatusBar, building an error overlay in ERROR mode and caching the progress text and
 * handlers. Both open a restart group, pack change bits for their arguments, skip the body when
 * nothing changed, and register a restarter that replays the call.
 */
package unnamed;

import androidx.compose.runtime.State;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import app.norverio.R;

import java.time.Clock;
import java.util.ArrayList;
import kotlinx.coroutines.flow.Flow;

public abstract class VodPlayerScreens {
    /**
     * Tag configuration named "vod.player", shared by every overlay call and passed to
     * WatchingStatusBar as its logger.
     */
    public static final VodPlayerTagsConfig playerLogger = new VodPlayerTagsConfig("vod.player");

    public static final void VodPlayerRoute(final VodPlayerViewModel viewModel, final Supplier2 onNavigateBack, final Clock clock, Combinable modifier, boolean visible, final Supplier2 title, Composer composer, final int n) {
        VodPlayerController session = viewModel.getPlaybackHelper();
        // getClass() here only forces a NullPointerException when clock is null; its result is
        // discarded.
        clock.getClass();
        composer.startRestartGroup(-778684403);
        // Bit flags recording which parameters changed since the last composition.
        int n3;
        if ((n & 6) == 0) {
            // Each parameter owns a three-bit slot. For viewModel (bits 1–3), 4 means changed and
            // 2 means unchanged, so with n = 0 and a changed viewModel, n3 becomes 4. Bit 3 of n
            // selects composer.changed instead of changedInstance.
            n3 = (((n & 8) == 0 ? composer.changedInstance(viewModel) : composer.changed(viewModel)) ? 4 : 2) | n;
        } else {
            n3 = n;
        }
        if ((n & 0x30) == 0) {
            n3 |= composer.changed(onNavigateBack) ? 32 : 16;
        }
        // clock takes bits 7–9; 0x6c00 sets bits 10, 11, 13 and 14, filling the modifier and
        // visible slots without comparing those arguments.
        int n4 = ((n & 0x180) == 0 ? n3 | (composer.changed(clock) ? 256 : 128) : n3) | 0x6c00;
        int n5 = (n & 0x30000) == 0 ? n4 | (composer.changed(title) ? 131072 : 65536) : n4;
        Combinable usedModifier;
        boolean usedVisible;
        // 74898 is 0x12492, bit 1 of each of the six slots; the body is skipped only when every
        // slot reports unchanged and bit 0 of n5 is clear.
        if (composer.shouldExecute(n5 & 1, (0x12493 & n5) != 74898)) {
            composer.startDefaults();
            Combinable defaultModifier;
            // Unless bit 0 of n is set and defaults are still valid, modifier and visible are
            // reset to IdentityModifier.INSTANCE and true.
            if ((n & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                defaultModifier = modifier;
            } else {
                defaultModifier = IdentityModifier.INSTANCE;
                visible = true;
            }
            composer.endDefaults();
            State uiState = CoroutineIntrinsics.collectAsState(viewModel.getUiState(), composer, 0);
            // Only the closed flag of the current UI state is forwarded; reading
            // uiState.getValue() in composition makes this scope recompose when the state changes.
            boolean ready = ((VodUiState) uiState.getValue()).closed;
            DurationSettings binding = session.vodStore.settings.durationSeconds;
            FlowSourceAdapter renderer = binding.scope;
            Flow controls = binding.dispatchers;
            // A slot value of 4 means the caller already knows viewModel changed; if bit 3 is set
            // instead, the composer is asked directly.
            boolean viewModelChanged = (n5 & 0xe) == 4 || (n5 & 8) != 0 && composer.changed(viewModel);
            Object awaitSaves = composer.rememberedValue();
            // The adapter bound to awaitPendingSaves is rebuilt only for a new view model or on
            // first composition, so later recompositions hand ContentWithLocale the same instance.
            if (viewModelChanged || awaitSaves == ComposerConstants.EMPTY) {
                FunctionAdapter adapter = new FunctionAdapter(1, viewModel, VodPlayerViewModel.class, "awaitPendingSaves",
                        "awaitPendingSaves(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, (byte) 1);
                composer.updateRememberedValue(adapter);
                awaitSaves = adapter;
            }
            usedModifier = defaultModifier;
            usedVisible = visible;
            // n5 << 9 & 0xe000 moves onNavigateBack's slot from bits 4–6 to bits 13–15, its
            // fifth-argument position here; 0x30000 fills the slot of the content lambda.
            ComposeHelpersKt.ContentWithLocale(ready, renderer, controls, (Invokable) awaitSaves, onNavigateBack,
                    ObjectsUtil.rememberComposableLambda(-1294817251, new ComposeBuilder(clock, viewModel, onNavigateBack, usedModifier, title, usedVisible, uiState, (byte) 1), composer),
                    composer, n5 << 9 & 0xe000 | 0x30000);
        } else {
            composer.skipToGroupEnd();
            usedModifier = modifier;
            usedVisible = visible;
        }
        // The updater replays the call with the resolved modifier and visible values and the
        // original n, so a restart keeps any defaults already applied.
        final RestartScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updater = new ConfigurableInvoker(viewModel, onNavigateBack, clock, usedModifier, usedVisible, title, n, (byte) 3);
        }
    }

    public static final void VodPlayerOverlay(final VodPlayerContent vodPlayerContent, final Supplier2 supplier2, final Supplier2 supplier3, final Supplier2 supplier4, final SuspendFunction3 suspendFunction3, final SuspendFunction2 suspendFunction4, final Supplier2 supplier5, final Invokable invokable, final Invokable invokable2, final Supplier2 supplier7, final Supplier2 supplier8, final Combinable combinable, final Supplier2 supplier9, final Supplier2 supplier10, final Supplier2 supplier11, final PlaybackErrorInfo seekHoldState, final boolean b, final SuspendFunction3 suspendFunction5, final SuspendFunction3 suspendFunction6, DisplayCallback composableLambda, Composer composer, final int n, final int n2) {
        // These getClass() calls fail fast with NullPointerException on a null vodPlayerContent or
        // on any of the ten callbacks checked below; the remaining parameters are not checked
        // here.
        vodPlayerContent.getClass();
        PlayerStatus type = vodPlayerContent.mode;
        String title = vodPlayerContent.title;
        supplier2.getClass();
        supplier3.getClass();
        supplier4.getClass();
        suspendFunction3.getClass();
        suspendFunction4.getClass();
        supplier5.getClass();
        invokable.getClass();
        invokable2.getClass();
        supplier7.getClass();
        supplier8.getClass();
        composer.startRestartGroup(1129332547);
        // All ten first-group slots are compared unconditionally and ORed over n, whereas in the
        // second group a slot is compared only if the caller left it zero.
        int n3 = n | (composer.changedInstance(vodPlayerContent)?4:2)|(composer.changed(supplier2)?32:16)|(composer.changed(supplier3)?256:128)|(composer.changed(supplier4)?2048:1024)|(composer.changed(suspendFunction3)?16384:8192)|(composer.changed(suspendFunction4)?131072:65536)|(composer.changed(supplier5)?1048576:524288)|(composer.changed(invokable)?8388608:4194304)|(composer.changed(invokable2)?67108864:33554432)|(composer.changed(supplier7)?536870912:268435456);
        // Only parameters whose state the caller has not already supplied are compared.
        int n4;
        if ((n2 & 6) == 0) {
            n4 = n2 | (composer.changed(supplier8) ? 4 : 2);
        } else {
            n4 = n2;
        }
        if ((n2 & 0x30) == 0) {
            n4 |= composer.changedInstance(combinable) ? 32 : 16;
        }
        if ((n2 & 0x180) == 0) {
            n4 |= composer.changed(supplier9) ? 256 : 128;
        }
        if ((n2 & 0xc00) == 0) {
            n4 |= composer.changed(supplier10) ? 2048 : 1024;
        }
        if ((n2 & 0x6000) == 0) {
            n4 |= composer.changed(supplier11) ? 16384 : 8192;
        }
        if ((n2 & 0x30000) == 0) {
            n4 |= composer.changedInstance(seekHoldState) ? 131072 : 65536;
        }
        if ((n2 & 0x180000) == 0) {
            n4 |= composer.changed(b) ? 1048576 : 524288;
        }
        n4 |= 0xc00000;
        if ((n2 & 0x6000000) == 0) {
            n4 |= composer.changed(suspendFunction5) ? 67108864 : 33554432;
        }
        if ((n2 & 0x30000000) == 0) {
            n4 |= composer.changed(suspendFunction6) ? 536870912 : 268435456;
        }
        // 306783378 is 0x12492492, bit 1 of each of ten slots; the body is skipped only if both
        // masks show every slot unchanged and bit 0 is clear in n3 and n4.
        if (composer.shouldExecute((0x1 & n3), (0x12492493 & n3) != 306783378 || (0x12492493 & n4) != 306783378)) {
            // The incoming composableLambda is replaced by a remembered lambda over
            // vodPlayerContent and suspendFunction5; the restarter at the end receives whatever
            // this variable then holds.
            composableLambda = ObjectsUtil.rememberComposableLambda(-1904131852, new TaggedLambda2(vodPlayerContent, suspendFunction5, (byte) 23), composer);
            Configuration configuration = (Configuration) composer.consume(AndroidCompositionLocals.LocalConfiguration);
            Context context = (Context) composer.consume(AndroidCompositionLocals.LocalContext);
            Resources resources = context.getResources();
            boolean tv = (boolean) composer.consume(FeatureLocals.LocalIsTv);
            PlayerOverlayError playerOverlayError;
            // An error overlay is built only in ERROR mode. A missing category falls back to FILM,
            // and when year is set the heading joins title and year through R.string.meta_join_2;
            // otherwise the heading is the title alone.
            if (type == PlayerStatus.ERROR) {
                ContentCategory errorContentType = vodPlayerContent.error;
                if (errorContentType == null) {
                    errorContentType = ContentCategory.FILM;
                }
                Integer year = vodPlayerContent.year;
                String txt;
                if (year != null) {
                    txt = resources.getString(R.string.meta_join_2, title, String.valueOf(year.intValue()));
                }
                else {
                    txt = title;
                }
                txt.getClass();
                resources.getClass();
                String headline = TextResolver.headline(resources, errorContentType, tv);
                String line = TextResolver.line(resources, errorContentType, vodPlayerContent.vpnActive, tv);
                playerOverlayError = new PlayerOverlayError(txt, headline, line);
            }
            else {
                playerOverlayError = null;
            }
            // contentFlags is vodPlayerContent's slot; a value of 4 means it changed, which
            // invalidates every cached value below.
            int contentFlags = n3 & 0xE;
            // Non-short-circuit | makes all three change checks run on every composition, so the
            // composer records the same sequence of values each time.
            boolean progressChanged = contentFlags == 4 | composer.changedInstance(configuration) | composer.changedInstance(resources);
            Object rememberedValue = composer.rememberedValue();
            Object empty = ComposerConstants.EMPTY;
            // The progress string is recomputed only when content, configuration or resources
            // change, and reused otherwise.
            if (progressChanged || rememberedValue == empty) {
                resources.getClass();
                rememberedValue = Defaults3.formatProgress(resources, vodPlayerContent.positionMs, vodPlayerContent.durationMs);
                composer.updateRememberedValue(rememberedValue);
            }
            String formatProgress = (String) rememberedValue;
            String filmKey = vodPlayerContent.filmKey;
            long positionMs = vodPlayerContent.positionMs;
            Long durationMs = vodPlayerContent.durationMs;
            float progressFraction = ComposeHelpersKt.progressFraction(positionMs, durationMs);
            boolean seeking = vodPlayerContent.seeking;
            boolean keepAwake = vodPlayerContent.keepAwake;
            boolean holdHint = vodPlayerContent.holdHint;
            boolean showConnectingLabel = vodPlayerContent.showConnectingLabel;
            boolean showBufferingIndicator = vodPlayerContent.showBufferingIndicator;
            String label = vodPlayerContent.label;
            String stringResource = ResourcesKt.stringResource(R.string.hint_film_page, composer);
            ArrayList audioTracks = vodPlayerContent.audioTracks;
            ArrayList subtitleTracks = vodPlayerContent.subtitleTracks;
            boolean subtitleOffSelected = vodPlayerContent.subtitleOffSelected;
            ContentCategory error = vodPlayerContent.error;
            Clock clock = vodPlayerContent.clock;
            // Each remembered value takes the next slot in order, so these blocks must run in the
            // same sequence on every composition.
            Object rememberedValue2 = composer.rememberedValue();
            if (contentFlags == 4 || rememberedValue2 == empty) {
                rememberedValue2 = new ResourceTransform(vodPlayerContent, (byte) 0);
                composer.updateRememberedValue(rememberedValue2);
            }
            Invokable primaryTransform = (Invokable) rememberedValue2;
            Object rememberedValue3 = composer.rememberedValue();
            if (contentFlags == 4 || rememberedValue3 == empty) {
                rememberedValue3 = new ResourceTransform(vodPlayerContent, (byte) 1);
                composer.updateRememberedValue(rememberedValue3);
            }
            Invokable secondaryTransform = (Invokable) rememberedValue3;
            // The toggle handler also depends on whether the device is a TV, so it is rebuilt when
            // tv changes.
            boolean toggleChanged = contentFlags == 4 | composer.changed(tv);
            Object rememberedValue4 = composer.rememberedValue();
            if (toggleChanged || rememberedValue4 == empty) {
                rememberedValue4 = new ToggleHandler(vodPlayerContent, tv, (byte) 4);
                composer.updateRememberedValue(rememberedValue4);
            }
            Invokable toggleHandler = (Invokable) rememberedValue4;
            DisplayCallback composableLambda2 = ObjectsUtil.rememberComposableLambda(-769368610, new ResourceLambda(vodPlayerContent, configuration, resources, (byte) 1), composer);
            // title is passed three times and filmKey twice. In the packed ints, n3 >> 9 &
            // 0x3FFFFE shifts n3's slots from supplier4 onward down three positions, keeping seven
            // slots, supplier4 through supplier7, in bits 1–21.
            MiscUtilKt.WatchingStatusBar(filmKey, filmKey, type, positionMs, durationMs, progressFraction, seeking, keepAwake, holdHint, showConnectingLabel, showBufferingIndicator, label, title, title, stringResource, formatProgress, title, audioTracks, subtitleTracks, subtitleOffSelected, error, playerOverlayError, clock, VodPlayerScreens.playerLogger, "vodOverlay", primaryTransform, secondaryTransform, toggleHandler, supplier2, supplier3, supplier4, suspendFunction3, suspendFunction4, supplier5, invokable, invokable2, supplier7, supplier8, supplier10, supplier11, composableLambda2, combinable, supplier9, null, seekHoldState, b, false, null, null, null, null, suspendFunction6, composableLambda, composer, 0, n3 >> 9 & 0x3FFFFE | n4 << 21 & 0x1C00000 | 0xE000000 & n4 << 15 | 0x70000000 & n4 << 15, n4 & 0x70|6|n4 & 0x380|n4>>3&0xE000|n4>>3&0x70000|n4>>3&0x380000, n4 >> 21 & 0x380 | 0xC00, 2035712);
        }
        else {
            composer.skipToGroupEnd();
        }
        // The restarter replays the call with the original n and n2, so the slot bits the caller
        // supplied are applied again on restart.
        final RestartScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null ) {
            endRestartGroup.updater = new VodOverlayRestarter(vodPlayerContent, supplier2, supplier3, supplier4, suspendFunction3, suspendFunction4, supplier5, invokable, invokable2, supplier7, supplier8, combinable, supplier9, supplier10, supplier11, seekHoldState, b, suspendFunction5, suspendFunction6, composableLambda, n, n2);
        }
    }
}
