/*
 * The drawScheduled flag links the pieces. scheduleOnDraw sets it when adding the listener, and
 * execute uses it to choose between forcing a redraw and posting a frame callback. onDraw clears
 * it before posting run, which removes the listener, so a later scheduleOnDraw can register again.
 * The deadline is fixed at ten seconds after construction.
 */
package unnamed;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

import app.norverio.MainActivity;

import java.util.concurrent.Executor;

/* Runs a pending task on the next draw and detaches once drawing is reported or the deadline passes */
public final class FirstFrameWaiter implements ViewTreeObserver.OnDrawListener, Runnable, Executor {
    public final MainActivity activity;
    public final long deadlineMillis;
    public Runnable pendingTask;
    public boolean drawScheduled;

    public FirstFrameWaiter(MainActivity activity) {
        this.activity = activity;
        this.deadlineMillis = SystemClock.uptimeMillis() + 10000L;
    }

    /* Schedule listening */
    public final void scheduleOnDraw(View view) {
        if (!this.drawScheduled) {
            this.drawScheduled = true;
            view.getViewTreeObserver().addOnDrawListener(this);
        }
    }

    @Override
    public final void execute(Runnable command) {
        command.getClass();
        this.pendingTask = command;
        View decorView = this.activity.getWindow().getDecorView();
        decorView.getClass();
        if (this.drawScheduled) {
            // invalidate may only be called on the main thread; other threads use postInvalidate.
            if (ObjectsUtil.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                decorView.invalidate();
            } else {
                decorView.postInvalidate();
            }
        } else {
            decorView.postOnAnimation(new TaggedRunnable(this, (byte) 8));
        }
    }

    @Override
    public final void onDraw() {
        MainActivity activity = this.activity;
        Runnable command = this.pendingTask;
        if (command != null) {
            command.run();
            this.pendingTask = null;
            DrawnReporter reporter = (DrawnReporter) activity.drawnReporter.getValue();
            boolean reported;
            synchronized (reporter.lock) {
                reported = reporter.reported;
            }
            if (reported) {
                this.drawScheduled = false;
                // Removal is posted, not done here, because a draw listener may not be removed
                // while onDraw is being dispatched.
                activity.getWindow().getDecorView().post(this);
                return;
            }
        } else if (SystemClock.uptimeMillis() > this.deadlineMillis) {
            this.drawScheduled = false;
            activity.getWindow().getDecorView().post(this);
        }
    }

    @Override
    public final void run() {
        View decorView = this.activity.getWindow().getDecorView();
        ViewTreeObserver viewTreeObserver = decorView.getViewTreeObserver();
        viewTreeObserver.removeOnDrawListener(this);
    }
}
