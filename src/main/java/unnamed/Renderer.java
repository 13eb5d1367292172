package unnamed;

/**
 * Why a stream failed to play, told by the host it came from: an HTTP status ({@link HttpStatus})
 * or a network failure ({@link NetworkInfo}).
 */
public interface Renderer {

    String getHost();

    /** The failure as the zap log prints it. */
    default String describe() {
        return toString();
    }
}
