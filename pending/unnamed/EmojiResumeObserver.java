/*
 * On the first resume it receives, posts a DeferredLoadRunnable to the main looper with a 500 ms
 * delay, then removes itself from the source it was given.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import android.os.Looper;

import androidx.emoji2.text.EmojiCompatInitializer;

public final class EmojiResumeObserver implements StateListener {
    public final DataSource3 owner;

    public EmojiResumeObserver(EmojiCompatInitializer initializer, DataSource3 source) {
        this.owner = source;
    }

    @Override // unnamed.StateListener
    public final void onResume(LifecycleOwner host) {
        Handlers.forLooper(Looper.getMainLooper()).postDelayed(new DeferredLoadRunnable(), 500L);
        this.owner.removeObserver(this);
    }
}
