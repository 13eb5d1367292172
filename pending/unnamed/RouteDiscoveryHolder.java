/*
 * Runs on class load: it reads the default route and builds a discovery preference from the
 * default selector with active scan off, then discards it.
 */
package unnamed;

import android.media.RouteDiscoveryPreference;

public final class RouteDiscoveryHolder {
    static {
        MediaRoute mediaRoute = MediaItemConverter.defaultRoute;
        new RouteDiscoveryPreference.Builder(RouteSelector.DEFAULT, false).build();
    }
}
