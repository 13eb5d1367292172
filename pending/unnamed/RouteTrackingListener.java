/*
 * Follows the events of one HTTP call to track the host and port it uses, whether it holds an
 * acquired slot, and whether a connect attempt is still unresolved. Connect start and connection
 * acquired take the slot and count one attempt. Close, error, finish and non-redirect responses
 * release it, and redirects and flagged failures also clear the pending attempt. onRouteSelected
 * cancels the call when the new route is in badRoutes and remembers it, and nextRouteOrNull later
 * turns this state into a retry or failure record. Own fields change under lock, counter fields
 * written here under the counter's lock, and release runs outside both.
 */
package unnamed;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.Locale;
import java.util.Set;

public final class RouteTrackingListener extends ConnectionParams {

    /**
     * Routes that must not be used; a selected route found here cancels the call unless the
     * counter is settled.
     */
    public final Set badRoutes;
    /**
     * Set by acquireRoute and cleared by every release path; each path that turns it from true to
     * false calls releaser.release() once, so repeated close, error or finish events release only
     * once.
     */
    public boolean acquired;
    /**
     * Guards acquired, pendingFailure, currentRoute, nextRoute and the writes to
     * hostHolder.currentHost.
     */
    public final Object lock;
    public final ProgressState hostHolder;
    public HostAddress currentRoute;
    /**
     * Set only when onRouteSelected meets a bad route; once set, nextRouteOrNull returns it.
     */
    public HostAddress nextRoute;
    /**
     * True after a connect attempt not yet resolved by a route selection, a redirect or a flagged
     * failure; nextRouteOrNull uses it to choose between retrying and marking failure.
     */
    public boolean pendingFailure;
    public final ReferenceCounter releaser;

    /**
     * set must not be null and is checked at once; releaser and hostHolder may be null, and every
     * use checks them.
     */
    public RouteTrackingListener(HostAddress currentRoute, Set set, ReferenceCounter referenceCounter, ProgressState progressState) {
        set.getClass();
        this.badRoutes = set;
        this.releaser = referenceCounter;
        this.hostHolder = progressState;
        this.lock = new Object();
        this.currentRoute = currentRoute;
    }

    @Override
    public final void onRequestClosed(CallContext callContext) {
        releaseRoute();
    }

    @Override
    public final void onRequestError(CallContext callContext, IOException ioException) {
        releaseRoute();
    }

    @Override
    public final void onRequestFinished(CallContext callContext) {
        releaseRoute();
    }

    @Override
    public final void onConnectStart(HttpCall call, InetSocketAddress inetSocketAddress, Proxy proxy, ProtocolKind protocol) {
        // Null checks only; the address and proxy are not otherwise used.
        inetSocketAddress.getClass();
        proxy.getClass();
        acquireRoute();
    }

    @Override
    public final void onConnectionAcquired(HttpCall call, ConnectionInfo connectionInfo) {
        connectionInfo.getClass();
        acquireRoute();
    }

    @Override
    public final void onDnsResolved(HttpCall call, HttpRequest httpRequest) {
        // Locale.ROOT makes the lowercasing independent of the device locale.
        Locale locale = Locale.ROOT;
        String str = httpRequest.host;
        String strN = HashUtils.lowerCase(locale, str, locale);
        // IPv6 literals are bracketed
        if (StringUtils.containsChar(strN, ':') && !StringOps.startsWith(strN, "[", false)) {
            // For example FE80::1 becomes fe80::1 and then [fe80::1], while a name without a colon
            // or an already bracketed host is kept as is.
            strN = StringHelpers.concat("[", strN, "]");
        }
        HostAddress hostAddress = new HostAddress(strN, httpRequest.port);
        // Only the current route and the shown host change; acquired and pendingFailure are left
        // alone.
        synchronized (this.lock) {
            this.currentRoute = hostAddress;
            ProgressState progressState = this.hostHolder;
            if (progressState != null) {
                progressState.currentHost = strN;
            }
        }
    }

    @Override
    public final void onRouteSelected(HttpCall call, HttpResponse response, ZapRequestHolder zapRequestHolder) {
        // A null holder means no route is known, and the event is ignored.
        if (zapRequestHolder != null) {
            HttpRequest httpRequest = (HttpRequest) zapRequestHolder.url;
            httpRequest.getClass();
            String str = httpRequest.host;
            Locale locale = Locale.ROOT;
            String strN = HashUtils.lowerCase(locale, str, locale);
            if (StringUtils.containsChar(strN, ':') && !StringOps.startsWith(strN, "[", false)) {
                strN = StringHelpers.concat("[", strN, "]");
            }
            HostAddress hostAddress = new HostAddress(strN, httpRequest.port);
            ReferenceCounter referenceCounter = this.releaser;
            boolean zIsClosed;
            // Read under the counter's lock; once the counter is settled, a bad route no longer
            // cancels the call.
            if (referenceCounter != null) {
                synchronized (referenceCounter.lock) {
                    zIsClosed = referenceCounter.settled;
                }
            } else {
                zIsClosed = false;
            }
            boolean wasAcquired;
            boolean shouldCancel;
            // A new route starts clean: any held slot is dropped and the unresolved attempt is
            // forgotten.
            synchronized (this.lock) {
                wasAcquired = this.acquired;
                this.acquired = false;
                this.pendingFailure = false;
                this.currentRoute = hostAddress;
                ProgressState progressState = this.hostHolder;
                if (progressState != null) {
                    progressState.currentHost = strN;
                }
                shouldCancel = !zIsClosed && this.badRoutes.contains(hostAddress);
                if (shouldCancel) {
                    this.nextRoute = hostAddress;
                }
            }
            // The slot taken from acquired inside the lock is released only after leaving it.
            if (wasAcquired) {
                ReferenceCounter referenceCounter2 = this.releaser;
                if (referenceCounter2 != null) {
                    referenceCounter2.release();
                }
            }
            if (shouldCancel) {
                // The call is cancelled only after both locks are left; the remembered nextRoute
                // is what nextRouteOrNull will return.
                call.cancel();
            }
        }
    }

    @Override
    public final void onResponse(HttpCall call, HttpResponse response) {
        int i = response.code;
        // Redirects keep the call going: for example 302 only clears the attempt and releases the
        // slot, while 200 or 500 also updates the counter below.
        if (300 <= i && i < 400) {
            clearFailure();
            return;
        }
        releaseRoute();
        ReferenceCounter referenceCounter = this.releaser;
        if (referenceCounter != null) {
            // responded is always set, settled only for a final response, and any pending retry is
            // dropped.
            boolean isFinal = response.isFinal;
            synchronized (referenceCounter.lock) {
                referenceCounter.responded = true;
                if (isFinal) {
                    referenceCounter.settled = true;
                }
                referenceCounter.retryPending = false;
                referenceCounter.retryRoute = null;
            }
        }
    }

    @Override
    public final void onFailure(HttpCall call, IOException ioException, boolean z) {
        // Only a failure whose flag is true clears the attempt; otherwise pendingFailure stays set
        // for nextRouteOrNull.
        if (z) {
            clearFailure();
        }
    }

    public final void releaseRoute() {
        boolean z;
        // Reading and clearing acquired in one locked step lets concurrent callers release at most
        // once between them.
        synchronized (this.lock) {
            z = this.acquired;
            this.acquired = false;
        }
        if (z) {
            ReferenceCounter referenceCounter = this.releaser;
            if (referenceCounter != null) {
                referenceCounter.release();
            }
        }
    }

    public final void clearFailure() {
        boolean z;
        synchronized (this.lock) {
            this.pendingFailure = false;
            z = this.acquired;
            this.acquired = false;
        }
        if (z) {
            ReferenceCounter referenceCounter = this.releaser;
            if (referenceCounter != null) {
                referenceCounter.release();
            }
        }
    }

    public final void acquireRoute() {
        boolean z;
        synchronized (this.lock) {
            // Every connect event marks an unresolved attempt, even when the slot is already held.
            this.pendingFailure = true;
            if (this.acquired) {
                z = false;
            } else {
                this.acquired = true;
                z = true;
            }
        }
        // Only the first acquisition since the last release counts: connect start followed by
        // connection acquired adds one to connectAttempts, not two.
        if (!z || this.releaser == null) {
            return;
        }
        ReferenceCounter referenceCounter = this.releaser;
        synchronized (referenceCounter.lock) {
            referenceCounter.connectAttempts++;
        }
    }

    /**
     * Always drops the held slot, then chooses: a remembered nextRoute is recorded as the retry
     * route unless the counter is settled, and returned. Otherwise null is returned; with the flag
     * false it first records a retry of currentRoute when no attempt is pending, or marks the
     * counter failed when one is; with the flag true nothing is recorded.
     */
    public final HostAddress nextRouteOrNull(boolean z) {
        HostAddress hostAddress;
        boolean z3;
        boolean z4;
        HostAddress hostAddress2;
        boolean z2;
        synchronized (this.lock) {
            boolean z5 = this.acquired;
            this.acquired = false;
            HostAddress hostAddress3 = this.nextRoute;
            HostAddress hostAddress4 = this.currentRoute;
            if (hostAddress3 != null) {
                ProgressState progressState = this.hostHolder;
                if (progressState != null) {
                    // The shown host follows the route about to be returned.
                    progressState.currentHost = hostAddress3.host;
                }
                z4 = false;
                z3 = true;
            } else if (z) {
                z3 = false;
                z4 = false;
            } else {
                ProgressState progressState2 = this.hostHolder;
                if (progressState2 != null) {
                    progressState2.currentHost = hostAddress4.host;
                }
                z4 = this.pendingFailure;
                z3 = !z4;
            }
            boolean z6 = z5;
            hostAddress = hostAddress3;
            hostAddress2 = hostAddress4;
            z2 = z6;
        }
        // The slot is released after leaving lock, as in releaseRoute.
        if (z2) {
            ReferenceCounter referenceCounter = this.releaser;
            if (referenceCounter != null) {
                referenceCounter.release();
            }
        }
        if (hostAddress != null) {
            ReferenceCounter referenceCounter2 = this.releaser;
            if (referenceCounter2 != null) {
                synchronized (referenceCounter2.lock) {
                    // A settled counter keeps its outcome; no retry is recorded.
                    if (!referenceCounter2.settled) {
                        referenceCounter2.retryPending = true;
                        referenceCounter2.retryRoute = hostAddress;
                    }
                }
            }
            return hostAddress;
        }
        if (z3) {
            ReferenceCounter referenceCounter3 = this.releaser;
            if (referenceCounter3 != null) {
                synchronized (referenceCounter3.lock) {
                    if (!referenceCounter3.settled) {
                        referenceCounter3.retryPending = true;
                        referenceCounter3.retryRoute = hostAddress2;
                    }
                }
                return null;
            }
        } else if (z4) {
            ReferenceCounter referenceCounter4 = this.releaser;
            if (referenceCounter4 != null) {
                synchronized (referenceCounter4.lock) {
                    // failed is set even on a settled counter, unlike the retry branches.
                    referenceCounter4.failed = true;
                    referenceCounter4.retryPending = false;
                    referenceCounter4.retryRoute = null;
                }
                return null;
            }
        }
        return null;
    }
}
