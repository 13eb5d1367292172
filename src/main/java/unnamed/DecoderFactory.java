package unnamed;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.metadata.MetadataDecoderFactory;

/** Media3's {@link MetadataDecoderFactory} with its format test under the name the compiled code gives it. */
public interface DecoderFactory extends MetadataDecoderFactory {
    boolean isMetadataType(Format format);

    @Override
    default boolean supportsFormat(Format format) {
        return isMetadataType(format);
    }
}
