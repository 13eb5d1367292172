/*
 * Builds and merges ProtoMessage2 instances field by field, with the single int bits recording
 * which scalar and nested-message fields are set and which list fields the builder owns as a
 * private mutable copy. mergeFromMessage copies scalars that another message marks as present,
 * merges or replaces nested messages, and adopts or appends non-empty lists. buildPartial turns
 * the builder state into a new message, packing the presence bits into the message's flag word and
 * freezing the lists. build, clone and both mergeFrom overloads are short paths over these two
 * methods. Lists are shared rather than copied until an append needs a private ArrayList.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;
import kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListBuilder2 extends AbstractMerger {
    public int major;
    public int minor;
    public Version version;
    public Version secondaryVersion;
    public Header header;
    public int mode;
    public Settings4 settings;
    public int revision;
    public List items;
    public List entries;
    public List keys;
    public List tags;
    public Header options;
    public int offset;
    public List records;
    public List blobs;
    public List segments;
    public List frames;
    public List groups;
    public List labels;
    public List extras;
    public List extensions;
    public int patch;
    /**
     * Presence bits are 1, 2, 4, 8 and 16 for major, minor, patch, header and revision; 64 and 128
     * for options and mode; 2048, 4096 and 8192 for settings, limit and offset; and 4194304 and
     * 8388608 for version and secondaryVersion. Ownership bits are 32, 256, 512 and 1024 for
     * items, entries, keys and tags, then 16384 up to 2097152 for records through extensions.
     */
    public int bits;
    public int limit;
    /**
     * Every list starts as the shared Collections.EMPTY_LIST with its ownership bit clear. bits
     * starts at 0, so major and minor hold starting values without being marked present.
     */
    public static ListBuilder2 create() {
        ListBuilder2 builder = new ListBuilder2();
        builder.major = 518;
        builder.minor = 2054;
        builder.header = Header.L;
        builder.items = Collections.EMPTY_LIST;
        builder.options = Header.L;
        builder.entries = Collections.EMPTY_LIST;
        builder.keys = Collections.EMPTY_LIST;
        builder.tags = Collections.EMPTY_LIST;
        builder.settings = Settings4.E;
        builder.records = Collections.EMPTY_LIST;
        builder.blobs = Collections.EMPTY_LIST;
        builder.segments = Collections.EMPTY_LIST;
        builder.frames = Collections.EMPTY_LIST;
        builder.groups = Collections.EMPTY_LIST;
        builder.labels = Collections.EMPTY_LIST;
        builder.extras = Collections.EMPTY_LIST;
        builder.extensions = Collections.EMPTY_LIST;
        builder.secondaryVersion = Version.v;
        builder.version = Version.v;
        return builder;
    }

    @Override
    public final Object clone() {
        // The copy is made by building the current state and merging it into a fresh builder. Both
        // builders then share the frozen lists, and either one copies a list into a new ArrayList
        // before its first append.
        ListBuilder2 cloned = create();
        ProtoMessage2 built = this.buildPartial();
        cloned.mergeFromMessage(built);
        return cloned;
    }

    @Override
    public final p3 build() {
        ProtoMessage2 built = this.buildPartial();
        // buildPartial has already run, so the builder's lists are frozen and shared with the
        // message even when this check throws.
        if (!built.b()) {
            throw new IllegalStateError((byte) 6);
        }
        return built;
    }

    @Override
    public final AbstractBuilder mergeFrom(CodedInputStream input,
                                          ExtensionRegistryLite registry) {
        // If parsing throws InvalidProtocolBufferException, the partly read message is still merged in
        // the finally block and the exception then propagates. Any other failure merges nothing.
        ProtoMessage2 message = null;
        try {
            ProtoMessage2.W.getClass();
            ProtoMessage2 parsed = new ProtoMessage2(input, registry);
            message = parsed;
        } catch (Throwable ex) {
            // A parse failure still carries the partially read message, which gets merged
            if (ex instanceof InvalidProtocolBufferException) {
                ProtoMessage2 partial = (ProtoMessage2) ((InvalidProtocolBufferException) ex).getUnfinishedMessage();
                message = partial;
            }
            throw ex;
        } finally {
            if (message != null) {
                this.mergeFromMessage(message);
            }
        }
        return this;
    }

    @Override
    public final AbstractBuilder mergeFrom(BaseFactory other) {
        // The cast means any BaseFactory that is not a ProtoMessage2 fails with ClassCastException
        // before anything is merged.
        this.mergeFromMessage((ProtoMessage2) other);
        return this;
    }

    /**
     * Every field is copied into the new message whatever its bit, but a flag in t is set only for
     * fields marked present. The flags are renumbered densely: for example, builder bits 64|2048
     * (options, settings) become flags 32|128 = 160.
     */
    public ProtoMessage2 buildPartial() {
        ProtoMessage2 result = new ProtoMessage2(this);
        int bits = this.bits;
        int flags = 0;
        if ((bits & 1) == 1) {
            flags = 0 | 1;
        }
        // Values are copied even when unset, so a builder fresh from create() yields u = 518 with
        // flag 1 clear.
        result.u = this.major;
        if ((bits & 2) == 2) {
            flags |= 2;
        }
        result.v = this.minor;
        if ((bits & 4) == 4) {
            flags |= 4;
        }
        result.w = this.patch;
        if ((bits & 8) == 8) {
            flags |= 8;
        }
        result.x = this.header;
        if ((bits & 16) == 16) {
            flags |= 16;
        }
        result.y = this.revision;
        if ((bits & 32) == 32) {
            // Wrapping the owned list and clearing its ownership bit leaves the message and
            // builder sharing one unmodifiable list. A later append in mergeFromMessage sees the
            // bit clear and copies into a new ArrayList first, instead of writing into the built
            // message.
            this.items = Collections.unmodifiableList(this.items);
            bits &= -33;
            this.bits = bits;
        }
        result.z = this.items;
        if ((bits & 64) == 64) {
            flags |= 32;
        }
        result.A = this.options;
        if ((bits & 128) == 128) {
            flags |= 64;
        }
        result.B = this.mode;
        if ((bits & 256) == 256) {
            this.entries = Collections.unmodifiableList(this.entries);
            bits &= -257;
            this.bits = bits;
        }
        result.C = this.entries;
        if ((bits & 512) == 512) {
            this.keys = Collections.unmodifiableList(this.keys);
            bits &= -513;
            this.bits = bits;
        }
        result.D = this.keys;
        if ((bits & 1024) == 1024) {
            this.tags = Collections.unmodifiableList(this.tags);
            bits &= -1025;
            this.bits = bits;
        }
        result.F = this.tags;
        if ((bits & 2048) == 2048) {
            flags |= 128;
        }
        result.G = this.settings;
        if ((bits & 4096) == 4096) {
            flags |= 256;
        }
        result.H = this.limit;
        if ((bits & 8192) == 8192) {
            flags |= 512;
        }
        result.I = this.offset;
        if ((bits & 16384) == 16384) {
            this.records = Collections.unmodifiableList(this.records);
            bits &= -16385;
            this.bits = bits;
        }
        result.J = this.records;
        if ((bits & 32768) == 32768) {
            this.blobs = Collections.unmodifiableList(this.blobs);
            bits &= -32769;
            this.bits = bits;
        }
        result.K = this.blobs;
        if ((bits & 65536) == 65536) {
            this.segments = Collections.unmodifiableList(this.segments);
            bits &= -65537;
            this.bits = bits;
        }
        result.L = this.segments;
        if ((bits & 131072) == 131072) {
            this.frames = Collections.unmodifiableList(this.frames);
            bits &= -131073;
            this.bits = bits;
        }
        result.M = this.frames;
        if ((bits & 262144) == 262144) {
            this.groups = Collections.unmodifiableList(this.groups);
            bits &= -262145;
            this.bits = bits;
        }
        result.N = this.groups;
        if ((bits & 524288) == 524288) {
            this.labels = Collections.unmodifiableList(this.labels);
            bits &= -524289;
            this.bits = bits;
        }
        result.O = this.labels;
        if ((bits & 1048576) == 1048576) {
            this.extras = Collections.unmodifiableList(this.extras);
            bits &= -1048577;
            this.bits = bits;
        }
        result.P = this.extras;
        if ((bits & 2097152) == 2097152) {
            this.extensions = Collections.unmodifiableList(this.extensions);
            this.bits = bits & ~2097152;
        }
        result.Q = this.extensions;
        if ((bits & 4194304) == 4194304) {
            flags |= 1024;
        }
        result.R = this.version;
        if ((bits & 8388608) == 8388608) {
            flags |= 2048;
        }
        result.S = this.secondaryVersion;
        // t carries only the renumbered presence flags; list ownership bits never reach the
        // message.
        result.t = flags;
        return result;
    }

    /**
     * Scalars present in other overwrite the builder's value and set its presence bit. Nested
     * messages are combined or replaced, and non-empty lists are adopted or appended. Fields
     * absent from other keep their current value.
     */
    public void mergeFromMessage(ProtoMessage2 other) {
        // Passing ProtoMessage2.V returns before any field, bit or the trailing calls are touched.
        if (other == ProtoMessage2.V) {
            return;
        }
        int otherBits = other.t;
        if ((otherBits & 1) == 1) {
            int value = other.u;
            this.bits |= 1;
            this.major = value;
        }
        if ((otherBits & 2) == 2) {
            int value = other.v;
            this.bits |= 2;
            this.minor = value;
        }
        if ((otherBits & 4) == 4) {
            int value = other.w;
            this.bits |= 4;
            this.patch = value;
        }
        if ((otherBits & 8) == 8) {
            Header value = other.x;
            // A header that is already present and is not Header.L goes through a HeaderBuilder
            // started from it and given the incoming header. Otherwise the incoming header
            // replaces it, and bit 8 is set either way.
            if ((this.bits & 8) == 8 && this.header != Header.L) {
                HeaderBuilder builder = Header.r(this.header);
                builder.k(value);
                this.header = builder.i();
            } else {
                this.header = value;
            }
            this.bits |= 8;
        }
        if ((other.t & 16) == 16) {
            int value = other.y;
            this.bits |= 16;
            this.revision = value;
        }
        // Empty lists in other are skipped. If this list is empty, it adopts other's list object
        // without copying and clears the ownership bit, so a later append copies first. Otherwise
        // the list is made private if needed and other's elements are appended. For example,
        // unowned items [a] merged with [b, c] becomes a new ArrayList [a, b, c] with bit 32 set.
        // Every list field below follows this pattern.
        if (!other.z.isEmpty()) {
            if (this.items.isEmpty()) {
                this.items = other.z;
                this.bits &= ~32;
            } else {
                if ((this.bits & 32) != 32) {
                    this.items = new ArrayList(this.items);
                    this.bits |= 32;
                }
                this.items.addAll(other.z);
            }
        }
        // From here on, message flags and builder bits differ: flag 32 maps to bit 64 for options,
        // and flag 64 maps to bit 128 for mode.
        if ((other.t & 32) == 32) {
            Header value = other.A;
            if ((this.bits & 64) == 64 && this.options != Header.L) {
                HeaderBuilder builder = Header.r(this.options);
                builder.k(value);
                this.options = builder.i();
            } else {
                this.options = value;
            }
            this.bits |= 64;
        }
        if ((other.t & 64) == 64) {
            int value = other.B;
            this.bits |= 128;
            this.mode = value;
        }
        if (!other.C.isEmpty()) {
            if (this.entries.isEmpty()) {
                this.entries = other.C;
                this.bits &= ~256;
            } else {
                if ((this.bits & 256) != 256) {
                    this.entries = new ArrayList(this.entries);
                    this.bits |= 256;
                }
                this.entries.addAll(other.C);
            }
        }
        if (!other.D.isEmpty()) {
            if (this.keys.isEmpty()) {
                this.keys = other.D;
                this.bits &= ~512;
            } else {
                if ((this.bits & 512) != 512) {
                    this.keys = new ArrayList(this.keys);
                    this.bits |= 512;
                }
                this.keys.addAll(other.D);
            }
        }
        if (!other.F.isEmpty()) {
            if (this.tags.isEmpty()) {
                this.tags = other.F;
                this.bits &= ~1024;
            } else {
                if ((this.bits & 1024) != 1024) {
                    this.tags = new ArrayList(this.tags);
                    this.bits |= 1024;
                }
                this.tags.addAll(other.F);
            }
        }
        if ((other.t & 128) == 128) {
            Settings4 value = other.G;
            // Present, non-default settings are replayed into a fresh ProtoBuilder, current value
            // first and incoming value second, and the result replaces the field.
            if ((this.bits & 2048) == 2048 && this.settings != Settings4.E) {
                ProtoBuilder builder = ProtoBuilder.newBuilder();
                builder.mergeFromMessage(this.settings);
                builder.mergeFromMessage(value);
                this.settings = builder.buildPartial();
            } else {
                this.settings = value;
            }
            this.bits |= 2048;
        }
        // Flags 256 and 512 in other map to builder bits 4096 (limit) and 8192 (offset).
        if ((other.t & 256) == 256) {
            int value = other.H;
            this.bits |= 4096;
            this.limit = value;
        }
        if ((other.t & 512) == 512) {
            int value = other.I;
            this.bits |= 8192;
            this.offset = value;
        }
        if (!other.J.isEmpty()) {
            if (this.records.isEmpty()) {
                this.records = other.J;
                this.bits &= ~16384;
            } else {
                if ((this.bits & 16384) != 16384) {
                    this.records = new ArrayList(this.records);
                    this.bits |= 16384;
                }
                this.records.addAll(other.J);
            }
        }
        if (!other.K.isEmpty()) {
            if (this.blobs.isEmpty()) {
                this.blobs = other.K;
                this.bits &= ~32768;
            } else {
                if ((this.bits & 32768) != 32768) {
                    this.blobs = new ArrayList(this.blobs);
                    this.bits |= 32768;
                }
                this.blobs.addAll(other.K);
            }
        }
        if (!other.L.isEmpty()) {
            if (this.segments.isEmpty()) {
                this.segments = other.L;
                this.bits &= ~65536;
            } else {
                if ((this.bits & 65536) != 65536) {
                    this.segments = new ArrayList(this.segments);
                    this.bits |= 65536;
                }
                this.segments.addAll(other.L);
            }
        }
        if (!other.M.isEmpty()) {
            if (this.frames.isEmpty()) {
                this.frames = other.M;
                this.bits &= ~131072;
            } else {
                if ((this.bits & 131072) != 131072) {
                    this.frames = new ArrayList(this.frames);
                    this.bits |= 131072;
                }
                this.frames.addAll(other.M);
            }
        }
        if (!other.N.isEmpty()) {
            if (this.groups.isEmpty()) {
                this.groups = other.N;
                this.bits &= ~262144;
            } else {
                if ((this.bits & 262144) != 262144) {
                    this.groups = new ArrayList(this.groups);
                    this.bits |= 262144;
                }
                this.groups.addAll(other.N);
            }
        }
        if (!other.O.isEmpty()) {
            if (this.labels.isEmpty()) {
                this.labels = other.O;
                this.bits &= ~524288;
            } else {
                if ((this.bits & 524288) != 524288) {
                    this.labels = new ArrayList(this.labels);
                    this.bits |= 524288;
                }
                this.labels.addAll(other.O);
            }
        }
        if (!other.P.isEmpty()) {
            if (this.extras.isEmpty()) {
                this.extras = other.P;
                this.bits &= ~1048576;
            } else {
                if ((this.bits & 1048576) != 1048576) {
                    this.extras = new ArrayList(this.extras);
                    this.bits |= 1048576;
                }
                this.extras.addAll(other.P);
            }
        }
        if (!other.Q.isEmpty()) {
            if (this.extensions.isEmpty()) {
                this.extensions = other.Q;
                this.bits &= ~2097152;
            } else {
                if ((this.bits & 2097152) != 2097152) {
                    this.extensions = new ArrayList(this.extensions);
                    this.bits |= 2097152;
                }
                this.extensions.addAll(other.Q);
            }
        }
        // Flags 1024 and 2048 map to builder bits 4194304 and 8388608. Each version goes through a
        // VersionBuilder unless this one is absent or still Version.v, in which case it is
        // replaced.
        int endBits = other.t;
        if ((endBits & 1024) == 1024) {
            Version value = other.R;
            if ((this.bits & 4194304) == 4194304 && this.version != Version.v) {
                VersionBuilder builder = Version.i(this.version);
                builder.l(value);
                this.version = builder.h();
            } else {
                this.version = value;
            }
            this.bits |= 4194304;
        }
        endBits = other.t;
        if ((endBits & 2048) == 2048) {
            Version value = other.S;
            if ((this.bits & 8388608) == 8388608 && this.secondaryVersion != Version.v) {
                VersionBuilder builder = Version.i(this.secondaryVersion);
                builder.l(value);
                this.secondaryVersion = builder.h();
            } else {
                this.secondaryVersion = value;
            }
            this.bits |= 8388608;
        }
        this.h(other);
        this.r = this.r.d(other.s);
    }

}
