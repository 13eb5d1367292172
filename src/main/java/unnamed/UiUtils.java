package unnamed;

/** Text helpers of the lost UI utilities, written from ChannelListComposable's call. */
public final class UiUtils {
    private UiUtils() {
    }

    /** A title of two parts: both, joined by " · ", or the one that is not blank. */
    public static String joinTitle(String primary, String secondary) {
        boolean hasPrimary = primary != null && !primary.isBlank();
        boolean hasSecondary = secondary != null && !secondary.isBlank();
        if (hasPrimary && hasSecondary) {
            return primary + " · " + secondary;
        }
        return hasPrimary ? primary : hasSecondary ? secondary : "";
    }
}
