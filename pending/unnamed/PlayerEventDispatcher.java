/*
 * Turns player and media-source callbacks into timed listener events. Each callback first builds a
 * PlaybackEventTime, which pairs the event's own timeline, window, period and position with the
 * player's current ones. dispatchEvent then stores that time under a numeric event type and sends
 * a handler object through the listener list. Callbacks without a window index take the time from
 * the queue's secondary period, or for some from its tertiary period. Media-source and DRM
 * callbacks pass their window index and period id through eventTimeForWindow. attachPlayer must
 * run before any callback that builds an event time, since each of those paths dereferences
 * player.
 */
package unnamed;

import androidx.media3.common.Timeline;
import androidx.media3.common.Player.PositionInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.util.SparseArray;

import java.io.IOException;
import java.util.Objects;

public final class PlayerEventDispatcher implements PlayerListener, MediaEventListener, EventSource2 {

  public final PlaybackClock clock;
  /**
   * Scratch period that getPeriod fills in eventTimeFor; the same instance is also handed to the
   * queue's constructor.
   */
  public final TimelinePeriod period;
  /**
   * Scratch window that getWindow fills in createEventTime; its contents are valid only until the
   * next such call.
   */
  public final Timeline.Window window;
  /**
   * Tracks media periods. secondary is the period used by currentEventTime, tertiary the one used
   * by currentPlaybackEventTime, and headers maps a period id to the timeline that holds it.
   */
  public final GenreImporter mediaPeriodQueue;
  /**
   * Holds the last event time per event type id; an id seen again overwrites its entry.
   */
  public final SparseArray eventTimesByType;

  /**
   * Starts on the default looper and is replaced in attachPlayer by a list bound to the player's
   * looper.
   */
  public EventListenerList listeners;
  public PlayerEngine player;
  public HandlerWrapper playerHandler;
  public boolean ignoreEvents;

  /**
   * The clock must be non-null, or requireNonNull throws NullPointerException. No player is
   * attached yet, so no event-time callback may arrive before attachPlayer.
   */
  public PlayerEventDispatcher(PlaybackClock clock) {
    Objects.requireNonNull(clock);
    this.clock = clock;
    this.listeners = new EventListenerList(AudioDeviceMatcher.defaultLooper());
    this.period = new TimelinePeriod();
    this.window = new Timeline.Window();
    this.mediaPeriodQueue = new GenreImporter(this.period);
    this.eventTimesByType = new SparseArray();
  }


  @Override
  public final void onMediaMetadataChanged(TrackInfo trackInfo) {
    PlaybackEventTime eventTime = this.currentEventTime();
    this.dispatchEvent(
      eventTime,
      2,
      new MultiModeHandler((Object)eventTime, (Object)trackInfo, (byte)3));
  }

  @Override
  public final void onSeekStarted(long value) {
    PlaybackEventTime castedVar = this.currentEventTime();
    this.dispatchEvent(
      castedVar, 16, new MultiRoleHandler(castedVar, value, (byte)2));
  }

  @Override
  public final void onPositionDiscontinuity(int reason, PositionInfo oldPosition, PositionInfo newPosition) {
    // Reason 1 clears ignoreEvents before the event is built; any other reason leaves the flag as
    // it is.
    if (reason == 1) {
      this.ignoreEvents = false;
    }

    // The queue's current period is recomputed from the player before the event time is taken, so
    // this event already reports the period after the jump. requireNonNull throws if no player is
    // attached.
    PlayerEngine player = this.player;
    Objects.requireNonNull(player);
    GenreImporter importer = this.mediaPeriodQueue;
    importer.secondary = GenreImporter.findBestMatch(player, (MediaItemConverter)importer.method, (MediaPeriodId)importer.primary, (TimelinePeriod)importer.url);
    PlaybackEventTime castedVar = this.currentEventTime();
    this.dispatchEvent(
      castedVar,
      11,
      new DiscontinuityEventHandler(reason, castedVar, (PositionInfo)oldPosition, (PositionInfo)newPosition));
  }

  @Override
  public final void onLoadStarted(MetadataBundle metadata) {
    PlaybackEventTime castedVar = this.currentEventTime();
    this.dispatchEvent(
      castedVar, 14, new MultiRoleHandler(castedVar, (MetadataBundle)metadata, (byte)0));
  }

  @Override
  public final void onLoadCompleted(MetadataBundle metadata) {
    PlaybackEventTime castedVar = this.currentEventTime();
    this.dispatchEvent(
      castedVar,
      15,
      new SimpleEventHandler(
        castedVar, (MetadataBundle)metadata, (byte)5));
  }

  @Override
  public final void onRenderedFirstFrame(long value) {
    PlaybackEventTime castedVar = this.currentEventTime();
    this.dispatchEvent(
      castedVar, 17, new Errors(castedVar, value, (byte)14));
  }

  @Override
  public final void onTimelineChanged(Timeline timeline, int reason) {
    PlayerEngine player = this.player;
    Objects.requireNonNull(player);
    GenreImporter importer = this.mediaPeriodQueue;
    importer.secondary = GenreImporter.findBestMatch(player, (MediaItemConverter)importer.method, (MediaPeriodId)importer.primary, (TimelinePeriod)importer.url);
    // After the current period is recomputed, the queue's selection is refreshed against the
    // player's new timeline, still before currentEventTime reads from the queue.
    importer.updateSelection(player.getTimeline());
    PlaybackEventTime castedVar = this.currentEventTime();
    this.dispatchEvent(
      castedVar, 0, new Errors(castedVar, reason, (byte)18));
  }

  @Override
  public final void onPlayerError(PlayerError error) {
    PlaybackEventTime castedVar;
    MediaPeriodId mediaPeriodId;
    // An error that names a media period is timed against that period; any other error falls back
    // to the queue's current period. A null error also takes the fallback, because instanceof is
    // false for null.
    if (error instanceof PlayerError && (mediaPeriodId = error.mediaPeriodId) != null) {
      castedVar = this.eventTimeFor(mediaPeriodId);
    } else {
      castedVar = this.currentEventTime();
    }

    this.dispatchEvent(
      castedVar,
      10,
      new Errors(
        castedVar, error, (byte)27));
  }

  /**
   * Dispatches nothing and stores no event time.
   */
  @Override
  public final void onEvents() {
  }

  @Override
  public final void onPlayerErrorChanged(PlayerError error) {
    PlaybackEventTime castedVar;
    MediaPeriodId mediaPeriodId;
    // Picks the period the same way as onPlayerError and uses the same type id 10, so both write
    // one shared entry in eventTimesByType.
    if (error instanceof PlayerError && (mediaPeriodId = error.mediaPeriodId) != null) {
      castedVar = this.eventTimeFor(mediaPeriodId);
    } else {
      castedVar = this.currentEventTime();
    }

    this.dispatchEvent(
      castedVar,
      10,
      new MultiModeHandler((Object)castedVar, (Object)error, (byte)0));
  }

  @Override
  public final void onPlayWhenReadyChanged(int reason, boolean play) {
    PlaybackEventTime castedVar = this.currentEventTime();
    // Stored under type id -1, while onPlayWhenReadyChangedReason sends the same flag and reason
    // under type id 5.
    this.dispatchEvent(
      castedVar,
      -1,
      new Errors(
        castedVar, play, reason, (byte)22));
  }

  @Override
  public final void onDrmSessionAcquired(int windowIndex, MediaPeriodId mediaPeriodId) {
    // DRM and load callbacks carry their own window index and period id, so their time comes from
    // eventTimeForWindow. They use type ids of 1000 and above, which keeps them apart from the
    // player-level ids.
    PlaybackEventTime eventTime = this.eventTimeForWindow(windowIndex, mediaPeriodId);
    this.dispatchEvent(
      eventTime,
      1027,
      new SimpleEventHandler(
        eventTime, (byte)26));
  }

  @Override
  public final void onTrackSelectionParametersChanged(PlaybackParams parameters) {
    PlaybackEventTime castedVar = this.currentEventTime();
    this.dispatchEvent(
      castedVar,
      12,
      new SimpleEventHandler(castedVar, (PlaybackParams)parameters, (byte)7));
  }

  @Override
  public final void onAudioAttributesChanged(CommandSet attrs) {
    PlaybackEventTime castedVar = this.currentEventTime();
    this.dispatchEvent(
      castedVar, 13, new Errors(castedVar, attrs, (byte)17));
  }

  @Override
  public final void onVideoSizeChanged(DeviceDetails size) {
    PlaybackEventTime castedVar = this.currentEventTime();
    this.dispatchEvent(
      castedVar,
      29,
      new SimpleEventHandler(
        castedVar, (DeviceDetails)size, (byte)4));
  }

  @Override
  public final void onPositionAdvanced(long value) {
    PlaybackEventTime castedVar = this.currentEventTime();
    this.dispatchEvent(
      castedVar, 18, new MultiRoleHandler(castedVar, value, (byte)3));
  }

  @Override
  public final void onMediaItemTransition(MediaItem item, int reason) {
    PlaybackEventTime castedVar = this.currentEventTime();
    this.dispatchEvent(
      castedVar, 1, new Errors(castedVar, item, reason));
  }

  @Override
  public final void onSurfaceSizeChanged(int width, int height) {
    // Surface size, volume, skip silence, playing state, cues and speed take their time from the
    // queue's tertiary period through currentPlaybackEventTime.
    PlaybackEventTime castedVar = this.currentPlaybackEventTime();
    this.dispatchEvent(
      castedVar,
      24,
      new Preconditions2((byte)18));
  }

  @Override
  public final void onRepeatModeChanged(int repeatMode) {
    PlaybackEventTime castedVar = this.currentEventTime();
    this.dispatchEvent(
      castedVar,
      30,
      new Errors(
        castedVar, repeatMode, (byte)28));
  }

  @Override
  public final void onDrmKeysRestored(int windowIndex, MediaPeriodId mediaPeriodId, DummyMediaDrm mediaDrm) {
    PlaybackEventTime eventTime = this.eventTimeForWindow(windowIndex, mediaPeriodId);
    this.dispatchEvent(
      eventTime,
      1023,
      new SimpleEventHandler(
        eventTime, (DummyMediaDrm)mediaDrm, (byte)29));
  }

  @Override
  public final void onLoadError(
    int windowIndex, MediaPeriodId mediaPeriodId, LoadInfo loadInfo, MediaLoad mediaLoad, int value) {
    PlaybackEventTime eventTime = this.eventTimeForWindow(windowIndex, mediaPeriodId);
    this.dispatchEvent(
      eventTime,
      1000,
      new SimpleEventHandler(eventTime, (LoadInfo)loadInfo, (MediaLoad)mediaLoad, (int)value));
  }

  @Override
  public final void onShuffleModeChanged(boolean shuffleMode) {
    PlaybackEventTime castedVar = this.currentEventTime();
    this.dispatchEvent(
      castedVar,
      7,
      new MediaSessionCallback(
        castedVar, shuffleMode, (byte)0));
  }

  public final PlaybackEventTime currentEventTime() {
    // Times an event against the queue's secondary period; a null or unknown period falls back to
    // the player's current window inside eventTimeFor.
    return this.eventTimeFor((MediaPeriodId) mediaPeriodQueue.secondary);
  }

  /**
   * Needs an attached player, because getClass throws NullPointerException while player is null. A
   * period id found in the queue's map is timed in its own timeline, at the window that owns the
   * period. Otherwise the event uses the player's current window and timeline, and Timeline.EMPTY
   * is used instead when the window index is not below the window count. For example, window 3 in
   * a 2-window timeline gives an empty timeline with index 3.
   */
  public final PlaybackEventTime eventTimeFor(MediaPeriodId mediaPeriodId) {
    player.getClass();

    Timeline timeline =
            mediaPeriodId == null
                    ? null
                    : (Timeline)((TimelineMap)mediaPeriodQueue.headers).get(mediaPeriodId);

    if (mediaPeriodId == null || timeline == null) {
      int windowIndex = player.getWindowIndex();
      Timeline currentTimeline = player.getTimeline();
      if (windowIndex >= currentTimeline.getWindowCount()) {
        currentTimeline = Timeline.EMPTY;
      }
      return this.createEventTime(currentTimeline, windowIndex, null);
    }

    // getPeriod fills the shared scratch period, and only its window index is read from it before
    // it can be overwritten.
    int periodIndex =
            timeline.getPeriod(mediaPeriodId.periodUid, this.period).windowIndex;
    return this.createEventTime(timeline, periodIndex, mediaPeriodId);
  }

  /**
   * The timestamp comes from SystemClock.elapsedRealtime; the clock field is only null-checked
   * here. For an ad period, the position is the player's position only when the timeline and
   * window are the player's current ones and the ad group and ad index both match; otherwise it is
   * 0. A non-ad event in the current timeline gets the player's position for its playback info.
   * Any other non-empty timeline gets its window's default position, and an empty timeline gets 0.
   */
  public final PlaybackEventTime createEventTime(Timeline timeline, int windowIndex, MediaPeriodId mediaPeriodId) {
    // an empty timeline carries no period
    MediaPeriodId selectedPeriod = timeline.isEmpty() ? null : mediaPeriodId;
    clock.getClass();
    long realtimeMs = SystemClock.elapsedRealtime();

    // Both an equal timeline and a matching window index are needed before the live player
    // position is used.
    boolean isCurrentTimeline =
        timeline.equals(this.player.getTimeline()) && windowIndex == this.player.getWindowIndex();
    long positionUs = 0L;

    if (selectedPeriod != null && selectedPeriod.isAd()) {
      if (isCurrentTimeline
          && this.player.getAdGroupIndex() == selectedPeriod.adGroupIndex
          && this.player.getAdIndexInGroup() == selectedPeriod.adIndexInGroup) {
        positionUs = this.player.getCurrentPosition();
      }
    } else if (isCurrentTimeline) {
      PlayerEngine playerImpl = this.player;
      playerImpl.verifyThread();
      positionUs = playerImpl.positionOf(playerImpl.playbackInfo);
    } else if (!timeline.isEmpty()) {
      long defaultPositionUs = timeline.getWindow(windowIndex, this.window, 0L).defaultPositionUs;
      // The window's default position is passed through AudioDeviceMatcher.toMillis before it is reported.
      positionUs = AudioDeviceMatcher.toMillis(defaultPositionUs);
    }

    // Besides the event's own fields, the result always records the player's current timeline and
    // window, the queue's secondary period, and the player's current position and buffered
    // duration.
    MediaPeriodId currentPeriod = (MediaPeriodId)mediaPeriodQueue.secondary;
    return new PlaybackEventTime(realtimeMs, timeline, windowIndex, selectedPeriod, positionUs, this.player.getTimeline(), this.player.getWindowIndex(), currentPeriod, this.player.getCurrentPosition(), this.player.getBufferedDuration());
  }

  /**
   * A period id known to the queue's map goes through eventTimeFor, which uses the window that
   * owns that period and ignores the window index given here. An unknown period id is timed in
   * Timeline.EMPTY with the given window, where createEventTime drops the period because the
   * timeline is empty. Without a period id, the player's timeline is used, or Timeline.EMPTY when
   * the index is out of its range. Throws NullPointerException if no player is attached.
   */
  public final PlaybackEventTime eventTimeForWindow(int windowIndexInTimeline, MediaPeriodId mediaPeriodId) {
    this.player.getClass();
    if (mediaPeriodId != null) {
      Timeline timeline = (Timeline)((TimelineMap)this.mediaPeriodQueue.headers).get(mediaPeriodId);
      return timeline != null ? this.eventTimeFor(mediaPeriodId) : this.createEventTime(Timeline.EMPTY, windowIndexInTimeline, mediaPeriodId);
    } else {
      Timeline currentTimeline = this.player.getTimeline();
      if (windowIndexInTimeline >= currentTimeline.getWindowCount()) {
        currentTimeline = Timeline.EMPTY;
      }
      return this.createEventTime(currentTimeline, windowIndexInTimeline, null);
    }
  }

  @Override
  public final void onVolumeChanged(VideoDimensions volumeSetVector) {
    PlaybackEventTime eventTime = this.currentPlaybackEventTime();
    this.dispatchEvent(
      eventTime,
      25,
      new MultiModeHandler((Object)eventTime, (Object)volumeSetVector, (byte)1));
  }

  public final PlaybackEventTime currentPlaybackEventTime() {
    // Uses the same fallback as currentEventTime, but starts from the queue's tertiary period
    // instead of the secondary one.
    return this.eventTimeFor((MediaPeriodId)mediaPeriodQueue.tertiary);
  }

  /**
   * The time is stored under its type id before the listeners run, so eventTimesByType already
   * holds it while sendEvent delivers the event; an id used again replaces the earlier time.
   */
  public final void dispatchEvent(PlaybackEventTime eventTime, int eventTypeId, ListenerEvent listenerAction) {
    this.eventTimesByType.put(eventTypeId, eventTime);
    this.listeners.sendEvent((int)eventTypeId, (ListenerEvent)listenerAction);
  }

  @Override
  public final void onSkipSilenceChanged(int value) {
    PlaybackEventTime castedVar = this.currentPlaybackEventTime();
    this.dispatchEvent(
      castedVar,
      21,
      new Preconditions2((byte)17));
  }

  @Override
  public final void onIsPlayingChanged(boolean isPlaying) {
    PlaybackEventTime castedVar = this.currentPlaybackEventTime();
    this.dispatchEvent(
      castedVar,
      23,
      new SimpleEventHandler(
        castedVar, (boolean)isPlaying, (byte)28));
  }

  @Override
  public final void onPlaybackStateChanged(int state) {
    PlaybackEventTime castedVar = this.currentEventTime();
    this.dispatchEvent(
      castedVar,
      8,
      new SimpleEventHandler(
        castedVar, (int)state, (byte)8));
  }

  @Override
  public final void onDrmSessionManagerError(int windowIndex, MediaPeriodId mediaPeriodId, Exception error) {
    PlaybackEventTime eventTime = this.eventTimeForWindow(windowIndex, mediaPeriodId);
    this.dispatchEvent(
      eventTime,
      1024,
      new SimpleEventHandler(
        eventTime, (Exception)error, (byte)19));
  }

  @Override
  public final void onDeviceInfoChanged(SubtitleGroup deviceInfoUpdate) {
    PlaybackEventTime castedVar = this.currentEventTime();
    // Type id 27 is also sent by onMetadataChanged, so the two callbacks share one stored event
    // time.
    this.dispatchEvent(
      castedVar, 27, new MultiModeHandler((Object)castedVar, (Object)deviceInfoUpdate, (byte)4));
  }

  @Override
  public final void onMetadataChanged(SubtitleList cueGroup) {
    PlaybackEventTime castedVar = this.currentEventTime();
    this.dispatchEvent(
      castedVar,
      27,
      new SimpleEventHandler(
        castedVar, (SubtitleList)cueGroup, (byte)2));
  }

  @Override
  public final void onPlaybackParametersChanged(TimedMetadata parameters) {
    PlaybackEventTime castedVar = this.currentEventTime();
    this.dispatchEvent(
      castedVar,
      28,
      new Errors(
        castedVar, (TimedMetadata)parameters, (byte)24));
  }

  @Override
  public final void onPlayerStateChanged(int playbackState) {
    PlaybackEventTime castedVar = this.currentEventTime();
    this.dispatchEvent(
      castedVar, 6, new Errors(castedVar, playbackState, (byte)25));
  }

  @Override
  public final void onAvailableCommandsChanged(EventFlags events) {
  }

  @Override
  public final void onLoadingChanged(boolean loading) {
  }

  @Override
  public final void onShuffleModeEnabledChanged(int value) {
  }

  @Override
  public final void onDownstreamFormatChanged(int windowIndex, MediaPeriodId mediaPeriodId, MediaLoad mediaLoad) {
    PlaybackEventTime eventTime = this.eventTimeForWindow(windowIndex, mediaPeriodId);
    this.dispatchEvent(
      eventTime,
      1004,
      new MultiModeHandler((Object)eventTime, (Object)mediaLoad, (byte)2));
  }

  @Override
  public final void onUpstreamDiscarded(int windowIndex, MediaPeriodId mediaPeriodId, MediaLoad mediaLoad) {
    PlaybackEventTime eventTime = this.eventTimeForWindow(windowIndex, mediaPeriodId);
    this.dispatchEvent(
      eventTime,
      1005,
      new SimpleEventHandler(
        eventTime, (MediaLoad)mediaLoad, (byte)25));
  }

  @Override
  public final void onCuesChanged(AudioSettings cueGroup) {
    PlaybackEventTime castedVar = this.currentPlaybackEventTime();
    this.dispatchEvent(
      castedVar, 20, new Preconditions2((byte)16));
  }

  @Override
  public final void onCueListChanged(TrackSelectionParams cueList) {
    PlaybackEventTime castedVar = this.currentEventTime();
    this.dispatchEvent(
      castedVar, 19, new MultiRoleHandler(castedVar, (TrackSelectionParams)cueList, (byte)4));
  }

  @Override
  public final void onDrmSessionReleased(int windowIndex, MediaPeriodId mediaPeriodId, int value) {
    PlaybackEventTime eventTime = this.eventTimeForWindow(windowIndex, mediaPeriodId);
    this.dispatchEvent(
      eventTime,
      1022,
      new SimpleEventHandler(
        eventTime, (int)value, (byte)18));
  }

  @Override
  public final void onIsLoadingChanged(boolean isLoading) {
    PlaybackEventTime castedVar = this.currentEventTime();
    this.dispatchEvent(
      castedVar, 3, new Errors(castedVar, isLoading));
  }

  @Override
  public final void onPlayWhenReadyChangedReason(int reason, boolean play) {
    PlaybackEventTime castedVar = this.currentEventTime();
    this.dispatchEvent(
      castedVar,
      5,
      new Errors(
        castedVar, play, reason, (byte)29));
  }

  @Override
  public final void onPlaybackSpeedChanged(float speed) {
    PlaybackEventTime castedVar = this.currentPlaybackEventTime();
    this.dispatchEvent(
      castedVar, 22, new Errors(castedVar, speed));
  }

  @Override
  public final void onLoadCanceled(
    int windowIndex, MediaPeriodId mediaPeriodId, LoadInfo loadInfo, MediaLoad mediaLoad) {
    PlaybackEventTime eventTime = this.eventTimeForWindow(windowIndex, mediaPeriodId);
    this.dispatchEvent(
      eventTime,
        1002,
      new SimpleEventHandler(
        eventTime, (Object)loadInfo, (Object)mediaLoad, (byte)16));
  }

  @Override
  public final void onSeekBackIncrementChanged(int value) {
    PlaybackEventTime castedVar = this.currentEventTime();
    this.dispatchEvent(
      castedVar, 4, new IndexedEventHandler(castedVar, value, (byte)0));
  }

  @Override
  public final void onLoadFinished(
    int windowIndex, MediaPeriodId mediaPeriodId, LoadInfo loadInfo, MediaLoad mediaLoad) {
    PlaybackEventTime eventTime = this.eventTimeForWindow(windowIndex, mediaPeriodId);
    this.dispatchEvent(
      eventTime,
      1001,
      new SimpleEventHandler(
        eventTime, (Object)loadInfo, (Object)mediaLoad, (byte)20));
  }

  @Override
  public final void onSkipSilenceEnabledChanged(boolean enabled) {
    PlaybackEventTime castedVar = this.currentEventTime();
    this.dispatchEvent(
      castedVar,
      9,
      new SimpleEventHandler(
        castedVar, (boolean)enabled, (byte)10));
  }

  @Override
  public final void onLoadFailed(
    int windowIndex, MediaPeriodId mediaPeriodId, LoadInfo loadInfo, MediaLoad mediaLoad, IOException error, boolean wasCanceled) {
    // A failed load reports the exception and the canceled flag under type id 1003. Load errors
    // use 1000, finished loads 1001 and canceled loads 1002.
    PlaybackEventTime eventTime = this.eventTimeForWindow(windowIndex, mediaPeriodId);
    this.dispatchEvent(
      eventTime,
      1003,
      new LoadErrorEventHandler(eventTime, (LoadInfo)loadInfo, (MediaLoad)mediaLoad, (IOException)error, (boolean)wasCanceled));
  }

  @Override
  public final void onDrmSessionRemoved(int windowIndex, MediaPeriodId mediaPeriodId) {
    PlaybackEventTime eventTime = this.eventTimeForWindow(windowIndex, mediaPeriodId);
    this.dispatchEvent(
      eventTime, 1025, new MultiRoleHandler(eventTime, (byte)1));
  }

  public final void attachPlayer(PlayerEngine p, Looper looper) {
    // A player may be attached only while none is set or the queue's media item list is empty;
    // checkState rejects any other case.
    ComposerUtils.checkState(this.player == null || ((MediaItemConverter)this.mediaPeriodQueue.method).isEmpty());
    this.player = p;
    this.playerHandler = this.clock.createHandler(looper, null);
    // The handler and the rebuilt listener list both use the given looper. The new list keeps the
    // old listener entries and thread-check setting, and relays events through a PlayerEventsRelay
    // for this dispatcher and player.
    EventListenerList oldListeners = this.listeners;
    PlayerEventsRelay relay = new PlayerEventsRelay(this, p);
    PlaybackClock clock = this.clock;
    ComposerUtils.checkState(clock != null);
    this.listeners = new EventListenerList(oldListeners.listenerEntries, looper, looper.getThread(), clock, relay, oldListeners.threadChecks);
  }
}
