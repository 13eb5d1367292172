/*
 * Decodes a Kotlin Metadata annotation into a ParsedMetadata. Its strings and d2 data are parsed
 * into a name resolver and a proto, which TypeUtils.buildLists turns into lists, passing a flag
 * that is true when the metadata version is below 1.4.0.
 */
package unnamed;

import kotlin.Metadata;

public final class MetadataReader extends AppUtils2 {
    public final ParsedMetadata info;

    public MetadataReader(Metadata args) {
        super();
        Pair3 triple = MetadataDecoder.parseProperty(ResultMapper2.readStrings(args), args.d2());
        StringTableResolver nameResolver = (StringTableResolver) triple.first;
        MetadataProto properties = (MetadataProto) triple.second;
        this.info = TypeUtils.buildLists(properties, nameResolver, new VersionNumber(args.mv()).compareTo(new VersionNumber(1, 4, 0)) < 0, 4);
        String xs = args.xs();
        new VersionNumber(args.mv());
        args.xi();
        xs.getClass();
    }
}
