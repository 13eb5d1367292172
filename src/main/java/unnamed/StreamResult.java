package unnamed;

/** The result of classifying one raw playlist entry: a normalised entry or a stream class. */
public abstract class StreamResult {
}
