/*
 * Immutable media description built from a MediaItemBuilder and turned back into one by toBuilder,
 * so a modified copy is made by editing a builder rather than this object. equals and hashCode
 * cover the same seven fields, which keeps them consistent. uri must be non-null because both
 * methods call into it directly.
 */
package unnamed;

import android.net.Uri;

import java.util.Objects;

public class MediaItem {
    public final String label;
    public final int width;
    public final Uri uri;
    public final int height;
    public final String title;
    public final String mimeType;
    public final String mediaId;

    public static final String KEY_0 = "0";
    public static final String KEY_1 = "1";
    public static final String KEY_2 = "2";
    public static final String KEY_3 = "3";
    public static final String KEY_4 = "4";
    public static final String KEY_5 = "5";
    public static final String KEY_6 = "6";

    static {
        // Touches the platform utility class so that it is initialized together with this one.
        String deviceInfo = PlatformUtil.DEVICE_INFO;
    }

    /**
     * Copies each builder field once; reassigning builder fields afterwards does not change this
     * item.
     */
    public MediaItem(MediaItemBuilder mediaItemBuilder) {
        this.uri = mediaItemBuilder.uri;
        this.mediaId = mediaItemBuilder.mediaId;
        this.title = mediaItemBuilder.title;
        this.width = mediaItemBuilder.width;
        this.height = mediaItemBuilder.height;
        this.mimeType = mediaItemBuilder.mimeType;
        this.label = mediaItemBuilder.label;
    }

    /**
     * Returns a new builder preloaded with all seven values, so building it unchanged gives an
     * item equal to this one.
     */
    public final MediaItemBuilder toBuilder() {
        MediaItemBuilder mediaItemBuilder = new MediaItemBuilder();
        mediaItemBuilder.uri = this.uri;
        mediaItemBuilder.mediaId = this.mediaId;
        mediaItemBuilder.title = this.title;
        mediaItemBuilder.width = this.width;
        mediaItemBuilder.height = this.height;
        mediaItemBuilder.mimeType = this.mimeType;
        mediaItemBuilder.label = this.label;
        return mediaItemBuilder;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof MediaItem)) {
            return false;
        }
        MediaItem mediaItem = (MediaItem) object;
        // uri is compared with equals and would throw on null; the four strings go through
        // Objects.equals, so two nulls match; width and height compare by value.
        return this.uri.equals(mediaItem.uri) && Objects.equals(this.mediaId, mediaItem.mediaId) && Objects.equals(this.title, mediaItem.title) && this.width == mediaItem.width && this.height == mediaItem.height && Objects.equals(this.mimeType, mediaItem.mimeType) && Objects.equals(this.label, mediaItem.label);
    }

    @Override
    public final int hashCode() {
        // Folds the fields in equals order with multiplier 31, counting null strings as 0; e.g.
        // uri hash 1, zero sizes and all strings null give 887503681, and larger values wrap
        // silently in int arithmetic.
        int hashCode = this.uri.hashCode() * 31;
        String str = this.mediaId;
        int i = 0;
        int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.title;
        int hashCode3 = (((((hashCode2 + (str2 == null ? 0 : str2.hashCode())) * 31) + this.width) * 31) + this.height) * 31;
        String str3 = this.mimeType;
        int hashCode4 = (hashCode3 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.label;
        if (str4 != null) {
            i = str4.hashCode();
        }
        return hashCode4 + i;
    }
}
