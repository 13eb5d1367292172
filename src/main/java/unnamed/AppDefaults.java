package unnamed;

/** The app's defaults class as AppModule reads it: only its initialisation token is named. */
public final class AppDefaults {
    public static final InitToken TOKEN = new InitToken();

    private AppDefaults() {
    }
}
