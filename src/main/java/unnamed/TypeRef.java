package unnamed;

/**
 * The status a PIN entry shows: a wrong attempt with the tries left, a lockout, waiting, checking
 * and the like.
 */
public interface TypeRef {
}
