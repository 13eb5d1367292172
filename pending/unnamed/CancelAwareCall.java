/*
 * Wraps an HttpCall and checks route state before it is enqueued. enqueue reads whether the shared
 * ReferenceCounter is closed, then checks the tracker's current route against its allowed routes
 * under the tracker's lock. When the counter is open and the route is in the set, the route is
 * recorded as selected and the delegate is cancelled. The tracker then advances to its next route,
 * the listener gets a network-error notice, and the callback fails with UnreachableException.
 * Otherwise the delegate is enqueued normally. clone builds a fresh RouteTrackingListener for the
 * copied request, and that listener shares this call's counter, progress state and allowed set.
 */
package unnamed;

import java.util.Locale;
import java.util.Set;

public final class CancelAwareCall implements HttpCall {
   public final HttpCall delegate;
   public final ProgressState state;
   public final SameFeedProbe listener;
   public final RouteTrackingListener routeState;
   public final ReferenceCounter monitor;
   public final Set allowedSet;

   public CancelAwareCall(final HttpCall delegate, final ProgressState state, final SameFeedProbe listener, final RouteTrackingListener routeState, final ReferenceCounter monitor, final Set allowedSet) {
      // Fails fast with NullPointerException when no allowed set is given.
      allowedSet.getClass();
      this.delegate = delegate;
      this.state = state;
      this.listener = listener;
      this.routeState = routeState;
      this.monitor = monitor;
      this.allowedSet = allowedSet;
   }

   @Override
   public final void enqueue(final RequestCallback responseCallback) {
      final RouteTrackingListener routeState = this.routeState;
      final HttpCall delegate = this.delegate;
      final ReferenceCounter counter = routeState.monitor;
      boolean closed;
      // A tracker without a counter is treated as open.
      if (counter != null) {
         synchronized (counter.lock) {
            closed = counter.closed;
         }
      } else {
         closed = false;
      }

      HostAddress route;
      synchronized (routeState.lock) {
         route = routeState.currentRoute;
         // route stays non-null only when the counter is open and the current route is allowed.
         // The check and the writes to selectedRoute and currentHost happen under one lock, so
         // other threads see them together.
         if (!closed && routeState.allowedRoutes.contains(route)) {
            routeState.selectedRoute = route;
            ProgressState holder = routeState.hostHolder;
            if (holder != null) {
               holder.currentHost = route.hostname;
            }
         } else {
            route = null;
         }
      }

      // Cancellation runs after the lock is released, so the delegate's cancel never runs while
      // routeState.lock is held.
      if (route != null) {
         delegate.cancel();
      }

      if (route != null) {
         routeState.nextRouteOrNull(false);
         SameFeedProbe listener = this.listener;
         if (listener != null) {
            ProgressState state = this.state;
            if (state != null) {
               // The listener is notified only when both it and the progress state are present.
               listener.finishNetworkError(state, false);
            }
         }

         responseCallback.onFailure(this, new UnreachableException(route));
         return;
      }

      // Normal path: the caller's callback is wrapped in a CodecAdapter with this wrapper as the
      // call.
      delegate.enqueue(new CodecAdapter(responseCallback, this));
   }

   @Override
   public final void cancel() {
      this.delegate.cancel();
   }

   @Override
   public final boolean isExecuted() {
      return this.delegate.isExecuted();
   }

   @Override
   public final ZapRequestHolder request() {
      return this.delegate.request();
   }

   @Override
   public final void attach(final ConnectionParams params) {
      this.delegate.attach(params);
   }

   @Override
   public final HttpCall clone() {
      HttpCall copy = this.delegate.clone();
      HttpRequest url = (HttpRequest)copy.request().url;
      url.getClass();
      String host = url.host;
      Locale locale = Locale.ROOT;
      String lowered = HashUtils.toLowerCase(locale, host, locale);
      // IPv6 literals get brackets, so host "::1" becomes "[::1]". A host that already starts with
      // "[" or has no colon is kept as lowercased.
      String bracketed = StringUtils.contains(lowered, ':') && !StringOps.startsWith(lowered, "[", false) ? StringHelpers.concat("[", lowered, "]") : lowered;
      int port = url.port;
      HostAddress address = new HostAddress(bracketed, port);
      ReferenceCounter counter = this.monitor;
      ProgressState progress = this.state;
      Set routes = this.allowedSet;
      // The new tracker's starting route is the copy's host and port, so route checks on the clone
      // follow its own request.
      RouteTrackingListener tracker = new RouteTrackingListener(address, routes, counter, progress);
      copy.attach(tracker);
      ReferenceCounter copyCounter = this.monitor;
      Set copyRoutes = this.allowedSet;
      ProgressState copyProgress = this.state;
      SameFeedProbe copyListener = this.listener;
      return new CancelAwareCall(copy, copyProgress, copyListener, tracker, copyCounter, copyRoutes);
   }
}
