package unnamed;

import kotlin.Unit;

/**
 * The restart of the guide's preview card (GuidePreviewKt.GuidePreview, kind 3): composes it again with the
 * arguments and the changed flags it was first called with.
 */
public final class GuidePreviewBlock implements SuspendFunction2 {
    public final ChannelUiState channelState;
    public final SpokenGuideFormatter formatter;
    public final DisplayCallback onFullGuideClick;
    public final Combinable modifier;
    public final int changed;
    public final byte kind;

    public GuidePreviewBlock(ChannelUiState channelState, SpokenGuideFormatter formatter, DisplayCallback onFullGuideClick,
            Combinable modifier, int changed, byte kind) {
        this.channelState = channelState;
        this.formatter = formatter;
        this.onFullGuideClick = onFullGuideClick;
        this.modifier = modifier;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ((Integer) p2).getClass();
        GuidePreviewKt.GuidePreview(channelState, formatter, onFullGuideClick, modifier, (Composer) p1,
                Assertions.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
