/*
 * open builds a fresh cipher from the fixed key and IV, wraps upstream in a stream, and layers a
 * CipherInputStream over it; read then pulls plaintext from that stream. The URI, response headers
 * and transfer listeners pass straight through to upstream.
 */
package unnamed;

import android.net.Uri;
import androidx.media3.common.C;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/* Decrypts upstream data with AES/CBC. */
public final class AesDecryptingDataSource implements DataSource {
    public final DataSource upstream;
    public CipherInputStream cipherStream;
    public final byte[] key;
    public final byte[] iv;

    public AesDecryptingDataSource(DataSource upstream, byte[] key, byte[] iv) {
        this.upstream = upstream;
        this.key = key;
        this.iv = iv;
    }

    @Override
    public final long open(DataSpec dataSpec) throws IOException {
        Cipher cipher;

        try {
            // Provider errors are rethrown unchecked. open therefore fails with a
            // RuntimeException, not an IOException, when the algorithm, key or IV is rejected.
            cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            throw new RuntimeException(e);
        }

        SecretKeySpec secretKey = new SecretKeySpec(key, "AES");
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
        try {
            cipher.init(Cipher.DECRYPT_MODE, secretKey, ivParameterSpec);
        } catch (InvalidKeyException | InvalidAlgorithmParameterException e) {
            throw new RuntimeException(e);
        }

        SourceInputStream2 cipherInputStream = new SourceInputStream2(upstream, dataSpec);
        cipherStream = new CipherInputStream(cipherInputStream, cipher);
        cipherInputStream.open();
        // The decrypted length is unknown up front, because padding is removed only at the end, so
        // no length is reported.
        return C.LENGTH_UNSET;
    }

    @Override
    public final void addTransferListener(TransferListener listener) {
        listener.getClass();
        upstream.addTransferListener(listener);
    }

    @Override
    public final void close() throws IOException {
        // Only an open source closes upstream; clearing the field makes a second close a no-op.
        if (cipherStream != null) {
            cipherStream = null;
            upstream.close();
        }
    }

    @Override
    public final Map getResponseHeaders() {
        return upstream.getResponseHeaders();
    }

    @Override
    public final Uri getUri() {
        return upstream.getUri();
    }

    @Override
    public final int read(byte[] buffer, int offset, int readLength) throws IOException {
        // Fails with NullPointerException if read is called before open or after close.
        cipherStream.getClass();
        int result = cipherStream.read(buffer, offset, readLength);
        // Any negative count is reported as end of input.
        return result < 0 ? C.RESULT_END_OF_INPUT : result;
    }
}
