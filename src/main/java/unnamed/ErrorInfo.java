/*
 * Immutable pair of an integer error code and its message, tagged as a SegmentMarker.
 */
package unnamed;

public final class ErrorInfo implements SegmentMarker {
    public final String message;

    public final int code;

    public ErrorInfo(final int code, final String message) {
        this.code = code;
        this.message = message;
    }

}
