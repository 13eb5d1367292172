/*
 * Declares the operations a DRM session wrapper offers: building and answering key and
 * provisioning requests, restoring or removing keys, reading key status, metrics and security
 * level, and closing. Several of these calls declare android.media exceptions, which callers must
 * catch or pass on.
 */
package unnamed;

import androidx.media3.exoplayer.analytics.PlayerId;
import android.media.DeniedByServerException;
import android.media.MediaDrmException;
import android.media.NotProvisionedException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface DrmSession2 {
    DrmMetrics getMetrics();

    void setListener(ValueHolder5 listener);

    SchemeData createKeyRequest(byte[] keyRequestInitData);

    byte[] provideKeyResponse(byte[] sessionId, byte[] keyRequest) throws DeniedByServerException, NotProvisionedException;

    void provideProvisionResponse(byte[] drmSessionId) throws DeniedByServerException;

    boolean verifyKeyResponse(String keyRequestData, byte[] offlineLicenseKeySetId);

    Map parseKeyStatus(byte[] response);

    void removeKeys(byte[] livePlayback);

    void restoreKeys(byte[] sessionId, byte[] keySetId);

    void close();

    /**
     * Implementations may leave this out, because the default does nothing.
     */
    default void notifyKeysChanged(byte[] keyRequest, PlayerId status) {
    }

    int getSecurityLevel();

    byte[] provisionRequest() throws MediaDrmException;

    DrmKeyRequest getKeyRequest(byte[] ptssData, List binary, int notification, HashMap mapBundle) throws NotProvisionedException;
}
