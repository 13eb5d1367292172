/*
 * Holds a fixed limit and a listener; each notifyListener call hands that listener to the
 * inherited attachListener.
 */
package unnamed;

public final class BoundedSource2 extends AbstractSource {

    public final int limit;
    public final Listener listener;

    public BoundedSource2(int limit, Listener listener) {
        this.limit = limit;
        this.listener = listener;
    }

    public final int getLimit() {
        return limit;
    }

    public final void notifyListener() {
        super.attachListener(listener);
    }
}
