/*
 * Composable lambda with two arguments that draws a watching block. It draws WatchingClock with
 * the CLOCK layout id, then InfoColumn on a modifier carrying the BLOCK layout id, the test tag
 * watching.block and replaced semantics, then Hints only when subtitle is null. The constructor
 * stores thirteen values that invoke passes on, and controller feeds both the clock and the
 * column. When the composer declines, invoke skips to the end of the group.
 */
package unnamed;

import kotlin.Unit;
import kotlinx.coroutines.flow.StateFlow;

public final class WatchingBlockContent implements SuspendFunction2 {
    public final StateFlow controller;
    public final TimeFormatter scope;
    public final WatchingChannel channel;
    public final ChannelPosition alignment;
    public final ConnectionStatus shape;
    public final String title;
    public final LoadState5 titleStyle;
    public final WatchingSpeechFormatter subtitleStyle;
    public final String subtitle;
    public final WatchingChannel leadingIcon;
    public final WatchingChannel trailingIcon;
    public final HintFlags colors;
    public final float elevation;

    public WatchingBlockContent(StateFlow pageSource2, TimeFormatter clockSource, WatchingChannel watchingChannel, ChannelPosition watchingStatus, ConnectionStatus connectionState, String str, LoadState5 loadState5, WatchingSpeechFormatter watchingSpeechFormatter, String str2, WatchingChannel watchingChannel2, WatchingChannel watchingChannel3, HintFlags controlColors, float f) {
        this.controller = pageSource2;
        this.scope = clockSource;
        this.channel = watchingChannel;
        this.alignment = watchingStatus;
        this.shape = connectionState;
        this.title = str;
        this.titleStyle = loadState5;
        this.subtitleStyle = watchingSpeechFormatter;
        this.subtitle = str2;
        this.leadingIcon = watchingChannel2;
        this.trailingIcon = watchingChannel3;
        this.colors = controlColors;
        this.elevation = f;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // shouldExecute gets false only when the low two bits of changed are exactly 2; for
        // example changed 2 gives false and changed 0 or 3 gives true, and bit 0 goes along as the
        // first argument.
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            WatchingSlot clockPart = WatchingSlot.CLOCK;
            IdentityModifier base = IdentityModifier.INSTANCE;
            // Both children take a layoutId from WatchingSlot, so the enclosing layout can tell
            // the clock from the block.
            Combinable clockModifier = LayoutIds.layoutId(base, clockPart);
            StateFlow controller = this.controller;
            WatchingViews.WatchingClock(controller, scope, clockModifier, composer, 384);
            Combinable blockModifier = CursorUtils.testTag(LayoutIds.layoutId(base, WatchingSlot.BLOCK), "watching.block");
            Object rememberedValue = composer.rememberedValue();
            // The ActionSwitchFunction is built only when the remembered slot is EMPTY, so later
            // passes reuse the same instance.
            if (rememberedValue == ComposerConstants.EMPTY) {
                rememberedValue = new ActionSwitchFunction((byte) 17);
                composer.updateRememberedValue(rememberedValue);
            }
            // clearAndSetSemantics drops the semantics of everything inside the block and keeps
            // only what the remembered function sets.
            Combinable blockNode = SemanticsModifiers.clearAndSetSemantics(blockModifier, (Invokable) rememberedValue);
            WatchingChannel channel = this.channel;
            ChannelPosition alignment = this.alignment;
            ConnectionStatus shape = this.shape;
            String title = this.title;
            LoadState5 titleStyle = this.titleStyle;
            WatchingSpeechFormatter subtitleStyle = this.subtitleStyle;
            String subtitle = this.subtitle;
            WatchingViews.InfoColumn(channel, alignment, shape, title, titleStyle, controller, subtitleStyle, subtitle, blockNode, composer, 2097152);
            // Control hints only show when there is no subtitle
            if (subtitle == null) {
                // Each branch opens its own startReplaceGroup group, and the single end(false) below closes
                // whichever one ran.
                composer.startReplaceGroup(1083344624);
                // Hints takes leadingIcon, trailingIcon, colors and elevation, which nothing else
                // in invoke reads.
                WatchingViews.Hints(leadingIcon, trailingIcon, colors, elevation, composer, 0);
            } else {
                composer.startReplaceGroup(-776021387);
            }
            composer.end(false);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
