/*
 * Decodes encoded metadata strings into protobuf messages and derives JVM names and descriptors
 * from them. Each parse method turns the string array into bytes, reads a length-delimited string
 * table from the front of the stream, then parses one message from the remaining bytes and returns
 * the resolver and message in a Pair3. The signature methods read optional signature extensions
 * and rebuild any missing name or descriptor from the message's own name and types, returning null
 * when a needed type has no class name.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;
import kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream;
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmFlags;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

public final class MetadataDecoder {
    /**
     * Built once in the static block and passed to every parse in this class; an extension not
     * added there is not recognised as that extension when parsing.
     */
    public static final ExtensionRegistryLite extensionRegistry;

    static {
        ExtensionRegistryLite registry = ExtensionRegistryLite.newInstance();

        registry.add(JvmProtoExtensions.constructorSignature);
        registry.add(JvmProtoExtensions.methodSignature);
        registry.add(JvmProtoExtensions.lambdaClassOriginName);
        registry.add(JvmProtoExtensions.propertySignature);
        registry.add(JvmProtoExtensions.flags);
        registry.add(JvmProtoExtensions.typeAnnotation);
        registry.add(JvmProtoExtensions.isRaw);
        registry.add(JvmProtoExtensions.typeParameterAnnotation);
        registry.add(JvmProtoExtensions.classModuleName);
        registry.add(JvmProtoExtensions.classLocalVariable);
        registry.add(JvmProtoExtensions.anonymousObjectOriginName);
        registry.add(JvmProtoExtensions.jvmClassFlags);
        registry.add(ExtensionHolder.EXTENSION);
        extensionRegistry = registry;
    }

    /**
     * The stream is shared, so createNameResolver must run before the message parse: it consumes
     * the delimited string table and leaves the stream positioned at the message bytes.
     */
    public static final Pair3 parseProperty(String[] data, String[] strings) {
        try {
            byte[] bytes = ByteDecoder.decode(data);
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
            StringTableResolver resolver = createNameResolver(byteArrayInputStream, strings);
            MessageParser parser = MetadataProto.PARSER;
            CodedInputStream input = CodedInputStream.newInstance(byteArrayInputStream);
            ProtoMessage message = (ProtoMessage) parser.parsePartialFrom(input, extensionRegistry);
            try {
                // parsePartialFrom stops at tag 0 or at an end-group tag; requiring 0 rejects
                // input that ended on an end-group marker, attaching the partial message to the
                // exception.
                input.checkLastTagWas(0);
            } catch (InvalidProtocolBufferException e) {
                e.setUnfinishedMessage(message);
                throw e;
            }
            // Partial parsing skips required-field checks, so isInitialized is tested here and a
            // message missing a required field is rejected the same way.
            if (!message.isInitialized()) {
                InvalidProtocolBufferException e = new InvalidProtocolBufferException(new IllegalStateError((byte) 6).getMessage());
                e.setUnfinishedMessage(message);
                throw e;
            }
            return new Pair3(resolver, (MetadataProto) message);
        } catch (Throwable throwable) {
            // sneakyThrow rethrows any failure, checked exceptions included, unchanged and
            // unwrapped, so callers see the original InvalidProtocolBufferException.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Same steps as parseProperty, but parses the rest of the stream with ClassProto.PARSER.
     */
    public static final Pair3 parseFunction(String[] data, String[] strings) {
        try {
            byte[] bytes = ByteDecoder.decode(data);
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
            StringTableResolver resolver = createNameResolver(byteArrayInputStream, strings);
            MessageParser parser = ClassProto.PARSER;
            CodedInputStream input = CodedInputStream.newInstance(byteArrayInputStream);
            ProtoMessage message = (ProtoMessage) parser.parsePartialFrom(input, extensionRegistry);
            try {
                input.checkLastTagWas(0);
            } catch (InvalidProtocolBufferException e) {
                e.setUnfinishedMessage(message);
                throw e;
            }
            if (!message.isInitialized()) {
                InvalidProtocolBufferException e = new InvalidProtocolBufferException(new IllegalStateError((byte) 6).getMessage());
                e.setUnfinishedMessage(message);
                throw e;
            }
            return new Pair3(resolver, (ClassProto) message);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Same steps again, with ClassDataProto.PARSER for the message after the string table.
     */
    public static final Pair3 parseClass(String[] data, String[] strings) {
        try {
            byte[] bytes = ByteDecoder.decode(data);
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
            StringTableResolver resolver = createNameResolver(byteArrayInputStream, strings);
            MessageParser parser = ClassDataProto.PARSER;
            CodedInputStream input = CodedInputStream.newInstance(byteArrayInputStream);
            ProtoMessage message = (ProtoMessage) parser.parsePartialFrom(input, extensionRegistry);
            try {
                input.checkLastTagWas(0);
            } catch (InvalidProtocolBufferException e) {
                e.setUnfinishedMessage(message);
                throw e;
            }
            if (!message.isInitialized()) {
                InvalidProtocolBufferException e = new InvalidProtocolBufferException(new IllegalStateError((byte) 6).getMessage());
                e.setUnfinishedMessage(message);
                throw e;
            }
            return new Pair3(resolver, (ClassDataProto) message);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Reads only the length-prefixed string table, leaving the stream at the first byte after it;
     * the table is paired with the caller's strings array in the resolver.
     */
    public static StringTableResolver createNameResolver(ByteArrayInputStream byteArrayInputStream, String[] strings) {
        ExtensionRegistryLite extensionRegistry2 = extensionRegistry;
        StringTableData table = (StringTableData) StringTableData.PARSER.parseDelimitedFrom(byteArrayInputStream, extensionRegistry2);
        return new StringTableResolver(table, strings);
    }

    /**
     * Reads the flags extension and tests the bit defined by JvmFlags.stableFlag; the extension
     * value is cast to Number, so it must be numeric.
     */
    public static final boolean hasStableFlag(ProtoMessage2 protoMessage2) {
        FlagField stableFlag = JvmFlags.stableFlag;
        Object flags = protoMessage2.getExtension(JvmProtoExtensions.flags);
        return stableFlag.get(((Number) flags).intValue());
    }

    /**
     * Returns null when the extension is absent, when fieldOnly is set and no field entry exists,
     * or when a derived descriptor is needed and the return type has no class name.
     */
    public static FieldSignature propertySignature(ProtoMessage2 protoMessage2, NameResolver nameResolver, TypeTable typeTable, boolean fieldOnly) {
        ProtoExtension extension = JvmProtoExtensions.propertySignature;
        PropertySignatureData signature = (PropertySignatureData) ResultMapper2.getExtensionOrNull(protoMessage2, extension);
        if (signature == null) {
            return null;
        }
        FieldSignatureData field;
        if ((signature.bitField0 & 1) == 1) {
            field = signature.field;
        } else {
            field = null;
        }
        int nameIndex;
        // The name falls back to the message's own name index whenever the field entry is missing
        // or does not set its name bit.
        if (field == null) {
            if (fieldOnly) {
                return null;
            }
            nameIndex = protoMessage2.name;
        } else if ((field.bitField0 & 1) == 1) {
            nameIndex = field.name;
        } else {
            nameIndex = protoMessage2.name;
        }
        String string;
        // Bit 2 means the field entry carries a descriptor string index; otherwise the descriptor
        // comes from the property return type, e.g. a return type with a class name gives that
        // class's descriptor.
        if (field != null && (field.bitField0 & 2) == 2) {
            string = nameResolver.getString(field.desc);
        } else {
            ProtoBuf.Type header = Utils.propertyReturnType(protoMessage2, typeTable);
            string = typeNameOrNull(header, nameResolver);
            if (string == null) {
                return null;
            }
        }
        return new FieldSignature(nameResolver.getString(nameIndex), string);
    }

    /**
     * Only class types map to a descriptor, via the resolved class name; a type without a class
     * name yields null, which makes the signature builders give up.
     */
    public static String typeNameOrNull(ProtoBuf.Type header, NameResolver nameResolver) {
        if (header.hasClassName()) {
            return ClassNames.toDescriptor(nameResolver.getClassName(header.getClassName()));
        }
        return null;
    }

    /**
     * Returns the method name and descriptor from the methodSignature extension, building
     * whichever part the extension lacks from the proto's name and types.
     */
    public static PairKey2 propertyAccessorSignature(ClassProto classProto, NameResolver nameResolver, TypeTable typeTable) {
        String string;
        ProtoExtension extension = JvmProtoExtensions.methodSignature;
        MethodSignatureData signature = (MethodSignatureData) ResultMapper2.getExtensionOrNull(classProto, extension);
        int i = signature != null && (signature.bitField0 & 1) == 1 ? signature.name : classProto.name;
        if (signature == null || (signature.bitField0 & 2) != 2) {
            // The receiver type, when present, precedes the value parameters: receiver R,
            // parameters A and B and return type D give "(RAB)D".
            List receiverTypes = ComposeUtilKt.listOfNotNull(Utils.receiverType(classProto, typeTable));
            Iterable parameters = classProto.valueParameters;
            ArrayList arrayList = new ArrayList(ComposeUtilKt.sizeOrDefault(parameters, 10));
            for (Settings4 settings4 : (Iterable<Settings4>) parameters) {
                arrayList.add(Utils.parameterType(settings4, typeTable));
            }
            ArrayList listMergeLists = CollectionUtils.mergeLists(receiverTypes, arrayList);
            ArrayList arrayList2 = new ArrayList(ComposeUtilKt.sizeOrDefault(listMergeLists, 10));
            for (ProtoBuf.Type header : (ArrayList<ProtoBuf.Type>) listMergeLists) {
                String typeName = typeNameOrNull(header, nameResolver);
                // Any parameter or receiver type without a class name aborts the whole signature
                // with null rather than producing a partial descriptor.
                if (typeName == null) {
                    return null;
                }
                arrayList2.add(typeName);
            }
            String returnTypeName = typeNameOrNull(Utils.functionReturnType(classProto, typeTable), nameResolver);
            if (returnTypeName == null) {
                return null;
            }
            string = CollectionUtils.joinToString(arrayList2, "", "(", ")", null, 56).concat(returnTypeName);
        } else {
            string = nameResolver.getString(signature.desc);
        }
        return new PairKey2(nameResolver.getString(i), string);
    }

    /**
     * The name defaults to "<init>" unless the constructorSignature extension sets one, and a
     * missing descriptor is built from the parameter types with a void return, so parameters A and
     * B give "(AB)V".
     */
    public static PairKey2 functionSignature(ConstructorProto constructorProto, NameResolver nameResolver, TypeTable typeTable) {
        ProtoExtension extension = JvmProtoExtensions.constructorSignature;
        MethodSignatureData signature = (MethodSignatureData) ResultMapper2.getExtensionOrNull(constructorProto, extension);
        String name = signature != null && (signature.bitField0 & 1) == 1 ? nameResolver.getString(signature.name) : "<init>";
        String string;
        if (signature != null && (signature.bitField0 & 2) == 2) {
            string = nameResolver.getString(signature.desc);
        } else {
            Iterable parameters = constructorProto.valueParameters;
            ArrayList arrayList = new ArrayList(ComposeUtilKt.sizeOrDefault(parameters, 10));
            for (Settings4 settings4 : (Iterable<Settings4>) parameters) {
                ProtoBuf.Type header = Utils.parameterType(settings4, typeTable);
                String typeName = typeNameOrNull(header, nameResolver);
                if (typeName == null) {
                    return null;
                }
                arrayList.add(typeName);
            }
            string = CollectionUtils.joinToString(arrayList, "", "(", ")V", null, 56);
        }
        return new PairKey2(name, string);
    }

    /**
     * The generic cast is unchecked, so the throw passes any Throwable through without declaring
     * it; the return type only lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
