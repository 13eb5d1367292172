/*
 * Registers itself with owner's handler on attach and unregisters on detach; owner must be set
 * beforehand.
 */
package unnamed;

public final class ListenerNode2 extends Modifier2 implements DeviceMarker {
    public Deferred2 owner;

    public ListenerNode2() {}

    @Override
    public void onAttach() {
        owner.handler.attach(this);
    }

    @Override
    public void onDetach() {
        owner.handler.detach(this);
    }
}
