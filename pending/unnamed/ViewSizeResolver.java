/*
 * Works out the size of a view's content area, minus padding. getSize resolves width and then
 * height through resolveDimension, and returns null if either is unresolved. awaitSize returns
 * that size at once when it is available. Otherwise it registers a pre-draw listener on the view
 * tree observer, suspends, and registers an ObserverCleanup for cancellation. Equality and hashing
 * depend only on the view.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public final class ViewSizeResolver implements SizeResolver {
    public final View view;

    public ViewSizeResolver(View view) {
        this.view = view;
    }

    /**
     * Resolves one dimension from layout param i, measured size i2 and padding i3. WRAP_CONTENT
     * (-2) yields the original dimension. Otherwise the layout value minus padding is used if
     * positive, then the measured value minus padding if positive, else null. Example:
     * MATCH_PARENT (-1) with measured 500 and padding 20 gives 480; an unmeasured view of size 0
     * gives null.
     */
    public static Dimension resolveDimension(int i, int i2, int i3) {
        if (i == -2) {
            return OriginalDimension.INSTANCE;
        }
        int i4 = i - i3;
        if (i4 > 0) {
            PixelDimension.validate(i4);
            return new PixelDimension(i4);
        }
        int i5 = i2 - i3;
        if (i5 > 0) {
            PixelDimension.validate(i5);
            return new PixelDimension(i5);
        }
        return null;
    }

    public final Size2 getSize() {
        View view = this.view;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Without layout params, -1 is used, so the measured size decides.
        int i = layoutParams != null ? layoutParams.width : -1;
        int width = view.getWidth();
        int paddingRight = view.getPaddingRight() + view.getPaddingLeft();
        Dimension resolveDimension = resolveDimension(i, width, paddingRight);
        if (resolveDimension != null) {
            ViewGroup.LayoutParams layoutParams2 = view.getLayoutParams();
            int i2 = layoutParams2 != null ? layoutParams2.height : -1;
            int height = view.getHeight();
            int paddingBottom = view.getPaddingBottom() + view.getPaddingTop();
            Dimension resolveDimension2 = resolveDimension(i2, height, paddingBottom);
            if (resolveDimension2 != null) {
                return new Size2(resolveDimension, resolveDimension2);
            }
            return null;
        }
        return null;
    }

    public final View getView() {
        return this.view;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ViewSizeResolver) && Equality.areEqual(this.view, ((ViewSizeResolver) obj).view);
    }

    @Override
    public final Object awaitSize(ResultSink continuation) {
        Size2 size = getSize();
        if (size != null) {
            return size;
        }
        // Suspend until the view has been laid out and its size can be resolved
        CoroutineLauncher launcher = new CoroutineLauncher(1, Composables.intercepted(continuation));
        launcher.initCancellability();
        ViewTreeObserver viewTreeObserver = this.view.getViewTreeObserver();
        PreDrawListener listener = new PreDrawListener(this, viewTreeObserver, launcher);
        viewTreeObserver.addOnPreDrawListener(listener);
        launcher.invokeOnCancellation(new ObserverCleanup(this, viewTreeObserver, listener, (byte) 2));
        return launcher.getResult();
    }

    @Override
    public final int hashCode() {
        // 1231 is Boolean.hashCode(true), matching the subtractPadding=true that toString reports.
        return this.view.hashCode() * 31 + 1231;
    }

    public final String toString() {
        return "RealViewSizeResolver(view=" + this.view + ", subtractPadding=true)";
    }
}
