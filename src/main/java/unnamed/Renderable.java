package unnamed;

/** A screen's composable content, given whether it is enabled and six actions of the screen. */
public interface Renderable {
    void render(boolean enabled, Supplier2 first, Supplier2 second, Supplier2 third, Supplier2 fourth, Supplier2 fifth,
            Supplier2 sixth, Composer composer, int changedFlags);
}
