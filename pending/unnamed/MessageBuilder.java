/*
 * Builds and merges two small protobuf-lite message types, picked once by kind: 0 selects
 * IntPairMessage and any other value selects LongPairMessage. Both types carry two int values, and
 * bits 1 and 2 of a bit field track whether each one is present. Merges copy only the fields
 * marked present in the source and OR in their bits, while buildPartial copies both values and the
 * present bits into a new message. build adds an initialization check, clone round-trips through
 * buildPartial and merge, and mergeFrom parses a stream and merges the result.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;
import kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream;

public final class MessageBuilder extends AbstractBuilder implements SourceSpec {
    /**
     * Bit 1 marks first as set and bit 2 marks second; merges only ever add bits, never clear
     * them.
     */
    public int bitField;
    public int first;
    public int second;
    /**
     * Fixed at construction; every method switches on it, so a builder never mixes the two message
     * types.
     */
    public final byte kind;

    public MessageBuilder(byte kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final Object clone() {
        // The copy goes through merge, so only fields whose bits are set reach the new builder; an
        // unset value stays 0 there even if this builder holds something else.
        switch (this.kind) {
            case 0:
                MessageBuilder intBuilder = new MessageBuilder((byte) 0);
                intBuilder.mergeInt(this.buildPartialInt());
                return intBuilder;
            default:
                MessageBuilder longBuilder = new MessageBuilder((byte) 1);
                longBuilder.mergeLong(this.buildPartialLong());
                return longBuilder;
        }
    }

    @Override
    public final BuiltMessage build() {
        switch (this.kind) {
            case 0:
                IntPairMessage intMessage = this.buildPartialInt();
                if (!intMessage.isInitialized()) {
                    throw new IllegalStateError((byte) 6);
                }

                return intMessage;
            default:
                LongPairMessage longMessage = this.buildPartialLong();
                if (!longMessage.isInitialized()) {
                    throw new IllegalStateError((byte) 6);
                }

                return longMessage;
        }
    }

    @Override
    public final AbstractBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensions) {
        // The outer catch passes every throwable to rethrowUnchecked, so the checked parse
        // exception leaves this method without a throws clause.
        try {
            byte kind = this.kind;
            LongPairMessage longPartial = null;
            IntPairMessage intPartial = null;
            switch (kind) {
                case 0: {
                    IntPairMessage parsed;
                    try {
                        try {
                            // lets the checked parse exception be caught below
                            if (false) {
                                throw (InvalidProtocolBufferException) null;
                            }
                            // getClass throws NullPointerException if the parser is null, before
                            // any input is read.
                            IntPairMessage.PARSER.getClass();
                            parsed = new IntPairMessage(input);
                        } catch (InvalidProtocolBufferException invalid) {
                            // Fields read before the error are not lost: the unfinished message is
                            // merged into this builder in the handler below, and then the error is
                            // rethrown.
                            intPartial = (IntPairMessage) invalid.getUnfinishedMessage();
                            throw invalid;
                        }
                    } catch (Throwable failure) {
                        if (intPartial != null) {
                            this.mergeInt(intPartial);
                        }
                        throw failure;
                    }
                    this.mergeInt(parsed);
                    return this;
                }
                default: {
                    LongPairMessage parsed;
                    try {
                        try {
                            // lets the checked parse exception be caught below
                            if (false) {
                                throw (InvalidProtocolBufferException) null;
                            }
                            LongPairMessage.PARSER.getClass();
                            parsed = new LongPairMessage(input);
                        } catch (InvalidProtocolBufferException invalid) {
                            longPartial = (LongPairMessage) invalid.getUnfinishedMessage();
                            throw invalid;
                        }
                    } catch (Throwable failure) {
                        if (longPartial != null) {
                            this.mergeLong(longPartial);
                        }
                        throw failure;
                    }
                    this.mergeLong(parsed);
                    return this;
                }
            }
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    @Override
    public final AbstractBuilder mergeFromBase(MessageBase message) {
        switch (this.kind) {
            case 0:
                this.mergeInt((IntPairMessage) message);
                return this;
            default:
                this.mergeLong((LongPairMessage) message);
                return this;
        }
    }

    public final IntPairMessage buildPartialInt() {
        IntPairMessage message = new IntPairMessage(this);
        int bits = this.bitField;
        int present = 1;
        // Both values are copied whether or not their bits are set; only the bits decide which
        // ones count as present. Example: bitField 2 gives present 0 and then merged 2, so
        // firstValue holds the builder's value but is marked absent.
        if ((bits & 1) != 1) {
            present = 0;
        }

        message.firstValue = this.first;
        int merged = (bits & 2) == 2 ? present | 2 : present;
        message.secondValue = this.second;
        message.bitField0 = merged;
        return message;
    }

    public final LongPairMessage buildPartialLong() {
        LongPairMessage message = new LongPairMessage(this);
        int bits = this.bitField;
        int present = 1;
        if ((bits & 1) != 1) {
            present = 0;
        }

        message.firstValue = this.first;
        int merged = (bits & 2) == 2 ? present | 2 : present;
        message.secondValue = this.second;
        message.bitField0 = merged;
        return message;
    }

    public final void mergeInt(IntPairMessage message) {
        // The shared default instance is skipped outright, so its unknown fields are never
        // appended.
        if (message == IntPairMessage.DEFAULT_INSTANCE) {
            return;
        }

        int bits = message.bitField0;
        // Example: a message with bitField0 2 overwrites only second and sets bit 2; first and bit
        // 1 keep whatever the builder already held.
        if ((bits & 1) == 1) {
            int value = message.firstValue;
            this.bitField |= 1;
            this.first = value;
        }

        if ((bits & 2) == 2) {
            int value = message.secondValue;
            this.bitField |= 2;
            this.second = value;
        }

        // Unknown fields accumulate, with the message's bytes placed after the ones already held.
        this.unknownFields = this.unknownFields.concat(message.unknownFields);
    }

    public final void mergeLong(LongPairMessage message) {
        if (message == LongPairMessage.DEFAULT_INSTANCE) {
            return;
        }

        int bits = message.bitField0;
        if ((bits & 1) == 1) {
            int value = message.firstValue;
            this.bitField |= 1;
            this.first = value;
        }

        if ((bits & 2) == 2) {
            int value = message.secondValue;
            this.bitField |= 2;
            this.second = value;
        }

        this.unknownFields = this.unknownFields.concat(message.unknownFields);
    }

    /**
     * The cast to T is erased, so the original throwable is thrown unchanged; the RuntimeException
     * return type only lets callers write throw before the call, and the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
