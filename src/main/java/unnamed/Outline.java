package unnamed;

/**
 * The outline of a shape as the graphics layer makes it and the painter draws it: a rectangle
 * ({@link WrappingKey}) or a rounded rectangle ({@link ValueWrapper2}). Each kind overrides one of the two bounds
 * getters, under the name it was compiled with; the other hands on to it.
 */
public abstract class Outline {
    /** The rectangle that holds the outline. */
    public Rect2 toBounds() {
        return getDelegate();
    }

    public Rect2 getDelegate() {
        return toBounds();
    }
}
