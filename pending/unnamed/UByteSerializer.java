/*
 * Serializes an unsigned-byte value against the shared "kotlin.UByte" descriptor: decoding reads
 * one byte through y() on what decoder.o returns and wraps it in dm9, and encoding writes dm9's r
 * field with encodeByte.
 */
package unnamed;

public final class UByteSerializer implements do4 {

    public static final UByteSerializer INSTANCE = new UByteSerializer();
    public static final b64 descriptor = kb2.b("kotlin.UByte", ve0.a);

    @Override
    public final Object a(or1 decoder) {
        byte data = decoder.o(descriptor).y();
        return new dm9(data);
    }

    @Override
    public final ShortNamedDescriptor d() {
        return descriptor;
    }

    @Override
    public final void c(SerialEncoder encoder, Object value) {
        byte data = ((dm9) value).r;
        encoder.g(descriptor).encodeByte(data);
    }
}
