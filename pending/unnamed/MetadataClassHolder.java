/*
 * Decodes a Kotlin Metadata annotation into a ProgrammeLists delegate. parseProperty yields a
 * string table and a message, and buildDelegate gets both plus whether the metadata version is
 * below 1.4.0.
 */
package unnamed;

import kotlin.Metadata;

public final class MetadataClassHolder extends AppUtils2 {
    public final ProgrammeLists metadataDelegate;

    public MetadataClassHolder(Metadata metadata) {
        Pair3 pair3 = MetadataDecoder.parseProperty(ResultMapper2.readData(metadata), metadata.d2());
        StringTable stringTable = (StringTable) pair3.first;
        ProgrammeLists programmeLists = TypeUtils.buildDelegate((MetadataMessage) pair3.second, stringTable,
                new VersionNumber(metadata.mv()).compareTo(new VersionNumber(1, 4, 0)) < 0, 4);
        new VersionNumber(metadata.mv());
        metadata.xi();
        this.metadataDelegate = programmeLists;
    }
}
