/*
 * Accumulates the six optional fields of a VersionRequirement message and builds it, with bitField
 * recording which fields have been set. Values arrive through mergeFromMessage, either from a
 * ready message or from one parsed off a CodedInputStream, and it sets a field and its bit only
 * where the source message has that bit. buildPartial copies all six values into a new message and
 * translates the builder's bits into the message's bitField0. build does the same but throws if
 * the result is not initialized, and clone seeds the two enum fields before merging the current
 * partial build.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;
import kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream;
import java.io.IOException;

public final class MessageBuilder2 extends AbstractBuilder implements SourceSpec {
    /**
     * Bit 1 marks majorVersion, 2 minorVersion, 4 errorCode, 8 patch, 16 revision and 32
     * languageVersion; buildPartial and mergeFromMessage use the same bits.
     */
    public int bitField;
    public int majorVersion;
    public int minorVersion;
    public ErrorCode errorCode;
    public int patch;
    public int revision;
    public LanguageVersion languageVersion;

    @Override
    public final Object clone() {
        MessageBuilder2 messageBuilder = new MessageBuilder2();
        // The enums are seeded first because mergeFromMessage overwrites only fields whose bit is
        // set in the source, so unset enums keep ERROR and LANGUAGE_VERSION.
        messageBuilder.errorCode = ErrorCode.ERROR;
        messageBuilder.languageVersion = LanguageVersion.LANGUAGE_VERSION;
        messageBuilder.mergeFromMessage(buildPartial());
        return messageBuilder;
    }

    @Override
    public final MessageLite build() {
        // buildPartial never validates, so isInitialized alone decides whether the message is
        // returned or an IllegalStateError is thrown.
        VersionRequirement result = buildPartial();
        if (result.isInitialized()) {
            return result;
        }
        throw new IllegalStateError((byte) 6);
    }

    @Override
    public final AbstractBuilder mergeFrom(BaseFactory baseFactory) {
        mergeFromMessage((VersionRequirement) baseFactory);
        return this;
    }

    @Override
    public final AbstractBuilder mergeFrom(CodedInputStream byteInput, ExtensionRegistryLite extensionRegistry) throws IOException {
        // parseFrom stays null unless a complete or partial message was obtained, so the finally
        // block merges only real data.
        VersionRequirement parseFrom = null;
        try {
            try {
                VersionRequirement.PARSER.getClass();
                VersionRequirement versionRequirement = new VersionRequirement(byteInput);
                parseFrom = versionRequirement;
                return this;
            } catch (InvalidProtocolBufferException e) {
                // Keep whatever was parsed before the failure.
                parseFrom = (VersionRequirement) e.getUnfinishedMessage();
                // Rethrowing after recording the partial message lets the finally block merge what
                // was read, while the caller still sees the parse error.
                throw e;
            }
        } finally {
            if (parseFrom != null) {
                mergeFromMessage(parseFrom);
            }
        }
    }

    /**
     * Every value is copied whether or not its bit is set; only the presence bits are filtered.
     * For example, bitField 5 (bits 1 and 4) gives bitField0 5, and minorVersion and the others
     * are still copied but marked absent.
     */
    public final VersionRequirement buildPartial() {
        VersionRequirement versionRequirement = new VersionRequirement(this);
        int i = this.bitField;
        int i2 = (i & 1) == 1 ? 1 : 0;
        versionRequirement.version = this.majorVersion;
        if ((i & 2) == 2) {
            i2 |= 2;
        }
        versionRequirement.versionFull = this.minorVersion;
        if ((i & 4) == 4) {
            i2 |= 4;
        }
        versionRequirement.level = this.errorCode;
        if ((i & 8) == 8) {
            i2 |= 8;
        }
        versionRequirement.errorCode = this.patch;
        if ((i & 16) == 16) {
            i2 |= 16;
        }
        versionRequirement.errorMessageId = this.revision;
        if ((i & 32) == 32) {
            i2 |= 32;
        }
        versionRequirement.versionKind = this.languageVersion;
        versionRequirement.bitField0 = i2;
        return versionRequirement;
    }

    public final void mergeFromMessage(VersionRequirement versionRequirement) {
        // The shared default instance is skipped by identity, before any field or unknownFields
        // work.
        if (versionRequirement == VersionRequirement.defaultInstance) {
            return;
        }
        int i = versionRequirement.bitField0;
        if ((i & 1) == 1) {
            int i2 = versionRequirement.version;
            this.bitField |= 1;
            this.majorVersion = i2;
        }
        if ((i & 2) == 2) {
            int i3 = versionRequirement.versionFull;
            this.bitField |= 2;
            this.minorVersion = i3;
        }
        if ((i & 4) == 4) {
            ErrorCode errorCode = versionRequirement.level;
            // getClass() makes a null enum fail with NullPointerException before the bit is set,
            // so a null errorCode is never marked present.
            errorCode.getClass();
            this.bitField |= 4;
            this.errorCode = errorCode;
        }
        int i4 = versionRequirement.bitField0;
        if ((i4 & 8) == 8) {
            int i5 = versionRequirement.errorCode;
            this.bitField |= 8;
            this.patch = i5;
        }
        if ((i4 & 16) == 16) {
            int i6 = versionRequirement.errorMessageId;
            this.bitField |= 16;
            this.revision = i6;
        }
        if ((i4 & 32) == 32) {
            LanguageVersion languageVersion = versionRequirement.versionKind;
            // Same null check as for errorCode, done before bit 32 is set.
            languageVersion.getClass();
            this.bitField |= 32;
            this.languageVersion = languageVersion;
        }
        // The source's unknown fields are appended after this builder's own, even when the source
        // has no known bit set.
        this.unknownFields = this.unknownFields.concat(versionRequirement.unknownFields);
    }
}
