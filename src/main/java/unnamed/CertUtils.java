package unnamed;

import android.content.pm.Signature;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/** Signing certificates as SHA-256 digests, so two packages' signers compare byte for byte. */
public final class CertUtils {
    private CertUtils() {
    }

    /** The SHA-256 digest of each certificate in order, or null when one is not a certificate or no digest can be made. */
    public static ArrayList toByteArrays(List certificates) {
        ArrayList digests = new ArrayList(certificates.size());
        try {
            for (Object certificate : certificates) {
                if (!(certificate instanceof Signature)) {
                    return null;
                }
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                digests.add(digest.digest(((Signature) certificate).toByteArray()));
            }
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
        return digests;
    }
}
