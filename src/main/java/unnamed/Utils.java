package unnamed;

import android.view.KeyEvent;
import androidx.compose.ui.input.key.Key_androidKt;
import androidx.media3.common.util.Util;
import kotlin.ranges.RangesKt;

/**
 * Compose's key values for Android key events (a key is its native key code packed in the upper
 * 32 bits; an event's type is 2 for down, 1 for up, 0 otherwise), Media3's empty byte array and
 * Kotlin's coerceIn.
 */
public final class Utils {

    private Utils() {
    }

    public static long keyOf(int nativeKeyCode) {
        return Key_androidKt.Key(nativeKeyCode);
    }

    public static long toKey(int nativeKeyCode) {
        return Key_androidKt.Key(nativeKeyCode);
    }

    public static long keyFromCode(int nativeKeyCode) {
        return Key_androidKt.Key(nativeKeyCode);
    }

    public static long packKeyCode(int nativeKeyCode) {
        return Key_androidKt.Key(nativeKeyCode);
    }

    public static long keyCodeBits(int nativeKeyCode) {
        return Key_androidKt.Key(nativeKeyCode);
    }

    public static long unpackPair(int nativeKeyCode) {
        return Key_androidKt.Key(nativeKeyCode);
    }

    public static long getKey(KeyEvent event) {
        return Key_androidKt.Key(event.getKeyCode());
    }

    /** Compose's {@code Key.nativeKeyCode}: the Android key code a key was made from. */
    public static int toKeyCode(long key) {
        return (int) (key >> 32);
    }

    public static int getType(KeyEvent event) {
        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN:
                return 2;
            case KeyEvent.ACTION_UP:
                return 1;
            default:
                return 0;
        }
    }

    public static final byte[] EMPTY_BYTE_ARRAY = Util.EMPTY_BYTE_ARRAY;

    public static int coerceIn(int value, int minimum, int maximum) {
        return RangesKt.coerceIn(value, minimum, maximum);
    }
}
