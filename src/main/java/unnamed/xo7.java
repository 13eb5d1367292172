package unnamed;

/**
 * The node updater under the short names of the compiled layouts: {@code k} sets a value on the current layout node
 * when it is new or changed, {@code i} checks that the node is active; both hand on to {@link NodeUpdater}.
 */
public final class xo7 {
    private xo7() {
    }

    public static void k(Object setter, Composer composer, Object value) {
        NodeUpdater.set(setter, composer, value);
    }

    public static void i(Composer composer) {
        NodeUpdater.reconcile(composer);
    }
}
