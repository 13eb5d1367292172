/*
 * Binder interface for Room's multi-instance invalidation callback; DESCRIPTOR gets its dotted
 * name by replacing each '$' with '.'.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface MultiInstanceInvalidationCallback extends IInterface {
    String DESCRIPTOR = "androidx$room$IMultiInstanceInvalidationCallback".replace('$', '.');

    void onInvalidated(String[] str) throws RemoteException;
}
