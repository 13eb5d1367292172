/*
 * Maps requests to calls through a delegate Mapper, deciding for each request whether to time it
 * and whether to track its route. When the size gate is open, the request is rebuilt with a
 * ProgressState that holds the gate's timeout and the normalized host. Any call that is timed or
 * tracked gets a RouteTrackingListener for the bracketed host and port. It is then wrapped in a
 * CancelAwareCall that shares this interceptor's gate, lock and excluded set.
 */
package unnamed;

import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CacheAwareInterceptor implements Mapper {
   public final Mapper delegate;
   public final SameFeedProbe sizeGate;
   public final ReferenceCounter stateLock;
   public final Set excluded;

   public CacheAwareInterceptor(Mapper delegate, SameFeedProbe sizeGate, ReferenceCounter stateLock, Set excluded) {
      delegate.getClass();
      excluded.getClass();
      this.delegate = delegate;
      this.sizeGate = sizeGate;
      this.stateLock = stateLock;
      this.excluded = excluded;
   }

   @Override
   public final Call map(GenreImporter request) {
      GenreImporter target = request;
      Mapper delegate = this.delegate;
      Set excluded = this.excluded;
      ReferenceCounter stateLock = this.stateLock;
      SameFeedProbe sizeGate = this.sizeGate;
      boolean tracked = true;
      // Timing needs a gate whose closed flag is still false.
      boolean timed = sizeGate != null && !((AtomicBoolean) sizeGate.closed).get();

      // tracked stays true when the lock exists and is unreleased, or when there is no lock and
      // excluded is non-empty. It becomes false when excluded is empty, or when the lock reports
      // released.
      check: {
         if (stateLock != null) {
            boolean released;
            synchronized (stateLock.lock) {
               // The released flag is only read while holding the lock's monitor.
               released = stateLock.released;
            }

            if (!released) {
               break check;
            }
         }

         if (!excluded.isEmpty()) {
            if (stateLock != null) {
               boolean released;
               synchronized (stateLock.lock) {
                  released = stateLock.released;
               }

               if (released) {
                  tracked = false;
               }
            }
         } else {
            tracked = false;
         }
      }

      ProgressState progress;
      if (!timed) {
         if (!tracked) {
            // A request that is neither timed nor tracked goes to the delegate as it is, with no
            // listener or wrapper.
            return delegate.map(request);
         }

         // A request that is tracked but not timed still gets the listener and wrapper, with a
         // null ProgressState.
         progress = null;
      } else {
         long timeout = ((Number) ((ValueProvider) sizeGate.timeoutSource).get()).longValue();
         String normalizedHost = UrlSanitizer.normalizeHost(((HttpRequest) request.url).hostText);
         progress = new ProgressState(timeout, normalizedHost);
      }

      if (progress != null) {
         // The ProgressState is attached as a typed attribute on a rebuilt request, so the
         // delegate sees it.
         ChannelRepository3 builder = request.toBuilder();
         builder.putAttribute(ProgressState.class, progress);
         target = new GenreImporter(builder);
      }

      Call call = delegate.map(target);
      // The host comes from target, which is the rebuilt request when timing applies.
      HttpRequest url = (HttpRequest) target.url;
      url.getClass();
      String rawHost = url.host;
      Locale locale = Locale.ROOT;
      String host = HashUtils.lowercase(locale, rawHost, locale);
      // A host containing ':' is taken as an IPv6 literal and bracketed unless it already starts
      // with '['. For example "::1" becomes "[::1]", while "a.b" stays unchanged.
      String address = StringUtils.containsChar(host, ':') && !StringOps.startsWith(host, "[", false) ? StringHelpers.concat("[", host, "]") : host;
      HostAddress location = new HostAddress(address, url.port);
      RouteTrackingListener listener = new RouteTrackingListener(location, excluded, stateLock, progress);
      call.addListener(listener);
      return new CancelAwareCall(call, progress, this.sizeGate, listener, this.stateLock, this.excluded);
   }
}
