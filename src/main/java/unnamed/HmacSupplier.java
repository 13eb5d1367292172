/*
 * Supplies a fresh HMAC-SHA256 Mac keyed with the codec's macKey on every get call, so callers
 * never share one Mac's running state.
 */
package unnamed;

import java.util.function.Supplier;

import javax.crypto.Mac;

public final class HmacSupplier implements Supplier {
    public final SealedValueCodec codec;

    public HmacSupplier(SealedValueCodec sealedValueCodec) {
        this.codec = sealedValueCodec;
    }

    @Override
    public final Object get() {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(this.codec.macKey);
            return mac;
        } catch (Throwable throwable) {
            // Checked JCA exceptions such as NoSuchAlgorithmException or InvalidKeyException pass
            // through unchanged although Supplier.get declares none.
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
