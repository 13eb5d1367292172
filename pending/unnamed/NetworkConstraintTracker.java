/*
 * Tracks the network constraint of work requests. accepts selects the requests that need a
 * network, and resolve builds a stream from a ConstraintProducer that holds this tracker.
 */
package unnamed;

import android.net.ConnectivityManager;

public final class NetworkConstraintTracker implements Matcher2 {
    public final ConnectivityManager connectivityManager;

    public NetworkConstraintTracker(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    @Override
    public final ConstraintStream resolve(WorkConstraints workConstraints) {
        return Equality.buildFlow(new ConstraintProducer((byte) 13, null, workConstraints, this));
    }

    @Override
    public final boolean accepts(LoadRequest loadRequest) {
        WorkConstraints workConstraints = loadRequest.constraints;
        // True when the triggers name a network, or when any network type other than NOT_REQUIRED
        // is set.
        return workConstraints.triggers.network != null || workConstraints.networkType != NetworkType2.NOT_REQUIRED;
    }
}
