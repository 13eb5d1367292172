/*
 * Callback list tied to a MultiInstanceInvalidationService. When a registered callback's process
 * dies, the Integer cookie it was registered with is removed from the service's s; a null callback
 * or cookie throws first.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteCallbackList;

import androidx.room.MultiInstanceInvalidationService;

public final class InvalidationCallbackList extends RemoteCallbackList {

	public final MultiInstanceInvalidationService service;

	public InvalidationCallbackList(MultiInstanceInvalidationService multiInstanceInvalidationService) {
		super();
		this.service = multiInstanceInvalidationService;
	}

	@Override
	public final void onCallbackDied(IInterface iInterface, Object obj) {
		((MultiInstanceInvalidationCallback) iInterface).getClass();
		obj.getClass();
		this.service.s.remove((Integer) obj);
	}
}
