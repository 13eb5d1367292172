/*
 * One-argument callback for a PopupView, chosen by the action byte: 0 sets the content size and
 * refreshes, 1 resolves a coordinate and shows the popup there. Any other value runs a task on the
 * view's handler thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class PopupActionDispatcher implements Invokable {
    public final byte action;
    public final PopupView view;

    public PopupActionDispatcher(PopupView b, byte type) {
        this.action = type;
        this.view = b;
    }

    @Override
    public final Object invoke(Object param1) {
        byte action = this.action;
        Object result = UnitValue.INSTANCE;
        PopupView b = this.view;

        switch (action) {
            case 0: {
                b.setPopupContentSize_fhxjrPA((LongUtils)param1);
                b.refresh();
                return result;
            }
            case 1: {
                Coord coord = (Coord)param1;
                coord = coord.resolve();
                coord.getClass();
                b.show(coord);
                return result;
            }
            default: {
                Supplier2 task = (Supplier2)param1;
                // With no handler the comparison is against null, so the task runs inline on a
                // thread without a Looper and is dropped on a thread that has one.
                Handler handler = b.getHandler();
                // Runs inline when already on the view's looper, otherwise posts to it
                if ((handler != null ? handler.getLooper() : null) == Looper.myLooper()) {
                    task.invoke();
                }
                else {
                    handler = b.getHandler();
                    if (handler != null) {
                        // The handler is read again before posting; if it is null by then, the
                        // task is neither run nor posted.
                        handler.post(new TaskRunner3(task, (byte) 1));
                    }
                }

                return result;
            }
        }
    }
}
