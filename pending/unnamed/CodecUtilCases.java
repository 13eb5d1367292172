package unnamed;

import android.content.Context;

import java.util.List;

/**
 * CodecUtil's members that name lost classes, split off from it with their lines kept: the tiles' audio
 * attributes (PlaybackConfig), the CEA-608 format list (MediaFormatInfo, MimeUtil) and the renderers factory
 * (RendererFactory, ExtendedRendererFactory, and the codec selector CodecSelectorLambda kind 27, whose body is lost).
 */
public final class CodecUtilCases {
    public static final PlaybackConfig DEFAULT_PARAMS = new PlaybackConfig(3, 0, 1, 1, 0, false, true);
    public static final List CEA608_FORMATS;

    static {
        // Builds, once, a one-element list holding a format with the normalized CEA-608 MIME type.
        MediaFormatInfoBuilder options = new MediaFormatInfoBuilder();
        options.mimeType = MimeUtil.normalize("application/cea-608");
        CEA608_FORMATS = ComposeUtilKt.listOfSingle(new MediaFormatInfo(options));
    }


    /**
     * Decoder fallback and async queueing are always enabled; the codec selector is replaced only
     * when secure playback is supported.
     */
    public static RendererFactory createCodec(Context context, boolean usePlatformCodec, boolean isSecurePlaybackSupported) {
        context.getClass();
        RendererFactory codecBuilder;
        if (usePlatformCodec) {
            codecBuilder = new ExtendedRendererFactory(context);
        } else {
            codecBuilder = new RendererFactory(context);
        }
        codecBuilder.decoderFallback = true;
        codecBuilder.asyncQueueing = true;
        if (isSecurePlaybackSupported) {
            codecBuilder.codecSelector = new CodecSelectorLambda(CodecSelectors.DEFAULT, (byte) 27);
        }
        return codecBuilder;
    }
}
