/*
 * Forwards both spatializer availability changes and enabled-state changes to the same Runnable,
 * ignoring the spatializer and the new flag.
 */
package unnamed;

import android.media.Spatializer;

public final class SpatializerChangeListener implements Spatializer.OnSpatializerStateChangedListener {

	public final Runnable onChange;

	public SpatializerChangeListener(Runnable runnable) {
		this.onChange = runnable;
	}

	public final void onSpatializerAvailableChanged(Spatializer spatializer, boolean available) {
		this.onChange.run();
	}

	public final void onSpatializerEnabledChanged(Spatializer spatializer, boolean enabled) {
		this.onChange.run();
	}
}
