/*
 * Checkable mixin whose isEmpty2 defaults to false unless an implementer overrides it.
 */
package unnamed;

public interface NotEmptyCheck extends Checkable {

    @Override
    default boolean isEmpty2() {
        return false;
    }
}
