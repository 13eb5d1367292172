/*
 * Success outcome carrying route details and a weight; toString prints SUCCESS, then the details
 * after "; " only when they are non-empty, then the router's path.
 */
package unnamed;

public final class SuccessResult extends ResultBase {

    public final RouteDetails details;
    public final double weight;

    public SuccessResult(Router router, RouteDetails details, double routeBuffer) {
        super(router);
        this.details = details;
        this.weight = routeBuffer;
    }

    @Override
    public final String toString() {
        return "SUCCESS" + (details.isEmpty() ? "" : "; " + details) + " @ " + IptvUtils.describePath(router);
    }
}
