/*
 * Immutable request settings: method, URL, timeout, body, header list and tag.
 */
package unnamed;

import kotlin.collections.EmptyList;

import java.util.ArrayList;
import java.util.List;

public final class RequestConfig {
   public final Job3 method;
   public final String url;
   public final int timeout;
   public final BodySpec body;
   public final List headers;
   public final String tag;

   public RequestConfig(Job3 method, String url, int timeout, BodySpec body, ArrayList headers, String tag, int defaults) {
      // bits of defaults select the default headers and tag
      List headerList = (defaults & 0x10) != 0 ? EmptyList.INSTANCE : headers;
      // Method and URL are required and a null throws NullPointerException, while body may stay
      // null, and so may headers when bit 0x10 is clear.
      method.getClass();
      url.getClass();
      // Example: defaults 0x30 gives an empty header list and a null tag whatever was passed,
      // while 0 keeps both arguments.
      String tagValue = (defaults & 0x20) != 0 ? null : tag;
      this.method = method;
      this.url = url;
      this.timeout = timeout;
      this.body = body;
      this.headers = headerList;
      this.tag = tagValue;
   }
}
