/*
 * Captures every argument of a StripHeroContent.StripHeroLabels call and replays that call when
 * invoked with a Composer and a boxed Integer, returning Unit. The stored fields are copied into
 * locals and passed straight through, with the Composer from the first argument placed next to
 * last and the adjusted flags last. Each value of kind leads to the same call.
 */
package unnamed;

import kotlin.Unit;

public final class ComposableUpdateFunction implements SuspendFunction2 {
    public final ChannelList2 modifier;
    public final Supplier2 scope;
    public final ColorScheme colors;
    public final PageSource2 typography;
    public final WatchingSpeechFormatter style;
    public final boolean enabled;
    public final LoadState5 textStyle;
    public final Invokable onChange;
    /**
     * Picks the branch in invoke: 0 takes the first case and any other value takes the default.
     */
    public final byte kind;
    /**
     * Base flag word; invoke sets bit 0 on it before passing it on.
     */
    public final int changedFlags;

    /**
     * The constructor takes changedFlags before kind, the reverse of the field order, so callers
     * must pass the int before the byte.
     */
    public ComposableUpdateFunction(
        ChannelList2 modifier,
        Supplier2 scope,
        ColorScheme colors,
        PageSource2 typography,
        WatchingSpeechFormatter style,
        boolean enabled,
        LoadState5 textStyle,
        Invokable onChange,
        int changedFlags,
        byte kind
    ) {
        this.kind = kind;
        this.modifier = modifier;
        this.scope = scope;
        this.colors = colors;
        this.typography = typography;
        this.style = style;
        this.enabled = enabled;
        this.textStyle = textStyle;
        this.onChange = onChange;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composable, Object i) {
        byte kind = this.kind;
        Object unit = Unit.INSTANCE;
        Invokable invokable = this.onChange;
        boolean isEnabled = this.enabled;
        WatchingSpeechFormatter watchingSpeechFormatter = this.style;
        PageSource2 pageSource2 = this.typography;
        ColorScheme colorScheme = this.colors;
        Supplier2 supplier2 = this.scope;
        int updatedFlags = this.changedFlags;
        switch (kind) {
            case 0:
                Composer composer = (Composer) composable;
                ((Integer) i).intValue();
                // Bit 0 is forced on before the value goes to Assertions.combineFlags; for
                // example, changedFlags 6 becomes 7, while 7 stays 7.
                int updateChangedFlags = Assertions.combineFlags(updatedFlags | 1);
                ChannelList2 channelList2 = this.modifier;
                LoadState5 loadState5 = this.textStyle;
                // The second argument of invoke is not passed on; only the Composer joins the
                // captured values.
                StripHeroContent.StripHeroLabels(channelList2, supplier2, colorScheme, pageSource2, watchingSpeechFormatter, isEnabled, loadState5, invokable, composer, updateChangedFlags);
                return unit;
            default:
                Composer composer2 = (Composer) composable;
                ((Integer) i).intValue();
                int updateChangedFlags2 = Assertions.combineFlags(updatedFlags | 1);
                ChannelList2 channelList22 = this.modifier;
                LoadState5 loadState52 = this.textStyle;
                StripHeroContent.StripHeroLabels(channelList22, supplier2, colorScheme, pageSource2, watchingSpeechFormatter, isEnabled, loadState52, invokable, composer2, updateChangedFlags2);
                return unit;
        }
    }
}
