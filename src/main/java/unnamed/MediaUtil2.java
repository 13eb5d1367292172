package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Package helpers of the self-update: the signing facts of an installed package or a downloaded archive. */
public final class MediaUtil2 {
    private MediaUtil2() {
    }

    /**
     * The name, version code and signers of info. legacy reads the pre-API-28 signatures (asked for
     * with GET_SIGNATURES); otherwise the current signers from the signing info, none when it is absent.
     */
    public static PackageInfo2 getAppSignatureInfo(PackageInfo info, boolean legacy) {
        List signatures;
        if (legacy) {
            signatures = info.signatures != null ? Arrays.asList(info.signatures) : Collections.emptyList();
        } else {
            SigningInfo signingInfo = info.signingInfo;
            Signature[] signers = signingInfo != null ? signingInfo.getApkContentsSigners() : null;
            signatures = signers != null ? Arrays.asList(signers) : Collections.emptyList();
        }
        return new PackageInfo2(info.packageName, info.getLongVersionCode(), signatures);
    }
}
