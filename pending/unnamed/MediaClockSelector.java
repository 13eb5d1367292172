/*
 * Reports playback position and parameters from either a standalone clock or the media clock of
 * one enabled renderer, as chosen by useStandalone. Parameter changes go to the renderer clock
 * first, and the standalone clock then takes whatever the renderer clock reports, so the two agree
 * when the source switches.
 */
package unnamed;

public final class MediaClockSelector implements PlaybackClock {

	public MediaRenderer clockRenderer;

	public PlaybackClock rendererClock;

	public boolean standaloneEnabled;
	public final ClockParametersListener standaloneClock;
	public final StandaloneMediaClock standaloneWrapper;
	public boolean useStandalone;

	public MediaClockSelector(ClockParametersListener listener, TimeSource timeSource) {
		this.standaloneClock = listener;
		this.standaloneWrapper = new StandaloneMediaClock(timeSource);
		this.useStandalone = true;
	}

	@Override
	public final void setPlaybackParameters(PlaybackSettings parameters) {
		PlaybackClock clock = this.rendererClock;
		if (clock != null) {
			clock.setPlaybackParameters(parameters);
			parameters = this.rendererClock.getPlaybackParameters();
		}
		this.standaloneWrapper.setPlaybackParameters(parameters);
	}

	/**
	 * Adopts the renderer's own clock if it has one. A second, different clock fails with a
	 * PlayerException, and enabling the same clock again does nothing. The adopted clock first
	 * receives the standalone clock's parameters.
	 */
	public final void onRendererEnabled(MediaRenderer renderer) throws PlayerException {
		PlaybackClock rendererMediaClock = renderer.getMediaClock();
		if (rendererMediaClock != null) {
			PlaybackClock clock = this.rendererClock;
			if (rendererMediaClock != clock) {
				if (clock != null) {
					IllegalStateException e = new IllegalStateException("Multiple renderer media clocks enabled.");
					throw new PlayerException(2, e, 1000);
				}
				this.rendererClock = rendererMediaClock;
				this.clockRenderer = renderer;
				rendererMediaClock.setPlaybackParameters(this.standaloneWrapper.playbackParameters);
			}
		}
	}

	@Override
	public final PlaybackSettings getPlaybackParameters() {
		PlaybackClock clock = this.rendererClock;
		if (clock != null) {
			return clock.getPlaybackParameters();
		}
		return this.standaloneWrapper.playbackParameters;
	}

	@Override
	public final long getPositionUs() {
		// When useStandalone is false, rendererClock must be set; otherwise the getClass call
		// below throws a NullPointerException.
		if (this.useStandalone) {
			return this.standaloneWrapper.getPositionUs();
		}
		PlaybackClock clock = this.rendererClock;
		clock.getClass();
		return clock.getPositionUs();
	}

	@Override
	public final boolean isReadingAhead() {
		if (this.useStandalone) {
			return false;
		}
		PlaybackClock clock = this.rendererClock;
		clock.getClass();
		return clock.isReadingAhead();
	}
}
