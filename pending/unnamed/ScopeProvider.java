/*
 * Supplier whose result depends on kind. Kind 0 builds a track item from the owner's descriptor,
 * and any other kind returns ReconcileEngine.reconcile(owner, false). The owner and kind are fixed
 * at construction, so repeated invoke calls follow the same branch.
 */
package unnamed;

public final class ScopeProvider implements Supplier2 {
    public final byte kind;
    public final SetterDescriptor owner;

    public ScopeProvider(SetterDescriptor owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                PropertyOwner owner = this.owner;
                pr4 registration = owner.getDescriptor().v.registration;
                TrackItem2 item;
                // The registration on the descriptor's v field picks the item type. When it is
                // present, a ValueTrackItem is built with the annotation count, the VALUE status
                // and the bindings cast from z. Otherwise only the descriptor goes into a
                // PlainTrackItem.
                if (registration != null) {
                    int annotationCount = owner.getDescriptor().a().size();
                    ScopedBindings bindings = (ScopedBindings) owner.getDescriptor().z.getValue();
                    TrackStatus status = TrackStatus.VALUE;
                    item = new ValueTrackItem(owner, registration, annotationCount, status, bindings);
                } else {
                    mt4 descriptor = owner.getDescriptor();
                    item = new PlainTrackItem(descriptor);
                }
                return item;
            default:
                return ReconcileEngine.reconcile(this.owner, false);
        }
    }
}
