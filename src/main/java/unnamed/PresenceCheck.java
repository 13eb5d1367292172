package unnamed;

/** A stored key written anew: its new card key, and whether the row is adult or a sport list. */
public final class PresenceCheck {
    public final String key;
    public final String cardKey;
    public final boolean excluded;

    public PresenceCheck(String key, String cardKey, boolean excluded) {
        this.key = key;
        this.cardKey = cardKey;
        this.excluded = excluded;
    }
}
