/*
 * Builder shared by two message types, chosen by kind: 0 builds FirstMessage, any other value
 * builds SecondMessage. Each message has an int field and an object field, whose presence is
 * tracked in bitField. Values arrive by merging a parsed message, either from a stream or passed
 * in directly; build then snapshots the fields into a new message and checks it is initialized.
 * Both merge paths skip the type's default instance and append its unknown fields.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;
import kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream;

public final class OneofBuilder extends AbstractBuilder implements SourceSpec {
    /**
     * Bit 1 means numberValue is set, bit 2 means objectValue is set; other bits are never set
     * here.
     */
    public int bitField;
    public int numberValue;
    /**
     * Holds a FirstValue for kind 0 and a SecondValue otherwise; it is cast on every use.
     */
    public Object objectValue;
    public final byte kind;

    public OneofBuilder(byte b) {
        super();
        this.kind = b;
    }

    @Override
    public final Object clone() {
        // Each copy starts from the type's default value and then merges a partial snapshot of
        // this builder, so only fields flagged in bitField are carried over.
        switch (this.kind) {
            case 0:
                {
                    OneofBuilder builder = new OneofBuilder((byte) 0);
                    builder.objectValue = FirstValue.DEFAULT_INSTANCE;
                    builder.mergeFirst(buildPartialFirst());
                    return builder;
                }
            default:
                {
                    OneofBuilder builder = new OneofBuilder((byte) 1);
                    builder.objectValue = SecondValueDefaults.EMPTY;
                    builder.mergeSecond(buildPartialSecond());
                    return builder;
                }
        }
    }

    @Override
    public final BuiltMessage build() {
        switch (this.kind) {
            case 0:
                {
                    FirstMessage firstMessage = buildPartialFirst();
                    if (!firstMessage.isInitialized()) {
                        // An uninitialized message is rejected rather than returned.
                        throw new ProtoException((byte) 6);
                    }
                    return firstMessage;
                }
            default:
                {
                    SecondMessage secondMessage = buildPartialSecond();
                    if (!secondMessage.isInitialized()) {
                        throw new ProtoException((byte) 6);
                    }
                    return secondMessage;
                }
        }
    }

    @Override
    public final AbstractBuilder mergeFrom(CodedInputStream byteInput, ExtensionRegistryLite extensionLookup) {
        try {
            byte b = this.kind;
            if (b == 0) {
                FirstMessage firstMessage = null;
                try {
                    try {
                        FirstMessage.PARSER.getClass();
                        // Parsing builds a fresh message; on failure, the partly parsed message is
                        // kept so the finally block still merges whatever was read before the
                        // exception propagates.
                        firstMessage = new FirstMessage(byteInput, extensionLookup);
                    } catch (InvalidProtocolBufferException e) {
                        firstMessage = (FirstMessage) e.getUnfinishedMessage();
                        throw e;
                    }
                } finally {
                    if (firstMessage != null) {
                        mergeFirst(firstMessage);
                    }
                }
                return this;
            }
            SecondMessage secondMessage = null;
            try {
                try {
                    SecondMessage.PARSER.getClass();
                    secondMessage = new SecondMessage(byteInput);
                } catch (InvalidProtocolBufferException e2) {
                    secondMessage = (SecondMessage) e2.getUnfinishedMessage();
                    throw e2;
                }
            } finally {
                if (secondMessage != null) {
                    mergeSecond(secondMessage);
                }
            }
            return this;
        } catch (Throwable th) {
            // Checked exceptions leave this method unwrapped, even though the signature declares
            // none.
            throw sneakyThrow(th);
        }
    }

    @Override
    public final AbstractBuilder mergeFrom(MessageBase messageBase) {
        // The passed message must match kind, or the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                mergeFirst((FirstMessage) messageBase);
                return this;
            default:
                mergeSecond((SecondMessage) messageBase);
                return this;
        }
    }

    public final FirstMessage buildPartialFirst() {
        // Values are copied whatever the flags say; only bits 1 and 2 of bitField pass to the
        // message, e.g. bitField 3 gives 3, 2 gives 2, 4 gives 0.
        FirstMessage firstMessage = new FirstMessage(this);
        int flags = this.bitField;
        int resultBits = 1;
        if ((flags & 1) != 1) {
            resultBits = 0;
        }
        firstMessage.numberValue = this.numberValue;
        int finalBits = (flags & 2) == 2 ? resultBits | 2 : resultBits;
        firstMessage.value = (FirstValue) this.objectValue;
        firstMessage.bitField = finalBits;
        return firstMessage;
    }

    public final SecondMessage buildPartialSecond() {
        SecondMessage secondMessage = new SecondMessage(this);
        int flags = this.bitField;
        int resultBits = 1;
        if ((flags & 1) != 1) {
            resultBits = 0;
        }
        secondMessage.numberValue = this.numberValue;
        int finalBits = (flags & 2) == 2 ? resultBits | 2 : resultBits;
        secondMessage.value = (SecondValue) this.objectValue;
        secondMessage.bitField = finalBits;
        return secondMessage;
    }

    public final void mergeFirst(FirstMessage firstMessage) {
        // The default instance holds nothing to merge, so it is skipped outright, including its
        // unknown fields.
        if (firstMessage == FirstMessage.DEFAULT_INSTANCE) {
            return;
        }
        int flags = firstMessage.bitField;
        if ((flags & 1) == 1) {
            int number = firstMessage.numberValue;
            this.bitField |= 1;
            this.numberValue = number;
        }
        if ((flags & 2) == 2) {
            FirstValue incoming = firstMessage.value;
            FirstValue current;
            // When a non-default value is already present, the two values are merged field by
            // field through a value builder; otherwise the incoming value simply replaces it.
            if ((this.bitField & 2) == 2 && (current = (FirstValue) this.objectValue) != FirstValue.DEFAULT_INSTANCE) {
                FirstValueBuilder valueBuilder = FirstValueBuilder.create();
                valueBuilder.mergeFrom(current);
                valueBuilder.mergeFrom(incoming);
                this.objectValue = valueBuilder.buildPartial();
            } else {
                this.objectValue = incoming;
            }
            this.bitField |= 2;
        }
        this.unknownFields = this.unknownFields.concat(firstMessage.unknownFields);
    }

    public final void mergeSecond(SecondMessage secondMessage) {
        if (secondMessage == SecondMessage.DEFAULT_INSTANCE) {
            return;
        }
        int flags = secondMessage.bitField;
        if ((flags & 1) == 1) {
            int number = secondMessage.numberValue;
            this.bitField |= 1;
            this.numberValue = number;
        }
        if ((flags & 2) == 2) {
            SecondValue incoming = secondMessage.value;
            // A null value fails here with NullPointerException; unlike the first type, the second
            // type's value is replaced, not merged.
            incoming.getClass();
            this.bitField |= 2;
            this.objectValue = incoming;
        }
        this.unknownFields = this.unknownFields.concat(secondMessage.unknownFields);
    }

    // Rethrows checked exceptions from parsing without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
