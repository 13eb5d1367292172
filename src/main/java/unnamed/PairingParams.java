package unnamed;

/**
 * What the shell hands the navigation graph of the phone pairing and playback (MainScreenContent3 builds it): the
 * pairing lifecycle, the TV's readiness gate for the phone's play requests, the title and decoder switch the activity
 * follows, the pairing view model's channels, the pairing content lambda and the zap controller.
 */
public final class PairingParams {
    public final RepositoryInput lifecycle;
    /** The activity's TvReadinessGate. */
    public final Object readiness;
    public final String title;
    public final boolean ffdecoderEnabled;
    /** SettingsViewModel's incoming and outgoing pairing channels. */
    public final PairingChannel incoming;
    public final PairingChannel outgoing;
    public final DisplayCallback pairingContent;
    public final ZapController zap;

    /** {@code defaults} is the Kotlin defaults mask of the call: every value is given here. */
    public PairingParams(RepositoryInput lifecycle, Object readiness, String title, boolean ffdecoderEnabled, PairingChannel incoming,
            PairingChannel outgoing, DisplayCallback pairingContent, ZapController zap, int defaults) {
        this.lifecycle = lifecycle;
        this.readiness = readiness;
        this.title = title;
        this.ffdecoderEnabled = ffdecoderEnabled;
        this.incoming = incoming;
        this.outgoing = outgoing;
        this.pairingContent = pairingContent;
        this.zap = zap;
    }
}
