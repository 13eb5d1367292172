package unnamed;

import io.ktor.http.ContentType;

/** The image media types the phone server's icons are sent with: the served Ktor {@code ContentType.Image} ones. */
public final class ImageType {
    public static final ContentType SVG = ContentType.Image.INSTANCE.getSVG();
    public static final ContentType PNG = ContentType.Image.INSTANCE.getPNG();

    private ImageType() {
    }
}
