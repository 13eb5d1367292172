/*
 * Runs one of two actions on a StreamWorker, chosen by a byte fixed at construction.
 */
package unnamed;

import java.io.IOException;

public final class BackgroundStep implements Runnable {
    public final byte kind;
    public final StreamWorker target;

    public BackgroundStep(StreamWorker target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        byte step = kind;
        StreamWorker complete = target;
        // Kind 0 calls finish(); every other value calls pump(false). Any exception from pump is
        // not rethrown; it is wrapped in an IOException and stored in the worker's failure field.
        switch (step) {
            case 0:
                complete.finish();
                break;
            default:
                try {
                    complete.pump(false);
                } catch (Exception e) {
                    complete.failure = new IOException(e);
                }
                break;
        }
    }
}
