/*
 * Holds a fixed set of arguments for PlayerOverlayKt.watchingPlayer and replays them when invoked
 * as a two-argument function. The constructor copies each parameter into a public final field with
 * no checks. invoke casts its first argument to a Composer, passes the six $$ ints through
 * Assertions.check, then makes one watchingPlayer call with the stored fields, the composer and
 * the checked ints. Fields are written only in the constructor, so repeated invoke calls all read
 * the same values, and each call runs the checks and the forwarding call anew.
 */
package unnamed;

import java.time.Clock;

/**
 * Captures every argument for one watchingPlayer call and forwards them all when invoked. All
 * fields are final, so one instance always makes the same call apart from the composer.
 */
public final class ScheduledJobConfig implements SuspendFunction2 {
    /**
     * Forwarded as the first argument of watchingPlayer; it is filled from the constructor
     * parameter named channel, not source.
     */
    public final WatchingChannel $source;
    public final String $name;
    public final ScheduleOptions $options;
    public final Clock $clock;
    public final PageSource2 $scheduler;
    public final WatchingSpeechFormatter $store;
    public final Listener $listener;
    /**
     * Filled from the constructor parameter named policy, the other field whose name differs from
     * its parameter's.
     */
    public final RetryPolicy $retryPolicy;
    /**
     * $source, $primary and $secondary are all WatchingChannel and go out at positions one, nine
     * and ten of the forwarding call.
     */
    public final WatchingChannel $primary;
    public final WatchingChannel $secondary;
    public final boolean $enabled;
    public final boolean $verbose;
    public final String $tag;
    public final LoadState3 $executor;
    public final boolean $paused;
    public final LoadState5 $timeout;
    public final BatchConfig $batch;
    public final QueueState $lock;
    public final Logger $logger;
    public final boolean $strict;
    public final boolean $trace;
    public final boolean $cached;
    /**
     * $maxRetries, $pageSize and $priority are forwarded as stored, without the Assertions.check
     * step the $$ ints get, so a value such as -1 reaches watchingPlayer unchanged.
     */
    public final int $maxRetries;
    public final MappedList $backoff;
    public final int $pageSize;
    /**
     * $dryRun, $ready, $async and $durable are four consecutive booleans, forwarded between
     * $pageSize and $priority in both the constructor and the call.
     */
    public final boolean $dryRun;
    public final boolean $ready;
    public final boolean $async;
    public final boolean $durable;
    public final int $priority;
    public final Hook $hook;
    public final boolean $ordered;
    public final Options $codec;
    public final String $region;
    public final boolean $shared;
    public final DisplayCallback $filter;
    public final CatchupState $handler;
    /**
     * The four $flag booleans sit together between $handler and $deadline, so their relative order
     * is kept only by position.
     */
    public final boolean $flagOne;
    public final boolean $flagTwo;
    public final boolean $flagThree;
    public final boolean $flagFour;
    /**
     * $deadline and $window share the type Deferred2 and are adjacent, like $counter and $gauge
     * among the Supplier2 fields.
     */
    public final Deferred2 $deadline;
    public final Deferred2 $window;
    public final SuspendFunction2 $mapper;
    public final SuspendFunction3 $reducer;
    public final SuspendFunction2 $combiner;
    public final Supplier2 $reader;
    public final Invokable $writer;
    public final Supplier2 $counter;
    public final Supplier2 $gauge;
    public final Invokable $supplier;
    public final Invokable $consumer;
    public final Supplier2 $probe;
    public final SuspendFunction2 $resolver;
    public final Supplier2 $validator;
    public final Supplier2 $transformer;
    public final Invokable $producer;
    public final Combinable $registry;
    /**
     * The six $$ ints are read only inside invoke, where each passes through Assertions.check
     * before being forwarded.
     */
    public final int $$minSize;
    public final int $$maxSize;
    public final int $$initialDelay;
    public final int $$retryLimit;
    public final int $$threadCount;
    public final int $$queueLimit;

    /**
     * The constructor only stores its arguments. Their order must match the forwarding call in
     * invoke. Many neighbours share a type (runs of booleans, Supplier2, Invokable, ints), so a
     * swapped pair compiles and silently changes behaviour.
     */
    public ScheduledJobConfig(WatchingChannel channel, String name, ScheduleOptions options, Clock clock, PageSource2 scheduler, WatchingSpeechFormatter store, Listener listener, RetryPolicy policy, WatchingChannel primary, WatchingChannel secondary, boolean enabled, boolean verbose, String tag, LoadState3 executor, boolean paused, LoadState5 timeout, BatchConfig batch, QueueState lock, Logger logger, boolean strict, boolean trace, boolean cached, int maxRetries, MappedList backoff, int pageSize, boolean dryRun, boolean ready, boolean async, boolean durable, int priority, Hook hook, boolean ordered, Options codec, String region, boolean shared, DisplayCallback filter, CatchupState handler, boolean flagOne, boolean flagTwo, boolean flagThree, boolean flagFour, Deferred2 deadline, Deferred2 window, SuspendFunction2 mapper, SuspendFunction3 reducer, SuspendFunction2 combiner, Supplier2 reader, Invokable writer, Supplier2 counter, Supplier2 gauge, Invokable supplier, Invokable consumer, Supplier2 probe, SuspendFunction2 resolver, Supplier2 validator, Supplier2 transformer, Invokable producer, Combinable registry, int minSize, int maxSize, int initialDelay, int retryLimit, int threadCount, int queueLimit) {
        // Each assignment copies its parameter with no null or range check, so null references are
        // held as given and reach watchingPlayer unchanged.
        this.$source = channel;
        this.$name = name;
        this.$options = options;
        this.$clock = clock;
        this.$scheduler = scheduler;
        this.$store = store;
        this.$listener = listener;
        this.$retryPolicy = policy;
        this.$primary = primary;
        this.$secondary = secondary;
        this.$enabled = enabled;
        this.$verbose = verbose;
        this.$tag = tag;
        this.$executor = executor;
        this.$paused = paused;
        this.$timeout = timeout;
        this.$batch = batch;
        this.$lock = lock;
        this.$logger = logger;
        this.$strict = strict;
        this.$trace = trace;
        this.$cached = cached;
        this.$maxRetries = maxRetries;
        this.$backoff = backoff;
        this.$pageSize = pageSize;
        this.$dryRun = dryRun;
        this.$ready = ready;
        this.$async = async;
        this.$durable = durable;
        this.$priority = priority;
        this.$hook = hook;
        this.$ordered = ordered;
        this.$codec = codec;
        this.$region = region;
        this.$shared = shared;
        this.$filter = filter;
        this.$handler = handler;
        this.$flagOne = flagOne;
        this.$flagTwo = flagTwo;
        this.$flagThree = flagThree;
        this.$flagFour = flagFour;
        this.$deadline = deadline;
        this.$window = window;
        this.$mapper = mapper;
        this.$reducer = reducer;
        this.$combiner = combiner;
        this.$reader = reader;
        this.$writer = writer;
        this.$counter = counter;
        this.$gauge = gauge;
        this.$supplier = supplier;
        this.$consumer = consumer;
        this.$probe = probe;
        this.$resolver = resolver;
        this.$validator = validator;
        this.$transformer = transformer;
        this.$producer = producer;
        this.$registry = registry;
        // Stored raw: $$minSize keeps an even value such as 4 here, and only the local in invoke
        // becomes 5.
        this.$$minSize = minSize;
        this.$$maxSize = maxSize;
        this.$$initialDelay = initialDelay;
        this.$$retryLimit = retryLimit;
        this.$$threadCount = threadCount;
        this.$$queueLimit = queueLimit;
    }

    /**
     * Each call reads the fields afresh and repeats all six checks and the forwarding call;
     * nothing is cached between calls.
     */
    @Override
    public final Object invoke(Object object, Object object2) {
        // The first argument must be a Composer, or the cast throws ClassCastException.
        Composer composer = (Composer) object;
        ((Integer) object2).intValue();
        // Only minSize has its lowest bit forced on before the check. For example, 4 becomes 5 and
        // 5 stays 5. The other five are checked unchanged.
        int minSize = unnamed.Assertions.check(this.$$minSize | 1);
        // maxSize gets no bit forcing, so with both fields set to 4 the call receives minSize 5
        // and maxSize 4.
        int maxSize = unnamed.Assertions.check(this.$$maxSize);
        int initialDelay = unnamed.Assertions.check(this.$$initialDelay);
        int retryLimit = unnamed.Assertions.check(this.$$retryLimit);
        int threadCount = unnamed.Assertions.check(this.$$threadCount);
        // All six checks finish, in field order, before watchingPlayer is called, so if any check
        // throws, no forwarding happens.
        int queueLimit = unnamed.Assertions.check(this.$$queueLimit);
        // composer goes after registry and before the six ints. The ints passed are the checked
        // locals, not the raw fields.
        PlayerOverlayKt.watchingPlayer(this.$source, this.$name, this.$options, this.$clock, this.$scheduler, this.$store, this.$listener, this.$retryPolicy, this.$primary, this.$secondary, this.$enabled, this.$verbose, this.$tag, this.$executor, this.$paused, this.$timeout, this.$batch, this.$lock, this.$logger, this.$strict, this.$trace, this.$cached, this.$maxRetries, this.$backoff, this.$pageSize, this.$dryRun, this.$ready, this.$async, this.$durable, this.$priority, this.$hook, this.$ordered, this.$codec, this.$region, this.$shared, this.$filter, this.$handler, this.$flagOne, this.$flagTwo, this.$flagThree, this.$flagFour, this.$deadline, this.$window, this.$mapper, this.$reducer, this.$combiner, this.$reader, this.$writer, this.$counter, this.$gauge, this.$supplier, this.$consumer, this.$probe, this.$resolver, this.$validator, this.$transformer, this.$producer, this.$registry, composer, minSize, maxSize, initialDelay, retryLimit, threadCount, queueLimit);
        // This always returns UnitValue.INSTANCE, whatever the forwarded call does.
        return UnitValue.INSTANCE;
    }
}
