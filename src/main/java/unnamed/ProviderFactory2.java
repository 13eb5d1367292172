/*
 * Lazy default supplier in which the kind byte selects the value. Values include fixed objects for
 * navigation, playback and serialization defaults, probes of the device such as hardware HEVC
 * decoding and the Android key store, and a millisecond clock reading. Each call builds a new
 * object, except for the Unit and null returns. Kind 7 and every kind without a case yield null.
 */
package unnamed;

import kotlin.collections.EmptyList;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.lang.annotation.Annotation;
import java.security.KeyStore;
import java.util.Locale;

/**
 * One supplier type serves many providers, and kind picks the value built. Kinds 1 to 5 always
 * throw, so a value must be provided for them.
 * Kinds 10, 17-19, 21 and 24-26 are split off into ProviderFactory2Cases (pending/): each names a class that has no file yet.
 */
public final class ProviderFactory2 implements Supplier2 {
    public final byte kind;

    public ProviderFactory2(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return new AnnotatedObjectSerializer("app.norverio.AboutRoute", AboutRouteSerializer.INSTANCE, new Annotation[0]);
            case 1:
                // missingLocal reports the absent composition local. The throw null after it ends
                // the case abruptly, so a NullPointerException is raised if missingLocal ever
                // returns.
                AndroidCompositionLocals.missingLocal("LocalConfiguration");
                throw null;
            case 2:
                AndroidCompositionLocals.missingLocal("LocalContext");
                throw null;
            case 3:
                AndroidCompositionLocals.missingLocal("LocalImageVectorCache");
                throw null;
            case 4:
                AndroidCompositionLocals.missingLocal("LocalResourceIdCache");
                throw null;
            case 5:
                AndroidCompositionLocals.missingLocal("LocalView");
                throw null;
            case 6:
                // only the first HEVC type of each decoder is checked for hardware acceleration
                MediaCodecInfo[] codecInfos = new MediaCodecList(0).getCodecInfos();
                codecInfos.getClass();
                // Scans every codec from MediaCodecList(0), the regular codec list, and skips
                // encoders.
                int length = codecInfos.length;
                int i = 0;
                while (true) {
                    if (i >= length) {
                        break;
                    }
                    MediaCodecInfo mediaCodecInfo = codecInfos[i];
                    if (!mediaCodecInfo.isEncoder()) {
                        String[] supportedTypes = mediaCodecInfo.getSupportedTypes();
                        supportedTypes.getClass();
                        int length2 = supportedTypes.length;
                        for (int i2 = 0; i2 < length2; i2++) {
                            if (StringUtils.startsWithIgnoreCase(supportedTypes[i2], "video/hevc", true)) {
                                boolean hardwareAccelerated;
                                // Android 10 and later report hardware acceleration directly.
                                // Earlier versions fall back to a check on the codec name.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    hardwareAccelerated = mediaCodecInfo.isHardwareAccelerated();
                                } else {
                                    String name = mediaCodecInfo.getName();
                                    name.getClass();
                                    String lowerCase = HashUtils.toLowerCase(Locale.ROOT, name, Locale.ROOT);
                                    // Names beginning with omx.google. or c2.android. are the
                                    // platform's software codecs and count as not accelerated. For
                                    // example, c2.android.hevc.decoder gives false, while any
                                    // other prefix gives true.
                                    hardwareAccelerated = (StringUtils.startsWith(lowerCase, "omx.google.", false) || StringUtils.startsWith(lowerCase, "c2.android.", false)) ? false : true;
                                }
                                if (hardwareAccelerated) {
                                    return Boolean.TRUE;
                                }
                                break;
                            }
                        }
                    }
                    i++;
                }
                // Reached when no decoder passes, including on a device with no HEVC decoder at
                // all.
                return Boolean.FALSE;
            case 7:
                return null;
            case 8:
                try {
                    KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                    // load(null) initialises the Android key store, which takes no stream or
                    // password.
                    keyStore.load(null);
                    return keyStore;
                } catch (Throwable thrown) {
                    // Any failure propagates unwrapped, including a checked KeyStoreException.
                    throw rethrow(thrown);
                }
            case 9:
                return UnitValue.INSTANCE;
            case 11:
                // Nanoseconds divided by 1000000 give whole milliseconds from an arbitrary origin,
                // so the value suits measuring intervals, not wall time. For example, 2500000 ns
                // gives 2.
                return Long.valueOf(System.nanoTime() / 1000000);
            case 12:
                // Boxed as an Integer 0, not a Long.
                return 0;
            case 13:
            case 14:
                return UnitValue.INSTANCE;
            // Home's navigation locals' defaults (RouteKeys.KEY_BYTE_15, 16, 22, 23): no chip, no action, no return.
            case 15:
                return new PatternRequest(null, new ValueFactory((byte) 13), "");
            case 16:
                return new NavigateAction(null);
            // The player view's hold (RouteKeys.KEY_BYTE_27), inactive until a screen takes it.
            case 27:
                return new PlayerHolder(false);
            case 22:
                return new RetryPolicy2(false, false, new ValueFactory((byte) 12));
            case 23:
                return new FavouritesReturnState(new ValueFactory((byte) 14), false);
            case 20:
                return new SentinelByte((byte) 1);
            case 28:
                return new EventKind2((byte) 19);
            case 10:
            case 17:
            case 18:
            case 19:
            case 21:
            case 24:
            case 25:
            case 26:
                // These kinds fail fast with their number in the message instead of falling
                // through to the null default.
                throw new IllegalArgumentException("ProviderFactory2 kind " + kind + " is in ProviderFactory2Cases");
            default:
                // Negative kinds and kinds above 28 end here and yield null, the same as kind 7.
                return null;
        }
    }

    // rethrows a checked exception without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged. The declared
        // RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
