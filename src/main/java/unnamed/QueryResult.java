package unnamed;

/** The outcome of a query, such as {@link OkResult}. */
public interface QueryResult {
}
