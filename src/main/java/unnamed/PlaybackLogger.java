/*
 * Builds one-line key=value messages about stream opens, cancels, stalls, healing and playback
 * stats. Info and warning lines go to timeSource as a numeric level plus the message. Heal lines
 * go straight to sink, prefixed with the build label. Inputs such as causes, ends and errors are
 * turned into short labels by StatusLabels static methods before they are joined into the line.
 */
package unnamed;

import java.util.Locale;

public final class PlaybackLogger {
   public static final StatusLabels COMPANION = new StatusLabels();
   public final String label;
   public final Invokable2 timeSource;
   public final Invokable sink;

   static {
      new PlaybackLogger("unknown", new LevelLogCallback((byte) 24), new MessageCallback((byte) 26));
   }

   public PlaybackLogger(String label, Invokable2 timeSource, Invokable sink) {
      super();
      this.label = label;
      this.timeSource = timeSource;
      this.sink = sink;
   }

   public final void logInfo(String msg) {
      // logInfo passes level 4 and logWarn passes level 5 as the first argument; the message is
      // the second.
      this.timeSource.invoke(4, msg);
   }

   public final void logWarn(String msg) {
      this.timeSource.invoke(5, msg);
   }

   public final void logOpenAbort(long id, PlaybackTrigger cause, String reason, long elapsedMs, String err) {
      String causeLabel = StatusLabels.describeStep(cause);
      // A null err drops the err= part entirely: id 3, reason timeout and 250 ms give open-abort
      // attempt=3 cause=... reason=timeout +250ms.
      String errPart = err != null ? " err=" + err : "";
      this.logWarn(
         "open-abort attempt="
            + id
            + " cause="
            + causeLabel
            + " reason="
            + reason
            + errPart
            + " +"
            + elapsedMs
            + "ms"
      );
   }

   public final void logOpenReady(long id, String serial, int downloadMs, int totalMs, long modelMs, long recreateMs, long opMs, long reloadMs) {
      serial.getClass();
      // The serial is written only through StatusLabels.sha256Prefix, never as given.
      String serialId = StatusLabels.sha256Prefix(serial);
      this.logInfo(
         "open-ready attempt="
            + id
            + " ch="
            + serialId
            + " versions="
            + downloadMs
            + " steps="
            + totalMs
            + " readMs="
            + modelMs
            + " targetMs="
            + recreateMs
            + " streamsMs="
            + opMs
            + " memMs="
            + reloadMs
      );
   }

   public final void logCheckCancel(String serial, PlaybackEnd anchor, String description, long timestamp) {
      serial.getClass();
      anchor.getClass();
      description.getClass();
      String serialId = StatusLabels.sha256Prefix(serial);
      // The description is written as host= only after UrlSanitizer.normalizeHost, and the end
      // label comes from describeFailure.
      String host = UrlSanitizer.normalizeHost(description);
      String anchorLabel = StatusLabels.describeFailure(anchor);
      this.logWarn(
         "check-cancel ch=" + serialId + " host=" + host + " end=" + anchorLabel + " +" + timestamp + "ms"
      );
   }

   public final void logOpenStart(long id, PlaybackTrigger cause, Long elapsed) {
      String causeLabel = StatusLabels.describeStep(cause);
      // A null elapsed prints sincePress=-, and 120 prints sincePress=120ms.
      String format = elapsed != null ? elapsed.longValue() + "ms" : "-";
      this.logInfo("open-start attempt=" + id + " cause=" + causeLabel + " sincePress=" + format);
   }

   public final void logStallEscalation(String serial, int attempts, StreamError anchor, boolean provider) {
      serial.getClass();
      String serialId = StatusLabels.sha256Prefix(serial);
      String anchorLabel = StatusLabels.describeReason(anchor);
      // reread=y is appended only when provider is true; otherwise the line ends at the error
      // label.
      String flag = provider ? " reread=y" : "";
      this.logWarn("stall-escalation ch=" + serialId + " streak=" + attempts + " err=" + anchorLabel + flag);
   }

   public final void logHeal(int versionId, String serial, PlaybackEnd anchor, Renderer cause) {
      serial.getClass();
      String serialId = StatusLabels.sha256Prefix(serial);
      String anchorLabel = StatusLabels.describeFailure(anchor);
      String causeLabel = StatusLabels.describeError(cause);
      // Heal lines skip logInfo and logWarn: sink gets the text directly, tagged with this
      // logger's label as build=.
      this.sink.invoke(
         "heal build=" + this.label + " n=" + versionId + " ch=" + serialId + " end=" + anchorLabel + " err=" + causeLabel
      );
   }

   public final void logHealCheck(int versionId, String serial, CheckStatus result) {
      String serialId = StatusLabels.sha256Prefix(serial);
      String resultLabel = StatusLabels.describeCheckStatus(result);
      this.sink.invoke("heal build=" + this.label + " n=" + versionId + " ch=" + serialId + " check=" + resultLabel);
   }

   public final void logGuardFail(String tag, Throwable throwable) {
      tag.getClass();
      throwable.getClass();
      // The throwable is reduced to the label from StatusLabels.classifyException.
      this.logWarn("guard-fail what=" + tag + " err=" + StatusLabels.classifyException(throwable));
   }

   public final void logOpenSkip(PlaybackTrigger cause) {
      // The reason is always not_started, whatever the cause.
      this.logWarn("open-skip cause=" + StatusLabels.describeStep(cause) + " reason=not_started");
   }

   public static String formatStats(PlaybackStatsRecord chunk) {
      PlaybackStats stats = chunk.getVideoStats();
      String serial = chunk.getChannelId();
      StringBuilder hit = new StringBuilder();
      int index = 0;

      // keep only the lowercase hex characters of the channel id
      for (int serialLen = serial.length(); index < serialLen; index++) {
         char e = serial.charAt(index);
         if (StringUtils.containsChar("0123456789abcdef", e)) {
            hit.append(e);
         }
      }

      String channel = hit.toString();
      // A channel id with none of those characters prints as ch=-.
      if (channel.length() == 0) {
         channel = "-";
      }

      String codec = StatusLabels.sanitizeTag(chunk.getEngine());
      String segmentType = StatusLabels.describeSegmentType(chunk.getFormat());
      // Resolution needs stats with both sides positive, so 1920 by 0 prints res=-.
      String resolution = stats != null && stats.getWidth() > 0 && stats.getHeight() > 0
         ? stats.getWidth() + "x" + stats.getHeight()
         : "-";

      String fps = "-";
      if (stats != null) {
         float rate = stats.getFps();
         if (rate > 0.0F) {
            // Formats two decimals with Locale.ROOT so the separator is a dot, then trims trailing
            // zeros and then a trailing dot: 30.0 gives 30, and 23.5 gives 23.5.
            fps = StringUtils.trimEnd(StringUtils.trimEnd(String.format(Locale.ROOT, "%.2f", rate), '0'), '.');
         }
      }

      Object kbps = chunk.getBitrateKbps();
      if (kbps == null) {
         kbps = "-";
      }

      Object buffer;
      Object dropped;
      Object frames;
      // Without stats, buffer, dropped and frames all print as -.
      if (stats != null) {
         buffer = stats.getBuffer();
         dropped = stats.getDropped();
         frames = stats.getFrames();
      } else {
         frames = "-";
         buffer = "-";
         dropped = "-";
      }

      Long lagMs = chunk.getLagMs();
      // Lag also falls back to - when it is absent; the fields appear in the fixed order of the
      // returned string.
      Object lag = lagMs != null ? lagMs : "-";

      return "ch=" + channel + " eng=" + codec + " fmt=" + segmentType + " res=" + resolution + " fps=" + fps + " kbps=" + kbps + " buf=" + buffer + " drop=" + dropped + " frames=" + frames + " lag=" + lag;
   }
}
