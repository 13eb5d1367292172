package unnamed;

/**
 * The node updater under the name some compiled composables use: it hands on to {@link NodeUpdater}, which applies
 * a value to the current layout node when it is new or changed, as the runtime's {@code Updater.set} does, and
 * checks that the node is active ({@link NodeUpdater#reconcile}).
 */
public final class Updater {
    private Updater() {
    }

    public static void set(Object setter, Composer composer, Object value) {
        NodeUpdater.set(setter, composer, value);
    }

    public static void reconcile(Composer composer) {
        NodeUpdater.reconcile(composer);
    }

    public static void ensure(Composer composer) {
        NodeUpdater.reconcile(composer);
    }

    public static void finishKeyHash(Composer composer) {
        NodeUpdater.reconcile(composer);
    }

    public static void init(Composer composer) {
        NodeUpdater.reconcile(composer);
    }

    public static void endUpdate(Composer composer) {
        NodeUpdater.reconcile(composer);
    }
}
