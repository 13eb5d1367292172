/*
 * Immutable outcome of a failed image request. It holds the requested target, the request and the
 * throwable that ended it, and exposes the first two through ImageResult; equality, hashing and
 * the string form cover all three.
 */
package unnamed;

public final class ErrorResult implements ImageResult {

    public final RequestTarget image;

    public final ImageRequest request;

    public final Throwable throwable;

    public ErrorResult(RequestTarget image, ImageRequest request, Throwable th) {
        this.image = image;
        this.request = request;
        this.throwable = th;
    }

    @Override
    public final RequestTarget getImage() {
        return this.image;
    }

    @Override
    public final ImageRequest getRequest() {
        return this.request;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorResult)) {
            return false;
        }
        ErrorResult errorResult = (ErrorResult) obj;
        // Image and request compare null-tolerantly, but throwable uses its own equals, which for
        // a Throwable without an override is identity, so results built from separate but alike
        // exceptions are not equal.
        if (ObjectsUtil.equal(this.image, errorResult.image) && ObjectsUtil.equal(this.request, errorResult.request) && this.throwable.equals(errorResult.throwable)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        RequestTarget image = this.image;
        int hashCode = (image == null ? 0 : image.hashCode()) * 31;
        // Computes (imageHash * 31 + requestHash) * 31 + throwableHash, with a null image counting
        // as 0.
        return this.throwable.hashCode() + ((this.request.hashCode() + hashCode) * 31);
    }

    @Override
    public final String toString() {
        return "ErrorResult(image=" + this.image + ", request=" + this.request + ", throwable=" + this.throwable + ")";
    }
}
