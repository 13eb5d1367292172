/*
 * Value pairing a status code with a host; the host is exposed through the renderer interface, and
 * equals, hashCode and toString all use both fields.
 */
package unnamed;

public final class HttpStatus implements Renderer {
    public final int code;
    public final String host;

    public HttpStatus(int i, String str) {
        this.code = i;
        this.host = str;
    }

    @Override
    public final String getHost() {
        return this.host;
    }

    public final int getCode() {
        return this.code;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HttpStatus)) {
            return false;
        }
        HttpStatus httpStatus = (HttpStatus) obj;
        // host is dereferenced here and in hashCode, so it must be non-null for either to work.
        return this.code == httpStatus.code && this.host.equals(httpStatus.host);
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the code's hash plus the host's hash, e.g. code 404 gives 12524
        // plus the host hash.
        return this.host.hashCode() + (Integer.hashCode(this.code) * 31);
    }

    @Override
    public final String toString() {
        return "HttpStatus(code=" + this.code + ", host=" + this.host + ")";
    }
}
