/*
 * Composable that draws a status banner through BannerSurface.render, keeping its own restart
 * group and per-parameter change bits. It first folds change bits for each parameter into one flag
 * word, then either skips or resolves defaults: the subtitle label falls back to text, and
 * onAction, channel and icon fall back to null. It reuses a remembered interaction source when
 * none is passed, picks colors and font from isError and the pressed state, and remembers a
 * semantics callback. At the end it registers a ContentInvoker so the scope can re-run with the
 * resolved arguments.
 */
package unnamed;

import androidx.compose.foundation.shape.CornerBasedShape;
import androidx.compose.runtime.State;

public abstract class StatusBanner {

    /**
     * Read through composer.consume to supply isVisible whenever defaults are computed.
     */
    public static final ByteKeyHolder contentDefaults = new ByteKeyHolder(new ConstantSupplier((byte) 1), (byte) 0);
    public static final TypeRole labelFont;

    static {
        // The label family at medium weight, used as the text style of error banners.
        labelFont = FontFamilies.copyWith(FontFamilies.label, FontWeights.medium);
    }

    // changed and defaults are bit masks of parameters that changed or take their default value
    public static final void showBanner(String text, boolean isError, Supplier2 onDismiss, Combinable modifier, String subtitle, Supplier2 onAction, EventChannel channel, boolean isVisible, VectorIcon icon, Composer composer, int changed, int defaults) {
        // text and onDismiss are required; getClass() throws NullPointerException on either if it
        // is null.
        text.getClass();
        onDismiss.getClass();
        // This key marks the call site's group and must stay the same between compositions.
        composer.startRestartGroup(-2023268487);
        String textValue = text;
        // Each parameter owns a 3-bit slot at shift 1 + 3 × index, where 2 marks it changed and 1
        // unchanged. For example, text at shift 1 gives 4 or 2, and onDismiss at shift 7 gives 256
        // or 128.
        int dirty = changed | (composer.changed(text) ? 4 : 2) | (composer.changedBoolean(isError) ? 32 : 16)
                | (composer.changedInstance(onDismiss) ? 256 : 128) | (composer.changed(modifier) ? 2048 : 1024);
        int subtitleBits;
        String label;
        // Defaults bit 0x10 covers the subtitle; a defaulted subtitle is not compared and its slot
        // is marked unchanged.
        if ((defaults & 0x10) == 0) {
            label = subtitle;
            if (composer.changed(subtitle)) {
                subtitleBits = 16384;
            } else {
                subtitleBits = 8192;
            }
        } else {
            label = subtitle;
            subtitleBits = 8192;
        }

        int withSubtitle = dirty | subtitleBits;
        int actionDefault = defaults & 0x20;
        int withAction;
        Supplier2 action;
        if (actionDefault != 0) {
            // A defaulted onAction sets both low bits of its slot at shift 16 without asking the
            // composer.
            withAction = withSubtitle | 0x30000;
            action = onAction;
        } else {
            action = onAction;
            withAction = withSubtitle | (composer.changedInstance(onAction) ? 131072 : 65536);
        }

        int channelDefault = defaults & 0x40;
        EventChannel source;
        if (channelDefault != 0) {
            withAction |= 0x180000;
            source = channel;
        } else if ((changed & 0x180000) == 0) {
            source = channel;
            withAction |= composer.changed(channel) ? 1048576 : 524288;
        } else {
            source = channel;
        }

        // isVisible's slot at shift 22 is always marked unchanged, because its value comes from
        // contentDefaults.
        int withVisible = 0x400000 | withAction;
        int iconDefault = defaults & 0x100;
        int flags;
        if (iconDefault != 0) {
            flags = withAction | 0x6400000;
        } else {
            flags = withVisible | (composer.changed(icon) ? 67108864 : 33554432);
        }

        int one = 1;
        VectorIcon usedIcon;
        // Mask 0x2492493 picks bit 0 plus the 'unchanged' bit of every slot. The body runs unless
        // all those bits equal 0x2492492, meaning every parameter is unchanged and bit 0 is clear;
        // otherwise the previous output is kept.
        if (composer.shouldExecute(flags & 1, (flags & 0x2492493) != 38347922)) {
            composer.startDefaults();
            int resolvedFlags;
            VectorIcon iconValue;
            // On a restart with valid defaults, the previous values stand, and only the flag bits
            // are adjusted.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                // Mask 0xfe3fffff clears isVisible's slot (bits 22 to 24), and a defaulted
                // subtitle also has its slot cleared.
                resolvedFlags = ((defaults & 0x10) != 0 ? flags & ~0xe000 : flags) & 0xfe3fffff;
                iconValue = icon;
            } else {
                if ((defaults & 0x10) != 0) {
                    flags &= ~0xe000;
                    label = textValue;
                }

                if (actionDefault != 0) {
                    action = null;
                }

                if (channelDefault != 0) {
                    source = null;
                }

                isVisible = ((Boolean) composer.consume(StatusBanner.contentDefaults)).booleanValue();
                resolvedFlags = flags & 0xfe3fffff;
                if (iconDefault != 0) {
                    iconValue = null;
                } else {
                    iconValue = icon;
                }
            }

            composer.endDefaults();
            Object empty = ComposerConstants.EMPTY;
            EventChannel interactions;
            // Without a channel, a remembered source is reused, or created through
            // InteractionSources.create when none is stored. The two replace-group keys keep the
            // remembered slots of the two paths apart.
            if (source == null) {
                composer.startReplaceGroup(379909058);
                Object remembered = composer.rememberedValue();
                interactions = (EventChannel) (remembered == empty ? InteractionSources.create(composer) : remembered);
                composer.end(false);
            } else {
                composer.startReplaceGroup(1259180469);
                composer.end(false);
                interactions = source;
            }

            State pressed = InteractionStates.collectPressed(interactions, composer, 0);
            long background = isError ? BannerColors.errorContainer : BannerColors.container;
            // The accent shows the highlight color while pressed and the background color
            // otherwise.
            long accent = ((Boolean) pressed.getValue()).booleanValue() ? BannerColors.highlight : background;
            TypeRole style = isError ? labelFont : FontFamilies.body;
            CornerBasedShape shape = ShapeTokens.medium;
            BorderSpec border = BorderSpec.DEFAULT;
            long transparent = ColorTokens.TRANSPARENT;
            long outline = BannerColors.outline;
            long highlight = BannerColors.highlight;
            Combinable sized = SizeModifiers.minHeight(modifier, 24.5F);
            // The semantics callback is rebuilt when the label's slot shows a change or the
            // composer sees a new label, or when isError's slot (mask 0x70) equals 32, meaning it
            // changed.
            int invalid = ((resolvedFlags & 0xe000 ^ 0x6000) > 16384 && composer.changed(label) || (resolvedFlags & 0x6000) == 16384 ? 1 : 0)
                    | ((resolvedFlags & 0x70) != 32 ? 0 : one);
            Object semantics = composer.rememberedValue();
            if (invalid != 0 || semantics == empty) {
                semantics = new SemanticsDispatcher(label, isError, (byte) 4);
                composer.updateRememberedValue(semantics);
            }

            BannerSurface.render(onDismiss, action, shape, border, transparent, background, interactions,
                    SemanticsModifiers.semantics(sized, false, (Invokable) semantics), outline, highlight, null, null,
                    Equality.composableLambda(584631581, new BannerContent(usedIcon = iconValue, text, style, accent, isError, isVisible, pressed), composer),
                    composer, resolvedFlags >> 6 & 0xe | 0x6000 | resolvedFlags >> 12 & 0x70, 384, 3072);
        } else {
            // Skipped: nothing is drawn, and the original icon is kept for the restart block.
            composer.skipToGroupEnd();
            usedIcon = icon;
        }

        RestartScope scope = composer.endRestartGroup();
        // Without a restart scope, nothing is registered, so the banner re-runs only when its
        // parent recomposes.
        if (scope != null) {
            // The block captures the resolved label, action and source, so a restart reuses them
            // rather than resolving the defaults again.
            scope.updateBlock = new ContentInvoker(text, isError, onDismiss, modifier, label, action, source, isVisible, usedIcon, changed, defaults);
        }

    }
}
