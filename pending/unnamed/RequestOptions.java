/*
 * Mutable set of request and format options filled in field by field. The no-arg constructor sets
 * the default converter and sets timeoutMs to Long.MAX_VALUE. It also sets density and repeatCount
 * to 1, aspectRatio and strokeWidth to -1.0, and most int fields to -1. RequestOptions(int) skips
 * all of this, and only aspectRatio has a checking setter.
 */
package unnamed;

import androidx.media3.common.util.Assertions;
import java.util.List;

public final class RequestOptions {
    public float aspectRatio;
    public int maxSize;
    public boolean enabled;
    public int depth;
    public int tileIndex;
    public String label;
    public MediaItemConverter converter;
    public int sliceCount;
    public int repeatCount;
    public String cacheKey;
    public String tag;
    public int scale;
    public int bitrate;
    public int anchor;
    public List headers;
    public int columns;
    public float density;
    public int sortKey;
    public int minSize;
    public int targetWidth;
    public int frameIndex;
    public String mimeType;
    public FormatListener listener;
    public byte[] payload;
    public float strokeWidth;
    public String url;
    public int priority;
    public long timeoutMs;
    public int padding;
    public String path;
    public int cropWidth;
    public int cropHeight;
    public String extension;
    public int level;
    public DecoderInfo decoder;
    public int cropX;
    public int cropY;
    public int rows;
    public int state;
    public int index;
    public int extraFlags;
    public boolean fadeIn;
    public int offset;
    public int lineCount;
    public DrmSchemeList drmSchemes;

    public RequestOptions() {
        MediaItemConverterCompanion companion = MediaItemConverter.COMPANION;
        converter = MediaItemConverterImpl.DEFAULT;
        strokeWidth = -1.0F;
        anchor = -1;
        columns = -1;
        sortKey = -1;
        minSize = -1;
        timeoutMs = Long.MAX_VALUE;
        targetWidth = -1;
        frameIndex = -1;
        priority = -1;
        padding = -1;
        cropWidth = -1;
        aspectRatio = -1.0F;
        density = 1.0F;
        cropHeight = -1;
        level = -1;
        cropX = -1;
        cropY = -1;
        rows = -1;
        state = -1;
        index = -1;
        repeatCount = 1;
        extraFlags = -1;
        offset = -1;
        // Unlike most ints, lineCount and sliceCount start at 0. Fields not assigned here, such as
        // maxSize, depth, scale and bitrate, keep their Java defaults of 0, false or null.
        lineCount = 0;
        sliceCount = 0;
    }

    public final void setAspectRatio(float r) {
        // Accepts -1 or any positive ratio; checkArgument throws IllegalArgumentException
        // otherwise, so 0, -0.5 and NaN are rejected while 1.78 is stored.
        Assertions.checkArgument(r == -1.0F || r > 0.0F);
        this.aspectRatio = r;
    }

    // Leaves every field at its Java default value.
    public RequestOptions(int unused) {}
}
