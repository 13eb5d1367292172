/*
 * Five boolean state queries on an item; isEnabled overrides a declaration in a super-interface.
 */
package unnamed;

public interface ItemStateFlags extends FlagSource, Callback5 {
    @Override
    boolean isEnabled();

    boolean isReady();

    boolean isLoading();

    boolean isRemoved();

    boolean isHidden();
}
