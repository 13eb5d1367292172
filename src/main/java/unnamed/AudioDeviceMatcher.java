package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.media3.common.util.Util;

import com.google.common.math.LongMath;

import java.math.RoundingMode;

/**
 * The media helpers the player code calls under this name: each hands on to Media3's {@link Util}.
 */
public final class AudioDeviceMatcher {
    public static final String TAG = "Util";
    public static final String deviceName = Util.DEVICE;
    public static final String platformTag = Util.MANUFACTURER;
    public static final String DEVICE_INFO = Util.DEVICE_DEBUG_INFO;
    public static final String a = Util.MODEL;
    public static final byte[] EMPTY_BYTES = Util.EMPTY_BYTE_ARRAY;
    public static final byte[] bytes = Util.EMPTY_BYTE_ARRAY;

    private AudioDeviceMatcher() {
    }

    public static long usToMs(long timeUs) {
        return Util.usToMs(timeUs);
    }

    public static long msToUs(long timeMs) {
        return Util.msToUs(timeMs);
    }

    public static long toUs(long timeMs) {
        return Util.msToUs(timeMs);
    }

    public static long fromUs(long timeUs) {
        return Util.usToMs(timeUs);
    }

    public static long toMillis(long timeUs) {
        return Util.usToMs(timeUs);
    }

    public static long clamp(long value, long min, long max) {
        return Util.constrainValue(value, min, max);
    }

    public static int clamp(int value, int min, int max) {
        return Util.constrainValue(value, min, max);
    }

    public static long constrain(long value, long min, long max) {
        return Util.constrainValue(value, min, max);
    }

    public static long saturatedAdd(long a, long b) {
        return LongMath.saturatedAdd(a, b);
    }

    public static long scaleValue(long value, long multiplier, long divisor, RoundingMode roundingMode) {
        return Util.scaleLargeValue(value, multiplier, divisor, roundingMode);
    }

    public static long multiplyDivide(long value, long multiplier, long divisor, RoundingMode roundingMode) {
        return Util.scaleLargeValue(value, multiplier, divisor, roundingMode);
    }

    public static long multiplyAndDivide(long value, long multiplier, long divisor, RoundingMode roundingMode) {
        return Util.scaleLargeValue(value, multiplier, divisor, roundingMode);
    }

    /** The duration in microseconds of frameCount frames at sampleRate. */
    public static long scaleValue(int sampleRate, long frameCount) {
        return Util.sampleCountToDurationUs(frameCount, sampleRate);
    }

    /** The duration in microseconds of frameCount frames at sampleRate. */
    public static long framesToDuration(int sampleRate, long frameCount) {
        return Util.sampleCountToDurationUs(frameCount, sampleRate);
    }

    /** The index of the last entry at or below value (below only when not inclusive), kept in bounds. */
    public static int binarySearch(long value, boolean inclusive, long[] array) {
        return Util.binarySearchFloor(array, value, inclusive, true);
    }

    /** The index of the first entry at or above value (above only when not inclusive); may be array.length. */
    public static int ceilIndex(long value, boolean inclusive, long[] array) {
        return Util.binarySearchCeil(array, value, inclusive, false);
    }

    /** The index of the first entry at or below value; -1 where there is none, unless kept in bounds. */
    public static int binarySearchFloor(long value, boolean stayInBounds, long[] array) {
        return Util.binarySearchFloor(array, value, true, stayInBounds);
    }

    /** The index of the last entry at or above value; array.length where there is none, unless kept in bounds. */
    public static int binarySearchCeil(long value, boolean stayInBounds, long[] array) {
        return Util.binarySearchCeil(array, value, true, stayInBounds);
    }

    public static boolean isEncodingValid(int encoding) {
        return Util.isEncodingLinearPcm(encoding);
    }

    /** A handler on the current thread's looper, or the main looper where the thread has none. */
    public static Handler createHandler(Handler.Callback callback) {
        return Util.createHandlerForCurrentOrMainLooper(callback);
    }

    /** A handler on the current thread's looper. */
    public static Handler mainHandler(Handler.Callback callback) {
        return Util.createHandlerForCurrentLooper(callback);
    }

    /** The current thread's looper, or the main looper where the thread has none. */
    public static Looper defaultLooper() {
        return Util.getCurrentOrMainLooper();
    }

    public static boolean postOrRun(Handler handler, Runnable runnable) {
        return Util.postOrRun(handler, runnable);
    }
}
