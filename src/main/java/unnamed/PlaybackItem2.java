/*
 * Holds the mutable state of one playable item: an id, a list of track versions and settings fixed
 * at construction, plus many flags, counters, indices and key or URL sets that other code reads
 * and updates through plain getters and setters. The constructor resolves omitted arguments from a
 * bit mask, then seeds state such as the engine type, stage, renderer and an active index of -1.
 * describePosition and buildTrackList are the only methods that compute anything, and both read
 * the tracks list. describePosition also reads activeIndex and segments, so those should be set
 * before it is called if its label is to be meaningful.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PlaybackItem2 {
    public final String itemId;
    /**
     * Indexed by Position2.groupIndex in describePosition and by list position in buildTrackList;
     * the field is final, but the list is kept exactly as it was passed in.
     */
    public final List tracks;
    /**
     * Unlike tracks, this list can be replaced through setSegments; describePosition uses its size
     * as the denominator of its label, so it must not be null when that method runs.
     */
    public List segments;
    public Source2 source;
    public Position2 currentPosition;
    public final PlaybackTrigger format;
    /**
     * Not a constructor argument: it is true unless bit 64 of the defaults mask is set.
     */
    public final boolean live;
    public final boolean encrypted;
    public long lastReadTime;
    public boolean cancelled;
    public final PlaybackListener listener;
    public final String title;
    public final MediaType mediaType;
    public final boolean canPrefetch;
    public final int priority;
    public final long timeoutMs;
    public final Continuation2 drmInfo;
    public boolean hasStarted;
    public EngineType state;
    public Stage phase;
    /**
     * Zero-based and starting at -1, which describePosition prints as 0 because it shows
     * activeIndex + 1.
     */
    public int activeIndex;
    public Renderer playerState;
    public HeldFailure layout;
    public long startTime;
    public long lastUpdated;
    public boolean loading;
    public boolean ready;
    public boolean paused;
    public boolean autoPlay;
    public boolean reported;
    public boolean skipped;
    public Position2 seekTarget;
    public Position2 prevPosition;
    public boolean seeking;
    public int stepIndex;
    public int bufferedCount;
    public int stallCount;
    public boolean hasError;
    public int errorCount;
    public long durationMs;
    public boolean ended;
    public boolean finished;
    public boolean locked;
    public int qualityIndex;
    public boolean visible;
    /**
     * These sets are created empty in the constructor, and their getters return the live
     * instances, so callers change this item's state directly through them.
     */
    public final HashSet knownKeys;
    public final HashSet failedKeys;
    public final HashSet visitedUrls;
    public boolean dirty;
    public Long cachedDuration;
    public final HashMap properties;
    public final HashSet pendingUrls;
    public String urlTemplate;

    /**
     * Defaults replace an argument before the null checks run, so a null title still passes when
     * bit 2048 supplies an empty one. For example, defaultsMask 2112 (64 | 2048) gives live false
     * and title "", keeps every other argument as passed, and leaves canPrefetch true because bit
     * 8192 is clear.
     */
    public PlaybackItem2(String itemId, List tracks, ArrayList segments, Source2 source, Position2 currentPosition, PlaybackTrigger format, boolean encrypted, long lastReadTime, PlaybackListener listener, String title, MediaType mediaType, int priority, long timeoutMs, Continuation2 drmInfo, int defaultsMask) {
        // Bits of defaultsMask select default values for omitted arguments.
        boolean live = (defaultsMask & 64) == 0;
        encrypted = (defaultsMask & 128) != 0 ? false : encrypted;
        lastReadTime = (defaultsMask & 256) != 0 ? 0 : lastReadTime;
        listener = (defaultsMask & 1024) != 0 ? null : listener;
        title = (defaultsMask & 2048) != 0 ? "" : title;
        mediaType = (defaultsMask & 4096) != 0 ? MediaType.VOD : mediaType;
        boolean canPrefetch = (defaultsMask & 8192) == 0;
        priority = (defaultsMask & 16384) != 0 ? 0 : priority;
        timeoutMs = (defaultsMask & 32768) != 0 ? 0 : timeoutMs;
        drmInfo = (defaultsMask & 65536) != 0 ? null : drmInfo;
        // Only these four references are checked; source, currentPosition, format, listener,
        // mediaType and drmInfo may all be null.
        Intrinsics.checkNotNullParameter(itemId, "itemId");
        Intrinsics.checkNotNullParameter(tracks, "tracks");
        Intrinsics.checkNotNullParameter(segments, "segments");
        Intrinsics.checkNotNullParameter(title, "title");
        this.itemId = itemId;
        this.tracks = tracks;
        this.segments = segments;
        this.source = source;
        this.currentPosition = currentPosition;
        this.format = format;
        this.live = live;
        this.encrypted = encrypted;
        this.lastReadTime = lastReadTime;
        this.listener = listener;
        this.title = title;
        this.mediaType = mediaType;
        this.canPrefetch = canPrefetch;
        this.priority = priority;
        this.timeoutMs = timeoutMs;
        this.drmInfo = drmInfo;
        // Derived from the resolved priority: the default priority of 0 gives false, and any
        // positive value, such as 3, gives true.
        this.hasStarted = this.priority > 0;
        // Initial state before any setter runs: engine EXO, stage OTHER, the DefaultRenderer
        // instance, no active segment and the literal template "[url]".
        this.state = EngineType.EXO;
        this.phase = Stage.OTHER;
        this.activeIndex = -1;
        this.playerState = DefaultRenderer.INSTANCE;
        this.cancelled = false;
        this.urlTemplate = "[url]";
        this.properties = new HashMap();
        this.visitedUrls = new HashSet();
        this.pendingUrls = new HashSet();
        this.visible = true;
        this.knownKeys = new HashSet();
        this.failedKeys = new HashSet();
    }

    public final Source2 getSource() { return this.source; }
    public final void setLastReadTime(long lastReadTime) { this.lastReadTime = lastReadTime; }
    public final boolean isDirty() { return this.dirty; }

    /**
     * Builds a one-line label from the active segment counter, the segment count, the one-based
     * version number and the format string at the position's indices. For example, activeIndex 2,
     * five segments, groupIndex 0 and a format entry "hd" give "3/5 (version 1, exo, hd)"; the
     * "exo" text is fixed and does not come from the state field.
     */
    public final String describePosition(Position2 position) {
        Intrinsics.checkNotNullParameter(position, "<this>");
        int streamIndex = position.groupIndex;
        // Both indices must be in range for their lists, or List.get throws; the position itself
        // is checked for null just above.
        StreamVersion streamVersion = (StreamVersion)this.tracks.get(streamIndex);
        String str = (String) streamVersion.formats.get(position.formatIndex);
        // A null entry in the formats list is shown as the text "url".
        if (str == null) { str = "url"; }
        return (this.activeIndex + 1) + "/" + this.segments.size() + " (version " + (streamIndex + 1) + ", exo, " + str + ")";
    }

    public final Position2 getCurrentPosition() { return this.currentPosition; }

    /**
     * Maps every stream version, in list order, to a VersionEntry holding its id, the VideoQuality
     * parsed from its tag, its enabled flag and whether its index equals selectedIndex, then wraps
     * the entries with this item's id. If selectedIndex is -1 or past the end, no entry is marked
     * active.
     */
    public final TrackList buildTrackList(int selectedIndex) {
        Iterable iterable = this.tracks;
        int index = 0;
        ArrayList collection = new ArrayList(CollectionUtils.collectionSizeOrDefault(iterable, 10));
        for (Object e : iterable) {
            // Guards against the counter wrapping negative after Integer.MAX_VALUE elements; the
            // throw null ends the branch whatever MiscUtils.throwIndexOverflow does.
            if (index < 0) {
                MiscUtils.throwIndexOverflow();
                throw null;
            }
            final StreamVersion streamVersion = (StreamVersion)e;
            final int current = index++;
            final long formatCount = streamVersion.id;
            final String tag = streamVersion.tag;
            final VideoQuality codec = VideoQuality.fromTag(tag);
            final boolean enabled = streamVersion.enabled;
            // current holds the value from before the increment, so the first version is compared
            // as index 0.
            final boolean active = current == selectedIndex;
            collection.add(new VersionEntry(formatCount, codec, enabled, active));
        }
        return new TrackList(this.itemId, collection);
    }

    public final HashMap getProperties() { return this.properties; }
    public final int getErrorCount() { return this.errorCount; }
    public final HashSet getKnownKeys() { return this.knownKeys; }
    public final int getQualityIndex() { return this.qualityIndex; }
    public final boolean isPaused() { return this.paused; }
    public final long getLastUpdated() { return this.lastUpdated; }
    public final List getSegments() { return this.segments; }
    public final HashSet getFailedKeys() { return this.failedKeys; }
    public final boolean hasError() { return this.hasError; }
    /**
     * Reads the locked field, which markMuted sets; nothing in this class clears it again.
     */
    public final boolean isMuted() { return this.locked; }
    public final boolean isReported() { return this.reported; }
    public final boolean isSkipped() { return this.skipped; }
    public final HashSet getVisitedUrls() { return this.visitedUrls; }
    public final List getTracks() { return this.tracks; }
    public final PlaybackListener getListener() { return this.listener; }
    public final MediaType getMediaType() { return this.mediaType; }
    public final boolean isCancelled() { return this.cancelled; }
    public final long getLastReadTime() { return this.lastReadTime; }
    public final String getTitle() { return this.title; }
    public final boolean isEncrypted() { return this.encrypted; }
    public final boolean isLive() { return this.live; }
    /**
     * markFinished, markError and markMuted only set their flags to true, and no method in this
     * class resets them.
     */
    public final void markFinished() { this.finished = true; }
    public final void setVisible(boolean visible) { this.visible = visible; }
    public final boolean isFinished() { return this.finished; }
    public final void setSeeking(boolean seeking) { this.seeking = seeking; }
    public final boolean isReady() { return this.ready; }
    public final void setSeekTarget(Position2 position) { this.seekTarget = position; }
    public final boolean isVisible() { return this.visible; }
    public final void setStepIndex(int stepIndex) { this.stepIndex = stepIndex; }
    public final boolean isSeeking() { return this.seeking; }
    public final void setAutoPlay(boolean autoPlay) { this.autoPlay = autoPlay; }
    public final PlaybackTrigger getFormat() { return this.format; }
    public final void setUrlTemplate(String str) { this.urlTemplate = str; }
    public final String getItemId() { return this.itemId; }
    public final void setActiveIndex(int activeIndex) { this.activeIndex = activeIndex; }
    public final HashSet getPendingUrls() { return this.pendingUrls; }
    /**
     * Rejects null, unlike most setters here, so a null engine type cannot enter through this
     * method.
     */
    public final void setEngineType(EngineType type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.state = type;
    }
    public final Position2 getSeekTarget() { return this.seekTarget; }
    public final void setRenderer(Renderer renderer) { this.playerState = renderer; }
    public final int getStepIndex() { return this.stepIndex; }
    /**
     * Has the same null check as setEngineType; the stage starts as OTHER.
     */
    public final void setStage(Stage stage) {
        Intrinsics.checkNotNullParameter(stage, "<set-?>");
        this.phase = stage;
    }
    public final boolean isAutoPlay() { return this.autoPlay; }
    public final void setLayout(HeldFailure adapter) { this.layout = adapter; }
    public final boolean isEnded() { return this.ended; }
    public final void setDurationMs(long durationMs) { this.durationMs = durationMs; }
    public final Continuation2 getDrmInfo() { return this.drmInfo; }
    public final void setBufferedCount(int bufferedCount) { this.bufferedCount = bufferedCount; }
    public final int getPriority() { return this.priority; }
    public final void setStallCount(int stallCount) { this.stallCount = stallCount; }
    public final String getUrlTemplate() { return this.urlTemplate; }
    /**
     * No method in this class sets loading to true; this one only lowers it.
     */
    public final void stopLoading() { this.loading = false; }
    public final int getActiveIndex() { return this.activeIndex; }
    /**
     * After this call, getSource returns null until the public field is assigned again;
     * clearCurrentPosition does the same for the position.
     */
    public final void clearSource() { this.source = null; }
    public final EngineType getState() { return this.state; }
    public final void clearCurrentPosition() { this.currentPosition = null; }
    public final Renderer getPlayerState() { return this.playerState; }
    public final void setErrorCount(int errorCount) { this.errorCount = errorCount; }
    public final Stage getPhase() { return this.phase; }
    public final void setQualityIndex(int qualityIndex) { this.qualityIndex = qualityIndex; }
    public final HeldFailure getLayout() { return this.layout; }
    public final void setPaused(boolean paused) { this.paused = paused; }
    public final boolean isPrefetchable() { return this.canPrefetch; }
    public final void setLastUpdated(long lastUpdated) { this.lastUpdated = lastUpdated; }
    public final long getDurationMs() { return this.durationMs; }
    /**
     * Replaces the list without a null check, although describePosition calls size on it.
     */
    public final void setSegments(List list) { this.segments = list; }
    public final int getBufferedCount() { return this.bufferedCount; }
    public final void markError() { this.hasError = true; }
    public final int getStallCount() { return this.stallCount; }
    public final void markMuted() { this.locked = true; }
    public final long getStartTime() { return this.startTime; }
    public final void setReported(boolean reported) { this.reported = reported; }
    public final boolean isLoading() { return this.loading; }
    public final void setSkipped(boolean skipped) { this.skipped = skipped; }
    /**
     * Fixed by the constructor from priority, and no setter here changes it.
     */
    public final boolean hasStarted() { return this.hasStarted; }
    public final void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
