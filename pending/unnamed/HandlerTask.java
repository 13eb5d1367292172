/*
 * Posts work to the owner's Handler: run wraps this task in a PostedAction tagged 10 and hands it
 * to AudioDeviceMatcher.postOrRun. The public posted and request fields are never read by this
 * class itself.
 */
package unnamed;

import androidx.media3.exoplayer.drm.DrmSession;
import android.os.Handler;

public final class HandlerTask implements Task2 {
    public final TaskOwner owner;
    public final DrmRequestContext listener;
    public boolean posted;
    public DrmSession request;

    public HandlerTask(TaskOwner owner, DrmRequestContext listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void run() {
        Handler handler = this.owner.handler;
        PostedAction action = new PostedAction(this, (byte) 10);
        AudioDeviceMatcher.postOrRun(handler, action);
    }
}
