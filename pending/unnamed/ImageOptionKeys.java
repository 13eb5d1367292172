/*
 * Declares shared option keys, each a ProviderHolder holding a default value and the same byte
 * tag, plus helpers that use them. applySize writes a size value under sizeKey in a request
 * builder's options, and getConfig reads configKey from decoder options as a Bitmap.Config.
 */
package unnamed;

import android.graphics.Bitmap;

public abstract class ImageOptionKeys {
    public static final ProviderHolder falseKey = new ProviderHolder(Boolean.FALSE, (byte) 24);

    public static final ProviderHolder configKey = new ProviderHolder(DefaultValues.DEFAULT, (byte) 24);
    public static final ProviderHolder flagKey = new ProviderHolder(Boolean.TRUE, (byte) 24);
    public static final ProviderHolder flagCopyKey = new ProviderHolder(Boolean.TRUE, (byte) 24);

    public static final ProviderHolder trueKey = new ProviderHolder(Boolean.TRUE, (byte) 24);
    public static final ProviderHolder nullKey = new ProviderHolder(null, (byte) 24);
    public static final ProviderHolder nullValueKey = new ProviderHolder(null, (byte) 24);
    public static final ProviderHolder sizeKey = new ProviderHolder(EmptyMarker.INSTANCE, (byte) 24);

    public static final void applySize(RequestBuilder requestBuilder, int sizeMultiplier) {
        Object value;
        // Zero and negative multipliers both store EmptyMarker, which is also sizeKey's default.
        // For example, 3 stores a factory built with 3, while 0 stores EmptyMarker.
        if (sizeMultiplier > 0) {
            value = new DurationTransitionFactory(sizeMultiplier);
        } else {
            value = EmptyMarker.INSTANCE;
        }
        requestBuilder.getOptions().put(sizeKey, value);
    }

    public static final Bitmap.Config getConfig(DecoderOptions decoderOptions) {
        return (Bitmap.Config) Coroutines.get(decoderOptions, configKey);
    }
}
