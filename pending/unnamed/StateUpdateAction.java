package unnamed;

public final class StateUpdateAction implements Invokable {
    public final byte kind;
    public final VodBrowseModel owner;

    public StateUpdateAction(VodBrowseModel owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.kind;
        VodBrowseModel owner = this.owner;

        switch (b) {
            case 0: {
                Invokable transform = (Invokable) obj;
                transform.getClass();
                AtomicState flow = owner.state;
                // Read, project, transform, then compare-and-set; a concurrent change forces a
                // retry, so transform may run more than once.
                while (true) {
                    Object current = flow.getValue();
                    Invokable invokable = transform;
                    Object updatedContent = owner.adapter.project(current);
                    PinEntryState result = (PinEntryState) invokable.invoke(updatedContent);
                    int mask = 6142;
                    if (flow.compareAndSet(current, VodBrowseModel.copyState(owner, current, null, null, 0, 0, null, false, 0, false, result, 0, mask))) break;
                }
                return UnitResult.INSTANCE;
            }
            default: {
                // The argument must be a non-null Integer.
                int i = (Integer) obj;
                // Logged once before the loop, even when the compare-and-set retries.
                owner.eventLogger.log(UiArea.TAB, false, owner.adapter.currentKey());
                AtomicState flow = owner.state;
                while (true) {
                    Object current = flow.getValue();
                    // Retries until no other update has slipped in between the read and the write.
                    if (flow.compareAndSet(current, VodBrowseModel.copyState(owner, current, null, null, 0, 0, null, false, 0, true, null, i, 3070))) break;
                }
                return UnitResult.INSTANCE;
            }
        }
    }
}
