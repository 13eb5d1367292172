/*
 * Fans every network call event out to a fixed array of listeners of the same base type, so
 * several observers can watch one call. Each override copies the array into a local and calls the
 * matching method on each element in index order, passing its arguments unchanged. Nothing is
 * caught, so an exception from one listener stops that event from reaching the listeners after it
 * and propagates to the caller. Some overrides null-check selected arguments first, so a null
 * there fails before any listener runs. An empty array makes every event a no-op.
 */
package unnamed;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;

public final class CompositeEventListener extends ConnectionParams {
    /**
     * Dispatch order is array order, so element 0 hears each event first. The constructor keeps
     * the caller's array itself, so later writes into it by anyone holding it change who receives
     * events.
     */
    public final ConnectionParams[] listeners;

    /**
     * There is no null or empty check here: a null array fails on the first event, when its length
     * is read.
     */
    public CompositeEventListener(ConnectionParams[] listeners) {
        this.listeners = listeners;
    }

    /**
     * Listener i receives callStart only after listeners 0 to i-1 have returned from it.
     */
    @Override
    public final void callStart(NetworkCall call, CallDetails details) {
        ConnectionParams[] listeners = this.listeners;
        int length = listeners.length;
        for (int i = 0; i < length; i++) {
            listeners[i].callStart(call, details);
        }
    }

    /**
     * As with callStart, a listener that throws leaves every later listener without callEnd.
     */
    @Override
    public final void callEnd(NetworkCall call) {
        ConnectionParams[] listeners = this.listeners;
        int length = listeners.length;
        for (int i = 0; i < length; i++) {
            listeners[i].callEnd(call);
        }
    }

    /**
     * The boolean flag is forwarded as is; this class gives it no meaning of its own.
     */
    @Override
    public final void callFailed(NetworkCall call, IOException exception, boolean flag) {
        ConnectionParams[] listeners = this.listeners;
        int length = listeners.length;
        for (int i = 0; i < length; i++) {
            listeners[i].callFailed(call, exception, flag);
        }
    }

    @Override
    public final void requestHeadersStart(NetworkCall call, CallDetails details) {
        ConnectionParams[] listeners = this.listeners;
        int length = listeners.length;
        for (int i = 0; i < length; i++) {
            listeners[i].requestHeadersStart(call, details);
        }
    }

    /**
     * Every listener receives the same HeaderBlock instance.
     */
    @Override
    public final void requestHeadersEnd(NetworkCall call, HeaderBlock headers) {
        ConnectionParams[] listeners = this.listeners;
        int length = listeners.length;
        for (int i = 0; i < length; i++) {
            listeners[i].requestHeadersEnd(call, headers);
        }
    }

    @Override
    public final void responseHeadersStart(NetworkCall call) {
        ConnectionParams[] listeners = this.listeners;
        int length = listeners.length;
        for (int i = 0; i < length; i++) {
            listeners[i].responseHeadersStart(call);
        }
    }

    /**
     * Returns the live array rather than a copy, so assigning an element through it redirects
     * later events.
     */
    public final ConnectionParams[] getListeners() {
        return this.listeners;
    }

    @Override
    public final void requestStart(NetworkCall call, CallDetails details) {
        // getClass throws NullPointerException for a null details before any listener is called.
        details.getClass();
        ConnectionParams[] listeners = this.listeners;
        int length = listeners.length;
        for (int i = 0; i < length; i++) {
            listeners[i].requestStart(call, details);
        }
    }

    @Override
    public final void responseStart(NetworkCall call, CallDetails details) {
        ConnectionParams[] listeners = this.listeners;
        int length = listeners.length;
        for (int i = 0; i < length; i++) {
            listeners[i].responseStart(call, details);
        }
    }

    /**
     * connectionAcquired and connectionReleased are forwarded independently; nothing here pairs
     * them or tracks which connections are held.
     */
    @Override
    public final void connectionAcquired(CallContext callContext) {
        ConnectionParams[] listeners = this.listeners;
        int length = listeners.length;
        for (int i = 0; i < length; i++) {
            listeners[i].connectionAcquired(callContext);
        }
    }

    /**
     * A null exception is passed through unchecked, unlike requestFailed and callFailedDetail,
     * which reject null.
     */
    @Override
    public final void connectionReleased(CallContext callContext, IOException exception) {
        ConnectionParams[] listeners = this.listeners;
        int length = listeners.length;
        for (int i = 0; i < length; i++) {
            listeners[i].connectionReleased(callContext, exception);
        }
    }

    @Override
    public final void connectionClosed(CallContext callContext) {
        ConnectionParams[] listeners = this.listeners;
        int length = listeners.length;
        for (int i = 0; i < length; i++) {
            listeners[i].connectionClosed(callContext);
        }
    }

    @Override
    public final void connectionOpened(CallContext callContext) {
        ConnectionParams[] listeners = this.listeners;
        int length = listeners.length;
        for (int i = 0; i < length; i++) {
            listeners[i].connectionOpened(callContext);
        }
    }

    @Override
    public final void connectStart(NetworkCall call, InetSocketAddress address, Proxy proxy, ConnectionProtocol protocol) {
        // address and proxy must be non-null; either one being null throws before dispatch. The
        // same pair of checks guards connectFailed and connectEnd.
        address.getClass();
        proxy.getClass();
        ConnectionParams[] listeners = this.listeners;
        int length = listeners.length;
        for (int i = 0; i < length; i++) {
            listeners[i].connectStart(call, address, proxy, protocol);
        }
    }

    /**
     * The exception itself is not null-checked here; only address and proxy are.
     */
    @Override
    public final void connectFailed(NetworkCall call, InetSocketAddress address, Proxy proxy, IOException exception) {
        address.getClass();
        proxy.getClass();
        ConnectionParams[] listeners = this.listeners;
        int length = listeners.length;
        for (int i = 0; i < length; i++) {
            listeners[i].connectFailed(call, address, proxy, exception);
        }
    }

    @Override
    public final void connectEnd(NetworkCall call, InetSocketAddress address, Proxy proxy) {
        address.getClass();
        proxy.getClass();
        ConnectionParams[] listeners = this.listeners;
        int length = listeners.length;
        for (int i = 0; i < length; i++) {
            listeners[i].connectEnd(call, address, proxy);
        }
    }

    @Override
    public final void secureConnectStart(NetworkCall call, SecureHandshake handshake) {
        // A null handshake throws here, before listener 0 sees the event; secureConnectEnd checks
        // it the same way.
        handshake.getClass();
        ConnectionParams[] listeners = this.listeners;
        int length = listeners.length;
        for (int i = 0; i < length; i++) {
            listeners[i].secureConnectStart(call, handshake);
        }
    }

    @Override
    public final void secureConnectEnd(NetworkCall call, SecureHandshake handshake) {
        handshake.getClass();
        ConnectionParams[] listeners = this.listeners;
        int length = listeners.length;
        for (int i = 0; i < length; i++) {
            listeners[i].secureConnectEnd(call, handshake);
        }
    }

    @Override
    public final void dnsStart(CallContext callContext, RefreshState state) {
        // Both the call context and the refresh state must be non-null, as in dnsEnd.
        callContext.getClass();
        state.getClass();
        ConnectionParams[] listeners = this.listeners;
        int length = listeners.length;
        for (int i = 0; i < length; i++) {
            listeners[i].dnsStart(callContext, state);
        }
    }

    @Override
    public final void dnsEnd(CallContext callContext, RefreshState state) {
        callContext.getClass();
        state.getClass();
        ConnectionParams[] listeners = this.listeners;
        int length = listeners.length;
        for (int i = 0; i < length; i++) {
            listeners[i].dnsEnd(callContext, state);
        }
    }

    /**
     * Every listener receives the same ArrayList reference, so a listener that modifies it changes
     * what later listeners in the array see.
     */
    @Override
    public final void dnsResult(CallContext callContext, String name, ArrayList results) {
        ConnectionParams[] listeners = this.listeners;
        int length = listeners.length;
        for (int i = 0; i < length; i++) {
            listeners[i].dnsResult(callContext, name, results);
        }
    }

    /**
     * Neither argument is null-checked here, so null values reach the listeners.
     */
    @Override
    public final void dnsLookupStart(CallContext callContext, String name) {
        ConnectionParams[] listeners = this.listeners;
        int length = listeners.length;
        for (int i = 0; i < length; i++) {
            listeners[i].dnsLookupStart(callContext, name);
        }
    }

    @Override
    public final void responseBodyStart(NetworkCall call, CallDetails details, ZapRequestHolder holder) {
        ConnectionParams[] listeners = this.listeners;
        int length = listeners.length;
        for (int i = 0; i < length; i++) {
            listeners[i].responseBodyStart(call, details, holder);
        }
    }

    /**
     * Only the proxy list is null-checked; the request may be null. As with dnsResult, all
     * listeners share the one list object.
     */
    @Override
    public final void proxySelectEnd(NetworkCall call, HttpRequest request, List list) {
        list.getClass();
        ConnectionParams[] listeners = this.listeners;
        int length = listeners.length;
        for (int i = 0; i < length; i++) {
            listeners[i].proxySelectEnd(call, request, list);
        }
    }

    @Override
    public final void proxySelectStart(NetworkCall call, HttpRequest request) {
        ConnectionParams[] listeners = this.listeners;
        int length = listeners.length;
        for (int i = 0; i < length; i++) {
            listeners[i].proxySelectStart(call, request);
        }
    }

    /**
     * The count is forwarded without any range check, so negative values reach listeners
     * unchanged.
     */
    @Override
    public final void requestBodyStart(NetworkCall call, long count) {
        ConnectionParams[] listeners = this.listeners;
        int length = listeners.length;
        for (int i = 0; i < length; i++) {
            listeners[i].requestBodyStart(call, count);
        }
    }

    @Override
    public final void requestBodyEnd(NetworkCall call) {
        ConnectionParams[] listeners = this.listeners;
        int length = listeners.length;
        for (int i = 0; i < length; i++) {
            listeners[i].requestBodyEnd(call);
        }
    }

    @Override
    public final void requestFailed(NetworkCall call, IOException exception) {
        // A null exception throws here; the same check guards callFailedDetail.
        exception.getClass();
        ConnectionParams[] listeners = this.listeners;
        int length = listeners.length;
        for (int i = 0; i < length; i++) {
            listeners[i].requestFailed(call, exception);
        }
    }

    @Override
    public final void responseHeadersEnd(NetworkCall call, ZapRequestHolder holder) {
        // holder must be non-null here, whereas responseBodyStart forwards its holder without a
        // check.
        holder.getClass();
        ConnectionParams[] listeners = this.listeners;
        int length = listeners.length;
        for (int i = 0; i < length; i++) {
            listeners[i].responseHeadersEnd(call, holder);
        }
    }

    @Override
    public final void responseFailed(NetworkCall call) {
        ConnectionParams[] listeners = this.listeners;
        int length = listeners.length;
        for (int i = 0; i < length; i++) {
            listeners[i].responseFailed(call);
        }
    }

    /**
     * The count passes through untouched; this class keeps no totals across calls.
     */
    @Override
    public final void responseBodyEnd(NetworkCall call, long count) {
        ConnectionParams[] listeners = this.listeners;
        int length = listeners.length;
        for (int i = 0; i < length; i++) {
            listeners[i].responseBodyEnd(call, count);
        }
    }

    /**
     * Cancellation fans out like every other event; no listener is skipped or reordered for it.
     */
    @Override
    public final void callCanceled(NetworkCall call) {
        ConnectionParams[] listeners = this.listeners;
        int length = listeners.length;
        for (int i = 0; i < length; i++) {
            listeners[i].callCanceled(call);
        }
    }

    /**
     * Shares its null check with requestFailed, but reaches listeners through callFailedDetail
     * rather than callFailed.
     */
    @Override
    public final void callFailedDetail(NetworkCall call, IOException exception) {
        exception.getClass();
        ConnectionParams[] listeners = this.listeners;
        int length = listeners.length;
        for (int i = 0; i < length; i++) {
            listeners[i].callFailedDetail(call, exception);
        }
    }
}
