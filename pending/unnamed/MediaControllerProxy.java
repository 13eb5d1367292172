/*
 * Binder proxy for the androidx.media3 IMediaController interface: sendBundle writes the interface
 * token, a command number and a bundle into a pooled Parcel and sends it to the remote object as
 * transaction 3001.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class MediaControllerProxy implements ControllerInterface
{
    public IBinder remote;
    
    @Override
    public final IBinder asBinder() {
        return this.remote;
    }
    
    public final void sendBundle(int command, final Bundle bundle) throws RemoteException {
        final Parcel parcel = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("androidx.media3.session.IMediaController");
            parcel.writeInt(command);
            TaggedValue.writeParcelable(parcel, bundle);
            // Flag 1 is IBinder.FLAG_ONEWAY, so the reply parcel is null and no reply is awaited;
            // the finally block recycles the parcel even when transact throws.
            this.remote.transact(3001, parcel, null, 1);
        }
        finally {
            parcel.recycle();
        }
    }
}
