/*
 * Holds one shared INSTANCE of this DelegateBase subclass, which adds no members of its own.
 */
package unnamed;

public final class EmptyDelegate extends DelegateBase {
    public static final EmptyDelegate INSTANCE = new EmptyDelegate();
}
