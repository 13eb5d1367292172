/*
 * Builds, once at class load, an ordered table that maps the web-app manifest and icon paths to
 * the content types they are served with. It also sets up a handler that is created lazily.
 */
package unnamed;

import io.ktor.http.ContentType;
import java.util.LinkedHashMap;

public abstract class ManifestRoutes {

   public static final LinkedHashMap routes;
   public static final LazyHolder handler;

   static {
      ContentType defaultType = ContentType.Companion.getAny();
      Pair3[] entries = new Pair3[5];
      // The charset parameter is attached only to the manifest type, not to the icon types.
      entries[0] = new Pair3("/manifest.webmanifest", ContentType.Companion.parse("application/manifest+json").withParameter("charset", "utf-8"));
      ContentType svgType = ImageType.SVG;
      entries[1] = new Pair3("/icon.svg", svgType);
      ContentType pngType = ImageType.PNG;
      entries[2] = new Pair3("/icon-192.png", pngType);
      // All three PNG paths share one content type object.
      entries[3] = new Pair3("/icon-512.png", pngType);
      entries[4] = new Pair3("/apple-touch-icon.png", pngType);
      // Capacity is derived from the entry count of five before the pairs are put in.
      LinkedHashMap map = new LinkedHashMap(ComposeHelpers.mapCapacity(5));
      ComposeHelpers.putAll(map, entries);
      routes = map;
      handler = new LazyHolder(new DefaultValueProvider((byte)26));
   }
}
