/*
 * Reads a Kotlin Metadata annotation and, when its d1 string array is non-empty, parses d1 with d2
 * into class info and a class proto. It then builds a ClassDeserializer over the proto's type
 * table and registers the proto together with that deserializer.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassDeserializer;

import java.util.Objects;

import kotlin.Metadata;

public final class MetadataBootstrap extends AppUtils2 {
    public MetadataBootstrap(Metadata metadata) {
        ClassInfo classInfo;
        ClassProto proto;
        String[] strings = metadata.d1();
        // An empty d1 array is handled like an absent one, so nothing is parsed or registered.
        String[] nonEmpty = strings.length == 0 ? null : strings;
        String[] string = nonEmpty;
        if (string != null) {
            Pair3 cacheKey2 = MetadataDecoder.parseFunction(string, metadata.d2());
            classInfo = (ClassInfo) cacheKey2.first;
            proto = (ClassProto) cacheKey2.second;
            // True only below 1.4.0; for example mv {1, 3, 70} compares lower and sets it, while
            // {1, 4, 0} does not.
            boolean beforeVersion14 = (new Version(metadata.mv())).compareTo(new Version(1, 4, 0)) < 0;
            ClassProto classProto = proto;
            ClassInfo classInfo2 = classInfo;
            // requireNonNull throws NullPointerException when the proto has no type table, before
            // any deserializer exists.
            ProtoTypeTable typeTable = new ProtoTypeTable(Objects.requireNonNull(classProto.typeTable));
            ClassDeserializer deserializer = new ClassDeserializer(classInfo2, typeTable, ListHolder3.EMPTY, beforeVersion14, null, 48);
            TypeUtils.registerClass(classProto, deserializer);
        }

        new Version(metadata.mv());
        metadata.xi();
    }

    public MetadataBootstrap() {}
}
