/*
 * Runnable that hands one item to its owner's dispatcher, calling accept when kind is 0 and reject
 * for every other kind; the fields are fixed at construction so the task can run later.
 */
package unnamed;

final public class DispatchTask3 implements Runnable {

    public final byte kind;
    public final IdGenerator owner;
    public final DummyMediaDrm item;

    public DispatchTask3(IdGenerator codec, DummyMediaDrm element, byte b) {
        this.kind = b;
        this.owner = codec;
        this.item = element;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        DummyMediaDrm item = this.item;
        IdGenerator owner = this.owner;

        // Only 0 selects accept, and any other byte, negatives included, rejects.
        switch (kind) {
            case 0:
                Dispatcher sink = (Dispatcher) owner.dispatcher;
                String str = AudioDeviceMatcher.TAG;
                sink.accept(item);
                return;
            default:
                Dispatcher sink2 = (Dispatcher) owner.dispatcher;
                String str2 = AudioDeviceMatcher.TAG;
                sink2.reject(item);
                return;
        }
    }
}
