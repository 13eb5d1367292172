/*
 * Immutable bundle of settings for one render step: input and output track formats, width and
 * height, an encoder payload type, a renderer config, a processor chain and a sink. Every accessor
 * is a static method that takes the config, so a null config throws NullPointerException.
 * withEncoder changes a value only by returning a copy.
 */
package unnamed;

import java.util.Objects;

public final class RenderConfig {
   public final TrackFormat inputFormat;
   public final TrackFormat outputFormat;
   public final int width;
   public final int height;
   public final PayloadType encoder;
   public final RendererConfig2 payload;
   public final ProcessorChain timeline;
   public final Object sink;

   public RenderConfig(TrackFormat inputFormat, TrackFormat outputFormat, int width, int height, PayloadType encoder, RendererConfig2 payload, ProcessorChain timeline, Object sink, int flags) {
      this(inputFormat, outputFormat, width, height, encoder, payload, timeline, sink);
   }

   public RenderConfig(TrackFormat inputFormat, TrackFormat outputFormat, int width, int height, PayloadType encoder, RendererConfig2 payload, ProcessorChain timeline, Object sink) {
      this.inputFormat = inputFormat;
      this.outputFormat = outputFormat;
      this.width = width;
      this.height = height;
      this.encoder = encoder;
      this.payload = payload;
      this.timeline = timeline;
      this.sink = sink;
   }

   public static RendererConfig2 getPayload(RenderConfig config) {
      return config.payload;
   }

   public static ProcessorChain getTimeline(RenderConfig config) {
      return config.timeline;
   }

   public static Object getSink(RenderConfig config) {
      return config.sink;
   }

   public static PayloadType getEncoder(RenderConfig config) {
      return config.encoder;
   }

   public static TrackFormat getInputFormat(RenderConfig config) {
      return config.inputFormat;
   }

   /**
    * Returns a fresh KindAction of kind 7 on each call.
    */
   public static KindAction createAction(RenderConfig config) {
      Object fallback = KindAction.DEFAULT;
      int encoding = config.encoder.encoding;
      return new KindAction((byte)7);
   }

   public static RenderConfig withEncoder(RenderConfig config, PayloadType encoder) {
      // config itself is left unchanged; every field except encoder is copied across by reference.
      return new RenderConfig(config.inputFormat, config.outputFormat, config.width, config.height, encoder, config.payload, config.timeline, config.sink);
   }

   public static TrackFormat getOutputFormat(RenderConfig config) {
      return config.outputFormat;
   }

   public static boolean isRawAudio(RenderConfig config) {
      // Objects.equals makes a null mimeType give false rather than throw.
      return Objects.equals(config.inputFormat.mimeType, "audio/raw");
   }

   public static long inputDuration(RenderConfig config, long frames) {
      // Scales by the input format's sample rate; outputDuration below scales the same way by the
      // encoder's sample rate instead.
      return AudioDeviceMatcher.scaleValue(config.inputFormat.sampleRate, frames);
   }

   public static int getHeight(RenderConfig config) {
      return config.height;
   }

   public static int getWidth(RenderConfig config) {
      return config.width;
   }

   public static long outputDuration(RenderConfig config, long frames) {
      return AudioDeviceMatcher.scaleValue(config.encoder.sampleRate, frames);
   }
}
