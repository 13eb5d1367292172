/*
 * Mirrors the global animator duration scale into a Compose state: each onChange reads the
 * setting, defaulting to 1 when it is absent, and stores DISABLED when the scale is exactly 0 and
 * ENABLED for any other value, so a scale of 0.5 still counts as enabled.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import android.content.ContentResolver;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;

public final class AnimatorScaleObserver2 extends ContentObserver {

    public final ContentResolver resolver;
    public final MutableState scale;

    public AnimatorScaleObserver2(ContentResolver resolver, MutableState scale, Handler handler) {
        super(handler);
        this.resolver = resolver;
        this.scale = scale;
    }

    @Override
    public final void onChange(boolean selfChange) {
        ContentResolver contentResolver = this.resolver;
        contentResolver.getClass();
        if (Settings.Global.getFloat(contentResolver, "animator_duration_scale", 1.0f) == 0.0f) {
            this.scale.setValue(Options4.DISABLED);
        } else {
            this.scale.setValue(Options4.ENABLED);
        }
    }
}
