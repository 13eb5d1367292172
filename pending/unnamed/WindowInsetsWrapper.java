/*
 * Extends the base insets wrapper with three kinds of insets that are read from the platform
 * WindowInsets on first request and then kept. It also adds an inset method that wraps the
 * platform's shrunk insets in a new Frame.
 */
package unnamed;

import android.view.WindowInsets;

public class WindowInsetsWrapper extends InsetsBase {
    /**
     * Each of these fields is null until its getter first runs; after that the getter returns the
     * same Insets object without asking the platform again.
     */
    public Insets systemGestureInsets = null;
    public Insets mandatorySystemGestureInsets = null;
    public Insets tappableElementInsets = null;
    public WindowInsetsWrapper(Frame windowInsetsCompat, WindowInsetsWrapper windowInsetsCompatImpl) {
        super(windowInsetsCompat, windowInsetsCompatImpl);
    }

    public WindowInsetsWrapper(Frame windowInsetsCompat, WindowInsets WindowInsets) {
        super(windowInsetsCompat, WindowInsets);
    }

    @Override
    public void setStableInsets(Insets insets) {
    }

    @Override
    public Insets getMandatorySystemGestureInsets() {
        Insets insets = this.mandatorySystemGestureInsets;
        if (insets == null) {
            this.mandatorySystemGestureInsets = Insets.of(this.platformInsets.getMandatorySystemGestureInsets());
        }
        return this.mandatorySystemGestureInsets;
    }

    @Override
    public Insets getSystemGestureInsets() {
        Insets insets = this.systemGestureInsets;
        if (insets == null) {
            this.systemGestureInsets = Insets.of(this.platformInsets.getSystemGestureInsets());
        }
        return this.systemGestureInsets;
    }

    @Override
    public Insets getTappableElementInsets() {
        Insets insets = this.tappableElementInsets;
        if (insets == null) {
            this.tappableElementInsets = Insets.of(this.platformInsets.getTappableElementInsets());
        }
        return this.tappableElementInsets;
    }

    @Override
    public Frame inset(int left, int top, int right, int bottom) {
        // The platform's inset call returns new WindowInsets reduced by the four amounts; Frame.of
        // receives null as its second argument.
        return Frame.of(this.platformInsets.inset(left, top, right, bottom),null);
    }
}
