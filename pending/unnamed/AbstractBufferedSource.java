/*
 * Reads an owner's underlying buffered source and ties the end of that stream to the owner's
 * state. Reads pass straight through. An IOException first stops new exchanges on the owner's
 * call, then completes the stream with empty headers, and is then rethrown. completeStream moves
 * the owner from state 5 to state 6 and detaches this source's timeout wrapper. When trailers are
 * present and the connection has a cookie jar other than NO_COOKIES, it also parses cookies from
 * them for the request.
 */
package unnamed;

import java.io.IOException;

public abstract class AbstractBufferedSource implements BufferedSource {
   public boolean finished;
   public final Owner owner;
   public final HttpRequest request;
   public final Timeout timeout;

   public AbstractBufferedSource(Owner owner, HttpRequest request) {
      request.getClass();
      this.owner = owner;
      this.request = request;
      // The wrapper forwards to the upstream source's timeout until completeStream swaps its
      // delegate out.
      this.timeout = new Timeout(((BufferedSource2) owner.sourceHolder.source).upstream.timeout());
   }

   @Override
   public long read(long byteCount, Sink sink) {
      try {
         Owner owner = this.owner;
         sink.getClass();

         try {
            // Lets the checked IOException from the undeclared call be caught below.
            if (false) {
               throw (IOException) null;
            }

            return ((BufferedSource2) owner.sourceHolder.source).read(byteCount, sink);
         } catch (IOException e) {
            // Stopping new exchanges comes before completing the stream, so the failed connection
            // is not reused by later calls.
            owner.call.noNewExchanges();
            this.completeStream(Owner.EMPTY_HEADERS);
            throw e;
         }
      } catch (Throwable undeclared) {
         // read declares no checked exceptions, so rethrow passes any caught IOException or other
         // throwable on unchanged.
         throw rethrow(undeclared);
      }
   }

   public final void completeStream(HeaderList trailers) {
      trailers.getClass();
      Owner owner = this.owner;
      byte state = owner.state;
      // State 6 means the stream is already complete, so a second call returns without doing
      // anything. Any state other than 5 or 6 goes to failState.
      if (state != 6) {
         if (state != 5) {
            StateErrors.failState(owner.state, "state: ");
            return;
         }

         Timeout timeout = this.timeout;
         // NONE is swapped in before the old delegate's deadline and timeout are cleared. Later
         // timeout changes then reach NONE instead of the upstream.
         TimeoutState previous = timeout.delegate;
         timeout.delegate = TimeoutState.NONE;
         previous.clearDeadline();
         previous.clearTimeout();
         owner.state = 6;
         // Cookie handling needs non-empty trailers, a connection and a cookie jar. Empty
         // trailers, such as EMPTY_HEADERS after a failed read, skip it.
         if (trailers.size() > 0) {
            Connection connection = owner.connection;
            if (connection != null) {
               CommonUtils3 cookieJar = connection.cookieJar;
               if (cookieJar != null) {
                  HttpRequest request = this.request;
                  request.getClass();
                  if (cookieJar != CommonUtils3.NO_COOKIES) {
                     VodUtils.parseCookies(request, trailers).isEmpty();
                  }
               }
            }
         }
      }
   }

   @Override
   public final TimeoutState timeout() {
      return this.timeout;
   }

   // Throws a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
