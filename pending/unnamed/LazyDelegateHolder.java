/*
 * Keeps a PickerShape and a flag, and at construction builds lazyValue through
 * TimeSources.createActionOwner from a ValueProvider5 over the same source with variant 1.
 */
package unnamed;

public final class LazyDelegateHolder {
    public final PickerShape source;
    public final boolean enabled;

    public final ActionBinding lazyValue;

    public LazyDelegateHolder(PickerShape source, boolean enabled) {
        this.source = source;
        this.enabled = enabled;
        lazyValue = TimeSources.createActionOwner(new ValueProvider5(source, (byte) 1));
    }
}
