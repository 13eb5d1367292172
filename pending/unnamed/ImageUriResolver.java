/*
 * Turns a source object into a UrlPath, with the kind byte from the constructor choosing how obj
 * is read. Kind 0 reads a Uri, 1 a File, 2 a ClassEntry's uri, 3 an Android resource id, and any
 * other value a String.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import java.io.File;

public final class ImageUriResolver {
  public final byte kind;

  public ImageUriResolver(byte b) {
    this.kind = b;
  }

  public final UrlPath fetch(Object obj, FetchSettings fetchSettings) {
    switch (this.kind) {
      case 0:
        return MiscHelpers.fromUri((Uri) obj);
      case 1:
        String path = ((File) obj).getPath();
        // getClass() only forces a NullPointerException on a null path before it reaches fileUrl.
        path.getClass();
        return UrlUtils.fileUrl(path);
      case 2:
        String string = ((ClassEntry) obj).uri.asString();
        string.getClass();
        return UrlUtils.fileUrl(string);
      case 3:
        int resId = ((Number) obj).intValue();
        Context context = fetchSettings.getContext();
        try {
          // A resource id that does not resolve yields null instead of a URL, both when the lookup
          // returns null and when it throws NotFoundException.
          if (context.getResources().getResourceEntryName(resId) == null) {
            return null;
          }
        } catch (Resources.NotFoundException e) {
          return null;
        }
        return UrlUtils.parseUrl("android.resource://" + fetchSettings.getContext().getPackageName() + "/" + resId);
      default:
        String str = (String) obj;
        str.getClass();
        return UrlUtils.parseUrl(str);
    }
  }
}
