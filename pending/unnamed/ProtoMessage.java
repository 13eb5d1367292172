/*
 * Holds extension fields in a FieldMap and provides a static writer that serializes one field
 * value according to its ProtoFieldType. writeField writes a tag with the type's wire type, then
 * encodes the value by the type's ordinal; groups are framed by start and end tags instead.
 * ensureInitialized freezes the store and sets initialized. The marker constructor calls it, and
 * the static initializer builds one such instance. equals and clone call sync on the store before
 * reading its size.
 */
package unnamed;

public final class ProtoMessage {
    public static final int VERSION;
    public boolean initialized;
    public final FieldMap store;

    static {
        VERSION = 0;
        new ProtoMessage(0);
    }

    public ProtoMessage() {
        store = new FieldMap();
    }

    /**
     * Only the presence of the int argument selects this constructor; its value is never read. The
     * second ensureInitialized call returns at once because initialized is already set.
     */
    public ProtoMessage(int marker) {
        FieldMap fieldMap = new FieldMap();
        store = fieldMap;
        ensureInitialized();
        ensureInitialized();
    }

    public static void writeField(CodedWriter out, ProtoFieldType type, int number, Object value) {
        if (type == ProtoFieldType.GROUP) {
            MessageValue message = (MessageValue) value;
            // A group is written as a start tag with wire type 3, the message body, and an end tag
            // with wire type 4. No length prefix is written.
            out.writeTag(number, 3);
            ((MessageImpl) message).writeTo(out);
            out.writeTag(number, 4);
            return;
        }
        out.writeTag(number, type.wireType);
        switch (type.ordinal()) {
            case 0: {
                // Doubles and floats are written as their raw IEEE bit patterns, in fixed 64-bit
                // and 32-bit widths.
                out.writeFixed64(Double.doubleToRawLongBits(((Double) value)));
                break;
            }
            case 1: {
                out.writeFixed32(Float.floatToRawIntBits(((Float) value)));
                break;
            }
            case 2: {
                out.writeUInt64(((Long) value));
                break;
            }
            case 3: {
                out.writeUInt64(((Long) value));
                break;
            }
            case 4: {
                out.writeInt32(((Integer) value));
                break;
            }
            case 5: {
                out.writeFixed64(((Long) value));
                break;
            }
            case 6: {
                out.writeFixed32(((Integer) value));
                break;
            }
            case 7: {
                out.writeRawByte(((byte) (((Boolean) value).booleanValue() ? 1 : 0)));
                break;
            }
            case 8: {
                // Accepts either a BytesValue or a String.
                if (value instanceof BytesValue) {
                    out.writeBytes(((BytesValue) value));
                    break;
                }
                out.writeString(((String) value));
                break;
            }
            case 9: {
                ((MessageImpl) ((MessageValue) value)).writeTo(out);
                break;
            }
            case 10: {
                MessageValue message = (MessageValue) value;
                // Written with a length prefix: the serialized size as a varint, then the body.
                // Case 9 writes the body with no prefix.
                out.writeUInt32(((MessageImpl) message).getSerializedSize(null));
                ((MessageImpl) message).writeTo(out);
                break;
            }
            case 11: {
                if (value instanceof BytesValue) {
                    out.writeBytes(((BytesValue) value));
                    break;
                }
                // A raw byte array is written as its length in varint form, followed by the bytes.
                byte[] bytes = (byte[]) value;
                int len = bytes.length;
                out.writeUInt32(len);
                out.writeRawBytes(bytes, 0, len);
                break;
            }
            case 12: {
                out.writeUInt32(((Integer) value));
                break;
            }
            case 13: {
                out.writeInt32(((Integer) value));
                break;
            }
            case 14: {
                out.writeFixed32(((Integer) value));
                break;
            }
            case 15: {
                out.writeFixed64(((Long) value));
                break;
            }
            case 16: {
                // zigzag encoding
                int n = ((Integer) value).intValue();
                // -1 becomes 1 (-2 ^ -1), 1 becomes 2, and -2 becomes 3, so small magnitudes stay
                // short as varints.
                out.writeUInt32((n << 1 ^ n >> 31));
                break;
            }
            case 17: {
                long l = ((Long) value).longValue();
                // The same zigzag mapping in 64 bits, using a shift of 63.
                out.writeUInt64((l << 1 ^ l >> 63));
                break;
            }
            // For any other ordinal, only the tag is written.
            default:
                break;
        }
    }

    /**
     * Runs once; every later call returns at once. After sync, the store is checked, marked frozen
     * if it is not already, and the message is flagged as initialized.
     */
    public final void ensureInitialized() {
        if (this.initialized) {
            return;
        }
        FieldMap fieldMap = this.store;
        fieldMap.sync();
        if (fieldMap.size > 0) {
            fieldMap.flush();
            throw null;
        }
        if (!fieldMap.frozen) {
            fieldMap.sync();
            Object[] entries = fieldMap.entries;
            if (entries != null && fieldMap.size > 0) {
                throw StringHelpers.entryError(entries[0]);
            }
            fieldMap.frozen = true;
        }
        this.initialized = true;
    }

    @Override
    public final Object clone() {
        // The copy starts with its own new, empty FieldMap.
        ProtoMessage cloned = new ProtoMessage();
        FieldMap fieldMap = this.store;
        fieldMap.sync();
        if (fieldMap.size > 0) {
            fieldMap.flush();
            throw null;
        }
        return cloned;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProtoMessage)) {
            return false;
        }
        FieldMap otherStore = ((ProtoMessage) other).store;
        FieldMap store = this.store;
        store.sync();
        int size = store.size;
        otherStore.sync();
        // Equality needs the same store size and equal key sets.
        if (size == otherStore.size && store.keySet().equals(otherStore.keySet())) {
            EntryIterator iterator = (EntryIterator) ((EntrySet) store.entrySet()).iterator();
            if (iterator.hasNext()) {
                iterator.next();
                throw null;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.store.hashCode();
    }
}
