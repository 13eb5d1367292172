/*
 * Shared singleton LayoutBase whose size is always zero.
 */
package unnamed;

public final class EmptyLayout extends LayoutBase {
    public static final EmptyLayout INSTANCE = new EmptyLayout();

    @Override
    public int size() {
        return 0;
    }
}
