package unnamed;

import androidx.media3.common.C;

public final class ClippingWindow {

	public long startPositionUs;

	public long endPositionUs;

	public ClippingWindow() {
		// Both bounds start at C.TIME_UNSET until they are set.
		this.startPositionUs = C.TIME_UNSET;
		this.endPositionUs = C.TIME_UNSET;
	}
}
