/*
 * Turns AccessEvent values, passed one at a time through j, into calls to downstream.j with a
 * HomeNotice or null. Each event writes its payload into the jg7 and ng7 holders given to the
 * constructor. Their r values are changed in place and carry over between calls. A status that
 * really changes can also reset the login and reachability flags and restart monitor.retryTimer.
 * Before the notice is chosen, an UNREACHABLE status is set aside when a later server response
 * shows it is stale.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import android.os.SystemClock;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Folds seven kinds of access events into one HomeNotice. Nothing is emitted until each kind
 * has arrived at least once. After that, every event emits, even when the problem is unchanged.
 */
public final class PlayerStateCollector implements jy2 {

    /**
     * Each holder whose name ends in Seen has its r set to true by its own event kind, and nothing
     * in j sets it back to false.
     */
    public final jg7 validationSeen;
    public final ng7 validationState;
    public final jg7 statusSeen;
    public final ng7 status;
    /**
     * Its r goes true when the status changes to UNREACHABLE. It goes false when the status
     * changes to OK or null, or when a non-null response arrives. While it is true, the staleness
     * check before the notice is skipped.
     */
    public final jg7 unreachableConfirmed;
    public final jg7 loginRejected;
    /**
     * Supplies clock, bootCount and retryTimer; j reads the first two when it emits and restarts
     * the timer when the status recovers.
     */
    public final AccessMonitor monitor;
    public final jg7 serverUnreachable;
    public final jg7 loginSeen;
    public final jg7 reachabilitySeen;
    public final jg7 subscriptionSeen;
    public final jg7 subscriptionRejected;
    public final jg7 renewalSeen;
    public final jg7 onlineRenewal;
    public final jg7 responseSeen;
    public final ng7 lastResponse;
    public final jy2 downstream;

    public PlayerStateCollector(jg7 validationSeen, ng7 validationState, jg7 statusSeen, ng7 status, jg7 unreachableConfirmed, jg7 loginRejected, AccessMonitor monitor, jg7 serverUnreachable, jg7 loginSeen, jg7 reachabilitySeen, jg7 subscriptionSeen, jg7 subscriptionRejected, jg7 renewalSeen,
            jg7 onlineRenewal, jg7 responseSeen, ng7 lastResponse, jy2 downstream) {

        this.validationSeen = validationSeen;
        this.validationState = validationState;
        this.statusSeen = statusSeen;
        this.status = status;
        this.unreachableConfirmed = unreachableConfirmed;
        this.loginRejected = loginRejected;
        this.monitor = monitor;
        this.serverUnreachable = serverUnreachable;
        this.loginSeen = loginSeen;
        this.reachabilitySeen = reachabilitySeen;
        this.subscriptionSeen = subscriptionSeen;
        this.subscriptionRejected = subscriptionRejected;
        this.renewalSeen = renewalSeen;
        this.onlineRenewal = onlineRenewal;
        this.responseSeen = responseSeen;
        this.lastResponse = lastResponse;
        this.downstream = downstream;
    }

    @Override
    public final Object j(Object event, Continuation resultSink) {

        AccessEvent accessEvent = (AccessEvent) event;
        AccessResult unreachable = AccessResult.UNREACHABLE;

        if (accessEvent instanceof ValidationChanged) {

            validationSeen.r = true;
            validationState.r = ((ValidationChanged) accessEvent).state;

        } else if (accessEvent instanceof StatusChanged) {

            // Computed before status.r is overwritten, so the first StatusChanged never counts as
            // a change. A repeat of the same status does not count either, because
            // Intrinsics.areEqual also handles nulls.
            boolean changed = statusSeen.r && !Intrinsics.areEqual(((StatusChanged) accessEvent).status, status.r);

            statusSeen.r = true;
            AccessStatus newStatus = ((StatusChanged) accessEvent).status;
            status.r = newStatus;

            if (changed) {

                AccessResult result;
                // A null status takes the same branch as OK; a non-OK result other than
                // UNREACHABLE changes no flag.
                if (newStatus != null && (result = newStatus.result) != AccessResult.OK) {

                    if (result == unreachable) {
                        unreachableConfirmed.r = true;
                    }
                } else {

                    unreachableConfirmed.r = false;
                    loginRejected.r = false;
                    // Stopping and then starting restarts retryTimer; serverUnreachable is cleared
                    // in between, along with unreachableConfirmed and loginRejected above.
                    monitor.retryTimer.stop();
                    serverUnreachable.r = false;
                    monitor.retryTimer.start();
                }
            }

        } else if (accessEvent instanceof LoginRejection) {

            loginSeen.r = true;
            loginRejected.r = ((LoginRejection) accessEvent).rejected;

        } else if (accessEvent instanceof ReachabilityChanged) {

            reachabilitySeen.r = true;
            serverUnreachable.r = ((ReachabilityChanged) accessEvent).unreachable;

        } else if (accessEvent instanceof SubscriptionRejection) {

            subscriptionSeen.r = true;
            subscriptionRejected.r = ((SubscriptionRejection) accessEvent).subscription;

        } else if (accessEvent instanceof RenewalOption) {

            renewalSeen.r = true;
            onlineRenewal.r = ((RenewalOption) accessEvent).online;

        } else if (accessEvent instanceof ResponseReceived) {

            responseSeen.r = true;
            ServerResponse response = ((ResponseReceived) accessEvent).response;
            lastResponse.r = response;

            // A null response leaves unreachableConfirmed as it was.
            if (response != null) {

                unreachableConfirmed.r = false;
            }
        } else {

            // Any other event type reaches noWhenBranchMatched, and j returns null without
            // emitting.
            KotlinFailures.noWhenBranchMatched();
            return null;
        }

        if (validationSeen.r && statusSeen.r && loginSeen.r && reachabilitySeen.r && responseSeen.r && subscriptionSeen.r && renewalSeen.r) {

            AccessStatus currentStatus = (AccessStatus) status.r;

            ServerResponse response = (ServerResponse) lastResponse.r;

            // Read once; this wall-clock value is the upper bound for the fallback check below.
            long millis = monitor.clock.millis();

            // The staleness check runs only for an UNREACHABLE status while unreachableConfirmed
            // is false and a response has been recorded.
            if (currentStatus != null && currentStatus.result == unreachable && !unreachableConfirmed.r && response != null) {

                // A null bootCount leaves nowStamp null, which removes the upper bound from the
                // stamp comparison.
                Number value = (Integer) monitor.bootCount.getValue();

                MonotonicStamp nowStamp;

                if (value != null) {

                    int intValue = value.intValue();

                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    // A negative elapsed time is clamped to zero before the stamp is built.
                    if (elapsedRealtime < 0) {
                        elapsedRealtime = 0;
                    }

                    nowStamp = new MonotonicStamp(intValue, elapsedRealtime);
                } else {
                    nowStamp = null;
                }

                MonotonicStamp responseStamp = response.stamp;
                MonotonicStamp statusStamp = currentStatus.stamp;

                // A response received after the unreachable status makes that status stale.
                if (responseStamp != null && statusStamp != null) {

                    // The response must compare at or after the status stamp and, when nowStamp
                    // exists, at or before it; a response stamped later than now leaves the status
                    // in place.
                    if (responseStamp.compareWith(statusStamp) >= 0 && (nowStamp == null || responseStamp.compareWith(nowStamp) <= 0)) {
                        // Only the local currentStatus is cleared; status.r keeps UNREACHABLE for
                        // later events.
                        currentStatus = null;
                    }
                } else {

                    // Without both stamps, wall-clock millis decide. Example: with sinceMillis
                    // 10,000 and millis 15,000, a response at 12,000 drops the status, while one
                    // at 16,000 keeps it.
                    long receivedAt = response.receivedAtMillis;
                    if (receivedAt >= currentStatus.sinceMillis && receivedAt <= millis) {
                        currentStatus = null;
                    }
                }
            }

            ValidationState vs = (ValidationState) validationState.r;

            boolean rejected = loginRejected.r;

            boolean unreachableFlag = serverUnreachable.r;

            // True only when the login is rejected and subscriptionRejected.r is also true.
            boolean subscriptionEnded = rejected && subscriptionRejected.r;
            boolean online = onlineRenewal.r;

            // Checked in this order. Offline when validation is NONE, or UNVALIDATED with an
            // unreachable status or flag. SubscriptionEnded, or SubscriptionEndedPhone when
            // onlineRenewal is false, for EXPIRED or for a rejected login with a rejected
            // subscription. LoginRefused for LOGIN or any rejected login. Unreachable for an
            // unreachable status or flag. Otherwise null. Example: a validation state other than
            // NONE and UNVALIDATED, an OK status and loginRejected alone give LoginRefused.
            HomeNotice problem = vs != ValidationState.NONE && (vs != ValidationState.UNVALIDATED || (currentStatus != null ? currentStatus.result : null) != unreachable && !unreachableFlag)
                    ? (currentStatus != null ? currentStatus.result : null) != AccessResult.EXPIRED && (!rejected || !subscriptionEnded)
                    ? (currentStatus != null ? currentStatus.result : null) != AccessResult.LOGIN && !rejected
                    ? (currentStatus != null ? currentStatus.result : null) != unreachable && !unreachableFlag ? null : HomeNotice.Unreachable
                    : HomeNotice.LoginRefused
                    : online ? HomeNotice.SubscriptionEnded : HomeNotice.SubscriptionEndedPhone
                    : HomeNotice.Offline;
            // A null result is forwarded as well.
            Object obj = downstream.j(problem, resultSink);
            // The suspension marker is passed back so the caller suspends; otherwise j returns
            // Unit.INSTANCE.
            if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return obj;
            }
        }
        return Unit.INSTANCE;
    }
}
