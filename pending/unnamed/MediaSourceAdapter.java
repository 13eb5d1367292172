/*
 * Media source that plays one item as a single sample stream. The constructor builds a playable
 * item description, a Format from the item's MIME type, language, flags, label and id, a DataSpec
 * for its URI, and one fixed timeline. Preparing publishes that timeline at once and stores the
 * listener. Each period created from it shares the DataSpec, Format, player provider and load
 * policy, and releasing a period releases its loader.
 */
package unnamed;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.Format;
import androidx.media3.datasource.DataSpec;
import androidx.media3.exoplayer.upstream.Allocator;
import androidx.media3.common.MimeTypes;
import android.net.Uri;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class MediaSourceAdapter extends BaseMediaSource {
    public final Format format;
    public final DataSpec dataSpec;
    public final PlayerProvider provider;
    public final LoadPolicy loader;
    public final StaticTimeline timeline2;
    public StateListener transferListener2;
    public final MediaItem2 mediaItem;

    public MediaSourceAdapter(MediaItem mediaItem, PlayerProvider playerProvider, LoadPolicy loadPolicy) {
        MediaItem2 mediaItem1;
        this.provider = playerProvider;
        this.loader = loadPolicy;
        ClippingBuilder clippingBuilder = new ClippingBuilder();
        DrmBuilder drmBuilder = new DrmBuilder();
        List list = Collections.EMPTY_LIST;
        ListCursor emptyCursor = MediaItemConverter.EMPTY_CURSOR;
        CompactMap emptyMap = CompactMap.EMPTY;
        LiveSettingsBuilder liveSettingsBuilder = new LiveSettingsBuilder();
        RequestInfo requestInfo = RequestInfo.EMPTY;
        Uri uri = Uri.EMPTY;
        // The item's URI string becomes the id of the built MediaItem2. A null uri throws
        // NullPointerException here.
        String uri2 = mediaItem.uri.toString();
        uri2.getClass();
        MediaItemConverter subtitles = MediaItemConverter.copyOf(MediaItemConverter.singleton(mediaItem));

        // Throws IllegalStateException if the DRM builder has a registry URI but no owner UUID.
        Assertions.checkState(((Uri) drmBuilder.registry) == null || ((UUID) drmBuilder.owner) != null);

        DefaultContext defaultContext = new DefaultContext(clippingBuilder);
        // Uri.EMPTY is non-null, so this config is always built. DRM settings are added only when
        // the builder has an owner UUID, and -9223372036854775807 is the media3 "time unset"
        // value.
        EntryConfig playback = uri != null ? new EntryConfig(uri, null, ((UUID) drmBuilder.owner) != null ? new DrmSettings(drmBuilder) : null, null, list, null, subtitles, null, -9223372036854775807L) : null;
        LiveSettings liveSettings = new LiveSettings(liveSettingsBuilder);
        this.mediaItem = mediaItem1 = new MediaItem2(uri2, defaultContext, playback, liveSettings, MediaInfo.EMPTY, requestInfo);

        RequestOptions builder = new RequestOptions();
        String mimeType = mediaItem.mimeType;
        // A missing MIME type falls back to text/x-unknown before it is normalized.
        if (mimeType == null) {
            mimeType = "text/x-unknown";
        }
        builder.sampleMimeType = MimeTypes.normalize(mimeType);
        builder.language = mediaItem.language;
        builder.selectionFlags = mediaItem.selectionFlags;
        builder.roleFlags = mediaItem.roleFlags;
        builder.tag = mediaItem.label;
        String cacheKey = mediaItem.id;
        builder.cacheKey = cacheKey == null ? null : cacheKey;
        this.format = new Format(builder);
        Map headers = Collections.EMPTY_MAP;
        Uri sourceUri = mediaItem.uri;
        Assertions.checkNotNull(sourceUri, "The uri must be set.");
        // Requests the whole resource: position 0 and length -1, which media3 treats as unbounded,
        // with no extra headers.
        this.dataSpec = new DataSpec(sourceUri, 1, null, headers, 0L, -1L, null, 1);
        // Built once and reused on every prepare. Its four leading time values are the unset
        // marker.
        this.timeline2 = new StaticTimeline(-9223372036854775807L, -9223372036854775807L, -9223372036854775807L, -9223372036854775807L, 0L, 0L, true, false, false, null, mediaItem1, null);
    }

    @Override
    public final void prepareSourceInternal(StateListener listener) {
        // The listener is kept so createPeriod can pass it to each new period. A period created
        // before prepare gets null.
        this.transferListener2 = listener;
        this.refreshSourceInfo(this.timeline2);
    }

    @Override
    public final void maybeThrowSourceInfoRefreshError() {
    }

    @Override
    public final void releasePeriod(MediaStream mediaStream) {
        ((SampleStreamPeriod) mediaStream).loader.release(null);
    }

    @Override
    public final MediaStream createPeriod(MediaPeriodId mediaPeriodId, Allocator allocator, long j) {
        StateListener listener = this.transferListener2;
        EventDispatcher dispatcher = this.createEventDispatcher(mediaPeriodId);
        return new SampleStreamPeriod(this.dataSpec, this.provider, listener, this.format, this.loader, dispatcher, null);
    }

    @Override
    public final MediaItem2 getTrackGroups() {
        return this.mediaItem;
    }
}
