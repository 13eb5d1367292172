package unnamed;

/** Tells a stream's container from its URL's file extension. */
public final class StageDetector {
    private StageDetector() {
    }

    /** HLS for a ".m3u8" path, TS for ".ts", OTHER for anything else or no extension. */
    public static Stage fromUrl(String url) {
        String extension = ImportHelpers.extractSimpleName(url);
        if ("m3u8".equals(extension)) {
            return Stage.HLS;
        }
        if ("ts".equals(extension)) {
            return Stage.TS;
        }
        return Stage.OTHER;
    }
}
