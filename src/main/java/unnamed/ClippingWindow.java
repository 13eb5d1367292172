package unnamed;

public final class ClippingWindow {

	public long startPositionUs;

	public long endPositionUs;

	public ClippingWindow() {
		// Both bounds start at Long.MIN_VALUE + 1 until they are set.
		this.startPositionUs = -9223372036854775807L;
		this.endPositionUs = -9223372036854775807L;
	}
}
