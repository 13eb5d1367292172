/*
 * Signs a licence with one freshly generated P-256 key and gives the verifier a different public
 * key under the same kid, expecting InvalidLicence.
 */
package unnamed;

import static org.junit.Assert.assertSame;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;
import java.util.Base64;
import java.util.Collections;
import org.junit.Test;

public class SideloadLicenceVerifierTest {

    private static KeyPair newKeyPair() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(new ECGenParameterSpec("secp256r1"));
        return generator.generateKeyPair();
    }

    @Test
    public void licenceSignedByAnotherKeyIsRefused() throws Exception {
        KeyPair signer = newKeyPair();
        KeyPair trusted = newKeyPair();
        String json = "{\"v\":2,\"kid\":1,\"id\":\"0123456789abcdef\",\"plan\":\"lifetime\",\"tv\":\"tv-1\"}";
        String payload = Base64.getUrlEncoder().withoutPadding().encodeToString(json.getBytes(StandardCharsets.UTF_8));
        // The P1363 format gives the raw, fixed-length r and s pair rather than a DER sequence.
        Signature signature = Signature.getInstance("SHA256withECDSAinP1363Format");
        signature.initSign(signer.getPrivate());
        // The signed bytes are the prefix with its dot plus the encoded payload, which is the same
        // text that begins the licence.
        signature.update(("IPT1." + payload).getBytes(StandardCharsets.UTF_8));
        String licence = "IPT1." + payload + "." + Base64.getUrlEncoder().withoutPadding().encodeToString(signature.sign());

        // Key id 1 is the same as the payload's kid, so only the key itself differs from the
        // signer's.
        PublicKeyEntry key = new PublicKeyEntry(1, Base64.getEncoder().encodeToString(trusted.getPublic().getEncoded()));
        assertSame(InvalidLicence.INSTANCE, SideloadLicenceVerifier.INSTANCE.verify(licence, Collections.singletonList(key)));
    }
}
