/*
 * Adapts the platform text-selection ActionMode callbacks to a TextToolbarCallbacks delegate.
 * Creating and preparing the mode both ask the delegate to fill the menu. Destroying the mode
 * closes the delegate's toolbar, and the content rectangle comes from the delegate's computed
 * float bounds.
 */
package unnamed;

import android.graphics.Rect;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

public final class ActionModeCallbackAdapter extends ActionMode.Callback2 implements ActionMode.Callback {

    public final TextToolbarCallbacks delegate;

    public ActionModeCallbackAdapter(TextToolbarCallbacks callbacks) {
        this.delegate = callbacks;
    }

    @Override
    public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // Only dereferences the delegate, so a null delegate fails here; item clicks are never
        // handled here and false is returned.
        this.delegate.getClass();
        return false;
    }

    @Override
    public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
        this.delegate.populateMenu(menu);
        // Returning false when the delegate added no items stops the action mode from starting, so
        // an empty toolbar is not shown.
        return menu.size() > 0;
    }

    @Override
    public final void onDestroyActionMode(ActionMode mode) {
        this.delegate.toolbar.close();
    }

    @Override
    public final void onGetContentRect(ActionMode mode, View view, Rect rect) {
        Rect2 rect2 = (Rect2)this.delegate.contentRect.compute();
        // Each float edge is rounded to the nearest int, e.g. left 10.5 becomes 11 and top 3.4
        // becomes 3.
        rect.set(Math.round(rect2.left), Math.round(rect2.top), Math.round(rect2.right), Math.round(rect2.bottom));
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return this.delegate.populateMenu(menu);
    }
}
