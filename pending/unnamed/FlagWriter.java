/*
 * An action that writes one boolean flag into a FlagStore as 1 or 0, under the key's id.
 */
package unnamed;

public final class FlagWriter implements ValueAction {
    public final FlagKey target;
    public final boolean enabled;

    public FlagWriter(FlagKey key, int value) {
        this.target = key;
        // Any nonzero value, such as 2 or -1, means enabled.
        this.enabled = value != 0;
    }

    @Override
    public final void accept(Object o) {
        ((FlagStore) o).putInt(this.target.id, this.enabled ? 1 : 0);
    }
}
