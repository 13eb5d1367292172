/*
 * The constructor reads the active network's capabilities once, to seed the validation flow and
 * the VPN flow. It then registers a NetworkStateCallback bound to this monitor for later updates.
 * The two reads and the registration are each guarded on their own. A cancellation or a
 * VirtualMachineError is rethrown. Any other failure leaves that step's default in place and ends
 * in one logged warning. Read-only views of the three mutable flows are exposed.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.flow.MutableStateFlow;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Publishes the default network's validation status and VPN transport as state flows. It also
 * counts changes of network id, launching one network-change task (CoroutineTask kind 0) for each.
 */
public final class NetworkStateMonitor {
    /** The app's HTTP client holder, whose idle connections a network change evicts. */
    public final DatabaseHandle config;
    /**
     * Counts network-id changes, starting at 0; in the code shown it is changed only by
     * onNetworkIdChanged, which adds one.
     */
    public final MutableStateFlow pendingCount;
    public final FlowSourceAdapter pendingCountFlow;
    /**
     * The last reported id. It is null until the first report, so that report is never counted as
     * a change.
     */
    public final AtomicReference lastNetworkId;
    /**
     * The scope, running on the given dispatcher, where the change tasks are launched.
     */
    public final AppScope scope;
    public final MutableStateFlow validationState;
    public final FlowSourceAdapter validationStateFlow;
    public final MutableStateFlow vpnTransport;
    public final FlowSourceAdapter vpnTransportFlow;

    public NetworkStateMonitor(Context context, DatabaseHandle config, CoroutineDispatcher dispatcher) {
        // The status starts as VALIDATED and stays so if the read below throws before it is set.
        ValidationState networkStatus = ValidationState.VALIDATED;
        this.config = config;
        this.pendingCount = ObjectsUtil.createStateFlow(0L);
        this.pendingCountFlow = CoroutineLauncher.asFlow(this.pendingCount);
        this.lastNetworkId = new AtomicReference(null);
        this.scope = CoroutinesKt.createScope(CoroutineIntrinsics.createContext(CommonUtils2.createBuilder(), dispatcher));
        Throwable th = null;
        Throwable readError = null;
        try {
            ConnectivityManager connectivityManager = context.getSystemService(ConnectivityManager.class);
            Network activeNetwork;
            NetworkCapabilities nc;
            // A missing manager, active network or capabilities object gives NONE. Capabilities
            // without NET_CAPABILITY_VALIDATED give UNVALIDATED.
            if (connectivityManager != null && (activeNetwork = connectivityManager.getActiveNetwork()) != null
                    && (nc = connectivityManager.getNetworkCapabilities(activeNetwork)) != null) {
                if (!nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                    networkStatus = ValidationState.UNVALIDATED;
                }
            } else {
                networkStatus = ValidationState.NONE;
            }
        } catch (Throwable th2) {
            // Cancellation and VM errors such as OutOfMemoryError go up; anything else is kept for
            // the warning at the end.
            if (th2 instanceof CancellationException || th2 instanceof VirtualMachineError) {
                throw th2;
            }
            readError = th2;
        }
        boolean vpnActive;
        try {
            ConnectivityManager connectivityManager2 = context.getSystemService(ConnectivityManager.class);
            boolean isVpn = false;
            if (connectivityManager2 != null) {
                Network activeNetwork2 = connectivityManager2.getActiveNetwork();
                NetworkCapabilities nc2 = activeNetwork2 == null ? null : connectivityManager2.getNetworkCapabilities(activeNetwork2);
                if (nc2 != null) {
                    isVpn = nc2.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
                }
            }
            vpnActive = isVpn;
        } catch (Throwable th3) {
            if (th3 instanceof CancellationException || th3 instanceof VirtualMachineError) {
                throw th3;
            }
            // Only the first read error is kept; a VPN read failure also falls back to no VPN.
            if (readError == null) {
                readError = th3;
            }
            vpnActive = false;
        }
        // The flows are created after both reads, so they start with the values just read.
        this.validationState = ObjectsUtil.createStateFlow(networkStatus);
        this.validationStateFlow = CoroutineLauncher.asFlow(this.validationState);
        this.vpnTransport = ObjectsUtil.createStateFlow(vpnActive);
        this.vpnTransportFlow = CoroutineLauncher.asFlow(this.vpnTransport);
        try {
            // Registration comes after the flows are set, so the callback, which is given this
            // monitor, finds them already built.
            NetworkStateCallback callback = new NetworkStateCallback(this);
            ConnectivityManager connectivityManager3 = context.getSystemService(ConnectivityManager.class);
            if (connectivityManager3 != null) {
                connectivityManager3.registerDefaultNetworkCallback(callback);
            }
        } catch (Throwable th4) {
            if (th4 instanceof CancellationException) {
                throw th4;
            }
            if (th4 instanceof VirtualMachineError) {
                throw th4;
            }
            th = th4;
        }
        // A registration failure takes priority over a read error. The message names the step that
        // failed, and only the exception's simple class name is logged.
        Throwable e = th != null ? th : readError;
        if (e != null) {
            AppEventLogger.logWarning(th != null ? "registerDefaultNetworkCallback failed" : "initial network read failed", ": ",
                    e.getClass().getSimpleName(), "NetworkWatch");
        }
    }

    /**
     * UNVALIDATED and NONE both give false.
     */
    public final boolean isValidated() {
        return getValidationState().getValue() == ValidationState.VALIDATED;
    }

    public final FlowSourceAdapter getValidationState() {
        return this.validationStateFlow;
    }

    public final FlowSourceAdapter getVpnTransportFlow() {
        return this.vpnTransportFlow;
    }

    public final void onNetworkIdChanged(long lNetworkId) {
        // getAndSet returns the previous id. A first report, or the same id again, counts nothing:
        // 100 then 100 does nothing, while 100 then 101 adds one.
        Long andSet = (Long) this.lastNetworkId.getAndSet(Long.valueOf(lNetworkId));
        if (andSet == null || andSet.longValue() == lNetworkId) {
            return;
        }
        MutableStateFlow countFlow = this.pendingCount;
        // The compare-and-set retries when another thread changes the count between the read and
        // the set, so no increment is lost. The task is launched once, after the set succeeds.
        while (true) {
            Object current$iv = countFlow.getValue();
            long current = ((Number) current$iv).longValue();
            if (countFlow.compareAndSet(current$iv, current + 1L)) {
                CoroutineTask task2 = new CoroutineTask(this, null, (byte) 0);
                CoroutineUtils.launch(this.scope, null, null, task2, 3);
                return;
            }
        }
    }
}
