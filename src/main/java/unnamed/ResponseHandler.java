package unnamed;

import okhttp3.ResponseBody;

/**
 * Hands an Xtream response body's source to the parser (ContentClient.requestXtream); kind 7 is
 * the only kind its callers build.
 */
public final class ResponseHandler implements Invokable {
    public final Invokable parser;
    public final byte kind;

    public ResponseHandler(Invokable parser, byte kind) {
        this.parser = parser;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object input) {
        return parser.apply(((ResponseBody) input).source());
    }
}
