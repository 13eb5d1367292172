/*
 * Handles events whose payload must be an EventPayload; the kind byte set at construction selects
 * a branch, but every branch, the default included, does the same thing. handleEvent casts the
 * event, throwing ClassCastException for another type, and getClass then throws
 * NullPointerException on null; otherwise the call has no effect. Constructors keep only the kind,
 * taken from a byte argument or fixed to 0, 15, 11 or 14.
 */
package unnamed;

public final class SimpleEventHandler implements Handler {
    /**
     * Final, so the branch an instance takes never changes; only constructors with a byte
     * parameter let callers pick it.
     */
    public final byte kind;

    public SimpleEventHandler(Host host, byte b) {
        this.kind = b;
    }

    public SimpleEventHandler(Host host, int i, int i2, boolean z) {
        // Ignores its arguments and fixes kind 0, so it behaves like new SimpleEventHandler((byte)
        // 0).
        this.kind = (byte) 0;
    }

    public SimpleEventHandler(Host host, long j, int i) {
        this.kind = (byte) 15;
    }

    public SimpleEventHandler(Host host, int i, byte b) {
        this.kind = b;
    }

    public SimpleEventHandler(Host host, LoadRequest request, MediaLoad load, int i) {
        this.kind = (byte) 11;
    }

    public SimpleEventHandler(Host host, Object obj, byte b) {
        this.kind = b;
    }

    public SimpleEventHandler(Host host, boolean z, byte b) {
        this.kind = b;
    }

    public SimpleEventHandler(byte b) {
        this.kind = b;
    }

    public SimpleEventHandler(Host host, int i, long j) {
        this.kind = (byte) 14;
    }

    public SimpleEventHandler(Host host, Object obj, Object obj2, byte b) {
        this.kind = b;
    }

    @Override
    public void handleEvent(Object event) {
        byte type = this.kind;
        // The cast runs before the switch, so a wrong event type fails the same way for every
        // kind, including kinds with no case of their own.
        EventPayload payload = (EventPayload) event;
        switch (type) {
            case 0:
                // getClass serves only as a null check; the payload is not read further.
                payload.getClass();
                return;
            case 1:
                payload.getClass();
                return;
            case 2:
                payload.getClass();
                return;
            case 3:
                payload.getClass();
                return;
            case 4:
                payload.getClass();
                return;
            case 5:
                payload.getClass();
                return;
            case 6:
                payload.getClass();
                return;
            case 7:
                payload.getClass();
                return;
            case 8:
                payload.getClass();
                return;
            case 9:
                payload.getClass();
                return;
            case 10:
                payload.getClass();
                return;
            case 11:
                payload.getClass();
                return;
            case 12:
                payload.getClass();
                return;
            case 13:
                payload.getClass();
                return;
            case 14:
                payload.getClass();
                return;
            case 15:
                payload.getClass();
                return;
            case 16:
                payload.getClass();
                return;
            case 17:
                payload.getClass();
                return;
            case 18:
                payload.getClass();
                return;
            case 19:
                payload.getClass();
                return;
            case 20:
                payload.getClass();
                return;
            case 21:
                payload.getClass();
                return;
            case 22:
                payload.getClass();
                return;
            case 23:
                payload.getClass();
                return;
            case 24:
                payload.getClass();
                return;
            case 25:
                payload.getClass();
                return;
            case 26:
                payload.getClass();
                return;
            case 27:
                payload.getClass();
                return;
            case 28:
                payload.getClass();
                return;
            // Reached by negative kinds and kinds above 28, and behaves exactly like the listed
            // cases.
            default:
                payload.getClass();
                return;
        }
    }
}
