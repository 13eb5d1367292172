package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.ui.layout.MeasurePolicy;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Alignment;

import androidx.compose.runtime.CompositionLocalMap;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;
import kotlin.Lazy;
import kotlinx.coroutines.CoroutineScope;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.platform.ViewConfiguration;

/**
 * SidebarRenderer's parts that the players' track panel and toast don't reach and that name classes with no file
 * yet (the divider paints, the timed button, the remembered panel state and its padding), split off from it with
 * their lines kept.
 */
public abstract class SidebarRendererCases {

    public static final Lazy dividerStyle;

    public static final Lazy dividerLineStyle;

    static {
        Buffer2 dividerFactory = new Buffer2((byte) 29);
        LazyMode mode = LazyMode.NONE;
        dividerStyle = LazyFactory.lazy(mode, dividerFactory);
        dividerLineStyle = LazyFactory.lazy(mode, new Buffer2((byte) 28));
    }

    public static final void renderSidebarButton(final String label, final Supplier2 onClick, Combinable chipMod, Object key, long timeout, float height, Composer composer, int changed, int defaults) {
        label.getClass();
        onClick.getClass();
        composer.startRestartGroup(737053143);
        int flags;
        if ((changed & 6) == 0) {
            flags = (composer.changed(label) ? 4 : 2) | changed;
        } else {
            flags = changed;
        }
        // The OR with 0x180 marks chipMod as unchanged.
        int dirty = ((changed & 0x30) == 0 ? flags | (composer.changedInstance(onClick) ? 32 : 16) : flags) | 0x180;
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(key) ? 2048 : 1024;
        }
        // Bit 0x10 of defaults marks timeout as omitted, and it then becomes 2500. Bit 0x20 marks
        // height as omitted, and it then becomes SidebarDimens.chipOffset.
        int timeoutDefault = defaults & 0x10;
        if (timeoutDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= composer.changed(timeout) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            int heightBits;
            // A defaulted height is never compared. Its field is recorded as unchanged.
            if ((defaults & 0x20) == 0 && composer.changed(height)) {
                heightBits = 131072;
            } else {
                heightBits = 65536;
            }
            dirty |= heightBits;
        }
        Combinable modifier;
        if (composer.shouldExecute(dirty & 1, (0x12493 & dirty) != 74898)) {
            composer.startDefaults();
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                // A defaulted height has its change field cleared, so the default value is not
                // reported as changed to renderTitleChip.
                if ((defaults & 0x20) != 0) {
                    dirty &= ~0x70000;
                }
                modifier = chipMod;
            } else {
                if (timeoutDefault != 0) {
                    timeout = 2500L;
                }
                int heightDefault = defaults & 0x20;
                modifier = IdentityModifier.INSTANCE;
                if (heightDefault != 0) {
                    height = SidebarDimens.chipOffset;
                    dirty &= ~0x70000;
                }
            }
            composer.endDefaults();
            // The effect reads the latest onClick through this state, so a new lambda does not
            // rebuild the effect object by itself.
            MutableState tapHandler = ProvideHelpers.rememberUpdated(onClick, composer);
            ViewConfiguration configuration = (ViewConfiguration) composer.consume(LocalViews.viewConfiguration);
            boolean keyChanged = composer.changed(key);
            int labelBits = dirty & 0xe;
            boolean resetChanged = keyChanged | labelBits == 4;
            Object sideMargin = composer.rememberedValue();
            Object marker = ComposerConstants.empty;
            // The width holder restarts at 1.0 whenever key changes or label is reported changed.
            if (resetChanged || sideMargin == marker) {
                sideMargin = new FloatHolder2(1.0F);
                composer.updateRememberedValue(sideMargin);
            }
            FloatHolder2 buttonWidth = (FloatHolder2) sideMargin;
            Long timeoutKey = timeout;
            // (dirty & 0xe000) == 16384 means timeout was reported changed.
            boolean stateChanged = composer.changed(buttonWidth) | composer.changed(configuration) | (dirty & 0xe000) == 16384 | composer.changed(tapHandler);
            Object obj2 = composer.rememberedValue();
            if (stateChanged || obj2 == marker) {
                obj2 = new SidebarButtonState(configuration, timeout, buttonWidth, tapHandler, null);
                composer.updateRememberedValue(obj2);
            }
            SuspendFunction2 effect = (SuspendFunction2) obj2;
            int shifted = dirty >> 9;
            ComposeUtilKt.launchedEffectArray(new Object[] {key, label, timeoutKey}, effect, composer);
            boolean widthChanged = composer.changed(buttonWidth);
            Object obj3 = composer.rememberedValue();
            if (widthChanged || obj3 == marker) {
                obj3 = new SidebarButtonAction(buttonWidth, (byte) 1);
                composer.updateRememberedValue(obj3);
            }
            // labelBits passes the label field through unchanged. shifted & 0x380 moves height's
            // field (bits 16-18) into renderTitleChip's normalizedHeight slot: 131072 >> 9 = 256.
            // chipMod's field is left at zero, so renderTitleChip compares the new modifier
            // itself.
            SidebarRenderer.renderTitleChip(label, Modifiers.onEvent(modifier, (Invokable) obj3), height, composer, labelBits | shifted & 0x380, 0);
        } else {
            composer.skipToGroupEnd();
            modifier = chipMod;
        }
        RestartScope endRestartGroup2 = composer.endRestartGroup();
        if (endRestartGroup2 != null) {
            endRestartGroup2.block = new SidebarButtonUpdate(label, onClick, modifier, key, timeout, height, changed, defaults);
        }
    }

    public static final Options rememberSidebarState(int i, Composer composer, boolean startExpanded) {
        Object o = composer.rememberedValue();
        Object marker = ComposerConstants.empty;
        // The Options object is created once from the first startExpanded. Later values do not
        // replace it and only reach the side effect below.
        if (o == marker) {
            o = new Options(startExpanded);
            composer.updateRememberedValue(o);
        }
        Options box = (Options) o;
        ViewConfiguration configuration = (ViewConfiguration) composer.consume(LocalViews.viewConfiguration);
        Object obj = composer.rememberedValue();
        if (obj == marker) {
            obj = ComposeUtilKt.rememberScope(composer);
            composer.updateRememberedValue(obj);
        }
        CoroutineScope provider = (CoroutineScope) obj;
        // The side effect is rebuilt when startExpanded is reported changed (or compared as
        // changed when undecided), or when the view configuration or scope instance changes.
        boolean stateChanged = ((i & 0xe ^ 6) > 4 && composer.changed(startExpanded) || (i & 6) == 4)
                | ((i & 0x70 ^ 0x30) > 32 && composer.changed(false) || (i & 0x30) == 32) | composer.changed(configuration) | composer.changedInstance(provider);
        Object it = composer.rememberedValue();
        if (stateChanged || it == marker) {
            it = new SidebarStateUpdate(box, startExpanded, configuration, provider);
            composer.updateRememberedValue(it);
        }
        ComposeUtilKt.sideEffect((Supplier2) it, composer);
        return box;
    }

    public static Combinable applySidebarPadding(Combinable unblinded, Options box) {
        // Both arguments are checked with getClass, so a null throws a NullPointerException before
        // the modifier is built.
        unblinded.getClass();
        box.getClass();
        return ComposeHelpers.drawWith(unblinded, new SidebarPaddingModifier(box, (byte) 1));
    }
}
