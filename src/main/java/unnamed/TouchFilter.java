package unnamed;

import android.view.MotionEvent;

public final class TouchFilter {
    public static final TouchFilter INSTANCE = new TouchFilter();

    // True when both raw coordinates of the pointer are finite.
    public final boolean isValidPointer(MotionEvent event, int pointerIndex) {
        // 2139095040 is the bit pattern of positive infinity. With the sign bit masked, smaller
        // values are finite, so NaN and both infinities fail.
        return (Float.floatToRawIntBits(event.getRawX(pointerIndex)) & Integer.MAX_VALUE) < 2139095040 && (Float.floatToRawIntBits(event.getRawY(pointerIndex)) & Integer.MAX_VALUE) < 2139095040;
    }
}
