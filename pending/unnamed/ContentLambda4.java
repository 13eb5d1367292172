/*
 * Captures the arguments of one WatchingViews.WatchingOverlay call so the composition can run it
 * again. invoke receives the Composer and an incoming changed value, reads that value only for its
 * cast, and calls WatchingOverlay with the stored fields in their constructor order.
 */
package unnamed;

public final class ContentLambda4 implements SuspendFunction2 {
    public final WatchingChannel loader;
    public final Repository repository;
    public final ConnectionStatus config;
    public final String key;
    public final LoadState5 scheduler;
    public final PageSource2 clock;
    public final WatchingSpeechFormatter cache;
    public final TimeSource dispatcher;
    public final WatchingChannel primary;
    public final WatchingChannel secondary;
    public final OptionsHolder options;
    public final boolean enabled;
    public final Combinable state;
    public final String tag;
    public final int mask;

    /**
     * Parameter names differ from the field names. Each parameter goes to the field assigned
     * beside it, and invoke passes the fields on in this same order.
     */
    public ContentLambda4(WatchingChannel watchingChannel, Repository repository, ConnectionStatus config, String keyString, LoadState5 scheduler, PageSource2 watchingState, WatchingSpeechFormatter watchingSession, TimeSource timeCoordinator, WatchingChannel currentOverlayChannel, WatchingChannel selectedOverlayChannel, OptionsHolder overlayAnimationProgresses, boolean enabled, Combinable clickCallbacks, String tag, int mask) {
        this.loader = watchingChannel;
        this.repository = repository;
        this.config = config;
        this.key = keyString;
        this.scheduler = scheduler;
        this.clock = watchingState;
        this.cache = watchingSession;
        this.dispatcher = timeCoordinator;
        this.primary = currentOverlayChannel;
        this.secondary = selectedOverlayChannel;
        this.options = overlayAnimationProgresses;
        this.enabled = enabled;
        this.state = clickCallbacks;
        this.tag = tag;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        Composer composer = (Composer) obj;
        ((Integer) changed).intValue();
        // The stored mask always has bit 1 set before it goes through
        // Assertions.updateChangedFlags, whatever the caller passed. For example, a mask of 4
        // becomes 5 first.
        int updateChangedFlags = Assertions.updateChangedFlags(this.mask | 1);
        WatchingViews.WatchingOverlay(this.loader, this.repository, this.config, this.key, this.scheduler, this.clock, this.cache, this.dispatcher, this.primary, this.secondary, this.options, this.enabled, this.state, this.tag, composer, updateChangedFlags);
        return UnitValue.INSTANCE;
    }
}
