/*
 * Holds one shared DEFAULT instance built from 1, 0, 2, which BaseStackAction stores.
 */
package unnamed;

public final class DefaultVersion extends BaseStackAction {
    public static final DefaultVersion DEFAULT = new DefaultVersion(1, 0, 2);

    public DefaultVersion(int major, int minor, int patch) {
        super(major, minor, patch);
    }
}
