/*
 * A protobuf-lite message for a type argument with three optional fields: variance as an enum
 * (field 1), a nested Header type (field 2) and an int32 position (field 3). bitField0 records
 * which of them were present, in bits 1, 2 and 4. Serialization, size and initialization checks
 * write or inspect only the present fields. The stream constructor parses wire data and keeps
 * anything it does not recognise in unknownFields, and the builder methods start from the defaults
 * INV and Header.DEFAULT.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;
import kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream;
import java.io.IOException;

public final class TypeArgumentMessage extends BaseFactory {
    public static final MessageParser PARSER = new MessageParser((byte) 23);
    public static final TypeArgumentMessage DEFAULT_INSTANCE = new TypeArgumentMessage();
    /**
     * Tri-state cache for isInitialized: -1 means not yet computed, 0 false, 1 true.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * Cached byte size, -1 until getSerializedSize first runs; it is never reset, so fields must
     * not change after that call.
     */
    public int memoizedSerializedSize = -1;
    public final ByteBlock unknownFields;
    public Projection variance;
    public Header type;
    public int position;
    public int bitField0;

    static {
        // The default instance has every field at its default and no presence bits, so none of the
        // three fields is ever written for it.
        DEFAULT_INSTANCE.variance = Projection.INV;
        DEFAULT_INSTANCE.type = Header.DEFAULT;
        DEFAULT_INSTANCE.position = 0;
    }

    public TypeArgumentMessage() {
        this.unknownFields = ByteBlock.EMPTY;
    }

    /**
     * Only the unknown fields come from the builder; this constructor sets no other field.
     */
    public TypeArgumentMessage(TypeArgumentBuilder builder) {
        this.unknownFields = builder.unknownFields;
    }

    public TypeArgumentMessage(CodedInputStream input, ExtensionRegistryLite registry) {
        try {
            // Defaults are set first, so absent fields read as INV, Header.DEFAULT and 0.
            this.variance = Projection.INV;
            this.type = Header.DEFAULT;
            this.position = 0;
            ByteOutput unknownOutput = new ByteOutput();
            CodedOutput unknownFieldsOutput = CodedOutput.newInstance(unknownOutput, 1);
            boolean done = false;
            try {
                while (!done) {
                    try {
                        // A tag is the field number shifted left three bits plus the wire type: 8
                        // is field 1 as a varint, 18 is field 2 length-delimited, 24 is field 3 as
                        // a varint, and 0 marks the end of input.
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag == 8) {
                                int value = input.readEnum();
                                Projection projection = null;
                                // Wire values 0 to 3 map to IN, OUT, INV and STAR, so the default
                                // INV travels as 2, not 0.
                                if (value == 0) {
                                    projection = Projection.IN;
                                } else if (value == 1) {
                                    projection = Projection.OUT;
                                } else if (value == 2) {
                                    projection = Projection.INV;
                                } else if (value == 3) {
                                    projection = Projection.STAR;
                                }
                                if (projection == null) {
                                    // Unknown enum values are kept as unknown fields
                                    unknownFieldsOutput.writeVarint(tag);
                                    unknownFieldsOutput.writeVarint(value);
                                    continue;
                                }
                                this.bitField0 |= 1;
                                this.variance = projection;
                                continue;
                            }
                            if (tag == 18) {
                                HeaderBuilder builder = null;
                                // A second occurrence of field 2 is merged into the first, as
                                // protobuf does for non-repeated embedded messages.
                                if ((this.bitField0 & 2) == 2) {
                                    builder = Header.newBuilder(this.type);
                                }
                                Header header = this.type = (Header) input.readMessage(Header.PARSER, registry);
                                if (builder != null) {
                                    builder.mergeFrom(header);
                                    this.type = builder.build();
                                }
                                this.bitField0 |= 2;
                                continue;
                            }
                            if (tag == 24) {
                                this.bitField0 |= 4;
                                // A repeated position simply overwrites the earlier one.
                                this.position = input.readInt32();
                                continue;
                            }
                            // Other tags are copied to the unknown-field output; skipField returns
                            // false on an end-group tag, which ends parsing just as tag 0 does.
                            if (input.skipField(tag, unknownFieldsOutput)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // The partly parsed message is attached, so callers can see what was read
                        // before the error.
                        e.setUnfinishedMessage(this);
                        throw e;
                    } catch (IOException e) {
                        // Plain I/O errors are rewrapped as protocol-buffer errors that carry the
                        // same message.
                        InvalidProtocolBufferException failure = new InvalidProtocolBufferException(e.getMessage());
                        failure.setUnfinishedMessage(this);
                        throw failure;
                    }
                }
            } finally {
                try {
                    // Runs even on failure, so unknownFields is always assigned; a flush error is
                    // swallowed to keep the original exception.
                    unknownFieldsOutput.flush();
                } catch (IOException ignored) {
                }
                this.unknownFields = unknownOutput.toBytes();
            }
        } catch (Throwable thrown) {
            // Rethrows the checked exception without declaring it, because the constructor has no
            // throws clause.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final boolean isInitialized() {
        byte initialized = this.memoizedIsInitialized;
        if (initialized == 1) {
            return true;
        }
        if (initialized == 0) {
            return false;
        }
        // Only a present nested type can make this message uninitialized; variance and position
        // carry no requirements.
        if ((this.bitField0 & 2) == 2 && !this.type.isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int total;
        if ((this.bitField0 & 1) == 1) {
            total = CodedOutput.computeEnumSize(1, this.variance.value);
        } else {
            total = 0;
        }
        if ((this.bitField0 & 2) == 2) {
            total += CodedOutput.computeMessageSize(2, this.type);
        }
        int withPosition = (this.bitField0 & 4) == 4 ? total + CodedOutput.computeIntSize(3, this.position) : total;
        // Unknown bytes are counted too, so a message with no fields set still reports the size of
        // its unknown fields.
        return this.memoizedSerializedSize = this.unknownFields.size() + withPosition;
    }

    @Override
    public final MessageBuilder newBuilderForType() {
        // A fresh builder holding only defaults and none of this message's values; toBuilder below
        // differs only by merging this message in.
        TypeArgumentBuilder builder = new TypeArgumentBuilder();
        builder.variance = Projection.INV;
        builder.type = Header.DEFAULT;
        return builder;
    }

    @Override
    public final MessageBuilder toBuilder() {
        TypeArgumentBuilder builder = new TypeArgumentBuilder();
        builder.variance = Projection.INV;
        builder.type = Header.DEFAULT;
        builder.mergeFrom(this);
        return builder;
    }

    @Override
    public final void writeTo(CodedOutput output) {
        // Computed first, so the nested type's size is already cached when its length prefix is
        // written.
        this.getSerializedSize();
        if ((this.bitField0 & 1) == 1) {
            output.writeEnum(1, this.variance.value);
        }
        if ((this.bitField0 & 2) == 2) {
            output.writeMessage(2, this.type);
        }
        if ((this.bitField0 & 4) == 4) {
            output.writeInt(3, this.position);
        }
        // Unknown fields go last, after fields 1, 2 and 3 in field-number order.
        output.writeRaw(this.unknownFields);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
