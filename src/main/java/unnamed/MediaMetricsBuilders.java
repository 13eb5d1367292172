/*
 * Wraps single android.media.metrics builder calls in static helpers: some create builders or
 * label them with the player, the rest set one field each on PlaybackMetrics or TrackChangeEvent
 * builders. The with methods return the builder for chaining, while the apply methods return
 * nothing. These platform classes exist only from API 31, so callers must run on that level or
 * newer.
 */
package unnamed;

import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;

public abstract class MediaMetricsBuilders {
   public static PlaybackMetrics.Builder createPlaybackMetricsBuilder() {
      return new PlaybackMetrics.Builder();
   }

   public static PlaybackMetrics.Builder withPlayerName(PlaybackMetrics.Builder builder) {
      // Every metrics record built through this helper carries the same fixed player name.
      return builder.setPlayerName("AndroidXMedia3");
   }

   public static PlaybackStateEvent.Builder createPlaybackStateEventBuilder() {
      return new PlaybackStateEvent.Builder();
   }

   /**
    * drmType is expected to be one of the PlaybackMetrics.DRM_TYPE_ constants.
    */
   public static void applyDrmType(PlaybackMetrics.Builder builder, int drmType) {
      builder.setDrmType(drmType);
   }

   public static void applyTrackStateOff(TrackChangeEvent.Builder builder) {
      // 0 is TrackChangeEvent.TRACK_STATE_OFF; applyTrackStateOn below sets TRACK_STATE_ON, which
      // is 1.
      builder.setTrackState(0);
   }

   public static void applyVideoFrameRate(TrackChangeEvent.Builder builder, float videoFrameRate) {
      builder.setVideoFrameRate(videoFrameRate);
   }

   public static void applyTrackChangeReason(
      TrackChangeEvent.Builder builder, int trackChangeReason
   ) {
      // trackChangeReason is expected to be a TrackChangeEvent.TRANSITION_REASON_ value.
      builder.setTrackChangeReason(trackChangeReason);
   }

   public static void applyLanguageRegion(TrackChangeEvent.Builder builder, String languageRegion) {
      builder.setLanguageRegion(languageRegion);
   }

   public static PlaybackMetrics.Builder withPlayerVersion(PlaybackMetrics.Builder builder) {
      // The version reported is this fixed string, not one read at run time.
      return builder.setPlayerVersion("1.11.1");
   }

   public static void applyAudioUnderrunCount(PlaybackMetrics.Builder builder, int audioUnderruns) {
      builder.setAudioUnderrunCount(audioUnderruns);
   }

   public static void applyTrackStateOn(TrackChangeEvent.Builder builder) {
      builder.setTrackState(1);
   }

   public static void applyBitrate(TrackChangeEvent.Builder builder, int bitrate) {
      builder.setBitrate(bitrate);
   }

   public static void applyContainerMimeType(
      TrackChangeEvent.Builder builder, String containerMimeType
   ) {
      builder.setContainerMimeType(containerMimeType);
   }

   public static void applyVideoFramesDropped(
      PlaybackMetrics.Builder builder, int videoFramesDropped
   ) {
      builder.setVideoFramesDropped(videoFramesDropped);
   }

   public static void applySampleMimeType(TrackChangeEvent.Builder builder, String sampleMimeType) {
      builder.setSampleMimeType(sampleMimeType);
   }

   public static void applyHeight(TrackChangeEvent.Builder builder, int height) {
      builder.setHeight(height);
   }

   public static void applyCodecName(TrackChangeEvent.Builder builder, String codecName) {
      builder.setCodecName(codecName);
   }

   public static void applyChannelCount(TrackChangeEvent.Builder builder, int channelCount) {
      builder.setChannelCount(channelCount);
   }

   public static void applyWidth(TrackChangeEvent.Builder builder, int width) {
      builder.setWidth(width);
   }
}
