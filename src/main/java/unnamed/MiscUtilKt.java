/*
 * Draws the full-screen video player and the app-update banner by driving the Compose composer by
 * hand: it records which arguments changed, remembers state and effects in the slot table, and
 * emits layout nodes directly. WatchingStatusBar turns playback inputs into derived values such as
 * auto-hide, control visibility, status text and the expanded panel, then emits an outer box
 * holding the background, an inner box with the surface, overlay and announcements, and finally
 * the panel and toast. Callbacks are wrapped in remembered states and handed to remembered action
 * objects, which are rebuilt only when the change bits say their inputs differ. Both composables
 * end by registering a restart object carrying every argument, so the runtime can recompose them
 * alone. resetAndLaunch, isTrue and formatPercent are the small helpers these paths share.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.types.KotlinTypeKt;
import androidx.compose.ui.layout.MeasurePolicy;

import kotlin.jvm.functions.Function0;

import kotlin.collections.MapsKt;

import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.runtime.CompositionLocalMap;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.State;
import kotlinx.coroutines.CoroutineScope;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;

import app.norverio.R;

import java.io.IOException;
import java.nio.charset.Charset;
import java.text.NumberFormat;
import java.time.Clock;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The players' screen (WatchingStatusBar), the update chip (UpdateBanner) and their small helpers; the file's other
 * functions are in MiscUtilKtCases.
 */
public abstract class MiscUtilKt {
    /**
     * Each parameter has a 3-bit slot in one of the dirty words, written as 2 when the composer
     * reports it unchanged and as 4 (shifted into the slot) when it differs; the composer reads
     * parameters in a fixed order, so the order of the changed calls below must not be altered.
     * The defaults word flags omitted optional arguments, and changed0 to changed3 carry bits the
     * caller already knows.
     */
    public static final void WatchingStatusBar(String sessionKey, String streamKey, PlayerStatus playbackState, long bitrate,
            Long peakBitrate, float progress, boolean isBuffering, boolean keepAwake, boolean showDetails,
            boolean showConnecting, boolean isReconnecting, String statusText, String title, String description,
            String subtitle, String panelTitle, String dialogText, ArrayList audioTracks, ArrayList subtitleTracks,
            boolean tracksEnabled, Object selection, PlayerOverlayError streamInfo, Clock clock, VodPlayerTagsConfig tags,
            String animationLabel, Invokable onAudioSelected, Invokable onSubtitleSelected, Invokable onTrackChanged,
            Supplier2 onTap, Supplier2 onDoubleTap, Supplier2 onLongPress, SuspendFunction3 onDrag, SuspendFunction2 onDragEnd,
            Supplier2 onPanelDismiss, Invokable onAudioPick, Invokable onSubtitlePick, Supplier2 onInfoClick,
            Supplier2 onBack, Supplier2 onRetry, Supplier2 onErrorDismiss, DisplayCallback errorPanel,
            Combinable modifier, Supplier2 onInteraction, Invokable onTimeout, PlaybackErrorInfo error,
            boolean showClock, boolean isMinimized, Supplier2 onMinimizedBack, Invokable onMinimizedEvent,
            GestureCallback gestureCallback, DisplayCallback minimizedContent, SuspendFunction3 onSurfaceEvent,
            DisplayCallback background, Composer composer, int changed0, int changed1, int changed2, int changed3,
            int defaults) {
        // The restart group key must stay constant, since it identifies this call's slot-table
        // group across recompositions.
        composer.startRestartGroup(-903272903);
        // Slots run from bit 1 upward in steps of three: sessionKey uses 2/4 (mask 0xe), streamKey
        // 16/32 (mask 0x70), playbackState 128/256 (mask 0x380), and so on up to showConnecting in
        // bits 28-30. Later tests such as streamKeyBits == 32 depend on these positions.
        int dirty0 = changed0 | (composer.changed(sessionKey) ? 4 : 2) | (composer.changed(streamKey) ? 32 : 16)
                | (composer.changed(playbackState.ordinal()) ? 256 : 128) | (composer.changed(bitrate) ? 2048 : 1024)
                | (composer.changed(peakBitrate) ? 16384 : 8192) | (composer.changed(progress) ? 131072 : 65536)
                | (composer.changedBoolean(isBuffering) ? 1048576 : 524288)
                | (composer.changedBoolean(keepAwake) ? 8388608 : 4194304)
                | (composer.changedBoolean(showDetails) ? 67108864 : 33554432)
                | (composer.changedBoolean(showConnecting) ? 536870912 : 268435456);
        // isReconnecting through tracksEnabled take the ten slots of the second word; description
        // sits in mask 0x1c00, which the description semantics cache tests later.
        int dirty1 = (composer.changedBoolean(isReconnecting) ? 4 : 2) | (composer.changed(statusText) ? 32 : 16)
                | (composer.changed(title) ? 256 : 128) | (composer.changed(description) ? 2048 : 1024)
                | (composer.changed(subtitle) ? 16384 : 8192) | (composer.changed(panelTitle) ? 131072 : 65536)
                | (composer.changed(dialogText) ? 1048576 : 524288) | (composer.changed(audioTracks) ? 8388608 : 4194304)
                | (composer.changed(subtitleTracks) ? 67108864 : 33554432)
                | (composer.changedBoolean(tracksEnabled) ? 536870912 : 268435456);
        // The constant 0x6c00 fills the slots for tags and animationLabel with fixed bits, so
        // those two arguments are never compared and never by themselves make the body run.
        int dirty2 = 0x6c00 | (composer.changedInstance(selection) ? 4 : 2) | (composer.changed(streamInfo) ? 32 : 16)
                | (composer.changedInstance(clock) ? 256 : 128) | (composer.changedInstance(onAudioSelected) ? 131072 : 65536)
                | (composer.changedInstance(onSubtitleSelected) ? 1048576 : 524288)
                | (composer.changedInstance(onTrackChanged) ? 8388608 : 4194304)
                | (composer.changedInstance(onTap) ? 67108864 : 33554432)
                | (composer.changedInstance(onDoubleTap) ? 536870912 : 268435456);
        // dirty3 starts from changed1, so bits the caller already set for these callbacks are kept
        // and only the missing slots are filled in below.
        int dirty3 = changed1 | (composer.changedInstance(onLongPress) ? 4 : 2) | (composer.changedInstance(onDrag) ? 32 : 16)
                | (composer.changedInstance(onDragEnd) ? 256 : 128) | (composer.changedInstance(onPanelDismiss) ? 2048 : 1024)
                | (composer.changedInstance(onAudioPick) ? 16384 : 8192)
                | (composer.changedInstance(onSubtitlePick) ? 131072 : 65536)
                | (composer.changedInstance(onInfoClick) ? 1048576 : 524288);
        // The composer is asked only when the caller's bits for a slot are empty; otherwise the
        // caller's knowledge is reused as is.
        if ((changed1 & 0xc00000) == 0) {
            dirty3 |= composer.changedInstance(onBack) ? 8388608 : 4194304;
        }
        if ((changed1 & 0x6000000) == 0) {
            dirty3 |= composer.changedInstance(onRetry) ? 67108864 : 33554432;
        }
        if ((changed1 & 0x30000000) == 0) {
            dirty3 |= composer.changedInstance(onErrorDismiss) ? 536870912 : 268435456;
        }
        int dirty4;
        // errorPanel uses the lowest slot of dirty4; the same check-then-fill pattern continues
        // for every later argument.
        if ((changed2 & 6) == 0) {
            dirty4 = changed2 | (composer.changedInstance(errorPanel) ? 4 : 2);
        } else {
            dirty4 = changed2;
        }
        if ((changed2 & 0x30) == 0) {
            dirty4 |= composer.changed(modifier) ? 32 : 16;
        }
        if ((changed2 & 0x180) == 0) {
            dirty4 |= composer.changedInstance(onInteraction) ? 256 : 128;
        }
        // When defaults bit 0x1000 is set, onTimeout was omitted; its slot is marked fixed instead
        // of compared, and the body later treats the callback as null.
        int timeoutDefault = defaults & 0x1000;
        if (timeoutDefault != 0) {
            dirty4 |= 0xc00;
        } else if ((changed2 & 0xc00) == 0) {
            dirty4 |= composer.changedInstance(onTimeout) ? 2048 : 1024;
        }
        if ((changed2 & 0x6000) == 0) {
            dirty4 |= composer.changed(error) ? 16384 : 8192;
        }
        if ((changed2 & 0x30000) == 0) {
            dirty4 |= composer.changedBoolean(showClock) ? 131072 : 65536;
        }
        if ((changed2 & 0x180000) == 0) {
            dirty4 |= composer.changedBoolean(false) ? 1048576 : 524288;
        }
        // The same default handling applies to isMinimized (bit 0x10000), onMinimizedBack
        // (0x20000), onMinimizedEvent (0x40000), gestureCallback (0x80000) and minimizedContent
        // (0x100000).
        int minimizedDefault = defaults & 0x10000;
        if (minimizedDefault != 0) {
            dirty4 |= 0xc00000;
        } else if ((changed2 & 0xc00000) == 0) {
            dirty4 |= composer.changedBoolean(isMinimized) ? 8388608 : 4194304;
        }
        int minimizedBackDefault = defaults & 0x20000;
        if (minimizedBackDefault != 0) {
            dirty4 |= 0x6000000;
        } else if ((changed2 & 0x6000000) == 0) {
            dirty4 |= composer.changedInstance(onMinimizedBack) ? 67108864 : 33554432;
        }
        int minimizedEventDefault = defaults & 0x40000;
        if (minimizedEventDefault != 0) {
            dirty4 |= 0x30000000;
        } else if ((changed2 & 0x30000000) == 0) {
            dirty4 |= composer.changedInstance(onMinimizedEvent) ? 536870912 : 268435456;
        }
        int gestureDefault = defaults & 0x80000;
        int dirty5;
        if (gestureDefault != 0) {
            // gestureCallback is the first slot of dirty5, so a default here marks it fixed with 6
            // directly in that slot.
            dirty5 = changed3 | 6;
        } else if ((changed3 & 6) == 0) {
            dirty5 = changed3 | (composer.changedInstance(gestureCallback) ? 4 : 2);
        } else {
            dirty5 = changed3;
        }
        int contentDefault = defaults & 0x100000;
        if (contentDefault != 0) {
            dirty5 |= 0x30;
        } else if ((changed3 & 0x30) == 0) {
            dirty5 |= composer.changedInstance(minimizedContent) ? 32 : 16;
        }
        if ((changed3 & 0x180) == 0) {
            dirty5 |= composer.changedInstance(onSurfaceEvent) ? 256 : 128;
        }
        if ((changed3 & 0xc00) == 0) {
            dirty5 |= composer.changedInstance(background) ? 2048 : 1024;
        }
        // These locals hold the values actually used in the body and in the restart object; on the
        // skip path they keep the arguments unchanged.
        GestureCallback gesture;
        DisplayCallback minimized;
        Invokable minimizedEvent;
        Invokable timeoutCallback;
        Supplier2 minimizedBack;
        // The value 306783378 has only the "same" bit set in each of a word's ten slots, and the
        // test also includes bit 0, so the body runs when any slot reports a change, when a caller
        // bit forces it, or when the composer decides it cannot skip; dirty5 has only four slots
        // and is compared against 1170 instead.
        if (composer.shouldExecute(dirty0 & 1,
                (dirty0 & 0x12492493) != 306783378 || (dirty1 & 0x12492493) != 306783378
                || (dirty2 & 0x12492493) != 306783378 || (dirty3 & 0x12492493) != 306783378
                || (dirty4 & 0x12492493) != 306783378 || (dirty5 & 0x493) != 1170)) {
            // Defaulted optional arguments are replaced here: omitted callbacks and content become
            // null and isMinimized becomes false.
            timeoutCallback = timeoutDefault != 0 ? null : onTimeout;
            if (minimizedDefault != 0) {
                isMinimized = false;
            }
            if (minimizedBackDefault != 0) {
                minimizedBack = null;
            } else {
                minimizedBack = onMinimizedBack;
            }
            if (minimizedEventDefault != 0) {
                minimizedEvent = null;
            } else {
                minimizedEvent = onMinimizedEvent;
            }
            if (gestureDefault != 0) {
                gesture = null;
            } else {
                gesture = gestureCallback;
            }
            minimized = contentDefault != 0 ? null : minimizedContent;
            // Configuration, resources and motion mode are read from composition locals, so a
            // change to any of them invalidates this scope.
            Configuration configuration = (Configuration) composer.consume(PlatformLocals.configuration);
            Resources resources = ((Context) composer.consume(PlatformLocals.context)).getResources();
            MotionMode motion = (MotionMode) composer.consume(MotionLocals.mode);
            // The coroutine scope is created only the first time the slot is empty and reused
            // after that, so actions launched later share one scope tied to this composition.
            Object scopeValue = composer.rememberedValue();
            Object empty = ComposerConstants.EMPTY;
            if (scopeValue == empty) {
                scopeValue = ComposeUtilKt.createScope(composer);
                composer.updateRememberedValue(scopeValue);
            }
            CoroutineScope scope = (CoroutineScope) scopeValue;
            AccessibilityState accessibility = AccessibilityHelpers.rememberAccessibility(composer);
            // Each callback is kept in its own remembered state; the remembered actions built
            // below receive these states rather than the raw lambdas, and their rebuild checks
            // compare the state objects.
            MutableState tapState = KClassUtils.rememberMutableState(onTap, composer);
            MutableState doubleTapState = KClassUtils.rememberMutableState(onDoubleTap, composer);
            MutableState longPressState = KClassUtils.rememberMutableState(onLongPress, composer);
            MutableState dragState = KClassUtils.rememberMutableState(onDrag, composer);
            MutableState dragEndState = KClassUtils.rememberMutableState(onDragEnd, composer);
            State panelDismissState = KClassUtils.rememberMutableState(onPanelDismiss, composer);
            State audioPickState = KClassUtils.rememberMutableState(onAudioPick, composer);
            State subtitlePickState = KClassUtils.rememberMutableState(onSubtitlePick, composer);
            MutableState infoClickState = KClassUtils.rememberMutableState(onInfoClick, composer);
            MutableState backState = KClassUtils.rememberMutableState(onBack, composer);
            MutableState retryState = KClassUtils.rememberMutableState(onRetry, composer);
            MutableState errorDismissState = KClassUtils.rememberMutableState(onErrorDismiss, composer);
            MutableState minimizedBackState = KClassUtils.rememberMutableState(minimizedBack, composer);
            MutableState minimizedEventState = KClassUtils.rememberMutableState(minimizedEvent, composer);
            MutableState interactionState = KClassUtils.rememberMutableState(onInteraction, composer);
            AccessibilityManager manager = accessibility.manager;
            // servicesActive is 1 only when the manager exists, is enabled and lists at least one
            // enabled service for feedback mask 1; a value of 1 turns auto-hide off below.
            int servicesActive;
            if (manager != null && manager.isEnabled()) {
                Collection enabledAccessibilityServiceList = manager.getEnabledAccessibilityServiceList(1);
                if (!enabledAccessibilityServiceList.isEmpty()) {
                    servicesActive = 1;
                } else {
                    servicesActive = 0;
                }
            } else {
                servicesActive = 0;
            }
            // The timeout effect runs only when an onTimeout callback exists; the empty replace
            // group on the other branch keeps the group structure matching between compositions.
            if (timeoutCallback != null) {
                composer.startReplaceGroup(-1429518238);
                AccessibilityManager timeoutManager = accessibility.manager;
                boolean needsLongTimeout;
                // needsLongTimeout is true when touch exploration is on, when a service for mask 1
                // is enabled, or, on Android Q and later, when the recommended timeout exceeds
                // 8000; with the manager off or null it is false. Example: enabled, no touch
                // exploration, no services, API 29, recommended 10000 gives true, while 8000 gives
                // false.
                decided: {
                    if (timeoutManager != null && timeoutManager.isEnabled()) {
                        if (!timeoutManager.isTouchExplorationEnabled()) {
                            if (timeoutManager != null && timeoutManager.isEnabled()) {
                                Collection enabledAccessibilityServiceList = timeoutManager.getEnabledAccessibilityServiceList(1);
                                if (!enabledAccessibilityServiceList.isEmpty()) {
                                    needsLongTimeout = true;
                                    break decided;
                                }
                            }
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || AccessibilityCompat.recommendedTimeout(timeoutManager) <= 8000) {
                                needsLongTimeout = false;
                            } else {
                                needsLongTimeout = true;
                            }
                        } else {
                            needsLongTimeout = true;
                        }
                    } else {
                        needsLongTimeout = false;
                    }
                }
                Boolean timeoutKey = needsLongTimeout;
                // A value of 2048 in the onTimeout slot means that callback differs, so a new
                // callback or a flipped flag rebuilds the effect.
                boolean timeoutInvalid = (dirty4 & 0x1c00) == 2048 | composer.changedBoolean(needsLongTimeout);
                Object timeoutEffect = composer.rememberedValue();
                if (timeoutInvalid || timeoutEffect == empty) {
                    timeoutEffect = new AccessibilityTimeoutEffect(timeoutCallback, needsLongTimeout, null);
                    composer.updateRememberedValue(timeoutEffect);
                }
                // The effect is keyed on the boolean, so it restarts whenever needsLongTimeout
                // flips between compositions.
                ComposeUtilKt.launchedEffect((SuspendFunction2) timeoutEffect, composer, timeoutKey);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1429326999);
                composer.endReplaceGroup();
            }
            // A changed streamKey (slot value 32) creates a fresh collapsed expanded state, so
            // switching streams closes the panel.
            int streamKeyBits = dirty0 & 0x70;
            int expandedKey = streamKeyBits == 32 ? 1 : 0;
            Object expandedValue = composer.rememberedValue();
            if (expandedKey != 0 || expandedValue == empty) {
                expandedValue = KClassUtils.mutableStateOf(false);
                composer.updateRememberedValue(expandedValue);
            }
            MutableState expanded = (MutableState) expandedValue;
            // A changed sessionKey (slot value 4) clears any pending toast by replacing
            // dialogState with a new null state.
            int sessionKeyBits = dirty0 & 0xe;
            int dialogKey = sessionKeyBits == 4 ? 1 : 0;
            Object dialogValue = composer.rememberedValue();
            if (dialogKey != 0 || dialogValue == empty) {
                dialogValue = KClassUtils.mutableStateOf(null);
                composer.updateRememberedValue(dialogValue);
            }
            MutableState dialogState = (MutableState) dialogValue;
            // The tap counter is also reset to 0 on a new streamKey, which in turn produces a new
            // auto-hide key below.
            int tapCountKey = streamKeyBits == 32 ? 1 : 0;
            Object tapCountValue = composer.rememberedValue();
            if (tapCountKey != 0 || tapCountValue == empty) {
                tapCountValue = SnapshotIntStateKt.mutableIntStateOf(0);
                composer.updateRememberedValue(tapCountValue);
            }
            MutableIntState tapCount = (MutableIntState) tapCountValue;
            // This state holds the isMinimized value from the previous composition; it is created
            // once and never reset by keys.
            Object wasMinimizedValue = composer.rememberedValue();
            if (wasMinimizedValue == empty) {
                wasMinimizedValue = KClassUtils.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(wasMinimizedValue);
            }
            MutableState wasMinimized = (MutableState) wasMinimizedValue;
            // Collapse the panel when entering the minimized mode.
            if (isMinimized && !(Boolean) wasMinimized.getValue()) {
                expanded.setValue(Boolean.FALSE);
            }
            // It is written every composition, so the check above reacts only to a false-to-true
            // change and not to every composition spent minimized.
            wasMinimized.setValue(isMinimized);
            PlayerStatus playing = PlayerStatus.PLAYING;
            boolean autoHide;
            // Auto-hide applies only while playing, not buffering, not reconnecting, not
            // minimized, with the panel closed and no service for mask 1 active; any other state
            // keeps the controls on screen.
            if (!isMinimized && playbackState == playing && !isBuffering && !isReconnecting && !isTrue(expanded)
                    && servicesActive == 0) {
                autoHide = true;
            } else {
                autoHide = false;
            }
            Integer tapCountBoxed = tapCount.getIntValue();
            // The key combines stream, state and tap count, so a change in any of them gives a key
            // that differs from the stored one.
            AutoHideKey playbackKey = new AutoHideKey(streamKey, playbackState, tapCountBoxed);
            // hiddenKey starts as null and is handed to the auto-hide effect; it is created once
            // and survives key changes.
            Object hiddenValue = composer.rememberedValue();
            if (hiddenValue == empty) {
                hiddenValue = KClassUtils.mutableStateOf(null);
                composer.updateRememberedValue(hiddenValue);
            }
            MutableState hiddenKey = (MutableState) hiddenValue;
            Boolean autoHideKey = autoHide;
            // The effect object is rebuilt when auto-hide, motion mode or key changes, and is
            // relaunched through the pair of keys below.
            boolean autoHideInvalid = composer.changedBoolean(autoHide) | composer.changed(motion) | composer.changed(playbackKey);
            Object autoHideEffect = composer.rememberedValue();
            if (autoHideInvalid || autoHideEffect == empty) {
                autoHideEffect = new AutoHideEffect(autoHide, motion, playbackKey, hiddenKey, null, (byte) 5);
                composer.updateRememberedValue(autoHideEffect);
            }
            ComposeUtilKt.launchedEffectPair(playbackKey, autoHideKey, (SuspendFunction2) autoHideEffect, composer);
            boolean controlsVisible;
            // Controls are hidden only when auto-hide applies and hiddenKey equals the current
            // key. Example: after a tap the count rises, the key no longer matches the stored one,
            // so controls are shown until hiddenKey matches again; while minimized they are always
            // hidden.
            if (!isMinimized && (!autoHide || !ObjectsUtil.areEqual(hiddenKey.getValue(), playbackKey))) {
                controlsVisible = true;
            } else {
                controlsVisible = false;
            }
            AnimationSpec alphaSpec;
            float targetAlpha;
            // Showing snaps straight to alpha 1, while hiding fades to 0 with a 300 tween, so
            // controls appear at once and leave gradually.
            if (controlsVisible) {
                alphaSpec = ObjectsUtil.snapSpec();
                targetAlpha = 1.0F;
            } else {
                alphaSpec = motion.tween(300, Easings.standard);
                targetAlpha = 0.0F;
            }
            int dirty2Shifted = dirty2 >> 3;
            State alpha = CardAnimations.animateFloat(targetAlpha, alphaSpec, animationLabel, composer, 20);
            // The two gesture flags are reset to false whenever streamKey or playbackState changes
            // (slot values 32 and 256).
            int stateBits = dirty0 & 0x380;
            int flagsKey = (streamKeyBits == 32 ? 1 : 0) | (stateBits == 256 ? 1 : 0);
            Object flagsValue = composer.rememberedValue();
            if (flagsKey != 0 || flagsValue == empty) {
                flagsValue = new boolean[2];
                composer.updateRememberedValue(flagsValue);
            }
            boolean[] gestureFlags = (boolean[]) flagsValue;
            boolean panelOpen;
            // The panel counts as open only while expanded and not minimized, so minimizing also
            // closes the panel.
            if (isTrue(expanded) && !isMinimized) {
                panelOpen = true;
            } else {
                panelOpen = false;
            }
            Options panel = PanelStates.rememberPanel(0, composer, panelOpen);
            // Two animatable offsets come from the slot table or are created when it is empty; the
            // drag offset also serves as the focus requester on the root.
            Object dragValue = composer.rememberedValue();
            Deferred2 dragOffset = (Deferred2) (dragValue == empty ? StringHelpers.newAnimatable(composer) : dragValue);
            Object snapValue = composer.rememberedValue();
            Deferred2 snapOffset = (Deferred2) (snapValue == empty ? StringHelpers.newAnimatable(composer) : snapValue);
            // The change bits for clock and showClock are moved into the slot layout that the
            // clock state helper expects.
            ObservableValue clockState = RuStub.rememberClockState(clock, showClock, composer, dirty2 >> 6 & 0xe | dirty4 >> 12 & 0x70);
            // The reset effect restarts when the stream, state, expanded flag or minimized flag
            // changes, and is rebuilt when its captured inputs differ.
            Object[] resetKeys = {streamKey, playbackState, isTrue(expanded), isMinimized};
            boolean expandedChanged = composer.changed(expanded);
            int minimizedBits = dirty4 & 0x1c00000;
            boolean resetInvalid = expandedChanged | minimizedBits == 8388608 | stateBits == 256;
            Object resetEffect = composer.rememberedValue();
            if (resetInvalid || resetEffect == empty) {
                resetEffect = new ExpandResetEffect(isMinimized, playbackState, snapOffset, dragOffset, expanded, null);
                composer.updateRememberedValue(resetEffect);
            }
            ComposeUtilKt.launchedEffectKeys(resetKeys, (SuspendFunction2) resetEffect, composer);
            // The screen is kept awake only when requested and not minimized.
            DeviceUi.keepScreenOn(0, composer, keepAwake && !isMinimized);
            // Back handling is enabled only while the panel is closed; the action it runs is built
            // from isMinimized and both back callback states.
            boolean backEnabled = !isTrue(expanded);
            boolean backInvalid = minimizedBits == 8388608 | composer.changed(minimizedBackState) | composer.changed(backState);
            Object backAction = composer.rememberedValue();
            if (backInvalid || backAction == empty) {
                backAction = new BackHandlerAction(isMinimized, minimizedBackState, backState, (byte) 3);
                composer.updateRememberedValue(backAction);
            }
            BackHandlers.backHandler(backEnabled, (Supplier2) backAction, composer, 0, 0);
            Pair3 times = RuStub.formatTimes(clockState, clock, composer, dirty2Shifted & 0x70);
            String currentTime = (String) times.first;
            String endTime = (String) times.second;
            String connectingText = ResourcesKt.stringResource(R.string.watching_connecting, composer);
            PlayerStatus connecting = PlayerStatus.CONNECTING;
            String shownStatus;
            boolean connectingShown;
            // Status selection: while connecting, the text is the connecting string only when
            // showConnecting is true, else empty; while playing and reconnecting, it is always the
            // connecting string; otherwise statusText is shown. connectingShown follows the same
            // cases.
            if (playbackState == connecting) {
                shownStatus = showConnecting ? connectingText : "";
                connectingShown = showConnecting;
            } else if (playbackState == playing && isReconnecting) {
                shownStatus = connectingText;
                connectingShown = true;
            } else {
                shownStatus = statusText;
                connectingShown = false;
            }
            String bitrateText = Defaults3.clockText(bitrate);
            String peakText;
            // A peak is shown only when it is non-null and greater than zero, so a peak of 0 or -1
            // leaves peakText null.
            if (peakBitrate != null) {
                Number positivePeak;
                if (peakBitrate.longValue() > 0L) {
                    positivePeak = peakBitrate;
                } else {
                    positivePeak = null;
                }
                if (positivePeak != null) {
                    peakText = Defaults3.clockText(positivePeak.longValue());
                } else {
                    peakText = null;
                }
            } else {
                peakText = null;
            }
            PlayerInfo info = new PlayerInfo(playbackState, shownStatus, connectingShown, title, bitrateText, peakText, progress,
                    isBuffering, showDetails, subtitle, currentTime, endTime, streamInfo);
            // The first configured locale supplies the language tag, with Locale.ROOT as fallback
            // when that entry is null.
            Locale locale = configuration.getLocales().get(0);
            String languageTag = (locale == null ? Locale.ROOT : locale).toLanguageTag();
            // Both menu flags use saveable storage keyed by sessionKey, so they survive state
            // restoration and are re-created for a new session.
            Object[] audioMenuKeys = {sessionKey};
            Object audioMenuInit = composer.rememberedValue();
            if (audioMenuInit == empty) {
                audioMenuInit = new InitialFlag((byte) 17);
                composer.updateRememberedValue(audioMenuInit);
            }
            MutableState audioMenu = (MutableState) LazyFactory.rememberSaveable(audioMenuKeys, (Supplier2) audioMenuInit, composer, 48);
            Object[] subtitleMenuKeys = {sessionKey};
            Object subtitleMenuInit = composer.rememberedValue();
            if (subtitleMenuInit == empty) {
                subtitleMenuInit = new InitialFlag((byte) 18);
                composer.updateRememberedValue(subtitleMenuInit);
            }
            MutableState subtitleMenu = (MutableState) LazyFactory.rememberSaveable(subtitleMenuKeys, (Supplier2) subtitleMenuInit, composer, 48);
            // The track selection state is created on the first composition and again when
            // sessionKey changes, seeded with the two saved menu flags.
            int selectionKey = sessionKeyBits == 4 ? 1 : 0;
            Object selectionValue = composer.rememberedValue();
            if (selectionKey != 0 || selectionValue == empty) {
                boolean audioMenuShown = (Boolean) audioMenu.getValue();
                boolean subtitleMenuShown = (Boolean) subtitleMenu.getValue();
                TrackSelectionState created = new TrackSelectionState();
                selectionValue = created;
                created.restoredPrimary = audioMenuShown;
                created.restoredSecondary = subtitleMenuShown;
                composer.updateRememberedValue(selectionValue);
            }
            TrackSelectionState tracks = (TrackSelectionState) selectionValue;
            boolean expandedNow = isTrue(expanded);
            // update runs every composition with the current inputs, and the announcement and hint
            // read below are taken from it afterwards.
            tracks.update(isMinimized, streamKey, playbackState, selection, showDetails, expandedNow, languageTag, resources,
                    onAudioSelected, onSubtitleSelected, onTrackChanged);
            // The sync action copies track state back to the saved menu flags as a side effect, so
            // it runs after composition rather than during it.
            boolean syncInvalid = composer.changed(audioMenu) | composer.changedInstance(tracks) | composer.changed(subtitleMenu);
            Object sync = composer.rememberedValue();
            if (syncInvalid || sync == empty) {
                sync = new TrackStateSync(tracks, audioMenu, subtitleMenu, (byte) 0);
                composer.updateRememberedValue(sync);
            }
            ComposeUtilKt.sideEffect((Supplier2) sync, composer);
            Pair3 announcement = tracks.announcement;
            String hint = tracks.hint;
            String errorText;
            // Error text exists only when an error is present; it is then looked up from resources
            // by the error's code.
            if (error != null) {
                errorText = ErrorMessages.describe(resources, error.code);
            } else {
                errorText = null;
            }
            boolean expandedForSemantics = isTrue(expanded);
            Combinable root = IdentityModifier.INSTANCE;
            Combinable contentSemantics;
            // While expanded, the content under the panel gets a remembered semantics block; when
            // collapsed the plain root modifier is used.
            if (expandedForSemantics) {
                composer.startReplaceGroup(-461587330);
                Object clearSemantics = composer.rememberedValue();
                if (clearSemantics == empty) {
                    clearSemantics = new ClearSemantics((byte) 7);
                    composer.updateRememberedValue(clearSemantics);
                }
                contentSemantics = SemanticsModifiers.semantics(root, (Invokable) clearSemantics);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-461585983);
                composer.endReplaceGroup();
                contentSemantics = root;
            }
            PlayerStatus errorState = PlayerStatus.ERROR;
            Combinable offsetModifier;
            // The root is focusable only outside the error state and when not minimized, and focus
            // is enabled only while the panel is closed.
            if (playbackState != errorState && !isMinimized) {
                offsetModifier = FocusModifiers.focusable(FormModifiers.focusRequester(root, dragOffset), !isTrue(expanded), null, 2);
            } else {
                offsetModifier = root;
            }
            Combinable filled = SizeModifiers.fillMaxSize(modifier);
            // Modifier order matters: black background, then the caller's modifier filled to max
            // size, then the root test tag, then description semantics, then focus.
            Combinable tagged = CursorUtils.testTag(ObjectsUtil.combine(Backgrounds.BLACK, filled), tags.rootTag);
            // The description semantics are rebuilt only when description's slot in dirty1 reports
            // a change (value 2048).
            int descriptionKey = (dirty1 & 0x1c00) == 2048 ? 1 : 0;
            Object descriptionSemantics = composer.rememberedValue();
            if (descriptionKey != 0 || descriptionSemantics == empty) {
                descriptionSemantics = new DescriptionSemantics(description, (byte) 10);
                composer.updateRememberedValue(descriptionSemantics);
            }
            Combinable described = SemanticsModifiers.semantics(tagged, (Invokable) descriptionSemantics).then(offsetModifier);
            // The key handler captures many states and flags, so any change among them, including
            // the gesture callback's slot value 4, rebuilds it.
            boolean gesturesInvalid = stateBits == 256 | composer.changed(expanded) | composer.changedInstance(gestureFlags)
                    | (dirty5 & 0xe) == 4 | composer.changed(tapCount) | minimizedBits == 8388608
                    | composer.changed(interactionState) | composer.changedInstance(scope) | composer.changed(tapState)
                    | composer.changed(doubleTapState) | composer.changed(longPressState) | composer.changed(dragState)
                    | composer.changed(dragEndState) | composer.changed(infoClickState) | composer.changed(backState)
                    | composer.changed(minimizedEventState);
            Object gestures = composer.rememberedValue();
            if (gesturesInvalid || gestures == empty) {
                gestures = new PlayerGestures(playbackState, gestureFlags, gesture, expanded, tapCount, isMinimized,
                        interactionState, scope, snapOffset, dragOffset, tapState, doubleTapState, longPressState, dragState,
                        dragEndState, infoClickState, backState, minimizedEventState);
                composer.updateRememberedValue(gestures);
            }
            // Key events go through the gesture object, and the whole chain is wrapped with an
            // empty interaction source.
            Combinable withKeys = FocusModifiers.onKeyEvent(described, (Invokable) gestures);
            Combinable rootModifier = InputModifiers.withInteraction(withKeys, InteractionSources.NONE);
            Theme topStart = CommonUtils3.TOP_START;
            // The outer box node is emitted by hand: a new node is created during insertion,
            // otherwise the existing one is reused, then measure policy, locals, key hash and
            // modifier are applied in that order.
            MeasurePolicy policy = BoxLayouts.boxMeasurePolicy(topStart, false);
            int keyHash = Long.hashCode(CursorUtils.currentKeyHash(composer));
            CompositionLocalMap locals = composer.currentLocalMap();
            Combinable materialized = CoroutinesKt.materialize(composer, rootModifier);
            composer.startReusableNode();
            boolean inserting = composer.isInserting();
            Function0 factory = Layout2.CONSTRUCTOR;
            if (inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Function2 setPolicy = NodeUpdater.SET_MEASURE_POLICY;
            NodeUpdater.set(setPolicy, composer, policy);
            Function2 setLocals = NodeUpdater.SET_LOCAL_MAP;
            NodeUpdater.set(setLocals, composer, locals);
            Integer keyHashBoxed = keyHash;
            Function2 setKeyHash = NodeUpdater.SET_KEY_HASH;
            NodeUpdater.set(setKeyHash, composer, keyHashBoxed);
            Updater.finishKeyHash(composer);
            Function2 setModifier = NodeUpdater.SET_MODIFIER;
            NodeUpdater.set(setModifier, composer, materialized);
            // The background content is skipped in the error state.
            if (playbackState != errorState) {
                composer.startReplaceGroup(546834116);
                background.invoke(composer, dirty5 >> 9 & 0xe);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(546863907);
                composer.endReplaceGroup();
            }
            // The inner box fills the size, carries the panel modifier and then the expanded-state
            // semantics.
            Combinable panelModifier = PanelStates.panelModifier(SizeModifiers.fillMaxSize(root), panel).then(contentSemantics);
            MeasurePolicy innerPolicy = BoxLayouts.boxMeasurePolicy(topStart, false);
            int innerKeyHash = Long.hashCode(CursorUtils.currentKeyHash(composer));
            CompositionLocalMap innerLocals = composer.currentLocalMap();
            Combinable innerMaterialized = CoroutinesKt.materialize(composer, panelModifier);
            composer.startReusableNode();
            if (composer.isInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setPolicy, composer, innerPolicy);
            NodeUpdater.set(setLocals, composer, innerLocals);
            StringHelpers.applyKeyHash(innerKeyHash, composer, setKeyHash, composer);
            NodeUpdater.set(setModifier, composer, innerMaterialized);
            boolean surfaceActive;
            // The surface counts as active only while playing or paused, not minimized and with
            // the panel closed.
            if (!isMinimized && (playbackState == playing || playbackState == PlayerStatus.PAUSED) && !isTrue(expanded)) {
                surfaceActive = true;
            } else {
                surfaceActive = false;
            }
            // The alpha provider is rebuilt when the active flag, control visibility or the
            // animated alpha state changes.
            boolean surfaceInvalid = composer.changedBoolean(surfaceActive) | composer.changedBoolean(controlsVisible)
                    | composer.changed(alpha);
            Object surfaceAlpha = composer.rememberedValue();
            if (surfaceInvalid || surfaceAlpha == empty) {
                surfaceAlpha = new SurfaceAlpha(surfaceActive, controlsVisible, alpha);
                composer.updateRememberedValue(surfaceAlpha);
            }
            PlayerSurface.show((Supplier2) surfaceAlpha, tags.overlayTag, onSurfaceEvent, composer, dirty5 & 0x380);
            // Minimized content replaces the info overlay only when both isMinimized and a content
            // lambda are present; otherwise the overlay is drawn even while minimized.
            if (isMinimized && minimized != null) {
                composer.startReplaceGroup(1179256265);
                minimized.invoke(composer, dirty5 >> 3 & 0xe);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1179327286);
                Supplier2 infoClick = (Supplier2) infoClickState.getValue();
                Combinable infoTagged = CursorUtils.testTag(root, tags.captionsTag);
                // The overlay's alpha is applied through a graphics layer, and its visibility is
                // exposed through semantics, so the semantics follow controlsVisible rather than
                // the fading alpha.
                boolean alphaChanged = composer.changed(alpha);
                Object alphaLayer = composer.rememberedValue();
                if (alphaChanged || alphaLayer == empty) {
                    alphaLayer = new AlphaLayer(alpha, (byte) 5);
                    composer.updateRememberedValue(alphaLayer);
                }
                Combinable layered = ComposeHelpers.graphicsLayer(infoTagged, (Invokable) alphaLayer);
                boolean visibleChanged = composer.changedBoolean(controlsVisible);
                Object visibility = composer.rememberedValue();
                if (visibleChanged || visibility == empty) {
                    visibility = new VisibilityFlag((byte) 3, controlsVisible);
                    composer.updateRememberedValue(visibility);
                }
                PlayerInfoOverlay.show(info, infoClick, snapOffset, SemanticsModifiers.semantics(layered, (Invokable) visibility),
                        composer, 384);
                composer.endReplaceGroup();
            }
            // Each announcement gets its own replace group, with an empty group when absent, so
            // the groups match in both branches.
            if (announcement == null) {
                composer.startReplaceGroup(1179834476);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1179834477);
                String announcementText = (String) announcement.first;
                // The second half of the announcement pair selects assertive or polite delivery,
                // passed as 1 or 0.
                int assertive = ((Politeness) announcement.second).assertive ? 1 : 0;
                Announcements.announce(announcementText, CursorUtils.testTag(root, tags.announcementTag), assertive, composer, 0, 0);
                composer.endReplaceGroup();
            }
            if (hint == null) {
                composer.startReplaceGroup(1180103804);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1180103805);
                Announcements.announce(hint, CursorUtils.testTag(root, tags.hintsAnnouncementTag), 0, composer, 0, 4);
                composer.endReplaceGroup();
            }
            // Errors are announced only when not minimized and when a description was found for
            // the code.
            if (error != null && errorText != null && !isMinimized) {
                composer.startReplaceGroup(1180388571);
                // The movable group is keyed by the error id, so each distinct id gets its own
                // group identity instead of updating the previous announcement.
                composer.startMovableGroup(453719591, error.id);
                Announcements.announce(errorText, CursorUtils.testTag(root, tags.seekAnnouncementTag), 0, composer, 0, 4);
                composer.endMovableGroup();
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1180636509);
                composer.endReplaceGroup();
            }
            // The connecting announcement uses the same two cases as the status text but is
            // suppressed while minimized.
            if (!isMinimized && (playbackState == connecting && showConnecting || playbackState == playing && isReconnecting)) {
                composer.startReplaceGroup(1180864638);
                Announcements.announce(connectingText, CursorUtils.testTag(root, tags.connectingAnnouncementTag), 0, composer, 0, 4);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1181048189);
                composer.endReplaceGroup();
            }
            // This closes the inner box; the panel and toast below belong to the outer box and
            // draw above it.
            composer.endNode();
            // The panel content is emitted only while the panel is active and not minimized.
            if (panel.isActive() && !isMinimized) {
                composer.startReplaceGroup(549590605);
                if (playbackState == errorState) {
                    composer.startReplaceGroup(549618195);
                    Boolean expandedKeyValue = isTrue(expanded);
                    // Retry, dismiss and collapse actions are remembered separately so each is
                    // rebuilt only when its own captured states or the playback state change.
                    boolean retryInvalid = composer.changed(dialogState) | composer.changed(expanded)
                            | composer.changedInstance(scope) | stateBits == 256 | composer.changed(retryState);
                    Object retry = composer.rememberedValue();
                    if (retryInvalid || retry == empty) {
                        retry = new PanelRetryAction(dialogState, scope, expanded, playbackState, snapOffset, dragOffset, retryState);
                        composer.updateRememberedValue(retry);
                    }
                    Supplier2 retryAction = (Supplier2) retry;
                    boolean dismissInvalid = composer.changed(dialogState) | composer.changed(expanded)
                            | composer.changed(errorDismissState);
                    Object dismiss = composer.rememberedValue();
                    if (dismissInvalid || dismiss == empty) {
                        dismiss = new DismissAction(dialogState, expanded, errorDismissState, (byte) 5);
                        composer.updateRememberedValue(dismiss);
                    }
                    Supplier2 dismissAction = (Supplier2) dismiss;
                    boolean collapseInvalid = composer.changed(expanded) | composer.changedInstance(scope) | stateBits == 256;
                    Object collapse = composer.rememberedValue();
                    if (collapseInvalid || collapse == empty) {
                        CollapseAction collapseAction = new CollapseAction(scope, expanded, playbackState, snapOffset, dragOffset, (byte) 0);
                        composer.updateRememberedValue(collapseAction);
                        collapse = collapseAction;
                    }
                    // The errorPanel change bits are shifted into the slot the panel content
                    // expects, and the expanded flag is passed boxed.
                    errorPanel.invoke(panel, expandedKeyValue, retryAction, dismissAction, (SuspendFunction2) collapse, composer,
                            dirty4 << 15 & 0x70000);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(550152480);
                    Supplier2 panelDismiss = (Supplier2) panelDismissState.getValue();
                    Invokable audioPick = (Invokable) audioPickState.getValue();
                    Invokable subtitlePick = (Invokable) subtitlePickState.getValue();
                    boolean collapseInvalid = composer.changed(expanded) | composer.changedInstance(scope) | stateBits == 256;
                    Object collapse = composer.rememberedValue();
                    if (collapseInvalid || collapse == empty) {
                        CollapseAction collapseAction = new CollapseAction(scope, expanded, playbackState, snapOffset, dragOffset, (byte) 1);
                        composer.updateRememberedValue(collapseAction);
                        collapse = collapseAction;
                    }
                    // For the track selector, collapse is passed as a plain action built from the
                    // same collapse type with a different mode byte.
                    Supplier2 collapseAction = (Supplier2) (SuspendFunction2) collapse;
                    boolean expandedInPanel = isTrue(expanded);
                    int dirty1Shifted = dirty1 >> 9;
                    // The change bits for streamKey, title, panelTitle, playbackState, the track
                    // lists and tracksEnabled are shifted from dirty0 and dirty1 into the
                    // selector's own slot layout.
                    TvAppUtils.renderTrackSelector(streamKey, title, panelTitle, playbackState, audioTracks, subtitleTracks, tracksEnabled,
                            panelDismiss, audioPick, subtitlePick, collapseAction, panel, expandedInPanel, composer,
                            dirty0 >> 3 & 0xe | dirty1 >> 3 & 0x70 | dirty1Shifted & 0x380 | dirty0 << 3 & 0x1c00
                            | 0xe000 & dirty1Shifted | dirty1Shifted & 0x70000 | dirty1Shifted & 0x380000);
                    composer.endReplaceGroup();
                }
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(550811075);
                composer.endReplaceGroup();
            }
            // A non-null dialog state shows a toast whose clear action resets that state, so the
            // toast is dismissed by writing back into dialogState.
            ToastKind dialog = (ToastKind) dialogState.getValue();
            if (dialog == null) {
                composer.startReplaceGroup(550834448);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(550834449);
                boolean dialogChanged = composer.changed(dialogState);
                Object clear = composer.rememberedValue();
                if (dialogChanged || clear == empty) {
                    clear = new ClearValue(dialogState, (byte) 24);
                    composer.updateRememberedValue(clear);
                }
                TvAppUtils.renderDoneToast(dialog, dialogText, (Supplier2) clear, 0.0F, null, composer, dirty1 >> 15 & 0x70, 24);
                composer.endReplaceGroup();
            }
            // Closes the outer box opened before the background.
            composer.endNode();
        } else {
            // When skipped, the slot table is left as is and the raw arguments are kept so the
            // restart object below matches the caller's values.
            composer.skipToGroupEnd();
            timeoutCallback = onTimeout;
            minimizedBack = onMinimizedBack;
            minimizedEvent = onMinimizedEvent;
            gesture = gestureCallback;
            minimized = minimizedContent;
        }
        // A restart object holding every argument and the original change bits lets this
        // composable be recomposed alone later.
        RestartScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope(new WatchingPlayerRestart(sessionKey, streamKey, playbackState, bitrate, peakBitrate, progress,
                    isBuffering, keepAwake, showDetails, showConnecting, isReconnecting, statusText, title, description, subtitle,
                    panelTitle, dialogText, audioTracks, subtitleTracks, tracksEnabled, selection, streamInfo, clock, tags,
                    animationLabel, onAudioSelected, onSubtitleSelected, onTrackChanged, onTap, onDoubleTap, onLongPress, onDrag,
                    onDragEnd, onPanelDismiss, onAudioPick, onSubtitlePick, onInfoClick, onBack, onRetry, onErrorDismiss,
                    errorPanel, modifier, onInteraction, timeoutCallback, error, showClock, isMinimized, minimizedBack,
                    minimizedEvent, gesture, minimized, onSurfaceEvent, background, changed0, changed1, changed2, changed3,
                    defaults));
        }
    }

    /**
     * Collapses the panel first and then launches the focus work on the given scope, so the
     * collapsed state is visible before the launched code runs.
     */
    public static final void resetAndLaunch(CoroutineScope coroutineScope, MutableState isExpanded, PlayerStatus status,
            Deferred2 dragOffsetY, Deferred2 snapOffsetY) {
        isExpanded.setValue(Boolean.FALSE);
        CoroutineUtils.launch(coroutineScope, null, null, new PanelClosedFocus(status, dragOffsetY, snapOffsetY, null), 3);
    }

    /**
     * Unboxes the state value, so the state must hold a non-null Boolean.
     */
    public static final boolean isTrue(MutableState mutableState) {
        return (Boolean) mutableState.getValue();
    }

    /**
     * The input is clamped to 0..100 before formatting as a whole-number percent for the locale.
     * Example: 150 becomes 100, which formats as 1.0 to "100%" in an English locale; -5 becomes
     * "0%".
     */
    public static final String formatPercent(int percent, Locale locale) {
        int clamped = Coroutines.coerceIn(percent, 0, 100);
        NumberFormat percentInstance = NumberFormat.getPercentInstance(locale);
        percentInstance.setMaximumFractionDigits(0);
        percentInstance.setMinimumFractionDigits(0);
        return percentInstance.format(clamped / 100.0);
    }

    /**
     * The change bits use six 3-bit slots, in order updateState, locale, interactive, onAction,
     * onDismiss and modifier; only the body's content depends on which update state subtype is
     * passed.
     */
    public static final void UpdateBanner(InstallState updateState, Locale locale, boolean interactive, Supplier2 onAction,
            Supplier2 onDismiss, Combinable modifier, Composer composer, int changed) {
        composer.startRestartGroup(1321182594);
        int dirty;
        if ((changed & 6) == 0) {
            // Bit 8 of changed selects instance comparison instead of equality comparison for
            // updateState.
            dirty = (((changed & 8) == 0 ? composer.changed(updateState) : composer.changedInstance(updateState)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(locale) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedBoolean(interactive) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(onAction) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedInstance(onDismiss) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changed(modifier) ? 131072 : 65536;
        }
        RestartScope scope;
        UpdateBannerRestart restart;
        // 74898 has only the "same" bit set in each of the six slots, so the body runs when any
        // argument changed or bit 0 forces it.
        if (composer.shouldExecute(dirty & 1, (0x12493 & dirty) != 74898)) {
            // In the idle state nothing is drawn; the restart object is still registered so a
            // later state change can recompose the banner.
            if (updateState.equals(IdleState.INSTANCE)) {
                composer.startReplaceGroup(270758266);
                composer.endGroup(false);
                scope = composer.endRestartGroup();
                if (scope != null) {
                    restart = new UpdateBannerRestart(updateState, locale, interactive, onAction, onDismiss, modifier, changed, (byte) 0);
                    scope.block = restart;
                    return;
                }
                return;
            }
            boolean isAvailable = updateState instanceof Available;
            Object empty = ComposerConstants.EMPTY;
            String label;
            String spoken;
            Supplier2 clickAction;
            String progressText;
            String actionLabel;
            String announcement;
            // Available shows a label, a spoken version naming the manifest's version, and an
            // action that is clickable only when interactive.
            if (isAvailable) {
                composer.startReplaceGroup(270814035);
                label = ResourcesKt.stringResource(R.string.update_available, composer);
                spoken = ResourcesKt.stringResourceWithArgs(R.string.update_available_spoken,
                        new Object[]{((Available) updateState).manifest.versionName}, composer);
                actionLabel = ResourcesKt.stringResource(R.string.update_now, composer);
                clickAction = interactive ? onAction : null;
                composer.endGroup(false);
                progressText = null;
                announcement = null;
            } else if (updateState instanceof DownloadingState) {
                composer.startReplaceGroup(271218368);
                // The percent text is remembered and recomputed only when the percent or the
                // locale slot (value 32) changes; it fills the label and is also shown as progress
                // text.
                int percent = ((DownloadingState) updateState).percent;
                boolean invalid = composer.changed(percent) | (dirty & 0x70) == 32;
                Object remembered = composer.rememberedValue();
                if (invalid || remembered == empty) {
                    remembered = formatPercent(percent, locale);
                    composer.updateRememberedValue(remembered);
                }
                Object[] formatArgs = new Object[1];
                progressText = (String) remembered;
                formatArgs[0] = progressText;
                label = ResourcesKt.stringResourceWithArgs(R.string.update_downloading, formatArgs, composer);
                spoken = ResourcesKt.stringResource(R.string.update_downloading_spoken, composer);
                // While downloading, the banner has no click action, and the spoken text is
                // announced only when interactive.
                announcement = interactive ? spoken : null;
                composer.endGroup(false);
                clickAction = null;
                actionLabel = null;
            } else {
                // Any state other than idle, available, downloading or an event state ends in an
                // exception.
                if (!(updateState instanceof EventState)) {
                    throw BuilderUtils.unexpectedBranch(-1653834006, composer, false);
                }
                composer.startReplaceGroup(271663249);
                // For the event state the install label doubles as the action label, and both the
                // click and the announcement exist only when interactive.
                label = ResourcesKt.stringResource(R.string.update_install, composer);
                spoken = ResourcesKt.stringResource(R.string.update_ready_spoken, composer);
                if (interactive) {
                    clickAction = onAction;
                    announcement = spoken;
                } else {
                    clickAction = null;
                    announcement = null;
                }
                composer.endGroup(false);
                progressText = null;
                actionLabel = label;
            }
            // The banner is wrapped in a box node emitted by hand, in the same create-or-reuse and
            // setter order as the player boxes.
            MeasurePolicy policy = BoxLayouts.boxMeasurePolicy(CommonUtils3.TOP_START, false);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            IdentityModifier root = IdentityModifier.INSTANCE;
            Combinable materialized = CoroutinesKt.materialize(composer, root);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(Layout2.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(NodeUpdater.SET_MEASURE_POLICY, composer, policy);
            NodeUpdater.set(NodeUpdater.SET_LOCAL_MAP, composer, locals);
            Integer keyHashBoxed = keyHash;
            NodeUpdater.set(NodeUpdater.SET_KEY_HASH, composer, keyHashBoxed);
            Updater.finishKeyHash(composer);
            NodeUpdater.set(NodeUpdater.SET_MODIFIER, composer, materialized);
            // Dismissal, like the click action, is offered only when interactive.
            Supplier2 dismissAction = interactive ? onDismiss : null;
            Combinable labelModifier = CursorUtils.testTag(root, "topBar.update.label");
            // The caller's modifier is applied after the banner's own test tag.
            UpdateActions.show(label, spoken, clickAction, CursorUtils.testTag(root, "topBar.update").then(modifier), dismissAction,
                    actionLabel, progressText, true, labelModifier, composer, 905969664);
            // The announcement is spoken through a full-width box with merged semantics, rebuilt
            // only when the announcement text changes.
            if (announcement != null) {
                composer.startReplaceGroup(1929965267);
                Combinable announcementModifier = CursorUtils.testTag(SizeModifiers.fillMaxWidth(root, 1.0F), "topBar.update.announcement");
                boolean announcementChanged = composer.changed(announcement);
                Object semantics = composer.rememberedValue();
                if (announcementChanged || semantics == empty) {
                    semantics = new SemanticsLambda(announcement, (byte) 1);
                    composer.updateRememberedValue(semantics);
                }
                BoxLayouts.box(SemanticsModifiers.mergedSemantics(announcementModifier, false, (Invokable) semantics), composer, 0);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(1930310266);
                composer.endGroup(false);
            }
            composer.endGroup(true);
        } else {
            // When skipped, no content is emitted, but the restart object is still registered
            // below.
            composer.skipToGroupEnd();
        }
        scope = composer.endRestartGroup();
        if (scope == null) {
            return;
        }
        restart = new UpdateBannerRestart(updateState, locale, interactive, onAction, onDismiss, modifier, changed, (byte) 1);
        scope.block = restart;
    }
}
