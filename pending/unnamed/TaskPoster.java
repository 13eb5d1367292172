/*
 * Runs task on the calling thread, then posts a CallbackRunnable carrying the callback and the
 * result to handler; all three fields must be set before run.
 */
package unnamed;

import android.os.Handler;

public final class TaskPoster implements Runnable {
    public ResultTask task;
    public ResultCallback callback;
    public Handler handler;

    @Override
    public final void run() {
        Object result = null;
        try {
            result = task.call();
        } catch (Exception ignored) {
            // a failed task delivers null
        }

        ResultCallback callback = this.callback;
        this.handler.post(new CallbackRunnable(callback, result, (byte) 2));
    }
}
