package unnamed;

/**
 * The phone pages of one language: the pairing form, its second form page, the paired session
 * page, and the session page gzip-compressed ahead of time.
 */
public final class LocaleBundle {
    public final PairingTemplate firstPage;
    public final PairingTemplate secondPage;
    public final PairingTemplate thirdPage;
    public final byte[] gzippedBody;

    public LocaleBundle(PairingTemplate firstPage, PairingTemplate secondPage, PairingTemplate thirdPage, byte[] gzippedBody) {
        this.firstPage = firstPage;
        this.secondPage = secondPage;
        this.thirdPage = thirdPage;
        this.gzippedBody = gzippedBody;
    }
}
