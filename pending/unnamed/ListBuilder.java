/*
 * Builds a message with two repeated lists, items and extras. It merges from other messages or
 * from a coded stream and builds a snapshot. Bits 1 and 2 of bitField record whether items and
 * extras are mutable copies owned by this builder. A clear bit means the list may be shared and
 * must be copied before adding. build wraps owned lists as unmodifiable and clears their bits, so
 * later merges copy again.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;
import kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListBuilder extends AbstractBuilder implements SourceSpec {
    public int bitField;
    public List items;
    public List extras;

    @Override
    public final Object clone() {
        ListBuilder subBuilder = new ListBuilder();
        List list = Collections.EMPTY_LIST;
        subBuilder.items = list;
        subBuilder.extras = list;
        // Merging a built snapshot into empty lists shares them with bits clear, so the clone
        // copies before its first append. build also freezes this builder's own lists.
        subBuilder.mergeFrom(build());
        return subBuilder;
    }

    @Override
    public final MessageLite buildOrThrow() {
        ListMessage item = build();
        if (item.isInitialized()) {
            return item;
        }
        throw new IllegalStateError((byte) 6);
    }

    @Override
    public final AbstractBuilder mergeFrom(CodedInputStream byteInput, ExtensionRegistryLite extensionRegistry) {
        try {
            ListMessage partial = null;
            ListMessage parsed;
            try {
                try {
                    // Lets the checked exception be caught below.
                    if (false) {
                        throw (InvalidProtocolBufferException) null;
                    }
                    ListMessage.PARSER.getClass();
                    parsed = new ListMessage(byteInput, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Whatever was decoded before the parse error is kept, so it can still be
                    // merged before rethrowing.
                    partial = (ListMessage) e.getUnfinishedMessage();
                    throw e;
                }
            } catch (Throwable th) {
                // Partial data is merged even though the call as a whole fails.
                if (partial != null) {
                    mergeFrom(partial);
                }
                throw th;
            }
            mergeFrom(parsed);
            return this;
        } catch (Throwable undeclared) {
            // Checked exceptions from parsing pass through unchanged without being declared.
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public final AbstractBuilder mergeFromMessage(BaseMessage message) {
        mergeFrom((ListMessage) message);
        return this;
    }

    public final ListMessage build() {
        ListMessage message = new ListMessage(this);
        int i = this.bitField;
        if ((i & 1) == 1) {
            // After this, builder and message share one unmodifiable list, and the cleared bit
            // forces a copy on the next append.
            this.items = Collections.unmodifiableList(this.items);
            i &= -2;
            this.bitField = i;
        }
        message.items = this.items;
        if ((i & 2) == 2) {
            this.extras = Collections.unmodifiableList(this.extras);
            this.bitField &= -3;
        }
        message.extras = this.extras;
        return message;
    }

    public final void mergeFrom(ListMessage other) {
        if (other == ListMessage.DEFAULT) {
            return;
        }
        if (!other.items.isEmpty()) {
            // An empty list takes the other list outright, without copying. Example: merging [a]
            // into empty shares other's list; merging [b] next copies it into a new list [a, b]
            // and sets bit 1.
            if (this.items.isEmpty()) {
                this.items = other.items;
                this.bitField &= -2;
            } else {
                if ((this.bitField & 1) != 1) {
                    this.items = new ArrayList(this.items);
                    this.bitField |= 1;
                }
                this.items.addAll(other.items);
            }
        }
        if (!other.extras.isEmpty()) {
            if (this.extras.isEmpty()) {
                this.extras = other.extras;
                this.bitField &= -3;
            } else {
                if ((this.bitField & 2) != 2) {
                    this.extras = new ArrayList(this.extras);
                    this.bitField |= 2;
                }
                this.extras.addAll(other.extras);
            }
        }
        // Unknown fields accumulate in merge order.
        ByteString extensionsBytes = other.unknownFields;
        this.unknownFields = this.unknownFields.concat(extensionsBytes);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
