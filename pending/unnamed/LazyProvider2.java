/*
 * Supplies a value for owner chosen by kind: kind 0 builds a new ComponentState around it, and any
 * other kind returns LockoutCodec.wrap of the component together with its current() value.
 */
package unnamed;

public final class LazyProvider2 implements Supplier2 {
    public final byte kind;
    public final Component owner;

    public LazyProvider2(Component component, byte b) {
        this.kind = b;
        this.owner = component;
    }

    @Override // unnamed.i53
    public final Object invoke() {
        byte b = this.kind;
        Component component = this.owner;
        switch (b) {
            case 0:
                return new ComponentState(component);
            default:
                return LockoutCodec.wrap(component, component.current());
        }
    }
}
