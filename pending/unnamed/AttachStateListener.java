/*
 * Reacts to a view being attached or detached in one of three ways, chosen by kind. For kind 0,
 * attach registers the holder's component callbacks with the application context and detach
 * unregisters them, with holder.registered keeping the two calls paired. For kind 1, detach walks
 * the ViewParents returned by MiscUtilKt.findViewTree and releases the binder unless one of them
 * is tagged as a pooling container. For any other kind, detach removes this listener and notifies
 * the handler with a null argument.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;

import app.norverio.R;

import java.util.Iterator;

public final class AttachStateListener implements View.OnAttachStateChangeListener {

    /**
     * target is cast to ComponentHolder, ViewHolderBinder or ViewDetachHandler to match kind, so a
     * mismatched pair throws ClassCastException.
     */
    public final byte kind;
    public final Object target;

    @Override
    public final void onViewAttachedToWindow(View view) {
        if (kind != 0) {
            return;
        } else {
            ComponentHolder holder = (ComponentHolder) this.target;
            Context context = view.getContext();
            if (!holder.registered) {
                Context appContext = context.getApplicationContext();
                appContext.registerComponentCallbacks(holder.callbacks);
                holder.registered = true;
            }
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        if (kind == 1) {
            ViewHolderBinder tree = (ViewHolderBinder) this.target;
            Iterator parents = MiscUtilKt.findViewTree(tree).iterator();
            ViewParent it;

            // 任一祖先视图标记为池化容器时不释放
            while (true) {
                if (!parents.hasNext()) {
                    tree.release();
                    break;
                }

                it = (ViewParent) parents.next();
                if (it instanceof View) {
                    View parentView = (View) it;
                    parentView.getClass();
                    Object tag = parentView.getTag(R.id.is_pooling_container_tag);
                    // A missing or non-Boolean tag counts as not pooled, and the walk goes on to
                    // the next parent.
                    Boolean b = tag instanceof Boolean ? (Boolean) tag : null;
                    if (b != null) {
                        if (b.booleanValue()) {
                            return;
                        }
                    }
                }
            }
        } else if (kind == 0) {
            ComponentHolder holder = (ComponentHolder) this.target;
            Context context = view.getContext();
            if (holder.registered) {
                Context appContext = context.getApplicationContext();
                appContext.unregisterComponentCallbacks(holder.callbacks);
                holder.registered = false;
            }
        } else {
            // Removing itself first means later detaches of this view no longer reach the handler.
            view.removeOnAttachStateChangeListener(this);
            ((ViewDetachHandler) this.target).onDetached(null);
        }
    }

    private final void ignoreAttach(View view) {
    }
    private final void ignoreDetach(View view) {
    }

    public AttachStateListener(Object target, byte kind) {
        super();
        this.kind = kind;
        this.target = target;
    }



}
