/*
 * Places up to three items on a canvas: an optional left icon at the top offset, a required right
 * icon aligned to the right edge of width, and an optional trailing icon just left of the right
 * icon.
 */
package unnamed;

public final class LayoutPlacer implements Invokable {
    public final LayoutItem leftIcon;
    public final int leftPadding;
    public final int topOffset;
    public final int width;
    public final LayoutItem rightIcon;
    public final int rightPadding;
    public final LayoutItem trailingIcon;
    public final int trailingGap;
    public final int height;

    public LayoutPlacer(LayoutItem leftIcon, int leftPadding, int topOffset, int width, LayoutItem rightIcon, int rightPadding, LayoutItem trailingIcon, int trailingGap, int height) {
        this.leftIcon = leftIcon;
        this.leftPadding = leftPadding;
        this.topOffset = topOffset;
        this.width = width;
        this.rightIcon = rightIcon;
        this.rightPadding = rightPadding;
        this.trailingIcon = trailingIcon;
        this.trailingGap = trailingGap;
        this.height = height;
    }

    @Override
    public final Object invoke(Object obj) {
        Canvas2 canvas2 = (Canvas2) obj;
        canvas2.getClass();
        LayoutItem leftIcon = this.leftIcon;
        int topOffset = this.topOffset;
        if (leftIcon != null) {
            canvas2.place(leftIcon, -this.leftPadding, topOffset, 0.0f);
        }

        LayoutItem rightIcon = this.rightIcon;
        // The right icon sits flush with width, centred in a band rightPadding tall below
        // topOffset, e.g. width 200, a 24 by 24 icon and rightPadding 40 give x 176 and y
        // topOffset plus 8.
        int x = this.width - rightIcon.width;
        int rightIconHeight = rightIcon.height;
        canvas2.place(rightIcon, x, topOffset + ((this.rightPadding - rightIconHeight) / 2), 0.0f);
        LayoutItem trailingIcon = this.trailingIcon;
        if (trailingIcon != null) {
            // Ends trailingGap before the right icon, clamped to 0, e.g. x 176, gap 8 and width 24
            // give 144; vertically it is centred in height.
            int trailingX = x - this.trailingGap - trailingIcon.width;
            if (trailingX < 0) {
                trailingX = 0;
            }
            int trailingY = this.height;
            canvas2.place(trailingIcon, trailingX, (trailingY - this.trailingIcon.height) / 2, 0.0f);
        }

        return UnitValue.INSTANCE;
    }
}
