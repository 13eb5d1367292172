package unnamed;

/**
 * Where one episode plays from: its encoded url, its Xtream episode id and its container, as
 * DbQueryTask reads them from the episode row.
 */
public final class EpisodeStreamRef {
    public final AddressRequest urlEnc;
    public final Long xtreamEpisodeId;
    public final String container;

    public EpisodeStreamRef(AddressRequest urlEnc, Long xtreamEpisodeId, String container) {
        this.urlEnc = urlEnc;
        this.xtreamEpisodeId = xtreamEpisodeId;
        this.container = container;
    }
}
