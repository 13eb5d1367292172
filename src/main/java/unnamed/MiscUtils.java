package unnamed;

import android.util.Log;
import android.view.Surface;
import androidx.compose.foundation.text.StringHelpers_androidKt;
import java.util.List;
import java.util.Locale;
import kotlin.collections.CollectionsKt;

/**
 * Small shared helpers the compiled code calls: list and hash helpers, text break lookups and the
 * surface frame-rate call.
 */
public final class MiscUtils {

    private MiscUtils() {
    }

    /** An XMLTV time stamp as epoch milliseconds, or null when it is not a valid one. */
    public static Long parseTimestamp(String timestamp) {
        return XmltvTime.parseTimestamp(timestamp);
    }

    public static <T> List<T> singletonList(T element) {
        return CollectionsKt.listOf(element);
    }

    public static void throwIndexOverflow() {
        CollectionsKt.throwIndexOverflow();
    }

    /** One step of a data class hash: adds the value's hash, then multiplies for the next field. */
    public static int mixHash(int hash, int multiplier, Object value) {
        return (hash + value.hashCode()) * multiplier;
    }

    /** Packs four 15-bit fields at bits 0, 15, 30 and 45. */
    public static long packFourShorts(int first, int second, int third, int fourth) {
        return (first & 0x7fffL) | (second & 0x7fffL) << 15 | (third & 0x7fffL) << 30 | (fourth & 0x7fffL) << 45;
    }

    /** A value for a log line: "[redacted]" for any text, "null" for none, so only its presence shows. */
    public static String redact(String value) {
        return value != null ? "[redacted]" : "null";
    }

    public static int getFollowingBoundary(int index, String text) {
        return StringHelpers_androidKt.findFollowingBreak(text, index);
    }

    public static int getPrecedingBoundary(int index, String text) {
        return StringHelpers_androidKt.findPrecedingBreak(text, index);
    }

    /** Sets the surface's frame rate; 0 clears it. */
    public static void setSurfaceFrameRate(Surface surface, float frameRate) {
        int compatibility = frameRate == 0.0f
                ? Surface.FRAME_RATE_COMPATIBILITY_DEFAULT
                : Surface.FRAME_RATE_COMPATIBILITY_FIXED_SOURCE;
        try {
            surface.setFrameRate(frameRate, compatibility);
        } catch (IllegalStateException e) {
            Log.e("FrameRateController", "Failed to call Surface.setFrameRate", e);
        }
    }

    /**
     * The locale of an app language tag ("de_AT" gives German), or null when the tag names none of
     * the app's languages; the callers then fall back to the device language.
     */
    public static Locale parseLocale(String tag) {
        String supported = LanguageResolver2.resolveLocaleTag(tag);
        return supported == null ? null : Locale.forLanguageTag(supported);
    }

    /** A caption cue as the caption drawing's line ({@link Captions#toLine}). */
    public static CharSequence toLine(CaptionCue cue) {
        return Captions.toLine(cue);
    }

    /** A caption style's paint ({@link Captions#toPaint}). */
    public static CaptionPaint toPaint(CaptionStyle style) {
        return Captions.toPaint(style);
    }

    /** The full-screen view's caption layer ({@link Captions#captions}). */
    public static void captions(List cues, CaptionStyle style, TabLiftState lift, Combinable modifier, Composer composer,
            int changed) {
        Captions.captions(cues, style, lift, modifier, composer, changed);
    }

    /** Logs a warning made of three parts under tag. */
    public static void logParts(String first, String second, String third, String tag) {
        Log.w(tag, first + second + third);
    }
}
