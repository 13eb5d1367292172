/*
 * Holds every argument of one QuicConnection.FilmDetailRoute call, so that the call can be
 * repeated later with a Composer supplied at that time. invoke converts the two stored int fields
 * into flag values through RecomposeFlags.updateChangedFlags. It then calls FilmDetailRoute with
 * the stored arguments in constructor order, the composer and the two flag values, and returns
 * Unit.
 */
package unnamed;

import kotlin.Unit;
import java.time.Clock;

public final class ParameterizedLambda
    implements SuspendFunction2 {
  public final SourceA session;
  public final Supplier2 ioDispatcher;
  public final Supplier2 ioTimeout;
  public final Supplier2 retryDelay;
  public final Supplier2 flow;
  public final Supplier2 sink;
  public final Supplier2 source;
  public final Clock clock;
  public final Combinable scheduler;
  public final boolean retryEnabled;
  public final Supplier2 tracker;
  public final boolean verbose;
  public final Options limiter;
  public final SuspendFunction2 delegate;
  public final ComposableLambda scopeFactory;
  public final int minDelay;
  public final int maxDelay;

  public ParameterizedLambda(SourceA session, Supplier2 ioDispatcher, Supplier2 ioTimeout, Supplier2 retryDelay, Supplier2 flow, Supplier2 sink, Supplier2 source, Clock clock, Combinable scheduler, boolean retryEnabled, Supplier2 tracker, boolean verbose, Options limiter, SuspendFunction2 delegate, ComposableLambda scopeFactory, int minDelay, int maxDelay) {
    this.session = session;
    this.ioDispatcher = ioDispatcher;
    this.ioTimeout = ioTimeout;
    this.retryDelay = retryDelay;
    this.flow = flow;
    this.sink = sink;
    this.source = source;
    this.clock = clock;
    this.scheduler = scheduler;
    this.retryEnabled = retryEnabled;
    this.tracker = tracker;
    this.verbose = verbose;
    this.limiter = limiter;
    this.delegate = delegate;
    this.scopeFactory = scopeFactory;
    this.minDelay = minDelay;
    this.maxDelay = maxDelay;
  }

  @Override
  public final Object invoke(Object value, Object changed) {
    // The first argument must be a Composer and the second an Integer, or a ClassCastException is
    // thrown; a null second argument throws NullPointerException when it is unboxed.
    Composer composer = (Composer)value;
    ((Integer) changed).intValue();
    // The stored minDelay has its lowest bit set before conversion, so 4 becomes 5 while 5 stays
    // 5; maxDelay is converted unchanged.
    int tot = RecomposeFlags.updateChangedFlags(minDelay | 1);
    int newSize = RecomposeFlags.updateChangedFlags(maxDelay);

    QuicConnection.FilmDetailRoute(session, ioDispatcher, ioTimeout, retryDelay, flow, sink, source, clock, scheduler, retryEnabled, tracker, verbose, limiter, delegate, scopeFactory, composer, tot, newSize);
    return Unit.INSTANCE;
  }
}
