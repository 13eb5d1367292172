/*
 * One-shot pre-draw hook that waits until a ViewSizeResolver can report a size, then unregisters
 * itself and hands that size to a callback. Until then it stays registered and retries on each
 * pre-draw.
 */
package unnamed;

import android.view.ViewTreeObserver;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final ViewSizeResolver holder;

    public final ViewTreeObserver observer;

    public boolean drawn;

    public final ResumeCallback onReady;

    public PreDrawListener(ViewSizeResolver holder, ViewTreeObserver observer, ResumeCallback continuation) {
        this.holder = holder;
        this.observer = observer;
        this.onReady = continuation;
    }

    @Override
    public final boolean onPreDraw() {
        ViewSizeResolver holder = this.holder;
        Size2 size = holder.getSize();
        // A null size leaves the listener registered for the next pre-draw.
        if (size != null) {
            ViewTreeObserver observer = this.observer;
            // The captured observer may have died, and removing from a dead observer throws
            // IllegalStateException, so the view's current observer is used instead.
            if (observer.isAlive()) {
                observer.removeOnPreDrawListener(this);
            } else {
                ViewTreeObserver vto = holder.view.getViewTreeObserver();
                ((ViewTreeObserver) vto).removeOnPreDrawListener(this);
            }
            // Deliver the size only once.
            if (!this.drawn) {
                this.drawn = true;
                this.onReady.deliver(size);
            }
        }
        // Always true so the pending draw proceeds even while waiting.
        return true;
    }
}
