package unnamed;

import io.ktor.http.ContentType;

/** One file of the phone pages' assets (the web manifest and icons under /phone-assets): its media type and bytes. */
public final class PhoneAsset {
    public final ContentType contentType;
    public final byte[] bytes;

    public PhoneAsset(ContentType contentType, byte[] bytes) {
        this.contentType = contentType;
        this.bytes = bytes;
    }
}
