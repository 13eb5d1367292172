/*
 * Tracks playback sessions, one per window or ad period, under generated string keys, and decides
 * which session is current as the timeline and the playing period change. getOrCreateWindow finds
 * the best matching session or makes a new one. onTimelineUpdate moves currentKey to the playing
 * period and calls registerPeriod, which marks sessions as created and active and starts a new
 * metrics session for content periods. Sequence numbers order the sessions so that older periods
 * are ignored.
 */
package unnamed;

import androidx.media3.common.Timeline;
import java.util.Collection;
import java.util.HashMap;
import java.util.Random;

public final class PlaybackPeriodTracker {

	public static final IdSupplier keyGenerator = new IdSupplier((byte) 2);

	public static final Random random = new Random();

	public MediaMetricsCollector listener;

	public String currentKey;
	public final TimelinePeriod periodState = new TimelinePeriod();
	public final HashMap windowsByKey = new HashMap();
	public Timeline timeline = Timeline.EMPTY;

	public final Timeline.Window windowState = new Timeline.Window();

	/**
	 * Holds a sequence number, not a position: the number of the last ended session that was
	 * created. Starting at -1 makes nextSequenceNumber return 0.
	 */
	public long lastEndPositionUs = -1;

	public final void markWindowEnded(TrackedSession session) {
		if (TrackedSession.getSequenceNumber(session) != -1 && TrackedSession.isCreated(session)) {
			this.lastEndPositionUs = TrackedSession.getSequenceNumber(session);
		}
		this.currentKey = null;
	}

	/**
	 * Returns the current session's number, or one past the last ended number when there is no
	 * current session or its number is unset.
	 */
	public final long nextSequenceNumber() {
		TrackedSession session = (TrackedSession) this.windowsByKey.get(this.currentKey);
		if (session == null || TrackedSession.getSequenceNumber(session) == -1) {
			return this.lastEndPositionUs + 1;
		}
		return TrackedSession.getSequenceNumber(session);
	}

	public final TrackedSession getOrCreateWindow(int windowIndex, MediaPeriodId mediaPeriodId) {
		HashMap map = this.windowsByKey;
		TrackedSession bestMatch = null;
		long bestSequence = Long.MAX_VALUE;
		// Each session first gets a chance to take its sequence number from this period. Among the
		// matches, an unset number (-1) beats any set one; otherwise the lowest number wins, so 3
		// beats 5. On a tie the later session wins only if both have an ad period id.
		for (TrackedSession candidate : (Collection<TrackedSession>) map.values()) {
			candidate.maybeSetSequenceNumber(windowIndex, mediaPeriodId);
			if (candidate.belongsTo(windowIndex, mediaPeriodId)) {
				long sequence = TrackedSession.getSequenceNumber(candidate);
				if (sequence == -1 || sequence < bestSequence) {
					bestMatch = candidate;
					bestSequence = sequence;
				} else if (sequence == bestSequence) {
					String deviceName = AudioDeviceMatcher.deviceName;
					if (TrackedSession.getAdPeriodId(bestMatch) != null && TrackedSession.getAdPeriodId(candidate) != null) {
						bestMatch = candidate;
					}
				}
			}
		}
		if (bestMatch != null) {
			return bestMatch;
		}
		String str = (String) keyGenerator.get();
		TrackedSession created = new TrackedSession(this, str, windowIndex, mediaPeriodId);
		map.put(str, created);
		return created;
	}

	public final synchronized String getPeriodKey(Timeline timeline, MediaPeriodId mediaPeriodId) {
		return TrackedSession.getKey(getOrCreateWindow(timeline.getPeriodByUid(mediaPeriodId.periodUid, this.periodState).windowIndex, mediaPeriodId));
	}

	public final void onTimelineUpdate(EventSnapshot discontinuityInfo) {
		Timeline timeline = discontinuityInfo.timeline;
		int windowIndex = discontinuityInfo.windowIndex;
		MediaPeriodId mediaPeriodId = discontinuityInfo.periodId;
		boolean isEmpty = timeline.isEmpty();
		HashMap map = this.windowsByKey;
		String str = this.currentKey;
		// An empty timeline only ends the current session, which clears currentKey, and then
		// returns.
		if (isEmpty) {
			if (str != null) {
				TrackedSession current = (TrackedSession) map.get(str);
				current.getClass();
				markWindowEnded(current);
			}
			return;
		}
		// The previous session is read before currentKey moves, so the ad check below compares
		// against it.
		TrackedSession previous = (TrackedSession) map.get(str);
		this.currentKey = TrackedSession.getKey(getOrCreateWindow(windowIndex, mediaPeriodId));
		registerPeriod(discontinuityInfo);
		if (mediaPeriodId == null) {
			return;
		}
		long sequence = mediaPeriodId.windowSequenceNumber;
		// Entering an ad that differs from the previous session in sequence, ad group or ad index
		// also ensures that a session exists for the same period uid and sequence with no ad
		// indices.
		if (mediaPeriodId.isAd() && (previous == null || TrackedSession.getSequenceNumber(previous) != sequence || TrackedSession.getAdPeriodId(previous) == null || TrackedSession.getAdPeriodId(previous).adGroupIndex != mediaPeriodId.adGroupIndex || TrackedSession.getAdPeriodId(previous).adIndexInGroup != mediaPeriodId.adIndexInGroup)) {
			getOrCreateWindow(windowIndex, new MediaPeriodId(mediaPeriodId.periodUid, sequence));
			this.listener.getClass();
		}
	}

	public final synchronized void registerPeriod(EventSnapshot discontinuityInfo) {
		this.listener.getClass();
		if (discontinuityInfo.timeline.isEmpty()) {
			return;
		}
		MediaPeriodId mediaPeriodId = discontinuityInfo.periodId;
		if (mediaPeriodId != null) {
			long sequence = mediaPeriodId.windowSequenceNumber;
			// Periods older than nextSequenceNumber are ignored. Example: with no current session
			// and lastEndPositionUs 4, a period numbered 3 is skipped.
			if (sequence != -1 && sequence < nextSequenceNumber()) {
				return;
			}
			TrackedSession current = (TrackedSession) this.windowsByKey.get(this.currentKey);
			// The period is also ignored while the current session has no number yet and belongs
			// to another window.
			if (current != null && TrackedSession.getSequenceNumber(current) == -1 && TrackedSession.getWindowIndex(current) != discontinuityInfo.windowIndex) {
				return;
			}
		}
		TrackedSession orCreateWindow = getOrCreateWindow(discontinuityInfo.windowIndex, discontinuityInfo.periodId);
		if (this.currentKey == null) {
			this.currentKey = TrackedSession.getKey(orCreateWindow);
		}
		MediaPeriodId mediaPeriodId2 = discontinuityInfo.periodId;
		if (mediaPeriodId2 != null && mediaPeriodId2.isAd()) {
			MediaPeriodId mediaPeriodId3 = discontinuityInfo.periodId;
			MediaPeriodId mediaPeriodId4 = new MediaPeriodId(mediaPeriodId3.periodUid, mediaPeriodId3.windowSequenceNumber, mediaPeriodId3.adGroupIndex);
			TrackedSession orCreateWindow2 = getOrCreateWindow(discontinuityInfo.windowIndex, mediaPeriodId4);
			if (!TrackedSession.isCreated(orCreateWindow2)) {
				TrackedSession.markCreated(orCreateWindow2);
				discontinuityInfo.timeline.getPeriodByUid(discontinuityInfo.periodId.periodUid, this.periodState);
				this.periodState.getAdGroupTimeUs(discontinuityInfo.periodId.adGroupIndex);
				String deviceName = AudioDeviceMatcher.deviceName;
				this.listener.getClass();
			}
		}
		if (!TrackedSession.isCreated(orCreateWindow)) {
			TrackedSession.markCreated(orCreateWindow);
			this.listener.getClass();
		}
		if (TrackedSession.getKey(orCreateWindow).equals(this.currentKey) && !TrackedSession.isActive(orCreateWindow)) {
			TrackedSession.markActive(orCreateWindow);
			MediaMetricsCollector collector = this.listener;
			String sessionKey = TrackedSession.getKey(orCreateWindow);
			collector.getClass();
			MediaPeriodId mediaPeriodId5 = discontinuityInfo.periodId;
			// Only content periods restart metrics: the collector finishes its session and starts
			// a new builder under this session's key.
			if (mediaPeriodId5 == null || !mediaPeriodId5.isAd()) {
				collector.finishSession();
				collector.sessionId = sessionKey;
				collector.metricsBuilder = MediaMetricsBuilders.withPlayerVersion(MediaMetricsBuilders.withPlayerName(MediaMetricsBuilders.createPlaybackMetricsBuilder()));
				collector.updateTimeline(discontinuityInfo.timeline, discontinuityInfo.periodId);
			}
		}
	}
}
