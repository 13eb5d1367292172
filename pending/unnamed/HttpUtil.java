/*
 * Decides whether an HTTP response carries a body. HEAD responses never do. Other responses do
 * unless their status is 1xx, 204 or 304 while contentLength is -1 and transfer encoding is not
 * chunked.
 */
package unnamed;

abstract public class HttpUtil {

    public static final int DEFAULT_FLAGS = 0;

    public static final boolean hasBody(HttpResponse response) {

        String transferEncoding;
        if (ObjectsUtil.areEqual((String) response.request.method, "HEAD")) {
            return false;
        }
        int responseCode = response.code;
        // A bodyless status still counts as having a body when contentLength(response) is anything
        // other than -1.
        if (!(responseCode >= 100 && responseCode < 200 || responseCode == 204 || responseCode == 304) || ProxyLists.contentLength(response) != -1L) {
            return true;
        }

        String transferEncodingHeader = response.headers.get("Transfer-Encoding");
        if (transferEncodingHeader == null) {
            transferEncoding = null;
        } else {
            transferEncoding = transferEncodingHeader;
        }

        // The match ignores case, and a missing header gives false.
        if ("chunked".equalsIgnoreCase(transferEncoding)) {
            return true;
        }
        return false;
    }

    static {
        ByteString byteString = ByteString.EMPTY;
        SortOrder.of("\"\\");
        SortOrder.of("\t ,=");
    }
}
