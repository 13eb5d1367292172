package unnamed

import android.view.accessibility.CaptioningManager
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/*
 * The caption style watch's pieces, written from runCaptionWatcher's calls (CoroutineStepper.kt): the watcher over the
 * device's caption settings, the listener on their style and the tasks that forward a change and end the watch.
 */

/**
 * Watches the device's caption style: [settings] is the merged holder's caption kind (4, over the CaptioningManager);
 * [styles] gives the style now, then each change, while collected (runCaptionWatcher).
 */
class CaptionWatcher(@JvmField val settings: ProviderHolder) {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val styles: Flow<CaptionStyle> = callbackFlow<Any?> { runCaptionWatcher(this, this@CaptionWatcher) } as Flow<CaptionStyle>
}

/** Tells [forward] of each change of the viewer's caption style or font scale. */
class CaptionChangeListener(@JvmField val forward: () -> Unit) : CaptioningManager.CaptioningChangeListener() {
    override fun onUserStyleChanged(userStyle: CaptioningManager.CaptionStyle) {
        forward()
    }

    override fun onFontScaleChanged(fontScale: Float) {
        forward()
    }
}

/**
 * The caption watch's tasks by [kind]: 12 sends the watcher's ([second]) style now to the watch's channel ([first]);
 * 2 takes the listener ([second]) off the captioning manager ([first]) when the watch ends.
 */
class ListenerTask(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            12 -> (first as ProducerScope<Any?>).trySend((second as CaptionWatcher).settings.captionStyle())
            2 -> (first as CaptioningManager).removeCaptioningChangeListener(second as CaptioningManager.CaptioningChangeListener)
            else -> throw IllegalArgumentException("ListenerTask kind $kind has no body")
        }
    }
}

/** A task with nothing to do (kind 4: the end of a caption watch that added no listener). */
class EmptyTask(@JvmField val kind: Int) : () -> Unit {
    override fun invoke() {}
}
