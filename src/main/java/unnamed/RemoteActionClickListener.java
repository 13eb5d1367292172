/*
 * On click, sends the RemoteAction's action intent through ImportHelpers and returns true, so the
 * click counts as consumed.
 */
package unnamed;

import android.app.RemoteAction;
import android.view.MenuItem;

public final class RemoteActionClickListener implements MenuItem.OnMenuItemClickListener {
    public final RemoteAction action;

    public RemoteActionClickListener(RemoteAction remoteActionCompat) {
        this.action = remoteActionCompat;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        ImportHelpers.sendPendingIntent(this.action.getActionIntent());
        return true;
    }
}
