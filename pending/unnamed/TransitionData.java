/*
 * Value holder for a fade, a scale, a hold flag and a map of effects, with value equality. A
 * second constructor fills defaults from a bit mask. toString also prints slide, changeSize and
 * veil, always as null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.EmptyMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class TransitionData {

    public final Fade fade;

    public final Scale scale;
    public final boolean hold;
    public final Map effectsMap;

    public TransitionData(Fade fade, Scale scale, boolean hold, Map effectsMap) {
        this.fade = fade;
        this.scale = scale;
        this.hold = hold;
        this.effectsMap = effectsMap;
    }

    // Bits of the mask mark the arguments that take their default values.
    public TransitionData(Fade fade, Scale scale, LinkedHashMap effects, int mask) {
        // Bit 1 clears fade, bit 8 clears scale, and bit 64 swaps in an empty map. hold has no
        // argument and is true unless bit 32 is set. For example, mask 41 (1 + 8 + 32) gives null
        // fade, null scale, hold false and the given effects.
        Fade fadeValue = (mask & 1) == 0 ? fade : null;
        Scale scaleValue = (mask & 8) != 0 ? null : scale;
        Map effectsValue = effects;
        if ((mask & 64) != 0) {
            effectsValue = EmptyMap.INSTANCE;
        }
        boolean holdValue = (mask & 32) == 0;
        this.fade = fadeValue;
        this.scale = scaleValue;
        this.hold = holdValue;
        this.effectsMap = effectsValue;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransitionData)) {
            return false;
        }
        TransitionData transitionData = (TransitionData) obj;
        // fade and scale are compared null-safely; a null on both sides counts as equal.
        if (Intrinsics.areEqual(this.fade, transitionData.fade) && Intrinsics.areEqual(this.scale, transitionData.scale) && this.hold == transitionData.hold && Intrinsics.areEqual(this.effectsMap, transitionData.effectsMap)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Fade fade = this.fade;
        int scaleHash = 0;
        // A null fade or scale hashes as 0. Fade is weighted by 29791 (31 cubed) before scale is
        // added, and the sum is multiplied by 961. effectsMap must be non-null because its
        // hashCode is called directly.
        int fadeHash = (fade == null ? 0 : fade.hashCode()) * 29791;
        Scale scale = this.scale;
        if (scale != null) {
            scaleHash = scale.hashCode();
        }
        return this.effectsMap.hashCode() + HashCombiners.hashCombineBoolean((fadeHash + scaleHash) * 961, 31, this.hold);
    }

    @Override
    public final String toString() {
        return "TransitionData(fade=" + this.fade + ", slide=null, changeSize=null, scale=" + this.scale + ", veil=null, hold=" + this.hold + ", effectsMap=" + this.effectsMap + ')';
    }
}
