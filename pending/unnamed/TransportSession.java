/*
 * Turns one request's data into a channel session that keeps the request, a header-based
 * connection state and an endpoint built from a resolved request method. The reader, writer and
 * sink are served through lazy holders. Each holder wraps a SessionInitializer given this session
 * and a distinct selector byte, so all three streams come from one initializer type. The
 * constructor only wires these pieces together, and the accessors return what the holders yield.
 */
package unnamed;

import java.net.InetSocketAddress;

public final class TransportSession extends AbstractChannelHolder {

    public final RequestData config;

    public final LazyHolder lazyReader;

    public final Dispatcher route;

    public final ConnectionState connectionState;

    public final LazyHolder lazyWriter;

    public final LazyHolder lazySink;

    public final ConnectionPoint exchangeHandler;

    public TransportSession(Context2 context,
                                 InetSocketAddress inetSocketAddress,
                                 InetSocketAddress inetSocketAddress2,
                             Dispatcher dispatcher,
                                 RequestData requestData) {
        super(context);
        this.config = requestData;
        // Selector 0 feeds the holder read by reader(), 1 the one read by writer(), and 2 the one
        // read by sink().
        SessionInitializer readerInit = new SessionInitializer(this, (byte) 0);
        this.lazyReader = new LazyHolder(readerInit);

        this.route = dispatcher;
        RequestHeaders headers = requestData.headers;
        // The connection state is derived from the same header set that is later queried for Host.
        this.connectionState = new ConnectionState(headers);
        SessionInitializer writerInit = new SessionInitializer(this, (byte) 1);
        this.lazyWriter = new LazyHolder(writerInit);
        SessionInitializer sinkInit = new SessionInitializer(this, (byte) 2);
        this.lazySink = new LazyHolder(sinkInit);
        // The version and URI are turned into strings here and passed to the endpoint with the
        // resolved method.
        String versionText = requestData.version.toString();
        String uriText = requestData.uri.toString();
        HeaderValue hostHeader = headers.get("Host");
        if (hostHeader != null) {
            hostHeader.toString();
        }
        RequestMethod method = RequestMethod.GET;
        RequestMethod getMethod = RequestMethod.GET;
        String str = requestData.method.value;
        // reuse a predefined method when the name matches one
        if (!str.equals(getMethod.value)) {
            RequestMethod postMethod = RequestMethod.POST;
            if (!str.equals(postMethod.value)) {
                RequestMethod putMethod = RequestMethod.PUT;
                if (!str.equals(putMethod.value)) {
                    RequestMethod patchMethod = RequestMethod.PATCH;
                    if (!str.equals(patchMethod.value)) {
                        RequestMethod queryMethod = RequestMethod.QUERY;
                        if (!str.equals(queryMethod.value)) {
                            RequestMethod deleteMethod = RequestMethod.DELETE;
                            if (!str.equals(deleteMethod.value)) {
                                RequestMethod headMethod = RequestMethod.HEAD;
                                if (!str.equals(headMethod.value)) {
                                    RequestMethod traceMethod = RequestMethod.TRACE;
                                    if (!str.equals(traceMethod.value)) {
                                        RequestMethod optionsMethod = RequestMethod.OPTIONS;
                                        method = !str.equals(optionsMethod.value) ? new RequestMethod(str) : optionsMethod;
                                    } else {
                                        method = traceMethod;
                                    }
                                } else {
                                    method = headMethod;
                                }
                            } else {
                                method = deleteMethod;
                            }
                        } else {
                            method = queryMethod;
                        }
                    } else {
                        method = patchMethod;
                    }
                } else {
                    method = putMethod;
                }
            } else {
                method = postMethod;
            }
        } else {
            method = getMethod;
        }
        // The endpoint receives the two socket addresses in the order they were given, along with
        // the version, URI and method; endpoint() returns this same object on every call.
        this.exchangeHandler = new ConnectionPoint(inetSocketAddress,  inetSocketAddress2, versionText, uriText, method);
    }

    @Override
    public final ByteStream writer() {
        // Each stream accessor only casts what its holder's getValue returns.
        return (ByteStream) this.lazyWriter.getValue();
    }

    @Override
    public final SessionInput reader() {
        return (SessionInput) this.lazyReader.getValue();
    }

    @Override
    public final Endpoint endpoint() {
        return this.exchangeHandler;
    }

    @Override
    public final ByteStream sink() {
        return (ByteStream) this.lazySink.getValue();
    }

}
