package unnamed;

/** A mark on a stream segment, such as {@link ErrorInfo}. */
public interface SegmentMarker {
}
