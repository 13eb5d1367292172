/*
 * Feeds window insets into a Holder's statusInsets and navInsets values and applies frames through
 * Holder.apply, holding some back while an animation runs. onApplyWindowInsets always records the
 * frame as pending and updates navInsets at once, but statusInsets and the apply wait until
 * animating and deferring are both clear. onDetach sets both flags, transformMetadata clears only
 * animating, and onAttach or a posted run clears both and applies the pending frame. transform
 * applies every frame it receives regardless of the flags.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import java.util.List;

public final class InsetsAnimationCallback extends MetadataTransformer implements Runnable, ApplyInsetsListener, View.OnAttachStateChangeListener {
    public boolean animating;
    public boolean deferring;
    public Frame pendingInsets;
    public final Holder host;

    public InsetsAnimationCallback(Holder host) {
        super(!host.consumeInsets ? 1 : 0);
        this.host = host;
    }

    @Override
    public final void onAttach(ViewRegistry animation) {
        animating = false;
        deferring = false;
        Frame pending = pendingInsets;
        // A zero-duration animation drops the pending frame unapplied, because pendingInsets is
        // cleared below either way.
        if (animation.info.duration() > 0L && pending != null) {
            InsetsImpl windowInsets = pending.insets;
            Holder host = this.host;
            host.statusInsets.setValue(PlayerTrackUtils.createFromRecord(windowInsets.getInsets(8)));
            host.navInsets.setValue(PlayerTrackUtils.createFromRecord(windowInsets.getInsets(8)));
            Holder.apply(host, pending);
        }
        pendingInsets = null;
    }

    @Override
    public final void onDetach(ViewRegistry animation) {
        animating = true;
        deferring = true;
    }

    @Override
    public final Frame onApplyWindowInsets(View view, Frame frame) {
        this.pendingInsets = frame;
        Holder host = this.host;
        InsetsImpl windowInsets = frame.insets;
        host.navInsets.setValue(PlayerTrackUtils.createFromRecord(windowInsets.getInsets(8)));
        // While animating, only navInsets has been refreshed; statusInsets and the apply are left
        // to run or onAttach.
        if (animating) {
            // the insets animation is not started on API 30, so apply them after this pass
            if (Build.VERSION.SDK_INT == 30) {
                view.post(this);
            }
        } else if (!deferring) {
            host.statusInsets.setValue(PlayerTrackUtils.createFromRecord(windowInsets.getInsets(8)));
            Holder.apply(host, frame);
        }
        if (host.consumeInsets) {
            return Frame.CONSUMED;
        }
        return frame;
    }

    @Override
    public final Frame transform(Frame frame, List animations) {
        Holder host = this.host;
        // Applies the frame directly and leaves statusInsets, navInsets and both flags untouched.
        Holder.apply(host, frame);
        if (host.consumeInsets) {
            return Frame.CONSUMED;
        }
        return frame;
    }

    @Override
    public final Metadata2 transformMetadata(ViewRegistry animation, Metadata2 metadata) {
        animating = false;
        return metadata;
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(View v) {
        // Asks for a fresh insets dispatch each time the view attaches to a window.
        v.requestApplyInsets();
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View v) {
    }

    @Override
    public final void run() {
        // A run posted from onApplyWindowInsets does nothing once onAttach or transformMetadata
        // has already cleared animating.
        if (animating) {
            animating = false;
            deferring = false;
            Frame pending = pendingInsets;
            if (pending != null) {
                Holder host = this.host;
                host.statusInsets.setValue(PlayerTrackUtils.createFromRecord(pending.insets.getInsets(8)));
                Holder.apply(host, pending);
                pendingInsets = null;
            }
        }
    }
}
