/*
 * Abstract holder, extending DefaultsBase, that defines the zero-valued NO_FLAGS constant.
 */
package unnamed;

public abstract class DefaultsHolder extends DefaultsBase {
    public static final int NO_FLAGS = 0;
}
