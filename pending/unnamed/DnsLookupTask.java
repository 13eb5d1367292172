/*
 * Resolves one hostname through the resolver, then moves the shared state out of its pending form,
 * whether the host is found or unknown, and returns -1. Only a pending state is replaced, by the
 * empty listener. Any other state is left as it is.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import java.net.UnknownHostException;
import java.util.concurrent.atomic.AtomicReference;

public final class DnsLookupTask extends NamedTask {

    public final DnsResolver resolver;
    public final HostnameSpec hostname;
    /**
     * Starts as the initial marker, so a lookup before anything sets a pending state leaves it
     * unchanged.
     */
    public final AtomicReference state;

    public DnsLookupTask(final CoroutineScope parentScope, final DnsResolver resolver, final HostnameSpec hostname) {
        // The task is named after the host, for example "example.org dns".
        super(hostname.name.concat(" dns"), false);
        // parentScope is only checked for null here and is never stored.
        parentScope.getClass();
        this.resolver = resolver;
        this.hostname = hostname;
        this.state = new AtomicReference(DnsInitial.INSTANCE);
    }

    @Override
    public final long lookup() {
        EmptyListener v2 = EmptyListener.instance;
        AtomicReference v3 = this.state;
        String v4 = this.hostname.name;
        try {
            if (false) {
                throw (UnknownHostException) null;
            }
            // The resolver's result is ignored. An UnknownHostException jumps to the catch, which
            // does the same state update.
            this.resolver.resolve(v4);
            Object v6;
            DnsState current;
            // Leave the pending state exactly once, even under concurrent updates.
            do {
                v6 = v3.get();
                current = (DnsState) v6;
                current.getClass();
            } while (current instanceof DnsPending && !BuilderUtils.casState(v3, v6, v2));
            DnsState finalState = (DnsState) v6;
            // Returns -1 whether resolution succeeds or the host is unknown.
            return -1L;
        } catch (UnknownHostException e0) {
            Object v6;
            DnsState current;
            // Retries until the state is no longer pending or the swap succeeds.
            do {
                v6 = v3.get();
                current = (DnsState) v6;
                current.getClass();
            } while (current instanceof DnsPending && !BuilderUtils.casState(v3, v6, v2));
            return -1L;
        }
    }
}
