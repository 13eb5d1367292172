package unnamed;

/**
 * Which films go to the "classic" tab (Turkish classics, vod_tab_classic_tr): a film listed under
 * Turkey, made there (or of unknown origin), before 1990.
 */
public final class ClassicFilms {
    private ClassicFilms() {
    }

    public static boolean matches(String countryCode, Integer year, String origin) {
        return "TR".equals(countryCode) && year != null && year < 1990 && (origin == null || origin.isEmpty() || "TR".equals(origin));
    }
}
