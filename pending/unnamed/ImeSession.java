/*
 * Hands out input connections from a host under one lock and refuses once closed is set. Each
 * connection it creates is wrapped in a ConnectionRef and added to pending.
 */
package unnamed;

import android.os.Build;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

public final class ImeSession {

    public final ImeHost host;
    public final TaskDispatcher3 listener;

    public final Object lock = new Object();
    public final MutableNodeList pending =
            new MutableNodeList(new ConnectionRef[16]);

    public boolean closed;

    public ImeSession(ImeHost host, TaskDispatcher3 listener) {
        this.host = host;
        this.listener = listener;
    }

    public ImeConnection createConnection(EditorInfo out) {
        // Holding lock keeps the closed check, the creation and the add to pending together as one
        // step for callers that also take lock.
        synchronized (lock) {
            if (closed) {
                return null;
            }
            InputConnection connection = host.createInputConnection(out);
            TaskDispatcher6 helper =
                    new TaskDispatcher6(this, (byte) 9);
            ImeConnection ic;
            // On API level 34 and above the extended connection type wraps the same
            // InputConnection and helper; lower levels get the base type.
            if (Build.VERSION.SDK_INT >= 34) {
                ic = new ImeConnectionExtended(connection, helper);
            } else {
                ic = new ImeConnection(connection, helper);
            }
            pending.add(new ConnectionRef(ic));
            return ic;
        }
    }

    public boolean isOpen() {
        return !closed;
    }
}
