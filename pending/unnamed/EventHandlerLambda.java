/*
 * A single Invokable type whose kind byte picks one of five handlers, each using the two captured
 * objects. The handlers cover removing a frame dispatcher from a pending set, tracking horizontal
 * key presses, creating numbered record entries, turning media keys into a step of +1 or -1, and
 * recording a stop reason before cancelling a future.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import androidx.compose.runtime.MutableState;
import android.view.KeyEvent;

public final class EventHandlerLambda implements Invokable {
    public final byte kind;
    public final Object first;
    public final Object second;

    public EventHandlerLambda(Object obj, Object obj2, byte b) {
        this.kind = b;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = 1;
        byte b = this.kind;
        Object obj2 = this.second;
        switch (b) {
            case 0:
                TaskDispatcher3 taskDispatcher3 = (TaskDispatcher3) this.first;
                FrameDispatcher frameDispatcher = (FrameDispatcher) obj2;
                synchronized (taskDispatcher3.lock) {
                    // The removal holds the dispatcher's lock, so it cannot interleave with other
                    // code that locks the same object.
                    taskDispatcher3.pending.remove(frameDispatcher);
                }
                return UnitValue.INSTANCE;
            case 1:
                KeyEvent b2 = ((androidx.compose.ui.input.key.KeyEvent) obj).getNativeKeyEvent();
                Object obj3 = this.first;
                Counter counter = (Counter) obj2;
                b2.getClass();
                // Key codes 21 and 22 are Android's DPAD_LEFT and DPAD_RIGHT; the state becomes
                // true on ACTION_DOWN (0) and false otherwise.
                if (b2.getKeyCode() == 21 || b2.getKeyCode() == 22) {
                    ((MutableState) obj3).setValue(Boolean.valueOf(b2.getAction() == 0));
                    HashUtils.moveBy(counter, 1);
                }
                // The event is always reported as not consumed, so other handlers still see it.
                return Boolean.FALSE;
            case 2:
                ValueRecord valueRecord = (ValueRecord) obj;
                long id;
                // The shared counter is read and incremented under one lock, so concurrent calls
                // get distinct ids.
                synchronized (RecordIds.lock) {
                    id = RecordIds.nextId++;
                }
                return new RecordEntry(id, valueRecord, (Invokable) this.first, (Invokable) obj2);
            case 3:
                KeyEvent b3 = ((androidx.compose.ui.input.key.KeyEvent) obj).getNativeKeyEvent();
                b3.getClass();
                if (((Boolean) ((Supplier2) this.first).get()).booleanValue()) {
                    int keyCode = Utils.toKeyCode(Utils.getKey(b3));
                    // Codes 89 and 167 set the step to -1, codes 90 and 166 keep it at 1, and any
                    // other code returns false.
                    if (keyCode != 89) {
                        if (keyCode != 90 && keyCode != 166) {
                            if (keyCode != 167) {
                                return Boolean.FALSE;
                            }
                            i = -1;
                        }
                    } else {
                        i = -1;
                    }
                    // The callback fires only when the key's type is 2 and this is the first
                    // press, not a repeat; the event still counts as consumed.
                    if (Utils.getType(b3) == 2 && b3.getRepeatCount() == 0) {
                        ((Invokable) obj2).invoke(Integer.valueOf(i));
                    }
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            default:
                Throwable th = (Throwable) obj;
                // compareAndSet from -256 records a reason only while the field still holds -256,
                // so the first stop reason is kept.
                if (th instanceof StopException) {
                    ((WorkerState) this.first).stopReason.compareAndSet(-256, ((StopException) th).reason);
                }
                ((ListenableFuture) obj2).cancel(false);
                return UnitValue.INSTANCE;
        }
    }
}
