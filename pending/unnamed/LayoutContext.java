package unnamed;

/**
 * Gives layout code the density, the size as a long, and the layout direction.
 */
public interface LayoutContext {
    Density density();

    long size();

    Context2 getLayoutDirection();
}
