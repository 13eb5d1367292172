package unnamed;

/** A licence-signing public key: its version, which a licence's "kid" names, and its X.509 key in Base64. */
public final class PublicKeyEntry {
    public final long version;
    public final String publicKey;

    public PublicKeyEntry(long version, String publicKey) {
        this.version = version;
        this.publicKey = publicKey;
    }
}
