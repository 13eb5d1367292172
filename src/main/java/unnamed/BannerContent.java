package unnamed;

import androidx.compose.runtime.State;

/**
 * The content of a tab ({@link StatusBanner#showBanner}): its icon, when it has one, and its text in
 * {@code style}, both in {@code color} (the caller's accent: the highlight while pressed). {@code selected},
 * {@code isVisible} and {@code pressed} are carried as the caller passes them; the caller has already folded
 * them into the style and colour.
 */
public final class BannerContent implements SuspendFunction3 {
    public final VectorIcon icon;
    public final String text;
    public final TypeRole style;
    public final long color;
    public final boolean selected;
    public final boolean isVisible;
    public final State pressed;

    public BannerContent(VectorIcon icon, String text, TypeRole style, long color, boolean selected,
            boolean isVisible, State pressed) {
        this.icon = icon;
        this.text = text;
        this.style = style;
        this.color = color;
        this.selected = selected;
        this.isVisible = isVisible;
        this.pressed = pressed;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changed) {
        Composer composer = Composer.of(composerArg);
        TabSurfaceKt.TabLabel(this.icon, this.text, this.style, this.color, composer.real, 0);
        composer.sync();
        return UnitValue.INSTANCE;
    }
}
