package unnamed;

import androidx.media3.common.C;
import androidx.media3.exoplayer.RendererCapabilities;

/** Reads and builds Media3 renderer capability flags ({@link RendererCapabilities}). */
public final class CapabilityFlags {
    private CapabilityFlags() {
    }

    /**
     * Whether the format-support part of support says the renderer handles the track; a track
     * beyond its declared capabilities counts only when allowExceedsCapabilities is set.
     */
    public static boolean isSupported(int support, boolean allowExceedsCapabilities) {
        int formatSupport = RendererCapabilities.getFormatSupport(support);
        return formatSupport == C.FORMAT_HANDLED || (allowExceedsCapabilities && formatSupport == C.FORMAT_EXCEEDS_CAPABILITIES);
    }

    public static int create(int formatSupport, int adaptiveSupport, int tunnelingSupport, int audioOffloadSupport) {
        return RendererCapabilities.create(formatSupport, adaptiveSupport, tunnelingSupport, audioOffloadSupport);
    }
}
