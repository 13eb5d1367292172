/*
 * Plays a view sound effect for an effect holder's kind as mapped by SoundEffectMapper; kinds with
 * no mapping play nothing, and the call returns UnitValue either way.
 */
package unnamed;

import android.os.Build;
import android.view.SoundEffectConstants;

public final class PlaySoundEffectAction implements SuspendFunction2 {
    public final Handler3 view;

    public PlaySoundEffectAction(Handler3 handler3) {
        this.view = handler3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        EffectHolder effectHolder = (EffectHolder) obj;
        boolean booleanValue = ((Boolean) obj2).booleanValue();
        Integer mapEffect = SoundEffectMapper.mapEffect(effectHolder.kind);
        if (mapEffect != null) {
            int intValue = mapEffect;
            // On API 31 and later the Boolean argument goes with the mapped value to
            // SoundEffectCompat; older versions use only the focus-direction constant.
            this.view.playSoundEffect(Build.VERSION.SDK_INT >= 31 ? SoundEffectCompat.INSTANCE.resolveEffect(intValue, booleanValue) : SoundEffectConstants.getContantForFocusDirection(intValue));
        }
        return UnitValue.INSTANCE;
    }
}
