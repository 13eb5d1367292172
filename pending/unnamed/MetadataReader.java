package unnamed;

import kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable;

import kotlin.Metadata;

public final class MetadataReader extends AppUtils2 {
    public final ParsedMetadata info;

    public MetadataReader(Metadata args) {
        super();
        Pair3 triple = MetadataDecoder.parseProperty(ResultMapper2.readStrings(args), args.d2());
        TypeTable metadataTypeTable = (TypeTable) triple.first;
        ProgrammeLists properties = (ProgrammeLists) triple.second;
        // Metadata versions below 1.4.0 are read with the legacy flag set.
        this.info = TypeUtils.buildLists(properties, metadataTypeTable, new VersionNumber(args.mv()).compareTo(new VersionNumber(1, 4, 0)) < 0, 4);
        String xs = args.xs();
        new VersionNumber(args.mv());
        args.xi();
        // Throws NullPointerException when xs is null.
        xs.getClass();
    }
}
