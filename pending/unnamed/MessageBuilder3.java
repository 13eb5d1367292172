/*
 * Builder for SpecMessage that gathers four scalar fields and two list fields. In bitField, bits
 * 0x1 to 0x8 mark which scalars have been set, and bits 0x10 and 0x20 mark that listA or listB is
 * a mutable copy the builder owns. Messages come in through mergeFrom, either already built or
 * parsed from a stream, and leave through buildPartial, which build wraps with an initialization
 * check.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;
import kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MessageBuilder3 extends AbstractBuilder implements SourceSpec {
    public int bitField;
    public int number;
    public int count;
    public Object mode;
    public TextMode text;
    public List listA;
    public List listB;

    /**
     * The defaults are not marked as set: bitField stays 0, so buildPartial reports no field as
     * present until a merge sets a bit.
     */
    public static MessageBuilder3 newBuilder() {
        MessageBuilder3 defaultInstance = new MessageBuilder3();
        defaultInstance.number = 1;
        defaultInstance.mode = "";
        defaultInstance.text = TextMode.NONE;
        defaultInstance.listA = Collections.emptyList();
        defaultInstance.listB = Collections.emptyList();
        return defaultInstance;
    }

    @Override
    public final Object clone() {
        // Copies by a round trip through buildPartial, so only scalars whose bits are set carry
        // over, and the lists end up shared in frozen form.
        MessageBuilder3 builder = newBuilder();
        builder.mergeFrom(buildPartial());
        return builder;
    }

    @Override
    public final MessageLite build() {
        SpecMessage result = buildPartial();
        // Unlike buildPartial, this rejects a message that reports itself uninitialized, by
        // throwing MissingFieldsException.
        if (!result.isInitialized()) {
            throw new MissingFieldsException((byte) 6);
        }
        return result;
    }

    @Override
    public final AbstractBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        SpecMessage parsedMessage = null;
        try {
            try {
                parsedMessage = new SpecMessage(input);
            } catch (InvalidProtocolBufferException e) {
                // Keep whatever was parsed before the failure.
                parsedMessage = (SpecMessage) e.partialMessage;
                throw e;
            }
        } finally {
            // Runs on success and on failure alike, so a partial parse is merged before the
            // exception leaves this method.
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
        }
        return this;
    }

    @Override
    public final AbstractBuilder mergeFrom(BaseFactory message) {
        mergeFrom((SpecMessage) message);
        return this;
    }

    public final SpecMessage buildPartial() {
        SpecMessage result = new SpecMessage(this);
        int from_bitField = this.bitField;
        int to_bitField = 0;
        // Scalar values are copied whether or not their bit is set; only the set bits among 0x1 to
        // 0x8 pass to the result.
        if ((from_bitField & 0x1) == 0x1) {
            to_bitField |= 0x1;
        }
        result.number = this.number;
        if ((from_bitField & 0x2) == 0x2) {
            to_bitField |= 0x2;
        }
        result.count = this.count;
        if ((from_bitField & 0x4) == 0x4) {
            to_bitField |= 0x4;
        }
        result.mode = this.mode;
        if ((from_bitField & 0x8) == 0x8) {
            to_bitField |= 0x8;
        }
        result.text = this.text;
        // An owned mutable listA is frozen and its ownership bit cleared, so the message and the
        // builder share one unmodifiable list, and the next merge copies it before appending.
        if ((this.bitField & 0x10) == 0x10) {
            this.listA = Collections.unmodifiableList(this.listA);
            this.bitField = (this.bitField & ~0x10);
        }
        result.listA = this.listA;
        if ((this.bitField & 0x20) == 0x20) {
            this.listB = Collections.unmodifiableList(this.listB);
            this.bitField = (this.bitField & ~0x20);
        }
        result.listB = this.listB;
        // The result never carries the ownership bits 0x10 or 0x20.
        result.bitField = to_bitField;
        return result;
    }

    public final void mergeFrom(SpecMessage message) {
        // Merging the shared default instance changes nothing, not even the unknown fields.
        if (message == SpecMessage.DEFAULT) {
            return;
        }
        int messageBits = message.bitField;
        if ((messageBits & 0x1) == 0x1) {
            this.bitField |= 0x1;
            this.number = message.number;
        }
        if ((messageBits & 0x2) == 0x2) {
            this.bitField |= 0x2;
            this.count = message.count;
        }
        if ((messageBits & 0x4) == 0x4) {
            this.bitField |= 0x4;
            this.mode = message.mode;
        }
        if ((messageBits & 0x8) == 0x8) {
            this.bitField |= 0x8;
            this.text = message.text;
        }
        if (!message.listA.isEmpty()) {
            // An empty builder list simply adopts the incoming list without owning it; otherwise
            // the list is copied once into an ArrayList and appended to, e.g. an unowned [a]
            // merged with [b] becomes an owned [a, b].
            if (this.listA.isEmpty()) {
                this.listA = message.listA;
                this.bitField = (this.bitField & ~0x10);
            } else {
                if ((this.bitField & 0x10) != 0x10) {
                    this.listA = new ArrayList(this.listA);
                    this.bitField |= 0x10;
                }
                this.listA.addAll(message.listA);
            }
        }
        if (!message.listB.isEmpty()) {
            if (this.listB.isEmpty()) {
                this.listB = message.listB;
                this.bitField = (this.bitField & ~0x20);
            } else {
                if ((this.bitField & 0x20) != 0x20) {
                    this.listB = new ArrayList(this.listB);
                    this.bitField |= 0x20;
                }
                this.listB.addAll(message.listB);
            }
        }
        this.unknownFields = this.unknownFields.concat(message.unknownFields);
    }
}
