package unnamed;

import java.security.GeneralSecurityException;

/** A sealed value that cannot be opened: not sealed, sealed for another purpose, or altered. */
public final class DecryptionException extends GeneralSecurityException {
    public DecryptionException(String message, Throwable cause) {
        super(message, cause);
    }
}
