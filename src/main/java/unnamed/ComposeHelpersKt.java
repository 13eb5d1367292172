/*
 * Three separate UI helpers. ContentWithLocale collects two flows as state, keeps a remembered
 * close effect, and passes the locale, the resources and a content lambda over both states to
 * display; it then registers itself to run again with the same arguments. ToggleListenerHandle
 * advances a two-flag gesture record and fires a toggle or single-click callback. progressFraction
 * turns a loaded amount and an optional total into a fraction from 0 to 1.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import androidx.compose.runtime.State;

import java.util.Locale;
import kotlinx.coroutines.flow.Flow;

public abstract class ComposeHelpersKt {
    /**
     * Composable body. It remembers the flow and result states and keeps one remembered
     * close effect, rebuilt only when enabled, onInput or the normalized child changes. It then
     * hands the locale, the resources and the content lambda to display.
     */
    public static final void ContentWithLocale(boolean enabled, FlowSourceAdapter flow, Flow onChange, Invokable onInput, Supplier2 child, DisplayCallback display, Composer $composer, int $changed) {
        flow.getClass();
        onChange.getClass();
        onInput.getClass();
        child.getClass();
        // The group opened here is closed by endRestartGroup below. Its key must stay the same so
        // the composer can match this group on each pass.
        $composer.startRestartGroup(-30173968);
        // Change-tracking bits per parameter, only computed where the caller did not supply them
        int i;
        // When the caller left a parameter's bits at 0, the composer compares that parameter now.
        // For enabled, 4 means changed and 2 means unchanged, and each later parameter uses the
        // next three bits (32/16, 256/128 and so on). The 0x40, 0x200 and 0x1000 bits make it use
        // changedInstance instead.
        if (($changed & 6) == 0) {
            i = ($composer.changed(enabled) ? 4 : 2) | $changed;
        } else {
            i = $changed;
        }
        if (($changed & 0x30) == 0) {
            i |= (($changed & 0x40) == 0 ? $composer.changed(flow) : $composer.changedInstance(flow)) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            i |= (($changed & 0x200) == 0 ? $composer.changed(onChange) : $composer.changedInstance(onChange)) ? 256 : 128;
        }
        if (($changed & 0xc00) == 0) {
            i |= (($changed & 0x1000) == 0 ? $composer.changed(onInput) : $composer.changedInstance(onInput)) ? 2048 : 1024;
        }
        if (($changed & 0x6000) == 0) {
            i |= $composer.changedInstance(child) ? 16384 : 8192;
        }
        if ((0x30000 & $changed) == 0) {
            i |= $composer.changedInstance(display) ? 131072 : 65536;
        }
        // 0x12493 keeps bit 0 and the unchanged bit of each of the six parameters. The body may be
        // skipped only when the masked value is exactly 0x12492, which means all six are unchanged
        // and no run is forced.
        if ($composer.shouldExecute(i & 1, (0x12493 & i) != 74898)) {
            // Shifting moves a parameter's bits into the first slot for the callee: i >> 3 does
            // this for flow and i >> 6 for onChange.
            State flowState = CoroutineIntrinsics.collectAsState(flow, $composer, i >> 3 & 0xe);
            int shifted = i >> 6;
            State resultState = CoroutineIntrinsics.collectAsState(onChange, CaptionStyle.DEFAULT, $composer, shifted & 0xe);
            Resources res = ((Context) $composer.consume(AndroidCompositionLocals.LocalContext)).getResources();
            Locale locale = ((Configuration) $composer.consume(PlatformLocals.configuration)).locale;
            State currentChild = TextNormalizer.rememberState(child, $composer);
            Boolean enabledKey = enabled;
            // The effect is rebuilt when enabled or onInput changed or the child state differs.
            // Using plain | instead of || means every composer.changed call still runs on each
            // pass.
            boolean invalid = (i & 0xe) == 4 | ((i & 0x1c00) == 2048 || (i & 0x1000) != 0 && $composer.changedInstance(onInput)) | $composer.changed(currentChild);
            Object rememberedTarget = $composer.rememberedValue();
            // EMPTY means nothing has been remembered yet, as on the first composition.
            if (invalid || rememberedTarget == ComposerConstants.EMPTY) {
                rememberedTarget = new CloseAfterSaves(enabled, onInput, currentChild, null, (byte) 5);
                $composer.updateRememberedValue(rememberedTarget);
            }
            ComposeUtilKt.rememberUpdatedCallback((SuspendFunction2) rememberedTarget, $composer, enabledKey);
            res.getClass();
            display.show(locale, res, ObjectsUtil.rememberComposable(1505376451, new DispatchingLambda(flowState, resultState, (byte) 10), $composer), $composer, shifted & 0x1c00 | 0x180);
        } else {
            $composer.skipToGroupEnd();
        }
        RestartScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            // On recomposition the scope replays this call with the same arguments and the
            // caller's original $changed.
            endRestartGroup.block = new ConfigurableInvoker(enabled, flow, onChange, onInput, child, display, $changed);
        }
    }

    /**
     * gestureState[0] marks a press in progress and gestureState[1] marks that the toggle has
     * already fired for it. The same array has to be passed for every event of one gesture.
     */
    public static final void ToggleListenerHandle(boolean pressed, boolean isRepeat, int pointerCountAction, boolean holdDelayPassed, boolean[] gestureState, ToggleListener onToggle, Supplier2 onSingleClick) {
        // While pressed, action 0 starts a gesture. Any other action fires onToggle only once per
        // gesture, until the flags are reset.
        if (pressed) {
            if (pointerCountAction == 0) {
                gestureState[0] = true;
                gestureState[1] = false;
            } else if (!gestureState[1]) {
                gestureState[1] = true;
                onToggle.onToggle();
            }
        } else if (isRepeat) {
            boolean wasActive = gestureState[0];
            boolean afterHoldDelay = gestureState[1];
            gestureState[0] = false;
            gestureState[1] = false;
            if (wasActive && !afterHoldDelay && !holdDelayPassed) {
                onSingleClick.invoke();
            }
        }
    }

    /**
     * A null or non-positive total gives 0. A negative loaded amount counts as 0, and the ratio is
     * clamped to [0, 1]: 50 of 200 gives 0.25, and 300 of 200 gives 1.0.
     */
    public static final float progressFraction(long loadPct, Long j) {
        if (j != null) {
            if (j.longValue() <= 0L) {
                j = null;
            }
            if (j != null) {
                return Coroutines.coerceIn((float) ((double) (loadPct < 0L ? 0L : loadPct) / j.longValue()), 0.0f, 1.0f);
            }
        }
        return 0.0f;
    }
}
