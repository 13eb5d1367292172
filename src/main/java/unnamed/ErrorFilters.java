package unnamed;

/** The cause a player error is searched for: an unreachable host, or an HTTP response status. */
public enum ErrorFilters implements Invokable {
    UNREACHABLE,
    HTTP_RESPONSE;

    @Override
    public Object invoke(Object cause) {
        return this == UNREACHABLE ? cause instanceof UnreachableException : cause instanceof HttpResponseException;
    }
}
